/*
 * Shows medals in a grid or list. The adapter's mode decides whether a medal's obtained state is
 * honoured at all. For each MedalInfo, convert sets the name and loads the image, then dims the
 * cell and chooses the time text using a single rule: the medal counts as obtained only when isGot
 * is true and mode is not 0.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.server.entity.MedalInfo;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.widget.MyImageView;

public class MedalAdapter extends BaseAdapter<MedalInfo, MedalAdapter.ViewHolder> {

    // with mode 0 every medal is shown as not obtained
    private int mode;

    /**
     * mode is fixed for the adapter's lifetime, so showing earned medals with another rule needs a
     * new adapter.
     */
    public MedalAdapter(@NonNull Context context, int mode) {
        super(context, R.layout.community_item_medal);
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, MedalInfo item) {
        viewHolder.tvTitle.setText(item.getMedalName());
        ImageLoader.with(context).load(item.getImgUrl()).into(viewHolder.ivPoster);
        // The whole cell, not just the image, is dimmed. With isGot true and mode 1, alpha is 1.
        // With mode 0 or isGot false, alpha is 0.25.
        viewHolder.llItem.setAlpha((item.isGot() && mode != 0) ? 1f : 0.25f);
        // Uses the same condition as the alpha above, so the text and the dimming always agree.
        // For example, get time "T" with isGot true and mode 1 shows "T获得"; otherwise the cell
        // shows "未获得".
        viewHolder.tvTime.setText((item.isGot() && mode != 0) ? item.getGetTime() + "获得" : "未获得");
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(4154)
        LinearLayout llItem;
        @BindView(4111)
        MyImageView ivPoster;
        @BindView(4618)
        TextView tvTitle;
        @BindView(4616)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
