/*
 * Draws a row of text tabs and highlights the one whose layout position equals selectedPosition.
 * The highlighted tab shows its underline, uses the stronger text color and fake bold text, while
 * every other tab hides the underline and uses a dimmer color. setSelectedPosition stores the new
 * index and redraws all rows, so convert runs again for each visible tab. Colors follow the night
 * flag captured when the adapter is built.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;

public class GiftTabAdapter extends BaseAdapter<String, GiftTabAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    /**
     * Read once at construction, so a later theme switch does not change tab colors until a new
     * adapter is created.
     */
    private final boolean nightMode = ThemeManager.getInstance().isNight();

    public GiftTabAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_gift_tab);
    }

    @Override
    protected void convert(ViewHolder viewholder, String tab) {
        if (selectedPosition == viewholder.getLayoutPosition()) {
            viewholder.viewLine.setVisibility(View.VISIBLE);
            viewholder.tvText.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.text_style_night : R.color.text_style));
            viewholder.tvText.getPaint().setFakeBoldText(true);
        } else {
            // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected
            // tabs keep the same height.
            viewholder.viewLine.setVisibility(View.INVISIBLE);
            viewholder.tvText.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.text_888 : R.color.text_666));
            viewholder.tvText.getPaint().setFakeBoldText(false);
        }
        viewholder.tvText.setText(tab);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row because both the old and the new selected tab must change look; the
        // old index is not kept.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_text)
        TextView tvText;
        @BindView(R2.id.view_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from the row view, so the fields are set before
            // convert uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
