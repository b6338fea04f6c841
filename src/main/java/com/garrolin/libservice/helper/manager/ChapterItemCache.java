/*
 * Keeps per-chapter item lists for the one book currently loaded, in a concurrent map read by
 * chapter id. loadBook reads the local store on an IO thread and fills the map, then fetches from
 * the server, saves the result and refills the map. fill checks the book id first, so results for
 * a book that has since been replaced never reach the map. Subclasses supply the storage, network
 * and chapter-id hooks.
 */
package com.garrolin.libservice.helper.manager;

import android.text.TextUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当前阅读的书按章节的条目（作者的话、章节插图）：loadBook 先读本地库，再向服务端取最新并存库；
 * 阅读器按章节取。
 */
public abstract class ChapterItemCache<T> {
    private volatile String bookId;
    private final Map<Integer, List<T>> byChapter = new ConcurrentHashMap<>();

    /** 本地库里一本书的条目 */
    protected abstract List<T> query(String bookId);

    /** 用服务端的最新条目替换本地库里一本书的条目 */
    protected abstract void save(String bookId, List<T> list);

    /** 删除本地库里一本书的条目 */
    protected abstract void delete(String bookId);

    /** 向服务端取一本书的条目 */
    protected abstract Observable<List<T>> fetch(String bookId);

    protected abstract int chapterOf(T item);

    public void loadBook(String bookId) {
        this.bookId = bookId;
        byChapter.clear();
        // A failed local read is swallowed by onErrorComplete so the fetch still runs;
        // ignoreElements keeps the local list out of the subscriber.
        Observable.fromCallable(() -> query(bookId))
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> fill(bookId, list))
                .ignoreElements()
                .onErrorComplete()
                .andThen(fetch(bookId))
                .observeOn(Schedulers.io())
                .subscribe(list -> {
                    // Saves even when another book has been loaded meanwhile; only fill skips the
                    // stale list.
                    save(bookId, list);
                    fill(bookId, list);
                }, e -> {
                });
    }

    /**
     * 某章的条目；没有为空列表
     */
    protected List<T> get(int chapterId) {
        List<T> list = byChapter.get(chapterId);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 删除一本书的本地条目
     */
    public void remove(String bookId) {
        if (TextUtils.equals(bookId, this.bookId)) {
            byChapter.clear();
        }
        Observable.fromCallable(() -> {
                    delete(bookId);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(done -> {
                }, e -> {
                });
    }

    private void fill(String bookId, List<T> list) {
        if (!TextUtils.equals(bookId, this.bookId)) {
            return;
        }
        // Builds a fresh map and then swaps it in; items for chapters 3, 3 and 5 give 3 mapped to
        // two items and 5 mapped to one.
        Map<Integer, List<T>> map = new HashMap<>();
        for (T item : list) {
            List<T> chapter = map.get(chapterOf(item));
            if (chapter == null) {
                chapter = new ArrayList<>();
                map.put(chapterOf(item), chapter);
            }
            chapter.add(item);
        }
        byChapter.clear();
        byChapter.putAll(map);
    }
}
