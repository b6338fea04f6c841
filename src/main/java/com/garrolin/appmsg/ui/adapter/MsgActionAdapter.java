/*
 * Binds each activity-notice MsgItem to one row of the msg_item_action layout. The base adapter
 * inflates that layout and calls convert for each row it binds, and LoadMoreModule adds a
 * load-more footer to the list.
 */
package com.garrolin.appmsg.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.util.TimeFormatter;

/**
 * 活动通知：时间、标题、内容；点击 rl_content 由页面跳转
 */
public class MsgActionAdapter extends BaseAdapter<MsgItem, BaseViewHolder> implements LoadMoreModule {

    public MsgActionAdapter(@NonNull Context context) {
        super(context, R.layout.msg_item_action);
    }

    /**
     * Rows are reused, so all three texts are set on every bind and no values from an earlier item
     * remain; the create time is formatted by TimeFormatter rather than shown raw.
     */
    @Override
    protected void convert(BaseViewHolder holder, MsgItem item) {
        holder.setText(R.id.tv_msg_time, TimeFormatter.formatTime(item.getCreateTime()));
        holder.setText(R.id.tv_title, item.getNoticeName());
        holder.setText(R.id.tv_content, item.getNoticeContent());
    }
}
