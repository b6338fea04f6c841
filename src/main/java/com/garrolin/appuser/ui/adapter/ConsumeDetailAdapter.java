/*
 * Binds per-chapter consumption entries into rows of chapter name and amount, with paging support
 * through LoadMoreModule. Amounts are formatted the same way as in ConsumeAdapter.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.ConsumeDetail;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class ConsumeDetailAdapter extends BaseAdapter<ConsumeDetail, ConsumeDetailAdapter.ViewHolder> implements LoadMoreModule {

    public ConsumeDetailAdapter(@NonNull Context context) {
        super(context, R.layout.user_consume_detail);
    }

    @Override
    protected void convert(ViewHolder helper, ConsumeDetail item) {
        helper.tvTitle.setText(item.getChapterName());
        // Zero counts drop out, and a newline separates the two counts only when both are
        // non-zero. For example, 3 coins and 0 coupons give "3书币", while 3 and 2 give "3书币\n2代币".
        String coin = item.getCurrencyCount() == 0 ? "" : item.getCurrencyCount() + "书币";
        String bonus = item.getCouponCount() == 0 ? "" : item.getCouponCount() + "代币";
        helper.tvPrice.setText(coin + (!TextUtils.isEmpty(coin) && !TextUtils.isEmpty(bonus) ? "\n" : "") + bonus);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_price)
        TextView tvPrice;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
