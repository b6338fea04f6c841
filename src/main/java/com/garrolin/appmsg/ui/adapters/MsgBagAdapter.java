package com.garrolin.appmsg.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.server.entity.MsgBag;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.util.TimeFormatter;

/**
 * Lists gift-bag messages with the sender, notice text, receive text and start time.
 */
public class MsgBagAdapter extends BaseAdapter<MsgBag, MsgBagAdapter.ViewHolder> {
    public MsgBagAdapter(@NonNull Context context) {
        super(context, R.layout.msg_item_bag);
    }

    @Override
    protected void convert(MsgBagAdapter.ViewHolder vh, MsgBag msgBag) {
        vh.ivHead.setHead(msgBag.getSendUserImgUrl(), "", String.valueOf(msgBag.getSendUserId()), true);
        vh.tvTitle.setText(msgBag.getSendUserName());
        vh.tvCall.setText(msgBag.getNoticeContent());
        vh.tvGet.setText(msgBag.getReceiveString());
        vh.tvMsgTime.setText(TimeFormatter.formatTime(msgBag.getBeginTime()));
        // Bags that cannot be clicked are dimmed to 0.65 opacity. The alpha is set on every bind
        // so that a recycled row does not keep the previous item's value.
        vh.rlBag.setAlpha(msgBag.canClick() ? 1F : 0.65F);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_call)
        TextView tvCall;
        @BindView(R2.id.tv_get)
        TextView tvGet;
        @BindView(R2.id.rl_bag)
        RelativeLayout rlBag;
        @BindView(R2.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R2.id.ll_content)
        LinearLayout llContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
