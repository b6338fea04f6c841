/*
 * Drives the book detail screen under Robolectric against an in-process backend held by the
 * Backend rule, checking what the page shows and each screen or sheet it opens. Each test calls
 * ReadScreens.setUp first, then usually signs in and opens book 1001 through open(), which waits
 * for the title so later taps act on loaded data. Tests edit the backend's store (shelf rows, book
 * stats, balances, request handlers) before opening the page, so the page reads the changed state.
 * Because loading is asynchronous, results are polled with ReadScreens.await. Launched screens are
 * checked through the intents that ReadScreens.started and follow return.
 */
package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.ui.activity.ChaptersActivity;
import com.garrolin.appread.ui.activity.NovelActivity;
import com.garrolin.appread.ui.activity.CustomActivity;
import com.garrolin.appread.ui.activity.NovelFansActivity;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.GiftDialog;
import com.garrolin.appread.ui.dialog.ShareNovelDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.ui.dialog.ReportDialog;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The book detail (/read/novel), reached from the store tab of the home screen, and
 * what it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelActivityTest {
    /**
     * The rule exposes backend.server, whose store the tests read and edit directly and on which
     * extra request handlers can be added.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Opens book 1001 the way the store tab does and blocks until its title is shown. Without this
     * wait, reads of other fields could see the layout before the detail request returns. If the
     * title never appears, the assertion fails the test here.
     */
    private NovelActivity open() {
        NovelActivity activity = ReadScreens.openBookFromStore(backend.server, "1001");
        assertTrue(ReadScreens.await(() -> "雨巷来信".equals(ReadScreens.text(activity, R.id.tv_name))));
        return activity;
    }

    @Test
    public void detailShowsCoverStatsTagsIntroAuthorAndCopyright() {
        ReadScreens.setUp();
        NovelActivity activity = open();
        assertEquals("林晚", ReadScreens.text(activity, R.id.tv_author));
        assertEquals("一封迟到十年的信，牵出一座旧城的秘密。", ReadScreens.text(activity, R.id.tv_desc));
        assertEquals("写故事的人，也在故事里。", ReadScreens.text(activity, R.id.tv_author_desc));
        assertEquals("本书由作者授权发布，版权所有。", ReadScreens.text(activity, R.id.tv_right));
        // Only the category prefix of the info line is pinned; the rest of that line is not
        // checked.
        assertTrue(ReadScreens.text(activity, R.id.tv_info).startsWith("都市 | "));
        assertEquals("120", ReadScreens.text(activity, R.id.tv_month));
        assertEquals("连载至第五章 旧信归人", ReadScreens.text(activity, R.id.tv_update));
        // The seeded book carries two tags, the same count the parcelled detail keeps in the
        // whole-book discount test.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
    }

    @Test
    public void chapterListOpensFromDetail() {
        ReadScreens.setUp();
        NovelActivity activity = open();
        ReadScreens.tap(activity, R.id.ll_chapter);
        ChaptersActivity chapters = ReadScreens.follow(ChaptersActivity.class);
        RecyclerView list = chapters.findViewById(R.id.rv_list);
        // The chapter list fills only after its own request returns, so the count of six is polled
        // rather than read at once.
        assertTrue(ReadScreens.await(() -> list.getAdapter().getItemCount() == 6));
    }

    @Test
    public void addsTheBookToTheShelf() {
        ReadScreens.setUp();
        ReadScreens.signIn(backend.server);
        // the seeded user has the book on the shelf already
        backend.server.store().list("shelf").remove(backend.server.store().find("shelf", "bookId", "1001"));
        NovelActivity activity = open();
        // With the shelf row removed, the button starts in its not-on-shelf state, so the tap
        // below is what changes it.
        assertEquals("加入书架", ReadScreens.text(activity, R.id.tv_shell));
        ReadScreens.tap(activity, R.id.tv_shell);
        assertTrue(ReadScreens.await(() -> "已在书架".equals(ReadScreens.text(activity, R.id.tv_shell))));
        // A second, separately opened page must also show the on-shelf label, which shows the add
        // reached the server rather than only changing the first page's text.
        NovelActivity again = ReadScreens.openBookFromStore(backend.server, "1001");
        assertTrue(ReadScreens.await(() -> "已在书架".equals(ReadScreens.text(again, R.id.tv_shell))));
    }

    @Test
    public void fansStripShowsAndOpensTheFansRank() {
        ReadScreens.setUp();
        NovelActivity activity = open();
        RecyclerView fans = activity.findViewById(R.id.rv_fans);
        // The fans strip loads on its own, so the test waits until it has at least one row before
        // tapping.
        assertTrue(ReadScreens.await(() -> fans.getAdapter().getItemCount() > 0));
        ReadScreens.tap(activity, R.id.tv_fans);
        Intent intent = ReadScreens.started(NovelFansActivity.class);
        // The rank screen gets both the book id and its title as string extras.
        assertEquals("1001", intent.getStringExtra("novel_id"));
        assertEquals("雨巷来信", intent.getStringExtra("novel_name"));
    }

    @Test
    public void recommendedAndRelatedBooksOpenTheirDetail() {
        ReadScreens.setUp();
        NovelActivity activity = open();
        RecyclerView rec = activity.findViewById(R.id.rv_rec);
        RecyclerView shortage = activity.findViewById(R.id.rv_shortage);
        assertTrue(ReadScreens.await(() -> rec.getAdapter().getItemCount() > 0 && shortage.getAdapter().getItemCount() > 0));
        ReadScreens.tapRow(rec, 0);
        NovelActivity other = ReadScreens.follow(NovelActivity.class);
        // The new page must show a non-empty title that differs from book 1001's, so a page that
        // is still empty or that reopened the same book fails.
        assertTrue(ReadScreens.await(() -> !ReadScreens.text(other, R.id.tv_name).isEmpty()
                && !"雨巷来信".equals(ReadScreens.text(other, R.id.tv_name))));
        ReadScreens.tapRow(shortage, 0);
        // The related list is checked only through the page_from extra that its launch intent
        // carries.
        assertEquals("书籍详情", ReadScreens.started(NovelActivity.class).getStringExtra("page_from"));
    }

    @Test
    public void aLimitedFreeBookCountsDownItsFreePeriod() {
        ReadScreens.setUp();
        // Book 1003 is opened directly with a novel_id extra rather than through the store. The
        // title wait in open() matches book 1001 only, so it is not used here.
        NovelActivity activity = org.robolectric.Robolectric.buildActivity(NovelActivity.class, new Intent().putExtra("novel_id", "1003")).setup().get();
        assertTrue(ReadScreens.await(() -> "免费阅读".equals(ReadScreens.text(activity, R.id.tv_read_free))));
        // Matching only the prefix accepts any remaining time of 23 hours and fifty-some minutes,
        // so a countdown that has ticked a few seconds still passes.
        assertTrue(ReadScreens.await(() -> ReadScreens.text(activity, R.id.tv_read_time).startsWith("23时5")));
    }

    @Test
    public void vipDiscountBannerOpensItsPage() {
        ReadScreens.setUp();
        NovelActivity activity = open();
        ReadScreens.tap(activity, R.id.rl_discount);
        // The banner opens the web screen with the relative path "/yearVip" as its url extra.
        assertEquals("/yearVip", ReadScreens.started(com.garrolin.libservice.component.web.WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void readOpensTheReaderAtTheRecordOrTheFirstChapterAndOffSaleBooksSaySo() {
        ReadScreens.setUp();
        NovelActivity activity = open();
        ReadScreens.tap(activity, R.id.tv_read);
        Intent reader = ReadScreens.started(ReadingActivity.class);
        // With no read record, the reader is handed the book's first chapter, 100101.
        assertEquals(100101, ((Chapter) reader.getSerializableExtra("chapter")).getChapterId());

        // Saving a record at chapter 100103 makes the next page's read button start there instead
        // of at the first chapter.
        ReadRecordManager.getInstance().saveRecord(new ReadRecord(1001, 100103, 2));
        NovelActivity again = open();
        // Settling lets the page finish its record and detail loads before the tap; tapping
        // earlier could still hand over the first chapter.
        Backend.settle();
        ReadScreens.tap(again, R.id.tv_read);
        assertEquals(100103, ((Chapter) ReadScreens.started(ReadingActivity.class).getSerializableExtra("chapter")).getChapterId());

        backend.server.store().find("bookStats", "bookId", "1001").addProperty("copyright", "4");
        NovelActivity offSale = open();
        Backend.settle();
        ReadScreens.tap(offSale, R.id.tv_read);
        assertTrue(ReadScreens.toastSays("书籍已下架"));
    }

    /** The book the reader is handed, parcelled as the system does, keeps its whole-book discount and tags. */
    @Test
    public void readHandsTheReaderTheWholeBookDiscountAndTags() {
        ReadScreens.setUp();
        // Turning on the whole-book discount flag is what the assertion on isFullDiscount checks;
        // the 0.8 rate comes from the seeded stats.
        backend.server.store().find("bookStats", "bookId", "1001").addProperty("isFullDiscount", "1");
        // with a read record the page opens the reader itself, handing it the book
        ReadRecordManager.getInstance().saveRecord(new ReadRecord(1001, 100101, 0));
        NovelActivity activity = open();
        Backend.settle();
        ReadScreens.tap(activity, R.id.tv_read);
        Intent reader = ReadScreens.started(ReadingActivity.class);
        // Writing the intent to a Parcel and reading it back does what the system does across a
        // launch, so any field NovelDetail does not parcel returns as its default.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        reader.writeToParcel(parcel, 0);
        // The position must be rewound to the start, or createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras need NovelDetail's class loader to rebuild the Parcelable; otherwise
        // getParcelableExtra cannot resolve the class.
        received.setExtrasClassLoader(NovelDetail.class.getClassLoader());
        NovelDetail detail = received.getParcelableExtra("detail");
        assertTrue(detail.isFullDiscount());
        assertEquals(0.8, detail.getFullDiscount(), 0.001);
        assertEquals(2, detail.getTagList().size());
    }

    @Test
    public void downloadBuysTheLockedChaptersFromTheBalanceOffersRechargeAndCustom() {
        ReadScreens.setUp();
        // the chapter cache's path is fixed at the first test's start: drop an earlier test's download
        com.blankj.utilcode.util.FileUtils.delete(com.garrolin.libservice.app.AppCachePaths.CHAPTER_CACHE_DIR + "1001");
        ReadScreens.signIn(backend.server);
        // A deep copy keeps the original balances after setBalance zeroes the live account, so
        // they can be restored at the second half.
        JsonObject account = ReadScreens.account(backend.server).deepCopy();
        // The starting balance is read before any change; the later check expects it to fall by
        // 40, the two locked chapters at 20 each.
        int before = ReadScreens.balance(backend.server);

        // a short balance offers a top-up, which the pay stand-in answers unpaid
        ReadScreens.setBalance(backend.server, 0, 0);
        NovelActivity poor = open();
        Backend.settle();
        ReadScreens.tap(poor, R.id.tv_download);
        SubscribeDialog short_ = subscribeDialog(poor);
        // the whole book: its two locked chapters' price (20 each); no whole-book discount is on
        assertEquals("40币", ReadScreens.text(ReadScreens.row(short_.findViewById(R.id.rv_list), 4).findViewById(R.id.tv_price)));
        // the book has two locked chapters: only the "all following" entry (3) is enabled
        ReadScreens.tapRow(short_.findViewById(R.id.rv_list), 3);
        // With a zero balance, the pay button shows a price in yuan for a top-up instead of the
        // subscribe-download label.
        assertTrue(ReadScreens.text(short_.findViewById(R.id.tv_pay)).startsWith("￥"));
        ReadScreens.tap(short_.findViewById(R.id.ll_pay));
        // The top-up is answered as unpaid, so the failure toast appears and no chapters are
        // bought.
        assertTrue(ReadScreens.toastSays("支付失败，请重试!"));
        // the custom entry
        ReadScreens.tapRow(short_.findViewById(R.id.rv_list), 5);
        assertEquals("1001", ReadScreens.started(CustomActivity.class).getStringExtra("novel_id"));

        // Restoring the saved balances lets the same purchase succeed from the balance on a
        // freshly opened page.
        ReadScreens.setBalance(backend.server, account.get("currencyBalance").getAsInt(), account.get("couponBalance").getAsInt());
        NovelActivity activity = open();
        Backend.settle();
        ReadScreens.tap(activity, R.id.tv_download);
        SubscribeDialog dialog = subscribeDialog(activity);
        ReadScreens.tapRow(dialog.findViewById(R.id.rv_list), 3);
        assertEquals("订阅下载", ReadScreens.text(dialog.findViewById(R.id.tv_pay)));
        ReadScreens.tap(dialog.findViewById(R.id.ll_pay));
        assertTrue(ReadScreens.await(() -> ReadScreens.balance(backend.server) == before - 40));
        assertTrue(ReadScreens.toastSays("下载成功！"));
        // the two bought chapters are in the chapter cache, the reader's own copy of each
        for (String chapter : new String[]{"100103", "100104"}) {
            // File.length returns 0 for a missing file, so the check below fails both when a
            // bought chapter was not written and when it was written empty.
            java.io.File file = com.garrolin.libservice.util.file.ChapterFileUtil.getChapterFile("1001", chapter, 0, true, false);
            assertTrue(file.getPath(), file.length() > 0);
        }
    }

    /**
     * The one-cell array lets the lambda store the dialog it found, since a lambda can only
     * capture effectively final locals. await keeps polling until popup finds the sheet.
     */
    private static SubscribeDialog subscribeDialog(NovelActivity activity) {
        SubscribeDialog[] dialog = new SubscribeDialog[1];
        assertTrue(ReadScreens.await(() -> (dialog[0] = ReadScreens.popup(activity, SubscribeDialog.class)) != null));
        return dialog[0];
    }

    @Test
    public void giftsRewardUrgeAndBothTicketsWithCustomCountAndShortBalance() {
        ReadScreens.setUp();
        ReadScreens.signIn(backend.server);
        int before = ReadScreens.balance(backend.server);
        NovelActivity activity = open();
        ReadScreens.tap(activity, R.id.ll_reward);
        GiftDialog dialog = giftDialog(activity);
        assertTrue(ReadScreens.await(() -> ((RecyclerView) dialog.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0));
        ReadScreens.tap(dialog.findViewById(R.id.iv_more));
        // One tap on the more button raises the gift count from 1 to 2.
        assertEquals("2", ReadScreens.text(dialog.findViewById(R.id.tv_count)));
        ReadScreens.tap(dialog.findViewById(R.id.tv_go));
        assertTrue(ReadScreens.toastSays("打赏成功"));
        // Two of the first gift cost 200 in total, so each unit is priced at 100 in the seeded
        // data.
        assertTrue(ReadScreens.await(() -> ReadScreens.balance(backend.server) == before - 200));
        assertTrue(ReadScreens.await(() -> "2200".equals(ReadScreens.text(activity, R.id.tv_reward))));

        // Tab 1 is the urge tab; tab 2 gives a ticket that raises the month count from 120 to 121;
        // tab 3 raises the other ticket count to 31.
        ReadScreens.tapRow(dialog.findViewById(R.id.rvTab), 1);
        ReadScreens.tap(dialog.findViewById(R.id.tv_go));
        assertTrue(ReadScreens.toastSays("催更成功"));
        ReadScreens.tapRow(dialog.findViewById(R.id.rvTab), 2);
        ReadScreens.tap(dialog.findViewById(R.id.tv_go));
        assertTrue(ReadScreens.toastSays("赠送成功"));
        assertTrue(ReadScreens.await(() -> "121".equals(ReadScreens.text(activity, R.id.tv_month))));
        ReadScreens.tapRow(dialog.findViewById(R.id.rvTab), 3);
        ReadScreens.tap(dialog.findViewById(R.id.tv_go));
        assertTrue(ReadScreens.await(() -> "31".equals(ReadScreens.text(activity, R.id.tv_rec))));

        // The balance is zeroed while the sheet is still open, so the next urge is refused with
        // the insufficient-balance toast.
        ReadScreens.setBalance(backend.server, 0, 0);
        ReadScreens.tapRow(dialog.findViewById(R.id.rvTab), 1);
        ReadScreens.tap(dialog.findViewById(R.id.tv_go));
        assertTrue(ReadScreens.toastSays("账户余额不足"));
    }

    /** With the balance request refused, the reward sheet still opens and lists its gifts, and the app does not crash. */
    @Test
    public void rewardSheetOpensWhenTheBalanceRequestIsRefused() {
        ReadScreens.setUp();
        ReadScreens.signIn(backend.server);
        NovelActivity activity = open();
        Backend.settle();
        // The handler is added only after the page has settled, so only the request the sheet
        // makes on opening is refused with a 500.
        backend.server.add("read/discount", call -> {
            throw new server.BackendServer.Refusal(500, "服务繁忙");
        });
        // an error no one consumes goes to RxJava's global handler, which on a device ends the app
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // Errors are collected into a list instead of reaching the default handler, so any error
        // left unconsumed shows up as a non-empty list.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ReadScreens.tap(activity, R.id.ll_reward);
            GiftDialog dialog = giftDialog(activity);
            assertTrue(ReadScreens.await(() -> ((RecyclerView) dialog.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0));
            Backend.settle();
            assertTrue("sheet still shown", dialog.isShow());
            // Comparing the list's text to "[]" prints any caught errors in the failure message.
            assertEquals("no crash", "[]", crashes.toString());
        } finally {
            // Resetting restores RxJava's default handlers, so later tests do not inherit the
            // collecting handler.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        }
    }

    /**
     * Works like subscribeDialog, but accepts any Activity.
     */
    private static GiftDialog giftDialog(android.app.Activity activity) {
        GiftDialog[] dialog = new GiftDialog[1];
        assertTrue(ReadScreens.await(() -> (dialog[0] = ReadScreens.popup(activity, GiftDialog.class)) != null));
        return dialog[0];
    }

    @Test
    public void sharesTheBookAndReportsIt() {
        ReadScreens.setUp();
        ReadScreens.signIn(backend.server);
        NovelActivity activity = open();
        ReadScreens.tap(activity, R.id.iv_share);
        ShareNovelDialog share = ReadScreens.popup(activity, ShareNovelDialog.class);
        ReadScreens.tap(share.findViewById(R.id.tv_wx));
        // No app that handles the share is installed in the test environment, so the share attempt
        // ends in this toast.
        assertTrue(ReadScreens.toastSays("请安装微信"));

        ReadScreens.tap(activity, R.id.iv_share);
        ReadScreens.tap(ReadScreens.popup(activity, ShareNovelDialog.class).findViewById(R.id.tv_report));
        ReportDialog report = ReadScreens.popup(activity, ReportDialog.class);
        ReadScreens.tap(report.findViewById(com.garrolin.libservice.R.id.tv_reason_2));
        assertTrue(ReadScreens.toastSays("举报成功"));
        // The report choice maps to a stored reason of "2"; reading row 0 assumes this is the only
        // report in the store.
        assertEquals("2", backend.server.store().list("bookReports").get(0).getAsJsonObject().get("reason").getAsString());
    }

    /**
     * Sums shareNum over every post, so the share check does not depend on which post the banner
     * is showing.
     */
    private int shares() {
        int sum = 0;
        for (com.google.gson.JsonElement post : backend.server.store().list("posts")) {
            sum += post.getAsJsonObject().get("shareNum").getAsInt();
        }
        return sum;
    }

    @Test
    public void circlePostsLikeShareAndOpenThePostCircleAuthorAndTag() {
        ReadScreens.setUp("/community/blog/detail", "/community/tag/circle", "/community/user/page", "/community/tag/detail");
        ReadScreens.signIn(backend.server);
        NovelActivity activity = open();
        com.youth.banner.Banner<?, ?> banner = activity.findViewById(R.id.bannerCircle);
        assertTrue(ReadScreens.await(() -> banner.getRealCount() > 0));
        // the banner turns to the next post every 4 s, showing that post's count: it is held on
        // the post that is liked
        banner.stop();
        ReadScreens.tap(activity, R.id.rl_like);
        // Exactly one like row must appear; its postId then identifies which post the banner held.
        assertTrue(ReadScreens.await(() -> backend.server.store().list("postLikes").size() == 1));
        JsonObject liked = backend.server.store().find("posts", "postId",
                backend.server.store().list("postLikes").get(0).getAsJsonObject().get("postId").getAsString());
        // The like label must be selected and must show that post's thumbNum as stored after the
        // like.
        assertTrue(ReadScreens.await(() -> activity.findViewById(R.id.tv_like).isSelected()
                && liked.get("thumbNum").getAsString().equals(ReadScreens.text(activity, R.id.tv_like))));

        int shared = shares();
        ReadScreens.tap(activity, R.id.tv_share);
        ReadScreens.tap(ReadScreens.popup(activity, com.garrolin.libservice.ui.dialog.ShareBlogDialog.class).findViewById(R.id.tv_wx));
        assertTrue(ReadScreens.await(() -> shares() == shared + 1));

        ReadScreens.tap(activity, R.id.tv_comment);
        // With no class given, started returns the most recent launch; here it only has to carry a
        // positive postId.
        assertTrue(ReadScreens.started().getIntExtra("postId", 0) > 0);
        ReadScreens.tap(activity, R.id.tv_comments);
        assertEquals("1001", ReadScreens.started().getStringExtra("novel_id"));
        ReadScreens.tap(activity, R.id.ll_author);
        assertEquals("501", ReadScreens.started().getStringExtra("user_id"));
        // The first tag row opens the tag screen with the tag's name as its tagName extra.
        ReadScreens.tapRow(activity.findViewById(R.id.rv_tags), 0);
        assertEquals("悬疑", ReadScreens.started().getStringExtra("tagName"));
    }
}
