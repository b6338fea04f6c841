/*
 * Fills each row of a paged fan ranking with one fan's name, avatar, fan value, badges and rank
 * number, using a custom load-more footer. convert pushes the item's fields into the holder's
 * custom widgets. Tapping the name opens that user's page through ARouter.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.FansRankLoadMoreView;
import com.garrolin.appread.component.FansRankView;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.component.user.SmallYear;
import com.garrolin.libservice.server.entity.community.UserFans;

/**
 * 粉丝排行adapter
 **/
public class FansRankAdapter extends BaseAdapter<UserFans, FansRankAdapter.ViewHolder> implements LoadMoreModule {

    public FansRankAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_rank_fans);
        // Replaces the default load-more footer with FansRankLoadMoreView as soon as the adapter
        // is created.
        getLoadMoreModule().setLoadMoreView(new FansRankLoadMoreView());
    }

    @Override
    protected void convert(ViewHolder helper, UserFans item) {
        helper.tvName.setText(item.getNickName());
        // The user id is passed as a string; the two trailing booleans are forwarded unchanged to
        // setUserInfoWithAuthor.
        helper.ivHead.setUserInfoWithAuthor(item.getImgUrl(), item.getFrame(), String.valueOf(item.getCmUserId()), true, false);
        helper.tvValue.setText(String.valueOf(item.getFansValue()));
        helper.viewGender.setGender(item.getSex());
        helper.viewLevel.setLevel(item.getReaderLevelCode());
        helper.viewFans.setRank(item.getFansLevelName(), item.getFansLevelCode());
        // Shown rank is layout position plus 4, so the first row reads 4 and the tenth reads 13.
        helper.tvRank.setText(String.valueOf(helper.getLayoutPosition() + 4));
        // A new listener is set on every bind, so the click always uses the item currently bound
        // to the row. It passes user_id and fromAuthor to the route.
        helper.tvName.setOnClickListener(v -> ARouter.getInstance().build("/community/user/page")
                .withString("user_id", String.valueOf(item.getCmUserId()))
                .withBoolean("fromAuthor", item.fromAuthor())
                .navigation());
        helper.viewVip.setVip(item.getVipLevelCode());
        // Year badge depends on both the VIP flag and the combo type.
        helper.viewYear.setYear(item.isVip(), item.getComboType(), true);
    }

    /**
     * Row holder. ButterKnife.bind fills its nine fields in the constructor.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_rank)
        TextView tvRank;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.viewFans)
        FansRankView viewFans;
        @BindView(R2.id.viewGender)
        SmallGender viewGender;
        @BindView(R2.id.viewVip)
        SmallVip viewVip;
        @BindView(R2.id.viewLevel)
        SmallLevel viewLevel;
        @BindView(R2.id.viewYear)
        SmallYear viewYear;
        @BindView(R2.id.tv_value)
        TextView tvValue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
