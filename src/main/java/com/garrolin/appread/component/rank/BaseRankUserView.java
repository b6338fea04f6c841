/*
 * Shared base for one ranking slot. It binds ten views and, through setUser, shows either a user's
 * avatar, name, badges and fans value, or a fixed placeholder. Subclasses change only the layout,
 * so each layout they return must hold all ten ids bound here. setUser may be called repeatedly,
 * since both of its paths set the visibility of the head, rank, info and empty-name views.
 */
package com.garrolin.appread.component.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.FansRankView;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.server.entity.community.UserFans;

public abstract class BaseRankUserView extends BaseView {
    @BindView(R2.id.iv_head)
    HeaderView ivHead;
    @BindView(R2.id.tv_empty_name)
    TextView tvEmptyName;
    @BindView(R2.id.view_rank)
    FansRankView viewRank;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.viewGender)
    SmallGender viewGender;
    @BindView(R2.id.viewVip)
    SmallVip viewVip;
    @BindView(R2.id.viewLevel)
    SmallLevel viewLevel;
    @BindView(R2.id.ll_info)
    LinearLayout llInfo;
    @BindView(R2.id.tv_fans)
    TextView tvFans;
    @BindView(R2.id.tv_value)
    TextView tvValue;

    public BaseRankUserView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Default layout, the same one RankUserViewOne returns.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.read_rank_user_one;
    }

    @Override
    protected void initView() {

    }

    public BaseRankUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRankUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null user shows the placeholder. Head, rank and info become INVISIBLE, so the slot keeps
     * its size; the name shows dashes, the fans label is blanked and the value shows a waiting
     * text. Gender, VIP and level views are not reset on this path.
     */
    public void setUser(UserFans user) {
        if (user == null) {
            ivHead.setVisibility(INVISIBLE);
            viewRank.setVisibility(INVISIBLE);
            tvName.setText("- - -");
            llInfo.setVisibility(INVISIBLE);
            tvFans.setText("");
            tvValue.setText("虚位以待");
            tvEmptyName.setVisibility(View.VISIBLE);
            return;
        }
        // Views hidden by an earlier null call are made visible again before the user's data is
        // filled in.
        ivHead.setVisibility(VISIBLE);
        viewRank.setVisibility(VISIBLE);
        tvName.setText(user.getNickName());
        llInfo.setVisibility(VISIBLE);
        tvFans.setText("粉丝值");
        tvEmptyName.setVisibility(View.GONE);
        tvValue.setText(String.valueOf(user.getFansValue()));
        ivHead.setUserInfo(user.getImgUrl(), user.getFrame(), String.valueOf(user.getCmUserId()), true);
        viewGender.setGender(user.getSex());
        viewVip.setVipNoText(user.getVipLevelCode());
        viewLevel.setLevel(user.getReaderLevelCode());
        viewRank.setRank(user.getFansLevelName(), user.getFansLevelCode());
    }

}
