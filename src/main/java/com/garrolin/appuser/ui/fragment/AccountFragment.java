/*
 * Shows the signed-in user's account. Each onResume asks the presenter for the account, and the
 * presenter answers through onAccountResult or onAccountError. A result fills the balance, coupon
 * and VIP views, caches the account and hands its id to AccountIdManager. Clicks go through
 * ARouter to the charge, order, consume or coupon screens, or copy the user's oid to the
 * clipboard. The coupon route needs the cached account, so that click does nothing until the first
 * result arrives.
 */
package com.garrolin.appuser.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.appuser.R;
import com.garrolin.appuser.mvp.presenter.AccountPresenter;
import com.garrolin.appuser.ui.contract.AccountContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserAccount;

import java.text.DecimalFormat;

/**
 * @Description 账户
 */
@Route(path = "/user/account_fragment")
public class AccountFragment extends BasePresenterFragment<AccountPresenter> implements AccountContract.IView {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_order)
    SuperTextView tvOrder;
    @BindView(R.id.tv_consume)
    SuperTextView tvConsume;
    @BindView(R.id.tv_user)
    SuperTextView tvUser;
    @BindView(R.id.tv_vip)
    TextView tvVip;

    /**
     * Last account received. It stays null until the first result, and the coupon click checks it.
     */
    private UserAccount account;

    /**
     * Built in initView, which must run before any result is formatted here.
     */
    private DecimalFormat currencyFormat;


    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_account;
    }

    @Override
    protected void initView() {
        currencyFormat = new DecimalFormat();
        // Groups digits in thousands with no fraction digits, so 1234567 becomes "1,234,567" and 0
        // becomes "0".
        currencyFormat.applyPattern(",##0");
    }

    @Override
    public void onAccountError(Throwable e) {
            ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onAccountResult(UserAccount account) {
        this.account = account;
        tvBalance.setText(currencyFormat.format(account.getCurrencyBalance()));
        tvCoin.setText(currencyFormat.format(account.getCouponBalance()));
        // When no user is held, the user row keeps whatever text it already had.
        if (UserManager.getInstance().getUser() != null)
            tvUser.setRightString(UserManager.getInstance().getUser().getOid());
        AccountIdManager.getInstance().setAccountId(account.getAccountId());
        // The annual membership expiry banner shows only for a VIP with a non-empty expiry date.
        // Visibility is set again on every result, so an account that is no longer VIP hides it.
        if (!account.isVip() || TextUtils.isEmpty(account.getExpireDate()))
            tvVip.setVisibility(View.GONE);
        else {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("包年会员截止期限：" + account.getExpireDate());
        }
    }


    @OnClick({R.id.tv_charge, R.id.tv_order, R.id.tv_consume, R.id.tv_user, R.id.tv_coin})
    public void onClick(View view) {
        // The charge screen always opens with the same fixed "from" and "viewType" extras.
        if (view.getId() == R.id.tv_charge)
            ARouter.getInstance().build("/user/charge").withString("from", "账户").withString("viewType", "3").navigation();
        else if (view.getId() == R.id.tv_order) {
            ARouter.getInstance().build("/user/order").navigation();
        } else if (view.getId() == R.id.tv_consume) {
            ARouter.getInstance().build("/user/consume").navigation();
        } else if (view.getId() == R.id.tv_user) {
            // Copies only when a user with a non-empty oid is held; otherwise the tap does
            // nothing.
            if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getOid())) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("simple text", UserManager.getInstance().getUser().getOid()));
                ToastUtils.showShort("复制成功");
            }
        } else if (view.getId() == R.id.tv_coin) {
            // No account has loaded yet, so there is no id to pass to the coupon screen.
            if (account == null)
                return;
            ARouter.getInstance().build("/user/coupon").withInt("accountId", account.getAccountId()).navigation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so the balances reload each time the fragment returns to
        // the foreground, for example after the charge screen.
        getPresenter().getAccount();
    }
}
