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
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.util.TimeFormatter;

import e.b.a.d_2;

/**
 * Comment notification list with load-more paging; one layout, with levelCode "2" switching the
 * labels.
 */
public class MsgCommentAdapter extends BaseAdapter<MsgItem, MsgCommentAdapter.ViewHolder> implements LoadMoreModule {
    public MsgCommentAdapter(@NonNull Context context) {
        super(context, R.layout.msg_item_comment);
    }

    @Override
    protected void convert(ViewHolder holder, MsgItem item) {
        // Visibility is set in both branches because recycled rows keep the previous item's state.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            holder.ivPoster.setVisibility(View.GONE);
        } else {
            holder.ivPoster.setVisibility(View.VISIBLE);
            ImageLoader2.with(context).load(item.getImgUrl(), 6).into(holder.ivPoster);
        }
        // replyType chooses the prefix for the quoted text. A null replyType throws
        // NullPointerException, and any unlisted value leaves tvComment unchanged.
        switch (item.getReplyType()) {
            case "1":
                if (TextUtils.equals(item.getLevelCode(), "2"))
                    holder.tvComment.setText("帖子："+item.getLastCommentContent());
                else
                    holder.tvComment.setText("评论："+item.getLastCommentContent());
                break;
            case "2":
                if (TextUtils.equals(item.getLevelCode(), "2")) {
                    holder.tvComment.setText("原文："+item.getLastCommentContent()
                            .replace('\u3000',' ').trim());
                } else {
                    holder.tvComment.setText("段评："+item.getLastCommentContent());
                }
                break;
            case "3":
                if (TextUtils.equals(item.getLevelCode(), "2"))
                    holder.tvComment.setText("书单："+item.getLastCommentContent());
                else
                    holder.tvComment.setText("评论："+item.getLastCommentContent());
                break;
        }
        holder.tvName.setText(item.getNickName());
        holder.tvTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
        // The avatar also receives the commenter's id as a string.
        holder.ivHead.setUserInfo(item.getUserImgUrl(), null, String.valueOf(item.getCmUserId()), false);
        holder.tvReply.setText(item.getCommentContent());
        // TextUtils.equals tolerates null, so any levelCode other than "2", null included, gets
        // the reply label.
        if (TextUtils.equals(item.getLevelCode(), "2")) {
            holder.tvOption.setText("评论了你");
        } else {
            holder.tvOption.setText("回复了你");
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_option)
        TextView tvOption;
        @BindView(R2.id.tv_comment)
        TextView tvComment;
        @BindView(R2.id.tv_reply)
        TextView tvReply;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        public ViewHolder(@d_2 View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
