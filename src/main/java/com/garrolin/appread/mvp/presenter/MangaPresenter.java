/*
 * Drives the manga reader. The private pages helper fetches one chapter's content, treats paid and
 * unbought chapters as locked, and otherwise decrypts and parses the page list. loadChapter,
 * requestNextChapter and requestPreChapter each give it their own locked and success handlers. The
 * autoBuy flag is set by getAutoSubscribe and switchAutoSubscribe, and nextLocked reads it to
 * decide between buying the next chapter and showing the purchase prompt. The remaining methods
 * are single lifecycle-bound calls for directory, account, statistics, shelf, ordering and
 * downloads.
 */
package com.garrolin.appread.mvp.presenter;

import android.text.TextUtils;

import com.garrolin.appread.ui.contract.MangaContract;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.read.model.MangaModel;

/**
 * 漫画阅读：章节图片（加密的页列表）、前后章、目录、阅读统计、订阅与充值、自动订阅、下载、加书架。
 */
public class MangaPresenter extends BasePresenter<MangaContract.IView, MangaContract.IModel> {
    /** 本书已开自动订阅下一章 */
    private boolean autoBuy;

    public MangaPresenter(MangaContract.IView v) {
        super(v, new MangaModel());
    }

    /**
     * 取一章的页；锁定的章交给视图购买，其余整章替换当前页。
     */
    public void loadChapter(Chapter chapter, String bookId, int page, boolean download, boolean toLast, int progress) {
        // A locked chapter goes straight to the purchase flow. Otherwise the view gets loadContent
        // before the new page list.
        pages(chapter, bookId, () -> getV().onChapterLocked(chapter), list -> {
            getV().loadContent(chapter);
            getV().onMangaPageChanged(list, chapter.getSortNum(), String.valueOf(chapter.getChapterId()));
        });
    }

    public void requestNextChapter(int index, int nextIndex, List<Chapter> chapters, String bookId, boolean scroll, boolean last) {
        // The next chapter is at index + 1, so at the last index (size - 1) nothing is requested.
        if (index + 1 < 0 || index + 1 >= chapters.size()) {
            return;
        }
        Chapter next = chapters.get(index + 1);
        pages(next, bookId, () -> nextLocked(next, bookId, last), list -> {
            getV().scrollNext(list, scroll, next.getSortNum());
            // The view gets the pages first and then the new current index.
            getV().updateNextPage(index + 1);
        });
    }

    public void requestPreChapter(int index, int preIndex, List<Chapter> chapters, String bookId, boolean scroll, boolean last) {
        // At index 0 there is no previous chapter, so nothing is requested.
        if (index - 1 < 0 || index - 1 >= chapters.size()) {
            return;
        }
        Chapter pre = chapters.get(index - 1);
        pages(pre, bookId, () -> {
            // A locked previous chapter is reported only when last is true; otherwise it is
            // skipped silently.
            if (last) {
                getV().onChapterLocked(pre);
            }
        }, list -> {
            getV().scrollPre(list, scroll, pre.getSortNum());
            getV().updatePrePage(index - 1);
        });
    }

    /**
     * 下一章未解锁：预加载（last 为假）不打扰；读到这里时开了自动订阅就买下（买不成再弹框），否则弹框购买。
     */
    private void nextLocked(Chapter next, String bookId, boolean last) {
        if (!last) {
            return;
        }
        if (!autoBuy) {
            getV().onChapterLocked(next);
            return;
        }
        // Buys exactly one chapter with a count of "1". If the purchase fails, the purchase prompt
        // appears instead of an error text.
        getM().buySingle(bookId, String.valueOf(next.getChapterId()), "1", "1", "1")
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSubscribe(next, 1), throwable -> getV().onChapterLocked(next));
    }

    /**
     * 章节正文为加密的页列表（JSON 数组，每页 imgUrl、width、height）；未解锁的章交给 onLocked。
     */
    private void pages(Chapter chapter, String bookId, Runnable onLocked, Consumer<List<MangaPage>> onPages) {
        getM().readContent(String.valueOf(chapter.getChapterId()), bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // Only the first entry of the response's contents is examined.
                    Chapter c = result.getContents().get(0);
                    // A chapter counts as locked when isFee is "1" and isBuy is anything but "1",
                    // including null.
                    if ("1".equals(c.getIsFee()) && !"1".equals(c.getIsBuy())) {
                        onLocked.run();
                        return;
                    }
                    List<MangaPage> list = new ArrayList<>();
                    // The content is decrypted with the key from ServerConfig and parsed as a JSON
                    // list. If parsing yields null, onPages still runs with an empty list.
                    List<MangaPage> parsed = GsonHelper.parseList(CryptoUtils.decrypt(c.getContent(), ServerConfig.get().getKey()), MangaPage.class);
                    for (int i = 0; parsed != null && i < parsed.size(); i++) {
                        // Each page is rebuilt with the requested chapter's name, id and sort
                        // number and its position in the list; the third page gets index 2.
                        MangaPage page = new MangaPage(parsed.get(i).getUrl(), chapter.getChapterName(), bookId, chapter.getChapterId(), chapter.getSortNum(), i);
                        page.setWidth(parsed.get(i).getWidth());
                        page.setHeight(parsed.get(i).getHeight());
                        list.add(page);
                    }
                    onPages.accept(list);
                }, throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void getDirectory(String bookId, Chapter loadChapter, boolean manual) {
        getM().getChapters(bookId, bookId, "1", bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // A missing directory returns without any view callback.
                    if (result.getBookChapter() == null || result.getBookChapter().getChapterList() == null) {
                        return;
                    }
                    List<Chapter> list = ChapterManager.getInstance().processChapters(result.getBookChapter().getChapterList(), bookId,
                            result.getBookChapter().getBookName(), result.getBookChapter().getEndState(), result.getBookChapter().getLatestChapterName());
                    // The finished flag is true only when endState equals "1"; TextUtils.equals
                    // also handles a null value.
                    getV().onDirectory(list, result.getBookChapter().getBookName(), result.getBookChapter().getLatestChapterName(),
                            TextUtils.equals(result.getBookChapter().getEndState(), "1"), loadChapter, manual);
                }, throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void getUserAccount(String bookId, Chapter chapter) {
        getM().getDiscount(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onDiscount(result.getAccountInfo(), chapter), throwable -> {
                });
    }

    public void getNovelDetail(String bookId) {
        getM().getBookDetail(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onDetailSucc(result.getBook()), throwable -> {
                });
    }

    public void getAutoSubscribe(String bookId) {
        getM().judgeAuto(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // The flag is stored before the view is notified, so a later nextLocked sees
                    // the server's value.
                    autoBuy = result.isAutoSubscribe();
                    getV().onAutoSubscribe(autoBuy);
                }, throwable -> {
                });
    }

    public void getChargeList() {
        getM().getChargeList()
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onChargeList(result.getGearInfoList()), throwable -> {
                });
    }

    public void startRead(String bookId, String bookName, String chapterId, String chapterName) {
        getM().readStart(bookId, "2", chapterId, "")
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onReadStart(result), throwable -> {
                });
    }

    public void endRead(String bookId, String readId, String chapterId, String chapterName, String count) {
        // Statistics end calls are fire-and-forget; both success and failure are ignored.
        getM().readEnd(readId, "", "", "", count)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    public void startChapterRead(String readId, String bookId, String chapterId, String bookName, String chapterName, String isFee, String isBuy) {
        getM().chapterStart(readId, bookId, chapterId, "", "", "", "")
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onChapterStart(result), throwable -> {
                });
    }

    public void endChapterRead(String readChapterId, String isFee, String isBuy, boolean isMember, String userType) {
        getM().chapterEnd("", "", readChapterId, false, false)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    public void addToShelf(String bookId, boolean quit) {
        // A failed add reports false to the view, whatever quit was.
        getM().addShelf(bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().addShelf(quit), throwable -> getV().addShelf(false));
    }

    /**
     * 充值下单；isWechat 决定支付方式，并随下单结果交回视图。
     */
    public void createOrder(String gearId, String viewType, String bookId, boolean isWechat) {
        // isWechat true is sent as "1" and false as "2"; the flag is also passed back with the
        // order.
        getM().createOrder(gearId, isWechat ? "1" : "2", bookId, viewType)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onCreate(result.getRechargeVo(), isWechat), throwable -> getV().showMessage(throwable.getMessage()));
    }

    /**
     * 从 chapterId 起订阅 amount 话，成功后交回起始话。
     */
    /**
     * 从 chapterId 这一章起买 amount 个未解锁章节
     */
    public void subscribeChapters(String bookId, String chapterId, int amount, Chapter chapter) {
        // A fresh directory is fetched first, and the purchase is chained onto it with flatMap.
        // Because the lifecycle binding comes after flatMap, it covers both requests.
        getM().getChapters(bookId, bookId, "1", bookId)
                .flatMap(result -> {
                    List<String> ids = new ArrayList<>();
                    boolean from = false;
                    for (Chapter c : result.getBookChapter().getChapterList()) {
                        // Same walk as in MangaChaptersPresenter, but over the raw server list
                        // instead of a cache: the start flag stays set, only locked chapters are
                        // taken, and at most amount of them.
                        from |= String.valueOf(c.getChapterId()).equals(chapterId);
                        if (from && c.isLock() && ids.size() < amount) {
                            ids.add(String.valueOf(c.getChapterId()));
                        }
                    }
                    // The count sent is the requested amount, not the number of ids collected.
                    return getM().buySingle(bookId, TextUtils.join(",", ids), "1", "1", String.valueOf(amount));
                })
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onSubscribe(chapter, amount), throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void switchAutoSubscribe(String autoCharge, String bookId, String auto, boolean state) {
        getM().setAuto(autoCharge, bookId, auto)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // autoBuy changes only after the server accepts the switch, so nextLocked
                    // follows the confirmed state.
                    autoBuy = state;
                    getV().onAutoSubscribeReset(state);
                }, throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void switchAutoNew(String bookId, String auto, boolean state) {
        // Same request as switchAutoSubscribe, but autoCharge is fixed to "1" and the autoBuy flag
        // is left as it is.
        getM().setAuto("1", bookId, auto)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().onAutoNewReset(state), throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void reportChapter(int chapterId, int reason) {
        getM().reportChapter(chapterId, reason)
                .compose(bindToLifecycle())
                .subscribe(result -> getV().showMessage("举报成功"), throwable -> getV().showMessage(throwable.getMessage()));
    }

    public void downloadChapter(Chapter chapter, String bookId) {
        downloadChapters(String.valueOf(chapter.getChapterId()), bookId, chapter.isPay());
    }

    /**
     * 下载章节（逗号分隔），内容按原样存入章节缓存。
     */
    public void downloadChapters(String chapterIds, String bookId, boolean isPay) {
        // An empty id string sends no request and calls no view callback.
        if (TextUtils.isEmpty(chapterIds)) {
            return;
        }
        getM().download(chapterIds, bookId)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result != null && result.getContents() != null) {
                        for (Chapter c : result.getContents()) {
                            NovelPresenter.saveChapter(bookId, c);
                        }
                    }
                    // Unlike the directory screens, only onDownloadSucc is called here, with no
                    // success message.
                    getV().onDownloadSucc();
                }, throwable -> getV().showMessage(throwable.getMessage()));
    }
}
