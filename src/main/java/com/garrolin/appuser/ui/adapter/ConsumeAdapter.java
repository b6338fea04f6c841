/*
 * Binds consumption records into rows of book name, remark, time and amount spent, with a detail
 * arrow for records that offer more. The amount joins the coin and coupon counts in one text.
 * LoadMoreModule lets the list library attach paging to this adapter.
 */
package com.garrolin.appuser.ui.adapter;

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
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.result.Consume;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class ConsumeAdapter extends BaseAdapter<Consume, ConsumeAdapter.ViewHolder> implements LoadMoreModule {

    public ConsumeAdapter(@NonNull Context context) {
        super(context, R.layout.user_consume);
    }

    @Override
    protected void convert(ViewHolder helper, Consume item) {
        helper.tvTitle.setText(item.getBookName());
        helper.tvDesc.setText(item.getRemark());
        helper.tvTime.setText(item.getConsumeTime());
        // Zero counts become empty strings, so only the kinds actually spent appear. The line
        // break is added only when both exist: 10 and 5 give "10书币\n5代币", 0 and 5 give "5代币", and
        // two zeros give an empty text.
        String coin = item.getCurrencyCount() == 0 ? "" : item.getCurrencyCount() + "书币";
        String bonus = item.getCouponCount() == 0 ? "" : item.getCouponCount() + "代币";
        helper.tvPrice.setText(coin + (!TextUtils.isEmpty(coin) && !TextUtils.isEmpty(bonus) ? "\n" : "") + bonus);
        // Visibility is set in both branches because rows are recycled and may carry the previous
        // record's state.
        if (item.showDetail()) {
            helper.ivMore.setVisibility(View.VISIBLE);
        } else {
            helper.ivMore.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.iv_more)
        ImageView ivMore;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
