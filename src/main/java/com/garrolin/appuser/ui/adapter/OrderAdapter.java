/*
 * Shows a paged list of recharge records, one row per Order, with load-more support. convert
 * writes the package text, the recharge time as returned, and the formatted amount into the three
 * views that the ViewHolder binds through ButterKnife.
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
import com.garrolin.appuser.server.entity.Order;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.util.text.TextFormatter;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 充值明细适配器
 */
public class OrderAdapter extends BaseAdapter<Order, OrderAdapter.ViewHolder> implements LoadMoreModule {

    public OrderAdapter(@NonNull Context context) {
        // Every row built from this layout must contain tv_coin, tv_money and tv_time, the ids the
        // holder binds, or binding throws.
        super(context, R.layout.user_order);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Order order) {
        viewHolder.tvCoin.setText(order.getComboText());
        viewHolder.tvTime.setText(order.getRechargeTime());
        // The yuan sign is prepended to whatever formatAmount returns; the number's format is left
        // entirely to that helper.
        viewHolder.tvMoney.setText("￥" + TextFormatter.formatAmount(order.getAmount()));
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_coin)
        TextView tvCoin;
        @BindView(R2.id.tv_money)
        TextView tvMoney;
        @BindView(R2.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
