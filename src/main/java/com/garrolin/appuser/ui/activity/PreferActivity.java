/*
 * Lets the user pick preferred categories for one of two groups, shown as tabs, and save them. On
 * start the presenter is asked for two category lists, types "1" and "4", which onParams stores as
 * the boy and girl lists. Once both have arrived, the saved preferences are requested, and
 * onPrefers fills the lists and marks the saved ids as selected. The gender field records which
 * tab is active and decides which selection set a tap or a save uses. A successful save clears the
 * stored token and user id, routes to the welcome screen and then calls finishAll on the activity
 * stack.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.ActivityStack;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libservice.router.navigation.callback.ArrivalCallback;
import com.garrolin.libservice.mvp.presenter.PreferPresenter;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.home.SortParams;
import com.garrolin.libservice.ui.adapter.PreferAdapter;
import com.garrolin.libservice.ui.contract.PreferContract;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/prefer")
public class PreferActivity extends BasePresenterActivity<PreferPresenter> implements PreferContract.IView {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_boy)
    TextView tvBoy;
    @BindView(R2.id.tv_girl)
    TextView tvGirl;
    @BindView(R2.id.ll_boy)
    RelativeLayout rlBoy;
    @BindView(R2.id.ll_girl)
    RelativeLayout rlGirl;

    private PreferAdapter adapter;
    private List<SortParams> boyList;
    private List<SortParams> girlList;
    /**
     * 0 means no tab has been chosen yet, 1 means the boy tab and 2 the girl tab; only setGender
     * sets 1 or 2.
     */
    private int gender = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_prefer;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests go out back to back, and onParams handles their answers in whichever order
        // they arrive.
        getPresenter().loadParams("1");
        getPresenter().loadParams("4");
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    protected void initView() {
        adapter = new PreferAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
        // Confirm starts dimmed and disabled until a tab is picked.
        tvConfirm.setAlpha(0.4f);
        tvConfirm.setEnabled(false);
    }

    @OnClick({R2.id.tv_confirm, R2.id.ll_girl, R2.id.ll_boy})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // Without a login the tap does nothing; with gender 0 nothing is saved either, because
            // neither branch matches.
            if (!LoginManager.getInstance().isLogin()) return;
            // The selected ids of the active tab are joined into one string, and the gender is
            // sent as "1" or "2".
            if (gender == 1)
                getPresenter().savePrefer(IdJoiner.join(adapter.getFirstIds()), String.valueOf(gender));
            else if (gender == 2)
                getPresenter().savePrefer(IdJoiner.join(adapter.getSecondIds()), String.valueOf(gender));
        } else if (id == R.id.ll_boy) {
            // Picking a tab enables confirm at once, before any item is chosen, and the list is
            // swapped only if that tab's categories have already loaded.
            setGender(true);
            tvConfirm.setAlpha(1.0f);
            tvConfirm.setEnabled(true);
            if (boyList != null)
                adapter.setList(boyList);
        } else if (id == R.id.ll_girl) {
            setGender(false);
            tvConfirm.setAlpha(1.0f);
            tvConfirm.setEnabled(true);
            if (girlList != null)
                adapter.setList(girlList);
        }
    }

    @Override
    public void onParams(List<SortParams> list, String type) {
        if (TextUtils.equals("1", type)) {
            // The list is copied into a fresh ArrayList, so a later answer of the same type
            // replaces the stored list rather than adding to it.
            boyList = new ArrayList<>();
            boyList.addAll(list);
        } else if (TextUtils.equals("4", type)) {
            girlList = new ArrayList<>();
            girlList.addAll(list);
        }
        // Saved preferences are loaded only once both category lists have arrived
        if (girlList != null && boyList != null) {
            getPresenter().loadPreferences();
        }
    }

    @Override
    public void onParamError(Throwable e) {
        ToastUtils.showShort("加载失败，请稍后重试");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onPrefer() {
        ToastUtils.showShort("偏好设置成功");
        // The follow-up runs 250 ms later on the UI thread, after the success toast has been
        // shown.
        tvConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Token and user id are cleared before navigation starts, and finishAll runs only
                // in the arrival callback, so the welcome screen opens before the existing
                // activities are finished.
                AppConfigManager.getInstance().setToken("");
                AppConfigManager.getInstance().setUserId("");
                ARouter.getInstance().build("/service/welcome").navigation(PreferActivity.this, new ArrivalCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStack.getInstance().finishAll();
                    }
                });
            }
        }, 250);
    }

    @Override
    public void onPrefers(List<String> maleIds, List<String> femaleIds) {
        // The girl list is handled first and the boy list last. When both have rows, the screen
        // therefore ends on the boy tab with gender 1; when only the girl list has rows, it stays
        // on the girl tab with gender 2.
        if (!girlList.isEmpty()) {
            adapter.setList(girlList);
            setGender(false);
            if (femaleIds != null && !femaleIds.isEmpty()) {
                for (int i = 0; i < femaleIds.size(); i++) {
                    adapter.selectSecond(String.valueOf(femaleIds.get(i)));
                }
            }
        }
        if (!boyList.isEmpty()) {
            adapter.setList(boyList);
            setGender(true);
            if (maleIds != null && !maleIds.isEmpty()) {
                for (int i = 0; i < maleIds.size(); i++) {
                    adapter.selectFirst(String.valueOf(maleIds.get(i)));
                }
            }
        }
    }

    /**
     * The parameter shadows the field, so the field is reached through this.adapter. After each
     * tap, confirm is enabled only while the adapter reports the active tab's selection as valid,
     * and with no tab chosen it stays disabled.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (gender == 1) {
            this.adapter.selectFirst(this.adapter.getItem(position).getClassifyId());
            tvConfirm.setAlpha(this.adapter.isFirstValid() ? 1.0f : 0.4f);
            tvConfirm.setEnabled(this.adapter.isFirstValid());
        } else if (gender == 2) {
            this.adapter.selectSecond(this.adapter.getItem(position).getClassifyId());
            tvConfirm.setAlpha(this.adapter.isSecondValid() ? 1.0f : 0.4f);
            tvConfirm.setEnabled(this.adapter.isSecondValid());
        } else {
            tvConfirm.setAlpha(0.4f);
            tvConfirm.setEnabled(false);
        }
    }

    /**
     * The selected state of each row and its label drives how they look. Exactly one tab is
     * marked, and gender becomes 1 for the boy tab or 2 for the girl tab.
     */
    private void setGender(boolean isBoy) {
        if (isBoy) {
            rlBoy.setSelected(true);
            tvBoy.setSelected(true);
            rlGirl.setSelected(false);
            tvGirl.setSelected(false);
            gender = 1;
        } else {
            rlBoy.setSelected(false);
            tvBoy.setSelected(false);
            rlGirl.setSelected(true);
            tvGirl.setSelected(true);
            gender = 2;
        }
    }
}
