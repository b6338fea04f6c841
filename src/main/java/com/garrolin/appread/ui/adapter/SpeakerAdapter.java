/*
 * Lists string options as selectable rows: it highlights the row at selectedPosition and styles
 * every row from one of four color themes. setSelectedPosition and setTheme change adapter state
 * and redraw the whole list. convert reads that state on every bind, so rows always show the
 * latest values.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class SpeakerAdapter extends BaseAdapter<String, SpeakerAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first row is selected until this changes; a value outside the list
     * selects no row.
     */
    private int selectedPosition = 0;
    private int theme = 0;
    /**
     * These defaults match theme 0, so rows are styled even before setTheme is called.
     */
    private int backgroundRes = R.drawable.read_speaker_white;
    private int textColorRes = R.color.read_speaker_white;

    public SpeakerAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_speaker);
    }

    @Override
    protected void convert(ViewHolder holder, String s) {
        holder.tvContent.setText(s);
        // The selection is set in both cases, so a recycled row drops a stale highlight.
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.tvContent.setSelected(true);
            holder.rlItem.setSelected(true);
        } else {
            holder.tvContent.setSelected(false);
            holder.rlItem.setSelected(false);
        }
        holder.rlItem.setBackgroundResource(backgroundRes);
        // A color state list is used instead of a single color, so the text can follow the
        // selected state set above.
        holder.tvContent.setTextColor(ContextCompat.getColorStateList(getContext(), textColorRes));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row because both the old and the new selection must update; for example,
        // moving from 2 to 4 changes two rows.
        notifyDataSetChanged();
    }

    // 0 white, 1 yellow, 2 green, 3 night; other values keep the current style
    public void setTheme(int theme) {
        this.theme = theme;
        switch (theme) {
            case 0:
                backgroundRes = R.drawable.read_speaker_white;
                textColorRes = R.color.read_speaker_white;
                break;
            case 1:
                backgroundRes = R.drawable.read_speaker_yellow;
                textColorRes = R.color.read_speaker_yellow;
                break;
            case 2:
                backgroundRes = R.drawable.read_speaker_green;
                textColorRes = R.color.read_speaker_green;
                break;
            case 3:
                backgroundRes = R.drawable.read_speaker_night;
                textColorRes = R.color.read_speaker_night;
                break;
            default:
                break;
        }
        // Notifies even for an unknown theme, which then redraws the rows with unchanged
        // resources.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_content)
        TextView tvContent;
        @BindView(R2.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
