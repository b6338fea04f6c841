/*
 * Lets the user pick a head frame from a three-column grid, preview it on the header view and
 * apply it through the presenter's editUser. initView creates frameAdapter, which initData and
 * initListener then use, so those hooks rely on initView running first. initData builds a "no
 * frame" entry with frame id -1 and starts two independent requests, one for the frame list and
 * one for the user page. Either response can arrive first, so onListResult and onUserPage both
 * look for the user's current frame URL in frames and select it. Position 0 of frames is always
 * that default entry once a list result or list error has arrived.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.HeaderFramePresenter;
import com.garrolin.appuser.server.entity.UserFrame;
import com.garrolin.appuser.ui.adapter.FrameAdapter;
import com.garrolin.appuser.ui.adapter.deco.FrameDecoration;
import com.garrolin.appuser.ui.contract.HeaderFrameContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换头像框
 */
@Route(path = "/user/edit/frame")
public class HeaderFrameActivity extends BasePresenterActivity<HeaderFramePresenter> implements HeaderFrameContract.IView {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R2.id.iv_head)
    HeaderView ivHead;
    @BindView(R2.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_apply)
    TextView tvApply;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    /**
     * Created in initView; it holds the same list as frames, so its positions match frames
     * indices.
     */
    private FrameAdapter frameAdapter;
    /**
     * Rebuilt on every list result or error, with default_userFrame first and then the server
     * frames.
     */
    private List<UserFrame> frames;

    /**
     * Index into frames of the highlighted frame. It starts at 0, the "no frame" entry, and is
     * what the apply click acts on.
     */
    private int selectedPosition;
    /**
     * 默认的，无头像框
     */
    private UserFrame default_userFrame;

    /**
     * 获取的用户信息
     */
    private UserPage mUserPage;


    /**
     * Selects the tapped frame and previews its image. The apply button is disabled only for a
     * frame the user has not got, so the default entry (frame id -1) stays applicable even when
     * isGot is false.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        frameAdapter.setSelectedPosition(selectedPosition);
        if (!frameAdapter.getItem(position).isGot() && frameAdapter.getItem(position).getFrameId() != -1) {
            tvApply.setAlpha(0.25f);
            tvApply.setEnabled(false);

        } else {
            tvApply.setAlpha(1.0f);
            tvApply.setEnabled(true);
        }
        ivHead.setUserInfo(null, frameAdapter.getItem(position).getImgUrl(), null, false);
    }

    /**
     * The list is reloaded in full, so the selection goes back to position 0, which is always
     * applicable; the apply button is therefore re-enabled.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // 下拉刷新也要强制选择默认头像框
        selectedPosition = 0;
        frameAdapter.setSelectedPosition(0);
        tvApply.setEnabled(true);
        tvApply.setAlpha(1.0f);
        getPresenter().loadFrames();
    }


    @Override
    protected void initBase() {
        super.initBase();
        // Resets the status bar to transparent with light (non-dark) icons.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).transparentStatusBar().init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_header_frame;
    }

    @Override
    protected void initData() {
        super.initData();
        frames = new ArrayList<>();
        // The frame id -1 marks this entry as always applicable in onItemClick.
        default_userFrame = new UserFrame(-1);

        frameAdapter.setSelectedPosition(selectedPosition);
        // Both requests run in parallel; neither result waits for the other.
        getPresenter().loadFrames();
        getPresenter().loadUserPage(UserManager.getInstance().getUserId());
    }

    @Override
    protected void initListener() {
        super.initListener();
        frameAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mFreshView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    @Override
    protected void initView() {
        frameAdapter = new FrameAdapter(this);
        // Three frames per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(frameAdapter);
        rvList.addItemDecoration(new FrameDecoration());
        // With a zero change duration, notifyItemChanged from selection changes redraws at once
        // without a cross-fade.
        if (rvList.getItemAnimator() != null)
            rvList.getItemAnimator().setChangeDuration(0);
    }


    /**
     * Apply sends frame id 0 for position 0 to remove the frame. Positions 1 to frames.size() - 1
     * send the selected frame's id, and any other position sends nothing.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_apply})
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();

        } else if (vId == R.id.tv_apply) {

            // 0 的时候是去除头像框的
            if (selectedPosition == 0)
                getPresenter().editUser(null, -1, null, null, null, 0);
            else if (selectedPosition < frames.size() && selectedPosition > 0)
                getPresenter().editUser(null, -1, null, null, null, frameAdapter.getItem(selectedPosition).getFrameId());


        }
    }

    @Override
    public void onEditFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onEditSucc() {
        ToastUtils.showShort("更换头像框成功");
        finish();
    }

    /**
     * The list falls back to only the "no frame" entry, so the user can still remove the frame.
     */
    @Override
    public void onListError() {
        mFreshView.finishRefresh();

        frames.clear();
        frames.add(default_userFrame);
        frameAdapter.setList(frames);
        tvTitle.setText("获得0个头像框");
    }

    /**
     * Counts the frames the user owns for the title; for 5 frames with 2 owned it shows 2, and the
     * list grows to 6 with the default entry. A null list changes nothing but the refresh
     * indicator.
     */
    @Override
    public void onListResult(List<UserFrame> data) {
        mFreshView.finishRefresh();
        if (data != null) {
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isGot())
                    count++;
            }
            tvTitle.setText("获得" + count + "个头像框");

            frames.clear();
            frames.add(default_userFrame);
            frames.addAll(data);

            frameAdapter.setList(frames);
            // mUserPage is still null if the user page has not arrived; onUserPage then does this
            // match itself.
            if (mUserPage != null && !TextUtils.isEmpty(mUserPage.getFrame()) && !frames.isEmpty()) {
                // The loop does not stop at the first hit, so the last matching index wins; with
                // no match the previous selection is kept.
                for (int i = 0; i < frames.size(); i++) {
                    if (TextUtils.equals(mUserPage.getFrame(), frames.get(i).getImgUrl())) {
                        selectedPosition = i;
                        frameAdapter.setSelectedPosition(i);
                    }
                }
            }
        }

    }

    /**
     * A failed user-page load leaves mUserPage null, so onListResult skips the current-frame
     * match.
     */
    @Override
    public void onUserError() {
    }

    /**
     * Shows the user's avatar, current frame and id on the header view.
     */
    @Override
    public void onUserPage(UserPage data) {
        mUserPage = data;
        ivHead.setUserInfo(data.getImgUrl(), data.getFrame(), String.valueOf(data.getCmUserId()), false);
        // frames is empty if the list has not arrived yet; onListResult then selects the current
        // frame.
        if (!TextUtils.isEmpty(mUserPage.getFrame()) && !frames.isEmpty()) {
            for (int i = 0; i < frames.size(); i++) {
                if (TextUtils.equals(mUserPage.getFrame(), frames.get(i).getImgUrl())) {
                    selectedPosition = i;
                    frameAdapter.setSelectedPosition(i);
                }
            }
        }

    }
}
