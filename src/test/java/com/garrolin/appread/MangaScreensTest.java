/*
 * Walks the manga screens from HomeActivity through the store tab to MangaDetailActivity, and on
 * to MangaChaptersActivity, MangaActivity and CustomActivity. It asserts both on views and on the
 * Backend server store: shelf, chapterPurchases and balances. openDetail and openReader are the
 * entry paths the tests share, and bought reads purchases back from the store. ReadConfigManager
 * settings and LoginManager's lastClick are static and survive between tests. So the reader tests
 * that switch modes call resetReaderSettings at start and end, and several purchase-sheet taps are
 * preceded by resetClickThrottle.
 */
package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appread.component.seekbar.StyleSeekBar;
import com.garrolin.appread.ui.activity.CustomActivity;
import com.garrolin.appread.ui.activity.ReadEndActivity;
import com.garrolin.appread.ui.adapter.JapMangaAdapter;
import com.garrolin.appread.ui.adapter.ScrollMangaAdapter;
import com.garrolin.appread.userinterfaces.dialogs.ChapterDrawerDialog;
import com.garrolin.appread.userinterfaces.dialogs.ChapterMangaDialog;
import com.garrolin.appread.userinterfaces.dialogs.MangaOptionDialog;
import com.garrolin.appread.userinterfaces.dialogs.SingleMangaDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libservice.server.entity.read.Chapter;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.ui.adapter.MangaChapterAdapter;
import com.garrolin.appread.ui.adapter.BaseMangaAdapter;
import com.garrolin.appread.userinterfaces.activity.MangaActivity;
import com.garrolin.appread.userinterfaces.activity.MangaChaptersActivity;
import com.garrolin.appread.userinterfaces.activity.MangaDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrolin.appread.userinterfaces.dialogs.BatchMangaDialog;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Backend;

/**
 * From the app's store: a manga book's detail page (detail, add to shelf,
 * chapter list) and its chapter list (order, a locked chapter bought from the balance, download,
 * batch buy); the manga reader (reading modes, navigation, buying and options).
 */
@RunWith(RobolectricTestRunner.class)
public class MangaScreensTest {
    @Rule
    public Backend backend = new Backend();

    /** Home → store tab → a manga of the store's manga section → its detail page. */
    private MangaDetailActivity openDetail(String name, String bookId) {
        // Routes and sign-in are set before HomeActivity is built. Every test enters here, and
        // later steps check the signed-in user's shelf and purchases.
        ReadScreens.setUp("/read/manga", "/community/tag/circle");
        ReadScreens.signIn(backend.server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tv_library switches the home screen to the store tab.
        home.findViewById(com.garrolin.apphome.R.id.tv_library).performClick();
        TextView[] book = new TextView[1];
        // find searches the whole decor view and skips views that are not shown. The one-element
        // array carries the match out of the lambda.
        assertTrue("the store lists the manga", Backend.await(() -> (book[0] = find(home.getWindow().getDecorView(), name)) != null));
        Backend.settle();
        View item = book[0];
        // The name TextView carries no click listener itself. Walking up its parents reaches the
        // first view that is both clickable and has a listener, which is the store item.
        while (!item.isClickable() || !item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = next();
        assertEquals(MangaDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the book id under "novel_id", while the chapter list below
        // gets it as "bookId".
        assertEquals(bookId, intent.getStringExtra("novel_id"));
        return Robolectric.buildActivity(MangaDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheBookAddsToShelfAndOpensTheChapterList() {
        MangaDetailActivity detail = openDetail("天空之城", "2002");
        assertTrue(Backend.await(() -> "天空之城".equals(ReadScreens.text(detail, R.id.tv_name))));
        assertEquals("白鸟", ReadScreens.text(detail, R.id.tv_author_top));
        assertTrue(ReadScreens.text(detail, R.id.tv_info).endsWith("3话"));
        assertEquals("加入书架", ReadScreens.text(detail, R.id.tv_shell));

        ReadScreens.tap(detail, R.id.tv_shell);
        assertTrue(Backend.await(() -> "已在书架".equals(ReadScreens.text(detail, R.id.tv_shell))));
        // Scans the store's shelf rows for bookId 2002 owned by USER_ID. The |= keeps the flag
        // true once one matches.
        boolean shelved = false;
        for (JsonElement e : backend.server.store().list("shelf")) {
            shelved |= e.getAsJsonObject().get("bookId").getAsString().equals("2002")
                    && e.getAsJsonObject().get("userId").getAsString().equals(ReadScreens.USER_ID);
        }
        assertTrue("on the server's shelf", shelved);

        ReadScreens.tap(detail, R.id.ll_chapter);
        Intent chapters = next();
        assertEquals(MangaChaptersActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("2002", chapters.getStringExtra("bookId"));
    }

    @Test
    public void chapterListFlipsOrderAndBuysALockedChapterFromTheBalance() {
        MangaDetailActivity detail = openDetail("猫咪侦探社", "2001");
        assertTrue(Backend.await(() -> "猫咪侦探社".equals(ReadScreens.text(detail, R.id.tv_name))));
        ReadScreens.tap(detail, R.id.ll_chapter);
        // Ascending order is set after the tap but before MangaChaptersActivity is built, so the
        // list opens with 第1话 at row 0.
        ReadConfigManager.getInstance().setChapterAsc(true);
        MangaChaptersActivity list = Robolectric.buildActivity(MangaChaptersActivity.class, next()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        MangaChapterAdapter adapter = (MangaChapterAdapter) rows.getAdapter();
        // Book 2001 has four chapters in the store.
        assertTrue(Backend.await(() -> adapter.getData().size() == 4));
        assertEquals("第1话", adapter.getItem(0).getChapterName());

        ReadScreens.tap(list.findViewById(R.id.bar_view).findViewById(R.id.tv_right));
        // After the flip, the fourth chapter is at row 0, and it is locked.
        assertEquals("第4话", adapter.getItem(0).getChapterName());
        assertTrue(adapter.getItem(0).isLock());

        // The balance is read before the purchase so that a drop proves the chapter was paid for.
        int before = ReadScreens.balance(backend.server);
        Backend.settle();
        ReadScreens.tapRow(rows, 0);
        // The single-chapter dialog is searched for in the activity's window through its
        // tv_subscribe button.
        View subscribe = list.getWindow().getDecorView().findViewById(R.id.tv_subscribe);
        assertNotNull("the single-chapter dialog", subscribe);
        ReadScreens.tap(subscribe);
        assertTrue("paid from the balance", Backend.await(() -> ReadScreens.balance(backend.server) < before));
        Intent reader = next();
        // Buying opens the reader on the bought chapter 200104. The id is compared as a string.
        assertEquals("200104", String.valueOf(((com.garrolin.libservice.server.entity.read.Chapter) reader.getSerializableExtra("chapter")).getChapterId()));
    }

    @Test
    public void readOpensTheReaderOnTheChaptersPages() {
        MangaActivity reader = openReader("猫咪侦探社", "2001");
        RecyclerView pages = reader.findViewById(R.id.rvList);
        assertEquals("第1话", ReadScreens.text(reader, R.id.tv_manga_chapter));
        // Each page item of the first chapter points at the image path the Backend serves.
        assertTrue(((BaseMangaAdapter) pages.getAdapter()).getItem(0).getUrl().endsWith("/img/manga_page.png"));
    }

    @Test
    public void chapterListDownloadsAChapterAndBatchBuysTheLockedOnes() throws Exception {
        MangaDetailActivity detail = openDetail("猫咪侦探社", "2001");
        assertTrue(Backend.await(() -> "猫咪侦探社".equals(ReadScreens.text(detail, R.id.tv_name))));
        ReadScreens.tap(detail, R.id.ll_chapter);
        ReadConfigManager.getInstance().setChapterAsc(true);
        MangaChaptersActivity list = Robolectric.buildActivity(MangaChaptersActivity.class, next()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        MangaChapterAdapter adapter = (MangaChapterAdapter) rows.getAdapter();
        assertTrue(Backend.await(() -> adapter.getData().size() == 4));
        // Removes any stored file for chapter 200102, so that isDownloaded afterwards reflects
        // this download.
        ChapterFileUtil.getChapterFile("2001", "200102", 0, false, false).delete();

        ReadScreens.tap(ReadScreens.row(rows, 1).findViewById(R.id.iv_download));
        ReadScreens.toastSays("下载成功！");
        assertTrue(ChapterManager.getInstance().isDownloaded(adapter.getItem(1), "2001"));

        // from the locked chapter: the batch sheet, its custom range, all chapters bought there
        Backend.settle();
        // The earlier download tap set LoginManager's lastClick. Resetting it keeps the batch
        // button's tap from being swallowed.
        resetClickThrottle();
        // Tapping the locked row 2 (200103) brings up the single-chapter offer, whose tv_batch
        // opens BatchMangaDialog.
        ReadScreens.tapRow(rows, 2);
        ReadScreens.tap(list.getWindow().getDecorView().findViewById(R.id.tv_batch));
        BatchMangaDialog batch = ReadScreens.popup(list, BatchMangaDialog.class);
        assertNotNull("the batch sheet", batch);
        // Row 2 of the batch sheet starts CustomActivity with is_manga true.
        ReadScreens.tapRow(batch.findViewById(R.id.rv_list), 2);
        Intent range = next();
        assertEquals(CustomActivity.class.getName(), range.getComponent().getClassName());
        assertTrue(range.getBooleanExtra("is_manga", false));
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class, range).setup().get();
        RecyclerView picks = custom.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> picks.getAdapter().getItemCount() > 1));
        ReadScreens.tap(custom, R.id.tv_all);
        ReadScreens.tap(custom, R.id.tv_sub);
        // Selecting all on the custom screen buys both locked chapters, 200103 and 200104.
        assertTrue("both locked chapters bought", Backend.await(() -> bought("2001", "200103") && bought("2001", "200104")));
    }

    /** With the account request refused, 下载 on the detail page still opens the batch sheet at the first locked chapter. */
    @Test
    public void detailDownloadOpensTheBatchSheetWithNoAccountLoaded() {
        // The read/discount handler is replaced by one that throws Refusal(500), so that request
        // fails for the rest of this test.
        backend.server.add("read/discount", call -> {
            throw new server.BackendServer.Refusal(500, "服务繁忙");
        });
        MangaDetailActivity detail = openDetail("猫咪侦探社", "2001");
        assertTrue(Backend.await(() -> "猫咪侦探社".equals(ReadScreens.text(detail, R.id.tv_name))));
        Backend.settle();
        // The finally block idles the main looper even if the tap throws, so ButterKnife's shared
        // click gate reopens.
        try {
            ReadScreens.tap(detail, R.id.tv_download);
        } finally {
            // reopens ButterKnife's click gate (shared by tests) should the tap throw
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        BatchMangaDialog[] batch = new BatchMangaDialog[1];
        assertTrue("the batch sheet", ReadScreens.await(() -> (batch[0] = ReadScreens.popup(detail, BatchMangaDialog.class)) != null));
        // With no account loaded, the sheet still starts at the first locked chapter of book 2001.
        assertEquals("起始章节：第3话", ReadScreens.text(batch[0].findViewById(R.id.tv_start)));
    }

    /** A right-to-left manga pages right to left, then scrolls, then turns to landscape and to the next chapter. */
    @Test
    public void readerPagesRightToLeftScrollsAndTurnsToLandscape() throws Exception {
        // Resets modes left by earlier tests, since the settings are stored statically.
        resetReaderSettings();
        MangaActivity reader = openReader("天空之城", "2002");
        RecyclerView pages = reader.findViewById(R.id.rvList);
        assertTrue(pages.getAdapter() instanceof JapMangaAdapter);
        // Book 2002 opens with JapMangaAdapter paging horizontally before any setting is touched.
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());

        // The settings panel must be opened first so that tv_jap_port is on screen. That option
        // then reverses the layout.
        ReadScreens.tap(reader, R.id.iv_setting_port);
        ReadScreens.tap(reader, R.id.tv_jap_port);
        assertTrue("right to left", ((LinearLayoutManager) pages.getLayoutManager()).getReverseLayout());
        // Pages reload after each mode switch, so the test waits for the chapter's three pages
        // again.
        assertTrue(Backend.await(() -> pages.getAdapter().getItemCount() >= 3));

        // Scroll mode swaps in ScrollMangaAdapter and turns the layout vertical.
        ReadScreens.tap(reader, R.id.tv_scroll_port);
        assertTrue(pages.getAdapter() instanceof ScrollMangaAdapter);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());
        assertTrue(Backend.await(() -> pages.getAdapter().getItemCount() >= 3));

        // Landscape requests SCREEN_ORIENTATION_LANDSCAPE, shows ll_tools_land, and keeps the
        // progress at page 1 of 3.
        ReadScreens.tap(reader, R.id.tv_land_port);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_tools_land).getVisibility());
        assertTrue(Backend.await(() -> "1/3".equals(ReadScreens.text(reader, R.id.tv_manga_progress))));
        // until the whole directory has come, the button only asks for it
        java.lang.reflect.Field loaded = MangaActivity.class.getDeclaredField("isLoadEnd");
        // isLoadEnd is private, so it is read by reflection. The poll waits until it is true
        // before the next-chapter tap.
        loaded.setAccessible(true);
        assertTrue(Backend.await(() -> {
            try {
                return loaded.getBoolean(reader);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        ReadScreens.tap(reader, R.id.iv_chapter_next_land);
        assertTrue("next chapter", ReadScreens.await(() -> "第2话".equals(ReadScreens.text(reader, R.id.tv_manga_chapter))));
        // The landscape and scroll settings would otherwise carry into later tests.
        resetReaderSettings();
    }

    /** Directory dialog, progress panel, follow-system light, night mode, the end page; the directory drawer in landscape. */
    @Test
    public void readerNavigatesByDirectoryAndProgressAndTheEndOpensReadEnd() {
        resetReaderSettings();
        // A purchase of chapter 200203 by USER_ID is written into the store before the reader
        // opens, so jumping to 第3话 needs no buy.
        JsonObject purchase = new JsonObject();
        purchase.addProperty("bookId", "2002");
        purchase.addProperty("chapterId", "200203");
        purchase.addProperty("userId", ReadScreens.USER_ID);
        backend.server.store().list("chapterPurchases").add(purchase);
        MangaActivity reader = openReader("天空之城", "2002");
        assertTrue(Backend.await(() -> "1/3".equals(ReadScreens.text(reader, R.id.tv_manga_progress))));
        // The portrait tool icons used below are only reachable once the tool bars show.
        showTools(reader);

        ReadScreens.tap(reader, R.id.iv_catalog_port);
        ChapterMangaDialog directory = ReadScreens.popup(reader, ChapterMangaDialog.class);
        assertNotNull("the directory dialog", directory);
        RecyclerView rows = directory.findViewById(R.id.rvList);
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // position looks up the row by chapter name rather than fixed index.
        ReadScreens.tapRow(rows, position(entries, "第3话"));
        assertTrue(ReadScreens.await(() -> "3/3".equals(ReadScreens.text(reader, R.id.tv_manga_progress))));
        assertEquals("第3话", ReadScreens.text(reader, R.id.tv_manga_chapter));

        ReadScreens.tap(reader, R.id.iv_progress_port);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_chapter).getVisibility());
        // The seek bar reads 2 while the third of three chapters shows.
        assertEquals(2, ((StyleSeekBar) reader.findViewById(R.id.pb_chapter_port)).getValue());
        // Next on the last chapter starts ReadEndActivity with isManga true instead of turning a
        // page.
        ReadScreens.tap(reader, R.id.iv_chapter_next_port);
        Intent end = next();
        assertEquals(ReadEndActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getBooleanExtra("isManga", false));

        ReadScreens.tap(reader, R.id.iv_setting_port);
        ReadScreens.tap(reader, R.id.tv_follow_port);
        // -1f is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, so the window falls back to
        // the system brightness.
        assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0f);
        ReadScreens.tap(reader, R.id.iv_light_port);
        // Night mode turns on, and the button's label switches to 日间.
        assertTrue(ReadConfigManager.getInstance().isNight());
        assertEquals("日间", ReadScreens.text(reader, R.id.tv_light_port));

        // In landscape the catalog button opens ChapterDrawerDialog instead of the portrait
        // directory dialog.
        ReadScreens.tap(reader, R.id.tv_land_port);
        ReadScreens.tap(reader, R.id.iv_catalog_land);
        assertNotNull("the directory drawer", ReadScreens.popup(reader, ChapterDrawerDialog.class));
        resetReaderSettings();
    }

    /** Shelf, options sheet, auto-subscribe, recharge (the pay stand-in answers unpaid), download, single buy. */
    @Test
    public void readerShelvesSwitchesRechargesDownloadsAndBuys() throws Exception {
        resetReaderSettings();
        JsonObject book = backend.server.store().find("books", "bookId", "2002");
        // Copies the third chapter (index 2) 21 times as chapters 4 to 24. That gives ids 200204
        // to 200224 and sortNum 4 to 24, each named 第i话.
        for (int i = 4; i <= 24; i++) {
            JsonObject chapter = book.getAsJsonArray("chapters").get(2).getAsJsonObject().deepCopy();
            chapter.addProperty("chapterId", 200200 + i);
            chapter.addProperty("chapterName", "第" + i + "话");
            chapter.addProperty("sortNum", i);
            book.getAsJsonArray("chapters").add(chapter);
        }
        // A balance of 10 currency and 0 coupons makes the batch sheet offer a top-up, so tv_pay
        // starts with ￥.
        ReadScreens.setBalance(backend.server, 10, 0);
        AppConfigManager.getInstance().setWechatPay(false);
        // Removes chapter 200201's file so that the exists() check below proves a fresh download.
        ChapterFileUtil.getChapterFile("2002", "200201", 0, false, false).delete();
        MangaActivity reader = openReader("天空之城", "2002");
        showTools(reader);

        ReadScreens.tap(reader, R.id.tv_shelf);
        // Once the book is shelved, the reader hides tv_shelf.
        assertTrue(Backend.await(() -> reader.findViewById(R.id.tv_shelf).getVisibility() == View.GONE));
        boolean shelved = false;
        for (JsonElement e : backend.server.store().list("shelf")) {
            shelved |= e.getAsJsonObject().get("bookId").getAsString().equals("2002")
                    && e.getAsJsonObject().get("userId").getAsString().equals(ReadScreens.USER_ID);
        }
        assertTrue("on the server's shelf", shelved);

        ReadScreens.tap(reader, R.id.iv_option);
        assertTrue("the options sheet", ReadScreens.await(() -> ReadScreens.popup(reader, MangaOptionDialog.class) != null));
        MangaOptionDialog options = ReadScreens.popup(reader, MangaOptionDialog.class);
        // tv_auto_new in the options sheet is expected to answer with 开启成功.
        ReadScreens.tap(options.findViewById(R.id.tv_auto_new));
        ReadScreens.toastSays("开启成功");

        ReadScreens.tap(reader, R.id.iv_setting_port);
        ReadScreens.tap(reader, R.id.ll_auto_next_port);
        // The auto-next switch is read back through the selected state of iv_auto_next_port.
        assertTrue(Backend.await(() -> reader.findViewById(R.id.iv_auto_next_port).isSelected()));

        resetClickThrottle();
        ReadScreens.tap(reader, R.id.iv_download);
        BatchMangaDialog batch = ReadScreens.popup(reader, BatchMangaDialog.class);
        assertNotNull("the batch sheet", batch);
        assertTrue("a top-up is offered", ReadScreens.text(batch.findViewById(R.id.tv_pay)).startsWith("￥"));
        // The first ll_pay tap goes to payment, which answers with the failure toast. After
        // tv_download is tapped, ll_pay is tapped again and the download file for 200201 has to
        // appear.
        ReadScreens.tap(batch.findViewById(R.id.ll_pay));
        ReadScreens.toastSays("支付失败，请重试!");
        ReadScreens.tap(batch.findViewById(R.id.tv_download));
        ReadScreens.tap(batch.findViewById(R.id.ll_pay));
        assertTrue("downloaded", Backend.await(() -> ChapterFileUtil.getChapterFile("2002", "200201", 0, false, false).exists()));

        // With 100 coins the buy at 第3话 can be paid from the balance, so the single-chapter
        // dialog's subscribe goes through.
        ReadScreens.setBalance(backend.server, 100, 0);
        ReadScreens.tap(reader, R.id.iv_catalog_port);
        RecyclerView rows = ReadScreens.popup(reader, ChapterMangaDialog.class).findViewById(R.id.rvList);
        ReadScreens.tapRow(rows, position((BaseQuickAdapter<?, ?>) rows.getAdapter(), "第3话"));
        assertTrue(Backend.await(() -> reader.getWindow().getDecorView().findViewById(R.id.tv_subscribe) != null));
        ReadScreens.tap(reader.getWindow().getDecorView().findViewById(R.id.tv_subscribe));
        assertTrue("bought", Backend.await(() -> bought("2002", "200203")));
        assertTrue(ReadScreens.await(() -> "第3话".equals(ReadScreens.text(reader, R.id.tv_manga_chapter))));
        // WeChat pay and the reader settings go back to their defaults, since both live in shared
        // static managers.
        AppConfigManager.getInstance().setWechatPay(true);
        resetReaderSettings();
    }

    /** A locked chapter is offered only when the reader turns to it, not while it is preloaded; with auto-subscribe on, turning to it buys it. */
    @Test
    public void readerBuysTheNextLockedChapterOnlyWhenTurnedTo() {
        resetReaderSettings();
        MangaActivity reader = openReader("天空之城", "2002");
        assertTrue(Backend.await(() -> "1/3".equals(ReadScreens.text(reader, R.id.tv_manga_progress))));
        showTools(reader);
        ReadScreens.tap(reader, R.id.iv_chapter_next_port);
        assertTrue(ReadScreens.await(() -> "第2话".equals(ReadScreens.text(reader, R.id.tv_manga_chapter))));
        // the locked 第3话 is preloaded meanwhile
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Backend.settle();
        assertEquals("no offer for a preload", null, ReadScreens.popup(reader, SingleMangaDialog.class));

        ReadScreens.tap(reader, R.id.iv_setting_port);
        ReadScreens.tap(reader, R.id.ll_auto_next_port);
        assertTrue(Backend.await(() -> reader.findViewById(R.id.iv_auto_next_port).isSelected()));
        // With auto-subscribe on, turning to 第3话 buys 200203 without any dialog tap.
        ReadScreens.tap(reader, R.id.iv_chapter_next_port);
        assertTrue("bought", Backend.await(() -> bought("2002", "200203")));
        assertTrue(ReadScreens.await(() -> "第3话".equals(ReadScreens.text(reader, R.id.tv_manga_chapter))));
        resetReaderSettings();
    }

    /** A batch bought on the custom screen (it posts event 80 as it closes) shows open in the reader's directory. */
    @Test
    public void readerDirectoryShowsABatchBoughtOnTheCustomScreenOpen() throws Exception {
        resetReaderSettings();
        MangaActivity reader = openReader("天空之城", "2002");
        showTools(reader);
        resetClickThrottle();
        ReadScreens.tap(reader, R.id.iv_download);
        // Row 2 of the batch sheet starts CustomActivity, which next() hands to the controller
        // below.
        ReadScreens.tapRow(ReadScreens.popup(reader, BatchMangaDialog.class).findViewById(R.id.rv_list), 2);
        ActivityController<CustomActivity> custom = Robolectric.buildActivity(CustomActivity.class, next()).setup();
        assertTrue(Backend.await(() -> ((RecyclerView) custom.get().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1));
        ReadScreens.tap(custom.get(), R.id.tv_all);
        ReadScreens.tap(custom.get(), R.id.tv_sub);
        assertTrue("bought", Backend.await(() -> bought("2002", "200203")));
        // Taking the custom screen through pause, stop and destroy runs its closing path. Settle
        // then lets the reader handle what that posts.
        custom.pause().stop().destroy();
        Backend.settle();
        ReadScreens.tap(reader, R.id.iv_catalog_port);
        RecyclerView rows = ReadScreens.popup(reader, ChapterMangaDialog.class).findViewById(R.id.rvList);
        View third = ReadScreens.row(rows, position((BaseQuickAdapter<?, ?>) rows.getAdapter(), "第3话"));
        // The bought chapter's lock icon in the directory row is GONE.
        assertEquals("第3话 open", View.GONE, third.findViewById(R.id.iv_lock).getVisibility());
        resetReaderSettings();
    }

    /** The reader's stored settings (SPUtils, shared by tests) back to a first start. */
    private static void resetReaderSettings() {
        // Resets landscape, night, scroll, right-to-left and follow-system to false, which is how
        // a first start reads them.
        ReadConfigManager config = ReadConfigManager.getInstance();
        config.setLandscape(false);
        config.setNightMode(false);
        config.setMangaScroll(false);
        config.setRightToLeft(false);
        config.setFollowSystem(false);
    }

    /** A tap in the middle of the pages shows the reader's tool bars. */
    private static void showTools(MangaActivity reader) {
        View pages = reader.findViewById(R.id.rvList);
        // DOWN and UP at the screen centre, 50 ms apart, form a single tap on the pages.
        long now = SystemClock.uptimeMillis();
        float x = ScreenUtils.getScreenWidth() / 2f;
        float y = ScreenUtils.getScreenHeight() / 2f;
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Backend.settle();
        // The bottom tool bar showing confirms the tap reached the reader.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_bottom).getVisibility());
    }

    /** The row of the directory that shows the chapter. */
    private static int position(BaseQuickAdapter<?, ?> entries, String chapterName) {
        // Linear scan over the adapter data; it returns -1 when no chapter has the name.
        for (int i = 0; i < entries.getData().size(); i++) {
            if (chapterName.equals(((Chapter) entries.getData().get(i)).getChapterName())) {
                return i;
            }
        }
        return -1;
    }

    /** Home → store → detail → read: the reader on the book's first chapter, its pages loaded. */
    private MangaActivity openReader(String name, String bookId) {
        MangaDetailActivity detail = openDetail(name, bookId);
        assertTrue(Backend.await(() -> name.equals(ReadScreens.text(detail, R.id.tv_name))));
        Backend.settle();
        ReadScreens.tap(detail, R.id.tv_read);
        Intent intent = next();
        assertEquals(MangaActivity.class.getName(), intent.getComponent().getClassName());
        MangaActivity reader = Robolectric.buildActivity(MangaActivity.class, intent).setup().get();
        RecyclerView pages = reader.findViewById(R.id.rvList);
        // Both books' first chapters have three pages in the store.
        assertTrue("the chapter's pages", Backend.await(() -> pages.getAdapter().getItemCount() == 3));
        return reader;
    }

    private boolean bought(String bookId, String chapterId) {
        for (JsonElement e : backend.server.store().list("chapterPurchases")) {
            JsonObject p = e.getAsJsonObject();
            // A purchase counts only if book, chapter and user all match. getAsString also reads
            // ids stored as numbers.
            if (p.get("bookId").getAsString().equals(bookId) && p.get("chapterId").getAsString().equals(chapterId)
                    && p.get("userId").getAsString().equals(ReadScreens.USER_ID)) {
                return true;
            }
        }
        return false;
    }

    /** The purchase sheets' buttons wait out LoginManager's click throttle (static, shared by tests). */
    private static void resetClickThrottle() throws Exception {
        // Setting lastClick to 0 makes the next throttle check see a long gap since the last
        // click.
        java.lang.reflect.Field lastClick = LoginManager.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(LoginManager.getInstance(), 0);
    }

    private static Intent next() {
        Intent[] started = new Intent[1];
        // Polls ReadScreens.nextStarted until an intent appears, and returns null if the wait ends
        // without one.
        Backend.await(() -> (started[0] = ReadScreens.nextStarted()) != null);
        return started[0];
    }

    private static TextView find(View view, String text) {
        // Depth-first search that returns the first shown TextView whose text equals the given
        // text exactly, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
