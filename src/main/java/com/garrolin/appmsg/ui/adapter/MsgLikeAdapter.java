/*
 * Fills rows of the msg_item_like layout from message items about comments. The holder binds its
 * views through ButterKnife when a row is created, and convert then fills them for each item. It
 * shows the poster only when a URL exists, adds a comment line labelled by reply type, and sets
 * the sender's name, formatted time and avatar. LoadMoreModule lets the list load further pages.
 */
package com.garrolin.appmsg.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.util.TimeFormatter;

import androidx.annotation.NonNull;

public class MsgLikeAdapter extends BaseAdapter<MsgItem, MsgLikeAdapter.ViewHolder> implements LoadMoreModule {


    public MsgLikeAdapter(@NonNull Context context) {
        super(context, R.layout.msg_item_like);
    }

    @Override
    protected void convert(ViewHolder holder, MsgItem item) {
        // A null or empty URL hides the poster as GONE, so it takes no space; otherwise VISIBLE is
        // set again because a recycled row may have been hidden for an earlier item.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            holder.ivPoster.setVisibility(View.GONE);
        } else {
            holder.ivPoster.setVisibility(View.VISIBLE);
            ImageLoader2.with(context).load(item.getImgUrl(), 6).into(holder.ivPoster);
        }
        // Reply types "1" and "3" get the same prefix and "2" gets a different one. For example,
        // type "2" with content "nice" shows the second prefix followed by "nice". Any other type
        // sets no text here.
        switch (item.getReplyType()) {
            case "1":
                holder.tvComment.setText("评论：" + item.getCommentContent());
                break;
            case "2":
                holder.tvComment.setText("段评：" + item.getCommentContent());
                break;
            case "3":
                holder.tvComment.setText("评论：" + item.getCommentContent());
                break;
        }
        holder.tvName.setText(item.getNickName());
        holder.tvTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
        holder.ivHead.setUserInfo(item.getUserImgUrl(), null, String.valueOf(item.getCmUserId()), false);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        HeaderView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_option)
        TextView tvOption;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_poster)
        ImageView ivPoster;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
