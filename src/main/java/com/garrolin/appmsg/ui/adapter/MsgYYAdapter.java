/*
 * Fills rows of the msg_item_yy layout from message items. Each row shows an icon, a poster image,
 * a formatted time, a reason line, an author and a resource name. ButterKnife binds the holder's
 * views when a row is created, and convert fills them for every item. LoadMoreModule lets the list
 * load further pages.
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

public class MsgYYAdapter extends BaseAdapter<MsgItem, MsgYYAdapter.ViewHolder> implements LoadMoreModule {

    public MsgYYAdapter(@NonNull Context context) {
        super(context, R.layout.msg_item_yy);
    }

    @Override
    protected void convert(ViewHolder holder, MsgItem item) {
        // Only the icon is passed to the header view here; no user id is given, unlike the like
        // list.
        holder.ivHead.setUserInfo(item.getIcon(), null, null, false);
        // The poster is loaded for every item; no branch here hides it or changes its visibility.
        ImageLoader2.with(context).load(item.getImgUrl(), 6).into(holder.ivPoster);
        holder.tvMsgTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
        // A null or empty notice content falls back to a fixed default label, so the reason line
        // is never blank.
        holder.tvReason.setText(TextUtils.isEmpty(item.getNoticeContent()) ? "推荐书籍" : item.getNoticeContent());
        holder.tvAuthor.setText(item.getAuthorName());
        holder.tvContent.setText(item.getResourceName());
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.iv_head)
        HeaderView ivHead;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
