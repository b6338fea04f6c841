/*
 * Binds ChapterItemCache to chapter illustrations, using DrawDataBase's NovelDrawDao for local
 * storage and getDraws with a NovelRequest for the server. Items are grouped by their chapter id.
 * save clears the book's stored rows and then inserts the fresh list, so only the newest server
 * result is kept. A null server list is turned into an empty one, which still wipes the old rows.
 */
package com.garrolin.libservice.helper.manager;

import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.read.NovelDraw;
import com.garrolin.libservice.server.request.NovelRequest;
import com.garrolin.libservice.server.room.NovelDrawDao;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前阅读的书的章节插图（DrawDataBase）
 */
public final class BookSubscribeManager extends ChapterItemCache<NovelDraw> {
    private static final BookSubscribeManager INSTANCE = new BookSubscribeManager();

    private BookSubscribeManager() {
    }

    public static BookSubscribeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 某章的章节插图；没有为空列表
     */
    public List<NovelDraw> getDraws(int chapterId) {
        // Served from the in-memory map, so it is empty until loadBook's local read or fetch has
        // filled it.
        return get(chapterId);
    }

    @Override
    protected List<NovelDraw> query(String bookId) {
        return dao().queryByNovel(bookId);
    }

    @Override
    protected void delete(String bookId) {
        dao().deleteByNovel(bookId);
    }

    @Override
    protected void save(String bookId, List<NovelDraw> list) {
        delete(bookId);
        dao().insertAll(list);
    }

    @Override
    protected Observable<List<NovelDraw>> fetch(String bookId) {
        return ServiceApiServer.get().getDraws(new NovelRequest(bookId))
                .map(result -> result.getList() == null ? new ArrayList<>() : result.getList());
    }

    @Override
    protected int chapterOf(NovelDraw item) {
        return item.getChapterId();
    }

    private static NovelDrawDao dao() {
        return DrawDataBase.getInstance(BaseApplication.getContext()).getNovelDrawDao();
    }
}
