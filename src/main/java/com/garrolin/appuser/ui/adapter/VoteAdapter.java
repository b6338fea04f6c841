/*
 * Lists vote records, one row per VoteRecord, showing the book name, send time, ticket count and
 * ticket name. It implements LoadMoreModule so more pages can be appended, and it keeps no state
 * of its own.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.VoteRecord;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class VoteAdapter extends BaseAdapter<VoteRecord, VoteAdapter.ViewHolder> implements LoadMoreModule {

    public VoteAdapter(@NonNull Context mContext) {
        super(mContext, R.layout.user_item_vote);
    }

    @Override
    protected void convert(ViewHolder holder, VoteRecord data) {
        holder.tvNovel.setText(data.getBookName());
        holder.tvTime.setText(data.getSendTime());
        // String.valueOf turns the count into text. A bare int passed to setText would be read as
        // a string resource id instead.
        holder.tvCount.setText(String.valueOf(data.getTicketCount()));
        holder.tvItem.setText(data.getTicketName());
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_novel)
        TextView tvNovel;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.tv_item)
        TextView tvItem;

        /**
         * ButterKnife.bind fills the four TextViews by their R2 ids, which convert relies on.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
