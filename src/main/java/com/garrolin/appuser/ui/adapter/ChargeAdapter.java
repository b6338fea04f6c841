/*
 * Binds charge packages into selectable price tiles and reports which package is chosen. One
 * selected position, 0 by default, marks the tile background during binding and is read back by
 * getSelectedItem. Each tile shows a coin count, an optional bonus, a sign badge and a price.
 * Tiles whose gear type is "2" swap the coin count for the tvAll view and show combo text in the
 * bonus slot.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.server.entity.pay.ChargeItem;

public class ChargeAdapter extends BaseAdapter<ChargeItem, ChargeAdapter.ViewHolder> {

    private int selectedPosition;

    public ChargeAdapter(@NonNull Context context) {
        super(context, R.layout.user_charge);
    }

    @Override
    protected void convert(com.garrolin.appuser.ui.adapter.ChargeAdapter.ViewHolder helper, ChargeItem item) {
        helper.tvCoin.setText(String.valueOf(item.getCurrencyCount()));
        helper.tvBonus.setText("送" + item.getCouponCount() + "代币");
        // Zero coupons hide the bonus with INVISIBLE, which keeps its space. The gear-type branch
        // below sets this text and visibility again, and its values are what remain.
        helper.tvBonus.setVisibility(item.getCouponCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        // An empty or null sign hides the badge but keeps its space, and its text is cleared so a
        // recycled tile shows no old sign.
        helper.tvFrame.setVisibility(TextUtils.isEmpty(item.getSign()) ? View.INVISIBLE : View.VISIBLE);
        helper.tvFrame.setText(TextUtils.isEmpty(item.getSign()) ? "" : item.getSign());
        helper.llBg.setSelected(selectedPosition == helper.getLayoutPosition());
        // The present price is divided by 100 before it is appended after the "￥" sign.
        helper.tvPrice.setText("￥" + item.getPresentPrice() / 100);
        // Gear type is compared as a string, so a null type goes to the else branch.
        if (TextUtils.equals(item.getGearType(), "2")) {
            helper.tvAll.setVisibility(View.VISIBLE);
            helper.tvCoin.setVisibility(View.GONE);
            helper.tvBonus.setText(!TextUtils.isEmpty(item.getComboText()) ? item.getComboText() : "");
            helper.tvBonus.setVisibility(View.VISIBLE);
        } else {
            helper.tvBonus.setVisibility(item.getCouponCount() == 0 ? View.INVISIBLE : View.VISIBLE);
            helper.tvAll.setVisibility(View.GONE);
            helper.tvCoin.setVisibility(View.VISIBLE);
            helper.tvBonus.setText("送" + item.getCouponCount() + "代币");
        }
    }

    public ChargeItem getSelectedItem() {
        // Returns null for an empty list or for a position outside the data, such as -1, instead
        // of throwing from getItem.
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_bonus)
        TextView tvBonus;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.tv_frame)
        TextView tvFrame;
        @BindView(R2.id.tv_coin)
        TextView tvCoin;
        @BindView(R2.id.tv_all)
        TextView tvAll;
        @BindView(R2.id.ll_bg)
        LinearLayout llBg;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
