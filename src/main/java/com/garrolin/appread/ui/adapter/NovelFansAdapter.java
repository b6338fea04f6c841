/*
 * Shows a ranked list of fans. Each row gets a name, an avatar with frame, a medal picked by row
 * position, the fan value, gender, vip, reader level, a fan-rank badge and a year badge. Tapping
 * the name opens the community user page through ARouter, passing the fan's id and fromAuthor
 * flag. Every bind sets every view, so a recycled row never shows data left from an earlier item.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.FansRankView;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.component.user.SmallYear;
import com.garrolin.libservice.server.entity.community.UserFans;

public class NovelFansAdapter extends BaseAdapter<UserFans, NovelFansAdapter.ViewHolder> {

    public NovelFansAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_novel_fans);
    }

    @Override
    protected void convert(ViewHolder viewholder, UserFans item) {
        viewholder.tvName.setText(item.getNickName());
        // Passes the numeric user id as text, along with the avatar URL and frame.
        viewholder.ivHead.setUserInfoWithAuthor(item.getImgUrl(), item.getFrame(), String.valueOf(item.getCmUserId()), true, false);
        // Medal by layout position: position 0 uses rank one, position 1 uses rank two, and every
        // later position, such as 5, uses rank three.
        if (viewholder.getLayoutPosition() == 0) viewholder.ivRank.setImageResource(R.drawable.read_fans_rank_one);
        else if (viewholder.getLayoutPosition() == 1) viewholder.ivRank.setImageResource(R.drawable.read_fans_rank_two);
        else viewholder.ivRank.setImageResource(R.drawable.read_fans_rank_three);
        // The fan value is shown as its plain decimal string.
        viewholder.tvValue.setText(String.valueOf(item.getFansValue()));
        viewholder.viewGender.setGender(item.getSex());
        viewholder.viewVip.setVip(item.getVipLevelCode());
        viewholder.viewLevel.setLevel(item.getReaderLevelCode());
        viewholder.viewFans.setRank(item.getFansLevelName(), item.getFansLevelCode());
        // The listener is replaced on each bind and the lambda captures this item, so a recycled
        // row navigates to the fan it currently shows.
        viewholder.tvName.setOnClickListener(v -> ARouter.getInstance()
                .build("/community/user/page")
                .withString("user_id", String.valueOf(item.getCmUserId()))
                .withBoolean("fromAuthor", item.fromAuthor())
                .navigation());
        viewholder.viewYear.setYear(item.isVip(), item.getComboType(), true);
    }

    /**
     * Holds the nine views of a fan row, filled by ButterKnife in the constructor.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.iv_rank)
        ImageView ivRank;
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
        @BindView(R2.id.tv_value)
        TextView tvValue;
        @BindView(R2.id.viewYear)
        SmallYear viewYear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
