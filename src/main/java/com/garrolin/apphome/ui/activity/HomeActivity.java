/*
 * Hosts the four main tabs in one container. Each tab's fragment is obtained from ARouter by route
 * and added hidden, and switchTab then shows one at a time, marks its tab view selected and passes
 * the index to ThemeManager. Tab changes come from tab clicks and from the event codes in
 * handleEvent. At start it follows any jump or chapter carried by the launching Intent, then calls
 * the presenter's getPop and biliLink. onPopup decides whether to show the home popup and calls
 * popShelf, either right away or when the dialog closes.
 */
package com.garrolin.apphome.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.apphome.R;
import com.garrolin.apphome.mvp.presenter.HomePresenter;
import com.garrolin.apphome.ui.contract.HomeContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.time.TimeUtil;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.component.dialog.AdDialog;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.JumpManager;
import com.garrolin.libservice.server.entity.LoginActive;
import com.garrolin.libservice.server.entity.common.PopAd;
import com.garrolin.libservice.server.entity.common.PopJump;
import com.garrolin.libservice.server.entity.read.BiliLink;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.orhanobut.hawk.Hawk;

/**
 * 首页：书架、书城、社区、我的四个页签
 */
@Route(path = "/home/home")
public class HomeActivity extends BasePresenterActivity<HomePresenter> implements HomeContract.IView {
    /** 页签顺序与 ThemeManager.getCurrentTab 一致：0 书架，1 书城，2 社区，3 我的 */
    private static final String[] ROUTES = {"/user/fragment/shelf", "/home/fragment/library",
            "/community/fragment/community", "/user/fragment/mine"};
    private static final int[] TAB_IDS = {R.id.tv_shelf, R.id.tv_library, R.id.tv_community, R.id.tv_mine};

    /**
     * A slot stays null when its route yields no Fragment, and switchTab skips null slots.
     */
    private final Fragment[] fragments = new Fragment[ROUTES.length];
    /**
     * Starts at -1 so that the first switchTab(0) from initView is not rejected as already
     * current.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // All fragments are added up front and hidden, so a tab switch only toggles visibility and
        // each fragment keeps its view state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < ROUTES.length; i++) {
            // navigation returns a plain Object; anything that is not a Fragment, including null,
            // is left out.
            Object fragment = ARouter.getInstance().build(ROUTES[i]).navigation(this);
            if (fragment instanceof Fragment) {
                fragments[i] = (Fragment) fragment;
                transaction.add(R.id.fl_content, fragments[i]).hide(fragments[i]);
            }
        }
        // commitNow adds the fragments synchronously, so switchTab can show one of them right
        // away.
        transaction.commitNow();
        switchTab(0);
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> switchTab(index));
        }
    }

    @Override
    protected void initData() {
        // 开屏广告被点击、推送点击带来的跳转，及要直接打开的章节
        PopAd pop = getIntent().getParcelableExtra("pop");
        if (pop != null && pop.canJump()) {
            JumpManager.getInstance().jump(pop.getConnType(), pop.getJumpParam(), pop.getConnUrl(), "开屏", "开屏");
        }
        PopJump jump = getIntent().getParcelableExtra("jump");
        if (jump != null && jump.canJump()) {
            JumpManager.getInstance().jump(jump.getConnType(), jump.getJumpParam(), jump.getConnUrl(), "通知", "通知");
        }
        String bookId = getIntent().getStringExtra("bookId");
        if (!TextUtils.isEmpty(bookId)) {
            // getStringExtra returns null when no chapterId was sent, and that null is passed on
            // as is.
            ChapterManager.getInstance().openChapter(bookId, getIntent().getStringExtra("chapterId"), 0, listener);
        }
        getPresenter().getPop();
        getPresenter().biliLink();
    }

    /**
     * 书架页签的弹窗广告（120）：首页弹窗关闭后或不弹时才发，页签视图建好、注册事件后才发
     */
    private void popShelf() {
        // View.post puts the event on the UI thread's message queue instead of sending it during
        // the current call.
        findViewById(R.id.fl_content).post(() -> EventBus2.post(new EventMessage<>(120)));
    }

    /**
     * Shared by the chapter opened from the Intent and by onBiliSucc; it ignores the start and
     * only toasts a non-empty end message.
     */
    private final ChapterManager.OnChaptersListener listener = new ChapterManager.OnChaptersListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onEnd(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }
    };

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Returns early for the tab already shown, so repeated clicks or events start no transaction.
     */
    private void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // looked up in the tab bar: the shelf's book-list header holds another tv_mine
            findViewById(R.id.home_tabs).findViewById(TAB_IDS[i]).setSelected(i == index);
            // Null slots are skipped for show and hide, but their tab view has already been marked
            // selected above.
            if (fragments[i] != null) {
                if (i == index) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        currentTab = index;
        ThemeManager.getInstance().setCurrentTab(index);
        // The state-loss variant lets a switch triggered by an event still commit after the
        // activity state has been saved, though that change is then not part of the saved state.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventMessage event) {
        // Codes map to tabs: 6 to the library (1), 19 to the shelf (0), 65 to mine (3) and 66 to
        // the community (2); any other code is ignored.
        switch (event.getCode()) {
            case 6:
                switchTab(1);
                break;
            case 19:
                switchTab(0);
                break;
            case 65:
                switchTab(3);
                break;
            case 66:
                switchTab(2);
                break;
        }
    }

    @Override
    public void onLoginActive(LoginActive loginActive) {
    }

    @Override
    public void onPopup(PopAd popAd) {
        // 与书架弹窗同样：canPop 每次都弹，否则距上次弹出超过 promptFrequency 才弹
        if (popAd == null || !popAd.canPop() && TimeUtil.isWithinFrequency(System.currentTimeMillis(), Hawk.get("actionHome", 0L), popAd.getPromptFrequency())) {
            popShelf();
            return;
        }
        // Only frequency-limited popups record their show time; a canPop popup leaves actionHome
        // untouched, so it does not hold back a later limited one.
        if (!popAd.canPop()) {
            Hawk.put("actionHome", System.currentTimeMillis());
        }
        DialogHelper.showDialog(this, new AdDialog(this, popAd), new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                popShelf();
            }
        });
    }

    @Override
    public void onBiliSucc(BiliLink biliLink) {
        ChapterManager.getInstance().loadChapters(false, false, String.valueOf(biliLink.getBookId()), "", true, false, listener);
    }

    @Override
    public void showWife() {
    }
}
