/*
 * Binds each BonusUser to a leaderboard row, showing avatar, nickname and token count, with a
 * medal image for the first three positions and a numeric rank for the rest.
 */
package com.garrolin.appmsg.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.server.entity.BonusUser;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.component.user.HeaderView;

public class BonusUserAdapter extends BaseAdapter<BonusUser, BonusUserAdapter.ViewHolder> {


    public BonusUserAdapter(@NonNull Context context) {
        super(context, R.layout.msg_item_bonus);
    }

    @Override
    protected void convert(ViewHolder vh, BonusUser bonusUser) {
        // Rank comes from the row's layout position, not from the item, so list order decides who
        // gets a medal.
        vh.ivHead.setHead(bonusUser.getImgUrl(), "", String.valueOf(bonusUser.getCmUserId()), true);
        // Both ivTop and tvCount visibility are set in every branch because recycled rows may
        // arrive in the other state.
        if (vh.getLayoutPosition() == 0) {
            vh.tvCount.setVisibility(View.GONE);
            vh.ivTop.setVisibility(View.VISIBLE);
            vh.ivTop.setImageResource(R.drawable.msg_bonus_rank_1);
        } else if (vh.getLayoutPosition() == 1) {
            vh.tvCount.setVisibility(View.GONE);
            vh.ivTop.setVisibility(View.VISIBLE);
            vh.ivTop.setImageResource(R.drawable.msg_bonus_rank_2);
        } else if (vh.getLayoutPosition() == 2) {
            vh.tvCount.setVisibility(View.GONE);
            vh.ivTop.setVisibility(View.VISIBLE);
            vh.ivTop.setImageResource(R.drawable.msg_bonus_rank_3);
        } else {
            vh.ivTop.setVisibility(View.GONE);
            vh.tvCount.setVisibility(View.VISIBLE);
            // Positions are 0-based, so position 3 shows "4" and position 9 shows "10".
            vh.tvCount.setText(String.valueOf(vh.getLayoutPosition() + 1));
        }
        // The count is concatenated with a fixed unit suffix.
        vh.tvBonus.setText(bonusUser.getCount() + "代币");
        vh.tvName.setText(bonusUser.getNickName());
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_top)
        ImageView ivTop;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_bonus)
        TextView tvBonus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView here, before convert reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
