/*
 * Robolectric tests of the base presenter screens. ScreenView, ScreenModel and ScreenPresenter
 * form a minimal presenter stack, and ScreenPresenter records its lifecycle callbacks in calls.
 * The activity and fragment subclasses record the EventMessages they receive. The first test
 * drives an activity through an ActivityController and checks the callbacks and a stream bound to
 * the presenter's lifecycle. The second test posts through EventBus2 and idles the main looper so
 * delivery runs before the assertions.
 */
package com.garrolin.libbase.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garrolin.libbase.base.activity.BasicPresenterActivity;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.helper.bus.EventBus2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;

import static org.robolectric.Shadows.shadowOf;

/**
 * A screen gets its presenter from its generic argument, the presenter's streams end with the
 * screen, and EventMessages posted through EventBus2 reach the screens that use the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterScreenTest {

    public interface ScreenView extends IBaseView {
    }

    public static class ScreenModel implements IBaseModel {
    }

    /**
     * Takes only the view and builds a fresh ScreenModel; the tests show the base screen builds it
     * with the screen as its view.
     */
    public static class ScreenPresenter extends BasePresenter<ScreenView, ScreenModel> {
        /**
         * Callback names in the order the presenter receives them, compared as a whole list by the
         * first test.
         */
        final List<String> calls = new ArrayList<>();

        public ScreenPresenter(ScreenView v) {
            super(v, new ScreenModel());
        }

        @Override
        public void onCreate() {
            calls.add("create");
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onStop() {
            calls.add("stop");
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
        }
    }

    public static class ScreenActivity extends BasicPresenterActivity<ScreenPresenter> implements ScreenView {
        final List<EventMessage> events = new ArrayList<>();
        boolean presenterReadyInInitView;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
            // Records whether the presenter exists by the time initView runs, which the first test
            // requires.
            presenterReadyInInitView = getPresenter() != null;
        }

        @Override
        protected boolean useEventBus() {
            return true;
        }

        @Override
        protected void handleEvent(EventMessage messageEvent) {
            events.add(messageEvent);
        }
    }

    /** Does not use the event bus. */
    public static class QuietActivity extends BasicPresenterActivity<ScreenPresenter> implements ScreenView {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    /**
     * The fragment gets events through onEvent, where the activity overrides handleEvent.
     */
    public static class ScreenFragment extends BasePresenterFragment<ScreenPresenter> implements ScreenView {
        final List<EventMessage> events = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected boolean useEventBus() {
            return true;
        }

        @Override
        protected void onEvent(EventMessage message) {
            events.add(message);
        }
    }

    @Test
    public void presenterIsCreatedForTheScreenAndItsStreamsEndWithIt() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        ScreenPresenter presenter = activity.getPresenter();

        assertNotNull(presenter);
        assertTrue(activity.presenterReadyInInitView);
        assertSame(activity, presenter.getV());
        assertNotNull(presenter.getM());
        // setup runs create, start and resume, yet the presenter has only create and start, so
        // resume reaches none of its recorded callbacks.
        assertEquals(List.of("create", "start"), presenter.calls);

        PublishSubject<Integer> source = PublishSubject.create();
        // Value 1 arrives while the screen lives; after destroy the stream completes, so the later
        // 2 is dropped.
        TestObserver<Integer> observer = source.compose(presenter.<Integer>bindToLifecycle()).test();
        source.onNext(1);
        controller.pause().stop().destroy();
        source.onNext(2);

        observer.assertValues(1);
        observer.assertComplete();
        assertEquals(List.of("create", "start", "stop", "destroy"), presenter.calls);
    }

    @Test
    public void eventMessagesReachOnlyLiveScreensThatUseTheEventBus() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        QuietActivity quiet = Robolectric.buildActivity(QuietActivity.class).setup().get();
        ScreenFragment fragment = new ScreenFragment();
        // commitNow attaches the fragment into the activity's content at once, so its presenter
        // exists before the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getPresenter());
        assertSame(fragment, fragment.getPresenter().getV());

        EventBus2.post(new EventMessage<>(121, "consent"));
        // Idling the main looper runs any delivery queued on the main thread before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.events.size());
        assertEquals(121, activity.events.get(0).getCode());
        assertEquals("consent", activity.events.get(0).getData());
        assertEquals(1, fragment.events.size());
        assertEquals(121, fragment.events.get(0).getCode());
        // An EventMessage made with only a code carries null data.
        assertNull(new EventMessage<>(6).getData());

        // After the activity is destroyed, the 128 message reaches neither it nor its fragment, so
        // both counts stay at 1.
        controller.pause().stop().destroy();
        EventBus2.post(new EventMessage<>(128));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.events.size());
        assertEquals(1, fragment.events.size());
        // QuietActivity does not override useEventBus and is never registered with the default
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(quiet));
    }
}
