/*
 * Each test here signs in and drives ReadingActivity against the Backend rule's server, whose
 * store it both seeds and reads directly, to buy locked chapters. Most tests reach a book's third
 * chapter through toThirdChapter and toLockedChapter. They then tap the subscribe block or the
 * SubscribeDialog and poll with Backend.await until the store or the views change. balance() reads
 * user 10001's currency plus coupon balance from the store, so each charge is checked as a drop
 * from a value read before the tap. Changes to the seeded data (automatic purchases, discount or
 * free-period flags, a refused request) are made in the store before the reader opens the book.
 */
package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.chapterName;
import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static com.garrolin.libservice.component.web.WebActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.R;
import com.garrolin.appread.component.ScrollSubscribeView;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.dialog.PageModeDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testing.Backend;

/** A locked chapter, reached with the progress bar, is bought from the balance and opens; then the rules of batch, whole-book and automatic buying, top-up and reward video. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBuyTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own Backend and server
     * store.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Reaches book 1001's locked third chapter and buys it with the block's main button, expecting
     * a single 20-coin charge and the block removed.
     */
    @Test
    public void buysALockedChapterFromTheBalance() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = toLockedChapter("1001", 0.5f);
        // The balance is read only once the block shows, so the drop measured later comes from the
        // tap alone.
        int before = balance();
        ViewGroup subscribe = reader.findViewById(R.id.ll_subscribe);
        View offer = subscribe.getChildAt(0);
        assertFalse("auto-buy shows off, as it is for this book", offer.findViewById(R.id.tv_auto).isSelected());
        click(offer.findViewById(R.id.rl_subscribe));
        // The wait is for any drop; the next line checks that the drop is exactly the 20 price.
        Backend.await(() -> balance() < before);
        assertEquals("one chapter bought", before - 20, balance());
        // An emptied ll_subscribe is how these tests tell that the chapter has opened.
        Backend.await(() -> subscribe.getChildCount() == 0);
        assertEquals("chapter open", 0, subscribe.getChildCount());
    }

    /** A locked chapter turned to with the next-chapter button shows its price, and 批量订阅 opens the dialog at once. */
    @Test
    public void aLockedChapterTurnedToShowsItsPriceAndOpensTheBatch() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_chapter_next));
        // Waiting for chapter two before the second press makes that press move on from chapter
        // two, not from a turn that is still loading.
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第二章"));
        click(reader.findViewById(R.id.iv_chapter_next));
        ViewGroup subscribe = reader.findViewById(R.id.ll_subscribe);
        // Polls until the block exists and its label reads the one-chapter price of 20.
        Backend.await(() -> subscribe.getChildCount() > 0
                && "订阅本章：20书币".equals(((TextView) subscribe.getChildAt(0).findViewById(R.id.tv_subscribe)).getText().toString()));
        assertEquals("订阅本章：20书币", ((TextView) subscribe.getChildAt(0).findViewById(R.id.tv_subscribe)).getText().toString());
        click(subscribe.getChildAt(0).findViewById(R.id.tv_batch));
        // dialog() fails the test if no SubscribeDialog appears.
        dialog(reader);
    }

    /** The subscribe dialog buys every locked chapter from here on, and the whole book at its discount. */
    @Test
    public void buysABatchAndTheWholeBookThroughTheSubscribeDialog() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = toLockedChapter("1001", 0.5f);
        int before = balance();
        // The first child of ll_subscribe is the ScrollSubscribeView that toLockedChapter checked;
        // its batch button opens the dialog.
        click(((ViewGroup) reader.findViewById(R.id.ll_subscribe)).getChildAt(0).findViewById(R.id.tv_batch));
        // Paying with the dialog's default choice costs 40, two chapters at 20 each.
        click(dialog(reader).findViewById(R.id.ll_pay));
        Backend.await(() -> balance() == before - 40);
        assertEquals("chapters three and four bought", before - 40, balance());

        // the seeded reader buys this book's chapters automatically; not here
        while (backend.server.store().list("autoPurchases").size() > 0) {
            backend.server.store().list("autoPurchases").remove(0);
        }
        // the book's whole-book discount (0.8) is on
        backend.server.store().find("bookStats", "bookId", "1002").addProperty("isFullDiscount", "1");
        // At 1f the bar also lands on 第三章 of book 1002, the first locked chapter after its two
        // free ones.
        ReadingActivity other = toLockedChapter("1002", 1f);
        click(((ViewGroup) other.findViewById(R.id.ll_subscribe)).getChildAt(0).findViewById(R.id.tv_batch));
        SubscribeDialog whole = dialog(other);
        // The fifth row of the dialog's list is the option paid for here; the charge that follows
        // is the whole-book price.
        click(ReaderTestSupport.row(whole.findViewById(R.id.rv_list), 4));
        click(whole.findViewById(R.id.ll_pay));
        // 16 is 0.8 of the 20 that book 1002's whole-book block shows without the discount, so the
        // total drop is 40 and then 16 from the value read before.
        Backend.await(() -> balance() == before - 40 - 16);
        assertEquals("the whole book at 0.8", before - 40 - 16, balance());
    }

    /** With "auto-buy next chapter" ticked at a purchase, the next locked chapter is bought as it opens. */
    @Test
    public void buysTheNextLockedChapterAutomatically() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = toLockedChapter("1001", 0.5f);
        int before = balance();
        ViewGroup subscribe = reader.findViewById(R.id.ll_subscribe);
        // tv_auto is ticked before paying, so the purchase carries the auto-buy choice with it.
        click(subscribe.getChildAt(0).findViewById(R.id.tv_auto));
        assertTrue("auto-buy ticked with one tap", subscribe.getChildAt(0).findViewById(R.id.tv_auto).isSelected());
        click(subscribe.getChildAt(0).findViewById(R.id.rl_subscribe));
        Backend.await(() -> subscribe.getChildCount() == 0);
        // A tap in the middle of the page brings up the menu that holds iv_chapter_next.
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_chapter_next));
        // Both conditions are awaited together: chapter four on screen and a total drop of 40,
        // which is 20 for chapter three by hand plus 20 for chapter four bought as it opens.
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第四章") && balance() == before - 40);
        assertEquals("both chapters bought", before - 40, balance());
        Backend.await(() -> subscribe.getChildCount() == 0);
        assertEquals("chapter four open", 0, subscribe.getChildCount());
    }

    /** In 上下滚动 mode only the list's subscribe block shows (the page-mode one, kept for the chapter opened, lay over the list), and it buys its chapter. */
    @Test
    public void inScrollModeTheListsOwnSubscribeBlockBuysItsChapter() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = toLockedChapter("1001", 0.5f);
        // iv_setting opens the settings panel, ll_page opens the PageModeDialog, and rl_scroll in
        // that dialog switches the reader to 上下滚动.
        click(reader.findViewById(R.id.iv_setting));
        click(reader.findViewById(R.id.ll_page));
        click(ReaderTestSupport.popup(reader, PageModeDialog.class).findViewById(R.id.rl_scroll));
        ViewGroup root = (ViewGroup) reader.findViewById(R.id.rl_bg).getParent();
        // The sibling placed right after rl_bg in the same parent is drawn over it, so it must be
        // hidden once the list takes over.
        assertFalse("no page-mode block over the list", root.getChildAt(root.indexOfChild(reader.findViewById(R.id.rl_bg)) + 1).isShown());
        RecyclerView list = reader.findViewById(R.id.rvList);
        // A one-element array lets the await lambda pass out the view it finds, since a local
        // captured by a lambda must be effectively final.
        View[] offer = new View[1];
        // Waits until the adapter has rows, the first row is laid out and a subscribe button is
        // found in the list, storing that button on the way.
        Backend.await(() -> list.getAdapter().getItemCount() > 0 && ReaderTestSupport.row(list, 0) != null && (offer[0] = list.findViewById(R.id.rl_subscribe)) != null);
        click(offer[0]);
        // The purchase is checked in the store by chapter id; Backend.await's boolean result is
        // what the assertion tests.
        assertTrue("第三章 bought", Backend.await(() -> backend.server.store().list("chapterPurchases").asList().stream()
                .anyMatch(p -> "100103".equals(p.getAsJsonObject().get("chapterId").getAsString()))));
        // Clears the read_config preferences after the page-mode change made in this test.
        com.blankj.utilcode.util.SPUtils.getInstance("read_config").clear(true);
    }

    /** In 上下滚动 mode a whole-book block reached by scrolling (no catalogue) shows the price and balance of the account loaded at open, and a tap opens the chapter. */
    @Test
    public void inScrollModeAWholeBookBlockScrolledToShowsTheAccountAndBuys() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        // Removes the first seeded automatic purchase, as the batch test does for every entry
        // before opening book 1002, so the chapter is still locked when its block is tapped.
        backend.server.store().list("autoPurchases").remove(0);
        // toWholeBookBlock returns the list even when the block was never found; the lookups below
        // then return null and the test fails.
        RecyclerView list = toWholeBookBlock(ReaderTestSupport.openFromShelf("1002").get());
        TextView offer = list.findViewById(R.id.tv_subscribe_all);
        assertEquals("整本订阅：20书币", offer.getText().toString());
        assertEquals("余额：600币", ((TextView) list.findViewById(R.id.tv_time)).getText().toString());
        click(offer);
        // Searches the store's purchase list, as text, for the id of book 1002's 第三章.
        assertTrue("第三章 bought", Backend.await(() -> backend.server.store().list("chapterPurchases").toString().contains("100203")));
        assertTrue("第三章 open", Backend.await(() -> {
            // Each poll scrolls 200 px further so the list moves past the block; the check needs
            // the block gone and an unlocked page titled 第三章 山门 in the adapter's data.
            list.scrollBy(0, 200);
            return list.findViewById(R.id.tv_subscribe_all) == null && ((ReadAdapter) list.getAdapter()).getData().stream()
                    .anyMatch(page -> page != null && "第三章 山门".equals(page.getChapter_name()) && !page.isLock());
        }));
        com.blankj.utilcode.util.SPUtils.getInstance("read_config").clear(true);
    }

    /** With no account loaded (the balance request refused), the whole-book block scrolled to in 上下滚动 mode still shows its price. */
    @Test
    public void inScrollModeAWholeBookBlockShowsWithNoAccountLoaded() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        backend.server.store().list("autoPurchases").remove(0);
        // A read/discount handler that throws a Refusal with status 500 makes that request fail
        // for the rest of this test.
        backend.server.add("read/discount", call -> {
            throw new server.BackendServer.Refusal(500, "服务繁忙");
        });
        // The finally block clears the read_config preferences even when an assertion fails.
        try {
            RecyclerView list = toWholeBookBlock(ReaderTestSupport.openFromShelf("1002").get());
            assertEquals("整本订阅：20书币", ((TextView) list.findViewById(R.id.tv_subscribe_all)).getText().toString());
            // With no account loaded, the balance label keeps its wording but leaves the amount
            // empty.
            assertEquals("余额： 币", ((TextView) list.findViewById(R.id.tv_time)).getText().toString());
        } finally {
            com.blankj.utilcode.util.SPUtils.getInstance("read_config").clear(true);
        }
    }

    /** Switches the reader to 上下滚动 and scrolls its list until a whole-book block shows. */
    private static RecyclerView toWholeBookBlock(ReadingActivity reader) {
        // A tap in the middle shows the menu; after that the steps follow the same settings path
        // as the earlier scroll-mode test.
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_setting));
        click(reader.findViewById(R.id.ll_page));
        click(ReaderTestSupport.popup(reader, PageModeDialog.class).findViewById(R.id.rl_scroll));
        RecyclerView list = reader.findViewById(R.id.rvList);
        // Takes at most 30 steps of 200 px, about 6000 px in all. Each step lets Backend.settle
        // run pending work so that chapters just reached are loaded before the next lookup.
        for (int i = 0; i < 30 && list.findViewById(R.id.tv_subscribe_all) == null; i++) {
            list.scrollBy(0, 200);
            Backend.settle();
        }
        return list;
    }

    /** A short balance offers a top-up the pay stand-in leaves unpaid (the dialog opens again once closed); the reward video has no ad. Neither unlocks. */
    @Test
    public void shortBalanceOffersATopUpAndTheRewardVideoFindsNoAd() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        JsonObject account = backend.server.store().find("users", "userId", "10001").getAsJsonObject("account");
        // Zero currency plus 10 coupons makes balance() return 10, below the price of 20, so the
        // block offers a top-up instead of buying.
        account.addProperty("currencyBalance", 0);
        account.addProperty("couponBalance", 10);
        ReadingActivity reader = toLockedChapter("1001", 0.5f);
        ViewGroup subscribe = reader.findViewById(R.id.ll_subscribe);
        View offer = subscribe.getChildAt(0);
        assertEquals("余额不足：20书币", ((TextView) offer.findViewById(R.id.tv_subscribe)).getText().toString());
        // With too little balance, the main button opens a SubscribeDialog instead of charging.
        click(offer.findViewById(R.id.rl_subscribe));
        SubscribeDialog topUp = dialog(reader);
        // A label starting with ￥ means the pay row shows an amount of money.
        assertTrue("a top-up gear", ((TextView) topUp.findViewById(R.id.tv_pay)).getText().toString().startsWith("￥"));
        // Clearing earlier toasts means latestToast can match only a toast raised by this tap.
        ShadowToast.reset();
        click(topUp.findViewById(R.id.ll_pay));
        assertTrue("unpaid", Backend.await(() -> "支付失败，请重试!".equals(latestToast())));
        // The balance is still the 10 set above.
        assertEquals(10, balance());
        click(topUp.findViewById(R.id.iv_close));
        // The batch button, pressed after closing, must open a new dialog instance, which the
        // await compares against topUp.
        click(offer.findViewById(R.id.tv_batch));
        assertTrue("the dialog opens again", Backend.await(() -> ReaderTestSupport.popup(reader, SubscribeDialog.class) != null
                && ReaderTestSupport.popup(reader, SubscribeDialog.class) != topUp));
        click(ReaderTestSupport.popup(reader, SubscribeDialog.class).findViewById(R.id.iv_close));

        assertEquals("reward video offered", View.VISIBLE, offer.findViewById(R.id.rl_reward).getVisibility());
        ShadowToast.reset();
        click(offer.findViewById(R.id.rl_reward));
        assertTrue("no ad", Backend.await(() -> "暂无广告".equals(latestToast())));
        // The block still has its one child, so the chapter stays locked.
        assertEquals("still locked", 1, subscribe.getChildCount());
    }

    /** A limited-free book's paid chapter opens without buying while its free period lasts, and is locked after it. */
    @Test
    public void aLimitedFreeBooksPaidChapterIsFreeOnlyInItsFreePeriod() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        int before = balance();
        ActivityController<ReadingActivity> free = toThirdChapter("1003", 1f);
        // Lets pending requests finish so that any subscribe block would already be present before
        // the count is taken.
        Backend.settle();
        assertEquals("no subscribe block", 0, ((ViewGroup) free.get().findViewById(R.id.ll_subscribe)).getChildCount());
        assertEquals("nothing charged", before, balance());
        // The first reader goes through pause, stop and destroy before the book is opened again.
        free.pause().stop().destroy();

        // A freeCountdownTime of 0 ends the book's free period in the store.
        backend.server.store().find("bookStats", "bookId", "1003").addProperty("freeCountdownTime", 0);
        // without this reader's automatic buying of the book
        backend.server.store().list("autoPurchases").asList().clear();
        toLockedChapter("1003", 1f);
        // toLockedChapter has already asserted that the block shows; an unchanged balance shows
        // the chapter was not bought either.
        assertEquals(before, balance());
    }

    /** Opens the book from the shelf and drags the progress bar to its third chapter. */
    private static ActivityController<ReadingActivity> toThirdChapter(String bookId, float at) throws Exception {
        ActivityController<ReadingActivity> controller = ReaderTestSupport.openFromShelf(bookId);
        ReadingActivity reader = controller.get();
        // The menu must be showing before iv_progress can be pressed. Dragging pb_chapter to at
        // then moves through the book: 0.5 of book 1001's bar and the end of the bars for books
        // 1002 and 1003 each land on 第三章 in these tests.
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_progress));
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_chapter), at);
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第三章"));
        // The controller is returned so that a caller can end the activity's life cycle.
        return controller;
    }

    /** Opens the book from the shelf and drags the progress bar to a locked chapter; its subscribe block shows. */
    private ReadingActivity toLockedChapter(String bookId, float at) throws Exception {
        ReadingActivity reader = toThirdChapter(bookId, at).get();
        ViewGroup subscribe = reader.findViewById(R.id.ll_subscribe);
        // Waits for the block, then requires its first child to be a ScrollSubscribeView.
        Backend.await(() -> subscribe.getChildCount() > 0);
        assertTrue("the subscribe block shows under the locked chapter", subscribe.getChildAt(0) instanceof ScrollSubscribeView);
        return reader;
    }

    /**
     * Polls until the popup exists, then fetches it again to return it; assertNotNull gives a
     * labelled failure if it does not exist.
     */
    private static SubscribeDialog dialog(ReadingActivity reader) {
        Backend.await(() -> ReaderTestSupport.popup(reader, SubscribeDialog.class) != null);
        SubscribeDialog dialog = ReaderTestSupport.popup(reader, SubscribeDialog.class);
        assertNotNull("subscribe dialog", dialog);
        return dialog;
    }

    /**
     * Sums user 10001's currencyBalance and couponBalance from the store, so a charge taken from
     * either part shows as a drop; for example 0 and 10 give 10.
     */
    private int balance() {
        JsonObject account = backend.server.store().find("users", "userId", "10001").getAsJsonObject("account");
        return account.get("currencyBalance").getAsInt() + account.get("couponBalance").getAsInt();
    }
}
