/*
 * Binds user cards into selectable rows showing an image, a name and an ownership status. One
 * selected position, set through setSelectedPosition, decides which row background is marked, and
 * every rebind checks it again against the row's layout position. A card id of -1 is treated as a
 * built-in "无卡片" entry, with a local drawable instead of a remote image.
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
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.server.entity.user.UserCard;

public class CardAdapter extends BaseAdapter<UserCard, CardAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until a caller sets another position.
     */
    private int selectedPosition;

    public CardAdapter(@NonNull Context context) {
        super(context, R.layout.user_item_card);
    }

    @Override
    protected void convert(ViewHolder helper, UserCard item) {
        helper.llBg.setSelected(selectedPosition == helper.getLayoutPosition());
        if (item.getCardId() == -1) {
            ImageLoader.with(context).load(R.drawable.user_card_none).into(helper.ivFrame);
            helper.tvItem.setText("无卡片");
            helper.tvDesc.setText("  ");
        } else {
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ImageLoader2.with(context).load(item.getImgUrl(), 4).into(helper.ivFrame);
            } else {
                // Clearing the drawable stops a recycled row from keeping the previous card's
                // image.
                helper.ivFrame.setImageDrawable(null);
            }
            helper.tvItem.setText(item.getCardName());
            // Owned cards show "永久" when permanent, or "剩余：N天" with their day count, so 7 days
            // gives "剩余：7天". Unowned cards show "未获得".
            if (item.isGot()) {
                if (item.isForever()) {
                    helper.tvDesc.setText("永久");
                } else {
                    helper.tvDesc.setText("剩余：" + item.getDays() + "天");
                }
            } else {
                helper.tvDesc.setText("未获得");
            }
        }
        // Only real cards not yet obtained are dimmed to half alpha. The -1 entry and owned cards
        // are set back to full alpha, which a recycled row needs.
        if (!item.isGot() && item.getCardId() != -1) {
            helper.llItem.setAlpha(0.5f);
        } else {
            helper.llItem.setAlpha(1f);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_item)
        TextView tvItem;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.iv_frame)
        MyImageView ivFrame;
        @BindView(R2.id.ll_item)
        LinearLayout llItem;
        @BindView(R2.id.ll_bg)
        LinearLayout llBg;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
