package com.garrolin.appmsg.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.server.entity.MsgChannel;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.util.text.TextFormatter;

import e.b.a.d_2;

/**
 * Channel list with a single layout: each row shows an icon, the name, the latest message and its
 * time, and an unread badge.
 */
public class MsgChannelAdapter extends BaseAdapter<MsgChannel, MsgChannelAdapter.ViewHolder> {
    public MsgChannelAdapter(@NonNull Context context) {
        super(context, R.layout.msg_item_channel);
    }

    @Override
    protected void convert(ViewHolder holder, MsgChannel item) {
        // INVISIBLE rather than GONE keeps the badge's space when the count is zero.
        holder.tvDot.setVisibility(item.getUnreadNum()==0?View.INVISIBLE:View.VISIBLE);
        holder.tvInfo.setVisibility(TextUtils.isEmpty(item.getLatestMsgContent())?View.INVISIBLE:View.VISIBLE);
        holder.tvTime.setVisibility(TextUtils.isEmpty(item.getLatestMsgTime())?View.INVISIBLE:View.VISIBLE);
        holder.tvTitle.setText(item.getChannelName());
        ImageLoader2.with(context).load(item.getIcon()).into(holder.ivIcon);
        holder.tvInfo.setText(TextFormatter.format(item.getLatestMsgContent()));
        // Counts above 99 are capped; for example, 150 shows "99+" and 99 shows "99".
        holder.tvDot.setText(item.getUnreadNum()>99?"99+":String.valueOf(item.getUnreadNum()));
        // This overrides the earlier tvTime visibility, so an empty time ends GONE, not INVISIBLE.
        // VISIBLE is set again in the else branch because rows are recycled.
        if (TextUtils.isEmpty(item.getLatestMsgTime())) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(TimeFormatter.formatTime(item.getLatestMsgTime()));
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_icon)
        ImageView ivIcon;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_info)
        TextView tvInfo;
        @BindView(R2.id.tv_dot)
        TextView tvDot;
        public ViewHolder(@d_2 View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
