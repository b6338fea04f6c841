/*
 * Binds the rows of a batch-purchase picker in the reader. Each row's fixed position decides
 * whether it offers 20 chapters, 100 chapters, all remaining chapters or a custom amount, and the
 * SubscribeBatch bound to that row supplies the chapter count and total price. Colours come from
 * one PageStyle chosen at construction. setSelectedPosition records the tapped row and rebinds
 * every row, so only that row shows the stroke colour and selected state.
 */
package com.garrolin.appread.userinterfaces.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;

public class SubscribeMangaAdapter extends BaseAdapter<SubscribeBatch, SubscribeMangaAdapter.ViewHolder> {
    /**
     * With isYellowBg set there are three options instead of four: position 1 becomes all
     * remaining chapters and position 2 becomes custom.
     */
    private boolean isWhiteBg;
    private boolean isYellowBg;
    /**
     * Resolved once in the constructor and used for every colour lookup in convert, so a later
     * change of night mode or reader style is not seen by an existing adapter.
     */
    private PageStyle pageStyle;

    public SubscribeMangaAdapter(@NonNull Context context, boolean isWhiteBg, boolean isYellowBg) {
        // The style is worked out inline because the call to super must come first. White wins
        // over yellow, night mode turns either into BG_NIGHT, and with neither flag the reader's
        // configured style is used; for example, isYellowBg alone in day mode gives BG_YELLOW's
        // item layout.
        super(context, isWhiteBg ? (ThemeManager.getInstance().isNight()?PageStyle.BG_NIGHT : PageStyle.BG_WHITE).getItemSubscribeManga()
                : (isYellowBg ? (ThemeManager.getInstance().isNight()?PageStyle.BG_NIGHT:PageStyle.BG_YELLOW):ReadConfigManager.getInstance().getPageStyle()).getItemSubscribeManga());
        this.isWhiteBg=isWhiteBg;
        this.isYellowBg=isYellowBg;
         // Must give the same style as the expression passed to super, so that the inflated layout
         // and the colours come from one style.
         pageStyle=isWhiteBg?(ThemeManager.getInstance().isNight()?PageStyle.BG_NIGHT : PageStyle.BG_WHITE)
                :(isYellowBg?(ThemeManager.getInstance().isNight()?PageStyle.BG_NIGHT:PageStyle.BG_YELLOW):ReadConfigManager.getInstance().getPageStyle());

    }

    @Override
    protected void convert(ViewHolder holder, SubscribeBatch item) {

        // Switching on layout position assumes the batches sit in the fixed order of the options;
        // positions above 3 match no case and only get the selection state set below.
        switch (holder.getLayoutPosition()) {
            case 0://20章
                holder.tvTitle.setText("20章节");
                // The price is shown only for a full batch: with 12 chapters left, size() is 12,
                // so the price is hidden and, unless this row is selected, the labels take the
                // disabled colour.
                if (item.getChapters().size()==20){
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText(item.getTotal()+"币");
                }else {
                    holder.tvPrice.setVisibility(View.GONE);
                }
                // The selected row always uses the stroke colour, even when its batch is short,
                // which overrides the disabled colour.
                if (selectedPosition == holder.getLayoutPosition()){
                    holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                    holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                }else {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()==20 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                    holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()==20 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                }

                break;


            case 1://100章（黄色背景下为后续全部）
                if (isYellowBg){
                    // An empty batch leaves nothing to buy, so only the label is shown, with no
                    // price.
                    if (item.getChapters().size()==0){
                        holder.tvTitle.setText("后续全部");
                        holder.tvPrice.setVisibility(View.GONE);
                    }else {
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        if (item.getChapters().size()>99){//大于99章
                            holder.tvTitle.setText("后续全部");
                        }else {//不超过99章
                            holder.tvTitle.setText("后续全部");
                        }
                        holder.tvPrice.setText(item.getTotal()+"币");
                    }

                    if (selectedPosition == holder.getLayoutPosition()){
                        holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                        holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                    }else {
                        // Here any non-empty batch counts as available, unlike the fixed-size
                        // rows, which need an exact count.
                        holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()>0 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                        holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()>0 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                    }
                }else {
                    holder.tvTitle.setText("100章节");
                    // Exactly 100 chapters are needed; 99 hides the price.
                    if (item.getChapters().size()==100){
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        holder.tvPrice.setText(item.getTotal()+"币");
                    }else {
                        holder.tvPrice.setVisibility(View.GONE);
                    }

                    if (selectedPosition == holder.getLayoutPosition()){
                        holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                        holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                    }else {
                        holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()==100 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                        holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()==100 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                    }
                }


                break;

            case 2://后续全部（黄色背景下为自定义）
                if (isYellowBg){
                    // In yellow mode this row is the custom option: no price and always the normal
                    // font colour, though its selected state still comes from the calls after the
                    // switch.
                    holder.tvTitle.setText("自定义");
                    holder.tvPrice.setVisibility(View.GONE);
                    holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getFontColor()));
                }else {
                    if (item.getChapters().size()==0){
                        holder.tvTitle.setText("后续全部");
                        holder.tvPrice.setVisibility(View.GONE);
                    }else {
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        if (item.getChapters().size()>99){//大于99章
                            holder.tvTitle.setText("后续全部");
                        }else {//不超过99章
                            holder.tvTitle.setText("后续全部");
                        }
                        holder.tvPrice.setText(item.getTotal()+"币");
                    }

                    if (selectedPosition == holder.getLayoutPosition()){
                        holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                        holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getColorSubscribeStroke()));
                    }else {
                        holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()>0 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                        holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(),item.getChapters().size()>0 ? pageStyle.getFontColor():pageStyle.getColorSubscribeDisable()));
                    }
                }

                break;


            case 3://自定义
                holder.tvTitle.setText("自定义");
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),pageStyle.getFontColor()));

                break;


        }

        // Setting the selected state on the row and both labels lets state-dependent backgrounds
        // and colours in the item layout follow the current selection.
        holder.llItem.setSelected(selectedPosition ==holder.getLayoutPosition());
        holder.tvTitle.setSelected( selectedPosition ==holder.getLayoutPosition());
        holder.tvPrice.setSelected( selectedPosition ==holder.getLayoutPosition());
    }

    /**
     * -1 matches no layout position, so no row starts selected.
     */
    private int selectedPosition=-1;
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is rebound because the previously selected row also needs its colours and
        // selected state cleared.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ll_item)
        LinearLayout llItem;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_price)
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the item, title and price views of the inflated layout into the fields above.
            ButterKnife.bind(this,itemView);
        }
    }
}
