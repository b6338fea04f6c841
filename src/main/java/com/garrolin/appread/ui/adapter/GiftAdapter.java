/*
 * Shows the list of gifts, each with its price, name, image and optional monthly-ticket bonus, and
 * highlights one selected position. setSelectedPosition records the choice and redraws all rows;
 * convert marks only the row at that position as selected.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.entity.ItemGift;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.widget.MyImageView;

/**
 * 阅读礼物适配器
 **/
public class GiftAdapter extends BaseAdapter<ItemGift, GiftAdapter.RewardViewHolder> {
    /**
     * Starts at the int default of 0, so the first gift is highlighted before any choice is made.
     */
    private int selectedPosition;

    public GiftAdapter(@NonNull Context context) {
        // Night or day layout is chosen once here, so a later theme switch needs a new adapter.
        super(context, ThemeManager.getInstance().isNight() ? R.layout.read_item_gift_reward_night : R.layout.read_item_gift_reward);
    }

    @Override
    protected void convert(RewardViewHolder helper, ItemGift item) {
        // Compared with the holder's layout position, so the highlight follows position, not the
        // gift itself.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.llItem.setSelected(true);
        } else {
            helper.llItem.setSelected(false);
        }
        helper.tvPrice.setText(String.valueOf(item.getPrice()));
        helper.tvGift.setText(item.getGiftName());
        ImageLoader.with(context).load(item.getImgUrl()).into(helper.ivGift);
        helper.tvBonus.setVisibility(item.getTicketCount() > 0 ? View.VISIBLE : View.GONE);
        // The bonus text is set even when hidden. A ticket count of 0 hides the label, while 3
        // shows it with 3 in the text.
        helper.tvBonus.setText("赠" + item.getTicketCount() + "月票");
    }

    /**
     * Redraws every row, so both the old and new highlighted rows update.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public static class RewardViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_gift)
        MyImageView ivGift;
        @BindView(R2.id.tv_gift)
        TextView tvGift;
        @BindView(R2.id.tv_bonus)
        TextView tvBonus;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.ll_item)
        RelativeLayout llItem;
        public RewardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
