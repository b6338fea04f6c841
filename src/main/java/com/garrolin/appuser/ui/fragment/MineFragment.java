/*
 * Shows the user's personal page: profile header, balances, unread-message badge, a grid of
 * recommended entries, a banner carousel and activity rows, and sends taps on them to other
 * screens through ARouter paths. Data flows in through the presenter. resetState fires six loads,
 * and the presenter answers through the IView callbacks (onUserResult, onAccountResult, onMsg,
 * onRec, onBanner and the error callbacks), which write into the ButterKnife-bound views, mostly
 * via updateViews. Reloads happen on pull-to-refresh, when the fragment is unhidden, and on resume
 * while tab 3 is current. The last user result is kept in userResult so the invite, friends, code
 * and million click branches can read their jump URLs. Most taps made without a stored token go to
 * requestPermission, which may ask for phone-state permission before opening login.
 */
package com.garrolin.appuser.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.oaid.IGetter;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.MinePresenter;
import com.garrolin.appuser.server.entity.MsgNum;
import com.garrolin.appuser.server.entity.UserRec;
import com.garrolin.appuser.ui.adapter.UserBannerAdapter;
import com.garrolin.appuser.ui.adapter.UserRecAdapter;
import com.garrolin.appuser.ui.contract.MineContact;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.MyRelativeLayout;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.LevelView;
import com.garrolin.libservice.component.user.VipView;
import com.garrolin.libservice.component.user.YearView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.PageManager;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.Action;
import com.garrolin.libservice.server.entity.user.User;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.user.result.UserResult;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.util.text.TextFormatter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 个人中心
 */
@Route(path = "/user/fragment/mine")
public class MineFragment extends BasePresenterFragment<MinePresenter> implements MineContact.IView {
    @BindView(R2.id.iv_head)
    HeaderView ivHead;
    @BindView(R2.id.tv_charge)
    TextView tvCharge;
    @BindView(R2.id.tv_rec)
    TextView tvRec;
    @BindView(R2.id.tv_coin)
    TextView tvCoin;
    @BindView(R2.id.tv_coin_unit)
    TextView tvCoinUnit;
    @BindView(R2.id.ll_account)
    LinearLayout llAccount;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R2.id.tv_coupon_unit)
    TextView tvCouponUnit;
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.ll_options)
    LinearLayout llOptions;
    @BindView(R2.id.tv_fresh)
    SuperTextView tvFresh;
    @BindView(R2.id.tv_help)
    SuperTextView tvHelp;
    @BindView(R2.id.tv_safe)
    SuperTextView tvSafe;
    @BindView(R2.id.tv_setting)
    SuperTextView tvSetting;
    @BindView(R2.id.tv_suggest)
    SuperTextView tvSuggest;
    /**
     * Pull-to-refresh container; the user and account callbacks, success or error, each call
     * finishRefresh on it so the spinner started through refreshData stops.
     */
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.levelView)
    LevelView levelView;
    @BindView(R2.id.vipView)
    VipView vipView;
    @BindView(R2.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R2.id.rl_banner)
    MyRelativeLayout rlBanner;
    @BindView(R2.id.banner_rec)
    Banner bannerRec;
    @BindView(R2.id.rv_rec)
    MyRecyclerView rvRec;
    @BindView(R2.id.ll_mine)
    LinearLayout llMine;
    @BindView(R2.id.rl_fresh)
    RelativeLayout rlFresh;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    /**
     * Dot shown by onRec when any recommended item asks for one; resetState hides it before each
     * reload.
     */
    @BindView(R2.id.tv_available)
    TextView tvAvailable;
    /**
     * Unread-message badge; onMsg hides it for a zero count and adjusts its right margin by the
     * number of digits.
     */
    @BindView(R2.id.rl_messageNum)
    RelativeLayout rlMessageNum;
    @BindView(R2.id.tv_msgNum)
    TextView tvMsgNum;
    @BindView(R2.id.iv_message_more)
    ImageView ivMessageMore;
    @BindView(R2.id.iv_mode)
    ImageView ivMode;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.yearView)
    YearView yearView;
    @BindView(R2.id.scContent)
    NestedScrollView scContent;
    @BindView(R2.id.iv_edit)
    ImageView ivEdit;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.ll_action)
    LinearLayout llAction;
    @BindView(R2.id.iv_invite)
    ImageView ivInvite;
    @BindView(R2.id.tv_invite)
    TextView tvInvite;
    @BindView(R2.id.iv_friends)
    ImageView ivFriend;
    @BindView(R2.id.tv_friend)
    TextView tvFriends;
    @BindView(R2.id.rl_code)
    LinearLayout rlCode;
    @BindView(R2.id.iv_code)
    ImageView ivCode;
    @BindView(R2.id.tv_code)
    TextView tvCode;
    @BindView(R2.id.tv_million)
    SuperTextView tvMillion;
    @BindView(R2.id.line_action)
    View lineAction;

    /**
     * Grid adapter for recommended entries, created in initView and then used by initListener,
     * onRec, onRecItemClick and both theme refresh paths.
     */
    private UserRecAdapter recAdapter;
    private UserBannerAdapter bannerAdapter;

    /**
     * Last value passed to onUserResult, possibly null; the invite, friends, code and million
     * branches of onClick read its Action and do nothing while it is null.
     */
    private UserResult userResult;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_mine;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar text here; onHiddenChanged and onResume switch to dark text when they
        // reload the page.
        ImmersionBar.with(this).statusBarColor(R.color.color_trans).statusBarDarkFont(false).init();
        applyTheme(isNight);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A pull gesture runs refreshData, which reloads every section through resetState.
        mFreshView.setOnRefreshListener(this::refreshData);
        ivHead.setOnHeaderClickListener(this::openUserPage);
        // recAdapter is only assigned in initView, so this line needs initView to have run first
        // or it dereferences a null adapter.
        recAdapter.setOnItemClickListener(this::onRecItemClick);
    }

    @Override
    protected void initView() {
        // Fills the header and balances from the cached user and account before any load returns;
        // action and banner are null, so the activity rows keep their layout state.
        updateViews(UserManager.getInstance().getUser(), UserManager.getInstance().getAccount(), null, null);
        recAdapter = new UserRecAdapter(getActivity(), isNight);
        // Recommended entries are laid out four per row.
        rvRec.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvRec.setAdapter(recAdapter);
        bannerAdapter = new UserBannerAdapter(getActivity());
        // The carousel loops every 4000 ms with 8 dp rounded corners and is tied to the activity's
        // lifecycle.
        bannerRec.setAdapter(bannerAdapter).addBannerLifecycleObserver(getActivity())
                .setIndicator(new RectangleIndicator(getActivity()))
                .setLoopTime(4000).setBannerRound(SizeUtils.dp2px(8)).addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener((data, position) -> {
                    // Items are the UserRec objects passed to setDatas in onBanner; a tap opens
                    // the web route only when connUrl is non-empty, so items without a link do
                    // nothing.
                    UserRec rec = (UserRec) data;
                    if (rec != null && !TextUtils.isEmpty(rec.getConnUrl())) {
                        ARouter.getInstance().build("/service/web")
                                .withString("url", rec.getConnUrl())
                                .navigation();
                    }
                });
    }

    @Override
    public void onMsg(MsgNum msgNum) {
        // Posts the unread count on the default EventBus with event code 36 before touching local
        // views, and also stores it in ThemeManager for other readers.
        EventBus.getDefault().post(new EventMessage<>(36, msgNum.getUnreadNum()));
        int num = msgNum.getUnreadNum();
        ThemeManager.getInstance().setMsgNum(num);
        // The badge's own layout params are adjusted in place below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlMessageNum.getLayoutParams();
        // A zero count hides the badge entirely.
        if (num == 0) {
            rlMessageNum.setVisibility(View.GONE);
        } else {
            rlMessageNum.setVisibility(View.VISIBLE);
            tvMsgNum.setVisibility(View.VISIBLE);
            ivMessageMore.setVisibility(View.GONE);
            tvMsgNum.setText(String.valueOf(num));
            // Right margin follows the digit count: 5 gives 14 dp, 42 gives 8 dp, and 100 or more,
            // or a negative count, falls to the last branch, which keeps 8 dp but shows the
            // ivMessageMore icon in place of the number.
            if (num > 0 && num < 10) {
                layoutParams.rightMargin = SizeUtils.dp2px(14);
            } else if (num > 9 && num < 100) {
                layoutParams.rightMargin = SizeUtils.dp2px(8);
            } else {
                layoutParams.rightMargin = SizeUtils.dp2px(8);
                ivMessageMore.setVisibility(View.VISIBLE);
                tvMsgNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMsgError() {
        // A failed unread-count load hides the badge instead of leaving an old number visible.
        rlMessageNum.setVisibility(View.GONE);
    }

    @Override
    public void onRec(List<UserRec> recList) {
        // Replaces the whole grid contents with the new list.
        recAdapter.setList(recList);
        // tvAvailable becomes visible if at least one item reports showDot; nothing here hides it,
        // so an empty list or a list without dots leaves it as resetState set it.
        if (recList.size() > 0){
            for (int i = 0; i < recList.size();i++){
                if (recList.get(i).showDot()){
                    tvAvailable.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBanner(List<UserRec> bannerList) {
        // A null or empty list hides the whole banner block; otherwise the carousel data is
        // replaced.
        if (bannerList != null && bannerList.size() > 0) {
            rlBanner.setVisibility(View.VISIBLE);
            bannerRec.setDatas(bannerList);
        } else {
            rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserError(Throwable t) {
        // Shows the throwable's message as a short toast and stops the refresh spinner.
        ToastUtils.showShort(t.getMessage());
        mFreshView.finishRefresh();
    }

    @Override
    public void onAccountError() {
        // An account load failure only ends the refresh; the balance views keep their previous
        // values.
        mFreshView.finishRefresh();
    }

    @Override
    public void onUserResult(UserResult result) {
        // Stored before the null check, so a null result also clears the URLs that onClick reads.
        this.userResult = result;
        mFreshView.finishRefresh();
        if (result != null) {
            // Passes the user and action only; the null account leaves balances untouched. For
            // example, a result whose Action has showAction false hides tvMillion.
            updateViews(result.getCmUser(), null, result.getAction(), result.getBanner());
            if (result.getCmUser() != null) {
                result.getCmUser().getCmUserId();
            }
        }
    }

    @Override
    public void onAccountResult(UserAccount account) {
        mFreshView.finishRefresh();
        // Updates only the balance section, which also records the account id in AccountIdManager.
        updateViews(null, account, null, null);
    }

    @Override
    public void onFresh(boolean first, boolean second) {
    }

    /**
     * Each non-null argument refreshes its own group of views and a null one leaves that group as
     * it was, so the user, account and action results can arrive separately and in any order.
     */
    private void updateViews(User user, UserAccount userAccount, Action action, String banner) {
        if (user != null) {
            // Login state comes from AccountIdManager, not from the user object: logged-out users
            // see a login prompt in place of the nickname and no edit icon.
            tvName.setText(AccountIdManager.getInstance().isLogin() ? user.getNickName() : "点击登录");
            ivEdit.setVisibility(AccountIdManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
            ivHead.setUserInfo(user.getImgUrl(), user.getFrame(), String.valueOf(user.getCmUserId()), false);
            vipView.setVip(user.getVipLevelCode());
            levelView.setLevel(user.getReaderLevelName());
        }
        if (userAccount != null) {
            // Counts pass through TextFormatter.formatCount before display.
            tvCoin.setText(TextFormatter.formatCount(userAccount.getCurrencyBalance()));
            tvCoupon.setText(TextFormatter.formatCount(userAccount.getCouponBalance()));
            tvMonth.setText(TextFormatter.formatCount(userAccount.getMonthCountInt()));
            tvRec.setText(TextFormatter.formatCount(userAccount.getDayCountInt()));
            // Side effect: the account id from each account result is written into
            // AccountIdManager.
            AccountIdManager.getInstance().setAccountId(userAccount.getAccountId());
            yearView.setYear(userAccount.isVip(), userAccount.getComboType());
        }
        if (action != null) {
            // The tvMillion row is shown with its left and right strings only when showAction is
            // true; otherwise it is gone.
            if (action.showAction()) {
                tvMillion.setVisibility(View.VISIBLE);
                tvMillion.setLeftString(action.getLeft());
                tvMillion.setRightString(action.getRight());
            } else {
                tvMillion.setVisibility(View.GONE);
            }
            // The invite, friends and code row follows showNewAction; the matching onClick
            // branches check the same flag again on the cached userResult.
            if (action.showNewAction()) {
                llAction.setVisibility(View.VISIBLE);
                tvInvite.setText(action.getInviteWords());
                tvFriends.setText(action.getFirendsWords());
                tvCode.setText(action.getWriteInviteCodeWords());
            } else {
                llAction.setVisibility(View.GONE);
            }
        }
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // Only starts the presenter loads; the spinner is stopped later by the user and account
        // callbacks.
        resetState();
        // Reports the refresh through AdReportHelper with two fixed label strings.
        AdReportHelper.report("主页", "我的");
    }

    /**
     * Header tap: a logged-in user goes to the community page with their user id, unless
     * ThemeManager reports restricted mode or no user id is known, in which case nothing happens.
     * A logged-out user goes through requestPermission toward login. The iv_edit and tv_name
     * branch of onClick repeats this logic, so changes must be made in both places.
     */
    private void openUserPage() {
        if (AccountIdManager.getInstance().isLogin()) {
            if (ThemeManager.getInstance().isRestricted()) {
                return;
            }
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", UserManager.getInstance().getUserId())
                        .navigation();
            }
        } else {
            requestPermission();
        }
    }

    /**
     * One ButterKnife handler for every listed id. It dispatches on view.getId() compared with
     * R.id while the annotation uses R2.id, so a new clickable view needs an entry in both places.
     */
    @OnClick({R2.id.tv_charge, R2.id.tv_suggest, R2.id.tv_fresh, R2.id.iv_mode, R2.id.yearView, R2.id.tv_safe, R2.id.tv_setting,
            R2.id.levelView, R2.id.vipView, R2.id.ll_month, R2.id.ll_rec, R2.id.ll_coin,
            R2.id.ll_coupon, R2.id.tv_more,  R2.id.rl_msg, R2.id.iv_edit, R2.id.tv_name, R2.id.tv_help,
            R2.id.rl_invite, R2.id.rl_friends, R2.id.rl_code, R2.id.tv_million, R2.id.tv_record, R2.id.tv_prefer})
    public void onClick(View view) {
        int id = view.getId();
        // This guard covers every id: with no stored token nothing is opened and the user is sent
        // to requestPermission. Branches below that check isLogin rely on AccountIdManager rather
        // than on this token.
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getToken())) {
            requestPermission();
            return;
        }
        if (id == R.id.tv_record) {
            ARouter.getInstance().build("/user/history").navigation();
        } else if (id == R.id.tv_charge) {
            // The charge screen receives a source label and viewType "1".
            ARouter.getInstance().build("/user/charge")
                    .withString("from","我的")
                    .withString("viewType","1")
                    .navigation();
        } else if (id == R.id.tv_suggest) {
            ARouter.getInstance().build("/user/suggest").navigation();
        } else if (id == R.id.levelView) {
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/experience")
                    .navigation();
        } else if (id == R.id.vipView) {
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/member?theme=1")
                    .navigation();
        } else if (id == R.id.tv_safe) {
            // The account safety and info page also requires an AccountIdManager login.
            if (AccountIdManager.getInstance().isLogin()){
                ARouter.getInstance().build("/user/info").navigation();
            }else {
                requestPermission();
            }
        } else if (id == R.id.tv_setting) {
            ARouter.getInstance().build("/user/settings").navigation();
        } else if (id == R.id.ll_rec || id == R.id.ll_month) {
            ARouter.getInstance().build("/user/account")
                    .withBoolean("isTicket", true)
                    .navigation();
        } else if (id == R.id.ll_coin || id == R.id.ll_coupon || id == R.id.tv_more) {
            ARouter.getInstance().build("/user/account").navigation();
        } else if (id == R.id.rl_msg) {
            ARouter.getInstance().build("/msg/home").navigation();
        } else if (id == R.id.iv_edit || id == R.id.tv_name) {
            if (AccountIdManager.getInstance().isLogin()){
                if (ThemeManager.getInstance().isRestricted()) {
                    return;
                }
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())){
                    ARouter.getInstance().build("/community/user/page")
                            .withString("user_id", UserManager.getInstance().getUserId())
                            .navigation();
                }
            }else {
                requestPermission();
            }
        } else if (id == R.id.rl_invite) {
            // Invite and friends each need a cached user result whose Action has showNewAction and
            // a non-empty URL; otherwise the tap is ignored.
            if (userResult != null && userResult.getAction() != null && userResult.getAction().showNewAction() && !TextUtils.isEmpty(userResult.getAction().getInviteJumpUrl())) {
                ARouter.getInstance().build("/service/web")
                        .withString("url", userResult.getAction().getInviteJumpUrl())
                        .navigation();
            }
        } else if (id == R.id.rl_friends) {
            if (userResult != null && userResult.getAction() != null && userResult.getAction().showNewAction() && !TextUtils.isEmpty(userResult.getAction().getFirendsJumpUrl())) {
                ARouter.getInstance().build("/service/web")
                        .withString("url", userResult.getAction().getFirendsJumpUrl())
                        .navigation();
            }
        } else if (id == R.id.rl_code) {
            // The code entry also needs a login and a bound phone; without a bound phone the
            // bind-phone screen opens instead.
            if (userResult != null && userResult.getAction() != null && userResult.getAction().showNewAction() && !TextUtils.isEmpty(userResult.getAction().getWriteInviteCodeJumpUrl())) {
                if (AccountIdManager.getInstance().isLogin()){
                    if (UserManager.getInstance().isBindPhone()) {
                        ARouter.getInstance().build("/service/web")
                                .withString("url", userResult.getAction().getWriteInviteCodeJumpUrl())
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/service/bind_phone").navigation();
                    }
                }else {
                    requestPermission();
                }

            }
        } else if (id == R.id.tv_million) {
            // The million entry checks only for a non-empty action URL, not showAction, and then
            // applies the same login and phone checks as the code entry.
            if (userResult != null && userResult.getAction() != null && !TextUtils.isEmpty(userResult.getAction().getActionUrl())) {
                if (AccountIdManager.getInstance().isLogin()){
                    if (UserManager.getInstance().isBindPhone()) {
                        ARouter.getInstance().build("/service/web")
                                .withString("url", userResult.getAction().getActionUrl())
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/service/bind_phone").navigation();
                    }
                }else {
                    requestPermission();
                }
            }
        } else if (id == R.id.tv_help) {
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/help")
                    .navigation();
        } else if (id == R.id.iv_mode) {
            // Mode toggle: it stops when checkLogin returns false. The new value inverts
            // ThemeManager's stored mode, not the local field, so the two come back in step. Event
            // 72 is posted for other listeners, and refreshTheme runs 200 ms later on ivMode's
            // handler.
            if (!LoginManager.getInstance().checkLogin()){
                return;
            }
            isNight = !ThemeManager.getInstance().isNight();
            ThemeManager.getInstance().setNightMode(isNight);
            EventBus2.post(new EventMessage(72));
            ivMode.postDelayed(this::refreshTheme, 200);
        } else if (id == R.id.tv_fresh) {
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/sign")
                    .navigation();
        } else if (id == R.id.tv_prefer) {
            ARouter.getInstance().build("/user/prefer").navigation();
        } else if (id == R.id.yearView) {
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/yearVip")
                    .navigation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again switches the status bar to dark text and reloads all data; hiding
        // does nothing extra.
        if (!hidden) {
            ImmersionBar.with(this).statusBarColor(R.color.color_trans).statusBarDarkFont(true).init();
            resetState();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page record that onResume starts under the same "MainMine" name.
        MobclickAgent.onPageEnd("MainMine");
    }

    /**
     * Grid taps dispatch on the tapped item's content id; ids outside 4 to 11 do nothing.
     */
    private void onRecItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (recAdapter.getItem(position).getContentId()) {
            // Id 4 opens the same /sign web page as tv_fresh, and id 6 opens the same history
            // screen as tv_record.
            case 4:
                ARouter.getInstance().build("/service/web")
                        .withString("url", "/sign")
                        .navigation();
                break;
            case 5:
                // Id 5 opens the message action list with channelId 3.
                ARouter.getInstance().build("/msg/action")
                        .withInt("channelId", 3)
                        .navigation();
                break;
            case 6:
                ARouter.getInstance().build("/user/history").navigation();
                break;
            case 7:
                ARouter.getInstance().build("/user/edit/frame").navigation();
                break;
            case 8:
                ARouter.getInstance().build("/user/edit/card").navigation();
                break;
            case 9:
                // Ids 9 and 10 need a known user id. When it is empty they only trigger loadUser,
                // and the user must tap again once the result arrives.
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    getPresenter().loadUser();
                } else {
                    PageManager.getInstance().open("");
                }
                break;
            case 10:
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    getPresenter().loadUser();
                } else {
                    // The medal page takes the id as an int, so the stored user id must be decimal
                    // text within int range or parseInt throws NumberFormatException.
                    ARouter.getInstance().build("/community/user/medal")
                            .withInt("user_id", Integer.parseInt(UserManager.getInstance().getUserId()))
                            .navigation();
                }
                break;
            case 11:
                // Id 11 opens a fixed notice page through the web route.
                ARouter.getInstance().build("/service/web")
                        .withString("url", "/notice?pageView=2022_05_07_become_author")
                        .navigation();
                break;
            default:

                break;
        }
    }

    /**
     * Runs after the mode-toggle delay: it syncs the mode icon's selected state, reapplies the
     * theme resources and passes the new mode to the grid adapter, the same three steps onResume
     * takes.
     */
    private void refreshTheme() {
        ivMode.setSelected(isNight);
        applyTheme(isNight);
        recAdapter.setNight(isNight);
    }

    private void resetState() {
        // The six loads are separate requests whose results reach the IView callbacks in whatever
        // order the presenter delivers them.
        getPresenter().loadUser();
        getPresenter().loadAccount();
        getPresenter().loadMsg();
        getPresenter().loadRec();
        getPresenter().loadBanner();
        getPresenter().loadFresh();
        // Hidden here so that onRec shows the dot only when the fresh list asks for it.
        tvAvailable.setVisibility(View.GONE);
    }

    /**
     * Sets backgrounds, left icons, text colours and divider colours on the cards and rows listed
     * below. It is called from initImmersionBar, refreshTheme and onResume.
     */
    private void applyTheme(boolean night) {
        llMine.setBackgroundResource(R.drawable.bg_white_8_day);
        llOptions.setBackgroundResource(R.drawable.bg_white_8_day);
        rlFresh.setBackgroundResource(R.drawable.bg_white_8_day);
        rvRec.setBackgroundResource(R.drawable.bg_white_8_day);
        // The page background comes from color_bg.
        scContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_bg));
        tvFresh.setLeftIcon(R.drawable.user_mine_sign);
        tvHelp.setLeftIcon(R.drawable.user_mine_help);
        tvSafe.setLeftIcon(R.drawable.user_mine_safe);
        tvSetting.setLeftIcon(R.drawable.user_mine_setting);
        tvSuggest.setLeftIcon(R.drawable.user_mine_suggest);
        tvCharge.setBackgroundResource(R.drawable.bg_style_gradient_16_day);
        ivInvite.setImageResource(R.drawable.user_mine_invite);
        ivFriend.setImageResource(R.drawable.user_mine_friends);
        ivCode.setImageResource(R.drawable.user_mine_code);
        tvAvailable.setBackgroundResource(R.drawable.user_style_fresh);
        rlMessageNum.setBackgroundResource(R.drawable.dot_message_day);

        tvMillion.setLeftTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvFresh.setLeftTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvHelp.setLeftTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvSafe.setLeftTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvSuggest.setLeftTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvSetting.setLeftTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvCharge.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));

        tvCoin.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvCoinUnit.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_888));
        tvCoupon.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvCouponUnit.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_888));
        tvInvite.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvFriends.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
        tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_white));

        tvSuggest.setDividerLineColor(ContextCompat.getColor(getActivity(), R.color.color_line));
        tvSafe.setDividerLineColor(ContextCompat.getColor(getActivity(), R.color.color_line));
        tvHelp.setDividerLineColor(ContextCompat.getColor(getActivity(), R.color.color_line));
        lineAction.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_line));
    }

    /**
     * Entry point for every logged-out path. The dialog appears only when no OAID is stored and
     * the Hawk flag "permissionDenied" is not set; otherwise login opens directly. Once the user
     * declines, in the dialog or in the system prompt, the flag is stored, so later calls go
     * straight to login.
     */
    private void requestPermission() {
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getOaid()) && !Hawk.get("permissionDenied", false)) {
            DialogHelper.showCommonDialog(getActivity(),
                    "权限申请",
                    "应用将申请“电话权限”-用于获取用户唯一标识，保障用户在游客模式下的账户财产，处理违禁账号设备的安全问题",
                    new CommonDialog.OnCommonListener() {
                        @Override
                        public void onCancel() {
                            // Cancel stores the refusal persistently and still continues to login.
                            Hawk.put("permissionDenied", true);
                            LoginManager.getInstance().toLogin();
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onConfirm() {
                            // Confirm asks the system for READ_PHONE_STATE through RxPermissions.
                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                                    .subscribe(aBoolean -> {
                                                if (!aBoolean) {
                                                    Hawk.put("permissionDenied", true);
                                                } else {
                                                    // On grant, the OAID is fetched asynchronously and
                                                    // saved only on success; a failed fetch stores
                                                    // nothing, so the next logged-out tap may show the
                                                    // dialog again.
                                                    com.github.gzuliyujiang.oaid.DeviceID.getOAID(getActivity(), new IGetter() {
                                                        @Override
                                                        public void onOAIDGetComplete(@NonNull String result) {
                                                            AppConfigManager.getInstance().setOaid(result);
                                                        }

                                                        @Override
                                                        public void onOAIDGetError(@NonNull Exception error) {
                                                        }
                                                    });
                                                }
                                                // Login opens after the permission answer, granted
                                                // or denied, without waiting for the OAID fetch; an
                                                // error from the permission stream skips login.
                                                LoginManager.getInstance().toLogin();
                                            },

                                            throwable -> {

                                            });
                        }
                    });
        } else {
            // With an OAID already stored or a previous refusal recorded, no dialog is shown.
            LoginManager.getInstance().toLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while ThemeManager reports tab 3 as current, so resuming with another tab
        // selected triggers no requests.
        if (ThemeManager.getInstance().getCurrentTab()==3) {
            ImmersionBar.with(this).statusBarColor(R.color.color_trans).statusBarDarkFont(true).init();
            resetState();
        }
        // Starts the analytics page record that onPause closes.
        MobclickAgent.onPageStart("MainMine");
        // If night mode was changed elsewhere while this fragment was paused, the local flag and
        // the views are brought back in step here.
        if (ThemeManager.getInstance().isNight() != isNight){
            isNight = ThemeManager.getInstance().isNight();
            ivMode.setSelected(isNight);
            applyTheme(isNight);
            recAdapter.setNight(isNight);
        }
    }
}
