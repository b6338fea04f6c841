/*
 * Shows the medals of userId in a three-column grid with pull-to-refresh, and opens a MedalDialog
 * for a tapped medal. The title first shows the count passed in the launching Intent. Once
 * MedalPresenter delivers the list to onMedals, the count is recomputed from the medals marked as
 * got. Errors end the refresh and show the error message as a toast, and on destroy the screen
 * posts an EventBus2 message.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.mvp.presenter.MedalPresenter;
import com.garrolin.apphub.server.entity.MedalInfo;
import com.garrolin.apphub.ui.adapter.MedalAdapter;
import com.garrolin.apphub.ui.adapter.deco.MedalDeco;
import com.garrolin.apphub.ui.contract.MedalContract;
import com.garrolin.apphub.ui.dialog.MedalDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;

import java.util.List;

@Route(path = "/community/user/medal")
public class MedalActivity extends BasePresenterActivity<MedalPresenter> implements MedalContract.IView {
    @Autowired(name = "user_id")
    int userId;
    @Autowired(name = "count")
    int medalCount;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.iv_back)
    ImageView ivBack;

    private MedalAdapter medalAdapter;

    @Override
    protected void initBase() {
        super.initBase();
        // Resets ImmersionBar to its default settings for this activity before applying it.
        ImmersionBar.with(this).reset().init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_medal;
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the count passed in by the caller until onMedals replaces it with one counted from
        // the list.
        tvTitle.setText("共获得" + medalCount + "枚勋章");
        // The presenter takes the user id as a string.
        getPresenter().getMedals(String.valueOf(userId));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::refreshMedals);
        medalAdapter.setOnItemClickListener((adapter, view, position) -> onMedalItemClick(adapter, view, position));
    }


    @Override
    protected void initView() {
        medalAdapter = new MedalAdapter(this, userId);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(medalAdapter);
        rvList.addItemDecoration(new MedalDeco(16, 0));
        // In night mode the back icon is drawn at 70% opacity.
        if (nightMode) {
            ivBack.setAlpha(0.7f);
        }
    }

    @OnClick({R2.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void refreshMedals(RefreshLayout layout) {
        getPresenter().getMedals(String.valueOf(userId));
    }

    private void onMedalItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a dialog for the medal at the tapped position.
        DialogHelper.showDialog(this, new MedalDialog(this, medalAdapter.getItem(position)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts an EventMessage with code 20 to EventBus2 subscribers after the screen is
        // destroyed.
        EventBus2.post(new EventMessage<>(20));
    }

    @Override
    public void onMedals(List<MedalInfo> medalInfos) {
        // Stops the refresh indicator first, so it ends whether or not the list has items.
        mFreshView.finishRefresh();
        medalAdapter.setList(medalInfos);
        // A null or empty list leaves the title as it was. Otherwise only got medals are counted:
        // with 5 medals of which 2 are got, medalCount becomes 2 and the title reads 共获得2枚勋章. For
        // userId 0 the title shows 0 whatever the list holds.
        if (medalInfos != null && !medalInfos.isEmpty()) {
            int count = 0;
            for (int i = 0; i < medalInfos.size(); i++) {
                if (medalInfos.get(i).isGot()) {
                    count++;
                }
            }
            medalCount = count;
            tvTitle.setText("共获得" + (userId == 0 ? 0 : medalCount) + "枚勋章");
        }
    }

    @Override
    public void onMedalError(Throwable t) {
        mFreshView.finishRefresh();
        ToastUtils.showShort(t.getMessage());
    }
}
