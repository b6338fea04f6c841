/*
 * Lets the user pick a boy or girl preference, or skip, before reaching the home screen. Tapping a
 * side swaps both images, updates the two labels' selected state and the done button's text and
 * background, and records the choice in sex. The done button stays disabled until a side is
 * picked. Done passes the choice to the presenter's submitSex as "1" or "2", and the presenter's
 * onPrefer callback then opens the "/user/prefer" route with the same number. Skip marks the
 * preference as skipped, opens home and clears the activity stack once home arrives.
 */
package com.garrolin.libservice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.garrolin.libbase.base.activity.BasicPresenterActivity;
import com.garrolin.libbase.manager.ActivityStack;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;
import com.garrolin.libservice.router.navigation.callback.ArrivalCallback;
import com.garrolin.libservice.mvp.presenter.PreferPresenter;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.home.SortParams;
import com.garrolin.libservice.ui.contract.PreferContract;

import java.util.List;

@Route(path = "/service/sex_prefer")
public class SexPreferActivity extends BasicPresenterActivity<PreferPresenter> implements PreferContract.IView {

    @BindView(R2.id.iv_boy)
    ImageView ivBoy;
    @BindView(R2.id.iv_girl)
    ImageView ivGirl;
    @BindView(R2.id.tv_girl)
    TextView tvGirl;
    @BindView(R2.id.tv_boy)
    TextView tvBoy;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    @BindView(R2.id.tv_skip)
    TextView tvSkip;
    // 0: not chosen, 1: boy, 2: girl
    private int sex = 0;

    @Override
    protected void initView() {
        // Done starts disabled so it can't be pressed before a side is chosen; the sex == 0 check
        // in onClick covers the same case if it gets enabled some other way.
        tvDone.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex_prefer;
    }

    @Override
    protected void initBar() {
        super.initBar();
        ImmersionBar.with(this).reset().statusBarDarkFont(true).statusBarColor(R.color.colors_trans).init();
    }

    @OnClick({R2.id.tv_skip, R2.id.ll_boy, R2.id.ll_girl, R2.id.tv_done})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_skip) {
            // A skip tap goes ahead only when canClick(500) allows it; the boy, girl and done taps
            // have no such check.
            if (!LoginManager.getInstance().canClick(500)) return;
            ThemeManager.getInstance().skipPrefer();
            ARouter.getInstance().build("/home/home").navigation(this, new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    // The stack is cleared in the arrival callback, after home has been navigated
                    // to, so the screens finished here include this one.
                    ActivityStack.getInstance().finishAll();
                }
            });
        } else if (id == R.id.ll_boy) {
            ivBoy.setImageResource(R.drawable.prefer_boy_selected);
            ivGirl.setImageResource(R.drawable.prefer_girl_unselected);
            tvDone.setText("原来你是帅气的小哥哥!");
            tvDone.setBackgroundResource(R.drawable.background_prefer_boy);
            tvDone.setEnabled(true);
            // Boy maps to 1 and girl to 2; either branch also enables done, so later taps can
            // switch sides freely before submitting.
            sex = 1;
            tvBoy.setSelected(true);
            tvGirl.setSelected(false);
        } else if (id == R.id.ll_girl) {
            ivBoy.setImageResource(R.drawable.prefer_boy_unselected);
            ivGirl.setImageResource(R.drawable.prefer_girl_selected);
            tvDone.setText("原来你是漂亮的小姐姐!");
            tvDone.setBackgroundResource(R.drawable.background_prefer_girl);
            tvDone.setEnabled(true);
            sex = 2;
            tvBoy.setSelected(false);
            tvGirl.setSelected(true);
        } else if (id == R.id.tv_done) {
            if (sex == 0) return;
            // sex goes out as a string, e.g. a girl choice sends "2".
            getPresenter().submitSex(String.valueOf(sex));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onPrefers(List<String> imgUrl, List<String> naList) {

    }

    /**
     * onPrefers, onParams and onParamError are contract callbacks this screen ignores.
     */
    @Override
    public void onParams(List<SortParams> data, String word) {

    }

    @Override
    public void onParamError(Throwable e) {

    }

    @Override
    public void onPrefer() {
        // sex is read when the presenter calls back, so the route gets whatever side is selected
        // at that moment.
        ARouter.getInstance().build("/user/prefer")
                .withInt("sex",sex)
                .navigation();
    }
}
