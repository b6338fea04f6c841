/*
 * Binds ChapterItemCache to author notes: it reads and writes them through WordDataBase's WordDao,
 * fetches them from the server with a NovelRequest, and groups them by each item's chapter id.
 * save deletes the book's rows before inserting, so the local table holds only the latest server
 * list for that book. A null server list becomes an empty list, which still clears the old rows.
 */
package com.garrolin.libservice.helper.manager;

import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.read.AuthorWord;
import com.garrolin.libservice.server.request.NovelRequest;
import com.garrolin.libservice.server.room.WordDao;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前阅读的书的作者的话（WordDataBase）
 */
public final class AuthorWordManager extends ChapterItemCache<AuthorWord> {
    private static final AuthorWordManager INSTANCE = new AuthorWordManager();

    private AuthorWordManager() {
    }

    public static AuthorWordManager getInstance() {
        return INSTANCE;
    }

    /**
     * 某章的作者的话；没有为空列表
     */
    public List<AuthorWord> getAuthorWords(int chapterId) {
        // Reads only the in-memory map that loadBook fills, so it returns an empty list until that
        // load has delivered.
        return get(chapterId);
    }

    @Override
    protected List<AuthorWord> query(String bookId) {
        return dao().queryByNovel(bookId);
    }

    @Override
    protected void delete(String bookId) {
        dao().deleteByNovel(bookId);
    }

    @Override
    protected void save(String bookId, List<AuthorWord> list) {
        delete(bookId);
        dao().insertAll(list);
    }

    @Override
    protected Observable<List<AuthorWord>> fetch(String bookId) {
        return ServiceApiServer.get().getAuthorWords(new NovelRequest(bookId))
                .map(result -> result.getList() == null ? new ArrayList<>() : result.getList());
    }

    @Override
    protected int chapterOf(AuthorWord item) {
        return item.getChapterId();
    }

    private static WordDao dao() {
        return WordDataBase.getInstance(BaseApplication.getContext()).getWordDao();
    }
}
