package com.garrolin.libservice.helper.manager;

import android.text.TextUtils;

import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.read.NovelDraw;
import com.garrolin.libservice.server.request.NovelRequest;
import com.garrolin.libservice.server.room.NovelDrawDao;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当前阅读的书的章节插图：loadBook 先读本地库（DrawDataBase），再向服务端取最新并存库；
 * 阅读器按章节取。
 */
public final class BookSubscribeManager {
    private static final BookSubscribeManager INSTANCE = new BookSubscribeManager();

    private volatile String bookId;
    private final Map<Integer, List<NovelDraw>> byChapter = new ConcurrentHashMap<>();

    private BookSubscribeManager() {
    }

    public static BookSubscribeManager getInstance() {
        return INSTANCE;
    }

    public void loadBook(String bookId) {
        this.bookId = bookId;
        byChapter.clear();
        Observable.fromCallable(() -> dao().queryByNovel(bookId))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> fill(bookId, list), e -> {
                });
        ServiceApiServer.get().getDraws(new NovelRequest(bookId))
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    List<NovelDraw> list = result.getList() == null ? new ArrayList<>() : result.getList();
                    dao().deleteByNovel(bookId);
                    dao().insertAll(list);
                    fill(bookId, list);
                }, e -> {
                });
    }

    /**
     * 某章的章节插图；没有为空列表
     */
    public List<NovelDraw> getDraws(int chapterId) {
        List<NovelDraw> list = byChapter.get(chapterId);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 删除一本书的本地章节插图
     */
    public void remove(String bookId) {
        if (TextUtils.equals(bookId, this.bookId)) {
            byChapter.clear();
        }
        Observable.fromCallable(() -> {
                    dao().deleteByNovel(bookId);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(done -> {
                }, e -> {
                });
    }

    private void fill(String bookId, List<NovelDraw> list) {
        if (!TextUtils.equals(bookId, this.bookId)) {
            return;
        }
        Map<Integer, List<NovelDraw>> map = new HashMap<>();
        for (NovelDraw item : list) {
            List<NovelDraw> chapter = map.get(item.getChapterId());
            if (chapter == null) {
                chapter = new ArrayList<>();
                map.put(item.getChapterId(), chapter);
            }
            chapter.add(item);
        }
        byChapter.clear();
        byChapter.putAll(map);
    }

    private static NovelDrawDao dao() {
        return DrawDataBase.getInstance(BaseApplication.getContext()).getNovelDrawDao();
    }
}
