/*
 * List adapter for batch-purchase tiers. It maps each tier's index to a label, shows either a
 * price or an unavailable text, and colors rows from a page style chosen once at construction.
 * setSelectedIndex stores a layout position and redraws every row. convert compares each row's
 * position with that stored value to mark and color the selected row. Index 5 is the custom tier:
 * it is always enabled and gets a fixed label in place of a price.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.user.UserAccount;

/**
 * 批量订阅的档位：后20章、后100章、后200章、剩余全部、全本、自定义。
 * 显示每档要付的书币，不可选的档位置灰，选中的档位高亮。
 */
public class SubscribeAdapter extends BaseAdapter<SubscribeBatch, BaseViewHolder> {
    /**
     * Indexed by SubscribeBatch.getIndex. Indexes 0 to 5 pick these labels, and any other index
     * falls back to the item's own name.
     */
    private static final String[] NAMES = {"后20章", "后100章", "后200章", "剩余全部", "全本购买", "自定义"};

    private final PageStyle pageStyle;
    /**
     * Layout position of the selected row; -1 means nothing is selected, since no row has that
     * position.
     */
    private int selectedIndex = -1;

    /**
     * nightMode: the fixed white/night look (detail page) instead of the reader's page style.
     */
    public SubscribeAdapter(@NonNull Context context, boolean nightMode, boolean manga, double limitDiscount,
                            UserAccount account, double unitPrice) {
        super(context, R.layout.read_item_subscribe);
        // The style is read only here, so a later theme or reader-style change is not picked up by
        // an existing adapter.
        if (nightMode) {
            pageStyle = ThemeManager.getInstance().isNight() ? PageStyle.BG_NIGHT : PageStyle.BG_WHITE;
        } else {
            pageStyle = ReadConfigManager.getInstance().getPageStyle();
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redraws every row, so the previously selected row is cleared as well as the new one
        // being marked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SubscribeBatch item) {
        int index = item.getIndex();
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPrice = holder.getView(R.id.tv_price);
        // For example, index 2 shows 后200章, while index 7 or -1 shows item.getName().
        tvName.setText(index >= 0 && index < NAMES.length ? NAMES[index] : item.getName());
        if (index == 5) {
            tvPrice.setText("任选章节");
        } else {
            // For example, an enabled tier with total 120 shows "120币", and a disabled tier shows
            // 章节不足.
            tvPrice.setText(item.getEnable() ? item.getTotal() + "币" : "章节不足");
        }
        // The custom tier counts as enabled even when the item reports it is not.
        boolean enable = index == 5 || item.getEnable();
        View root = holder.itemView;
        // Selection compares layout positions, not tier indexes, so it follows row order.
        root.setSelected(holder.getLayoutPosition() == selectedIndex);
        root.setEnabled(enable);
        // Disabled rows use the style's time color. The selected row's price uses the button color
        // in place of this color.
        int color = ContextCompat.getColor(context, enable ? pageStyle.getFontColor() : pageStyle.getTimeColor());
        tvName.setTextColor(color);
        tvPrice.setTextColor(holder.getLayoutPosition() == selectedIndex
                ? ContextCompat.getColor(context, pageStyle.getButtonColor()) : color);
    }
}
