package com.garrolin.appread.reader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garrolin.appread.R;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.server.entity.reading.Line;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import testing.Backend;

/**
 * Opens the reader the way the shelf does (ChapterManager.loadChapters opens /read/read) and reads
 * what the page view shows.
 */
final class ReaderTestSupport {
    private ReaderTestSupport() {
    }

    /** Opens book bookId from the shelf and returns the started reader. */
    static ActivityController<ReadingActivity> openFromShelf(String bookId) throws Exception {
        return open(bookId, true);
    }

    /** Opens book bookId in the reader as the shelf (onShelf) or a book page does. */
    static ActivityController<ReadingActivity> open(String bookId, boolean onShelf) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // the click throttle keeps the last click time of an earlier test's clock
        Field lastClick = LoginManager.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.set(LoginManager.getInstance(), 0L);
        // Hawk outlives a test: an earlier test's record of this book would open the reader there
        com.orhanobut.hawk.Hawk.delete("readRecord_" + bookId);
        ChapterManager.getInstance().loadChapters(false, false, bookId, "", false, onShelf, new ChapterManager.OnChaptersListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String msg) {
            }
        });
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the shelf did not open the reader", started[0]);
        ActivityController<ReadingActivity> controller = Robolectric.buildActivity(ReadingActivity.class, started[0]).setup();
        Backend.await(() -> loader(controller.get()) != null && loader(controller.get()).getCurrentPages() != null
                && !loader(controller.get()).getCurrentPages().isEmpty());
        return controller;
    }

    static PageView pageView(ReadingActivity activity) {
        return activity.findViewById(R.id.mPageView);
    }

    static PageLoader loader(ReadingActivity activity) {
        try {
            Field field = PageView.class.getDeclaredField("pageLoader");
            field.setAccessible(true);
            return (PageLoader) field.get(pageView(activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the page on screen. */
    static String pageText(ReadingActivity activity) {
        PageLoader loader = loader(activity);
        TxtPage page = loader == null ? null : loader.getCurPage();
        StringBuilder sb = new StringBuilder();
        if (page != null && page.getLines() != null) {
            for (Line line : page.getLines()) {
                sb.append(line.getFormatText());
            }
        }
        return sb.toString();
    }

    /** Turns pages with taps on the right until the page shows text (the book's cover page comes first). */
    static String firstText(ReadingActivity activity) {
        for (int i = 0; i < 5 && pageText(activity).isEmpty(); i++) {
            tap(pageView(activity), 0.9f, 0.9f);
            settleAnimation(activity);
        }
        return pageText(activity);
    }

    /** Lets the page-turn animation run to its end (the looper clock moves on). */
    static void settleAnimation(ReadingActivity activity) {
        for (int i = 0; i < 20 && pageView(activity).isAnimationRunning(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        Backend.settle();
    }

    /** Taps the view at the given fraction of its size. */
    static void tap(View view, float fx, float fy) {
        float x = view.getWidth() * fx;
        float y = view.getHeight() * fy;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        Backend.settle();
    }
    /** The open popup of the given type over the reader, or null. */
    static <T extends View> T popup(android.app.Activity activity, Class<T> type) {
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** Taps a menu button as a user does (taps are debounced). */
    static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
        Backend.settle();
    }

    /** Drags a seek bar by its thumb to the given fraction of its width. */
    static void drag(View bar, float fx) {
        View thumb = bar.findViewById(R.id.iv_indicator) != null ? bar.findViewById(R.id.iv_indicator) : bar.findViewById(R.id.tv_para);
        float x = ((android.view.ViewGroup.MarginLayoutParams) thumb.getLayoutParams()).leftMargin + thumb.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, bar.getWidth() * fx, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, bar.getWidth() * fx, y, 0));
        Backend.settle();
    }

    /** Signs the seeded reader in on the server and in the app. */
    static void signIn(server.BackendServer server) {
        com.google.gson.JsonObject user = server.store().find("users", "userId", "10001");
        com.garrolin.libbase.manager.AppConfigManager.getInstance().setToken(server.store().signIn(user));
        com.garrolin.libbase.manager.AppConfigManager.getInstance().setUserId("10001");
    }

    /** The row at an adapter position of a list, laid out first. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The chapter name of the page on screen. */
    static String chapterName(ReadingActivity activity) {
        TxtPage page = loader(activity).getCurPage();
        return page == null ? null : page.getChapter_name();
    }

    /** Points each route that has no screen in this build at a stand-in, so the intent the reader sends can be seen. */
    static void standIns(String... paths) {
        for (String path : paths) {
            try {
                com.alibaba.android.arouter.core.LogisticsCenter.completion(com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path));
            } catch (RuntimeException missing) {
                String group = path.substring(1, path.indexOf('/', 1));
                com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                        com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY,
                                StandIn.class, path, group, null, -1, -1)));
            }
        }
    }

    /** A bare activity for routes of screens that are not in this build. */
    public static class StandIn extends android.app.Activity {
    }

    /** The screen the app asked to open next, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
