/*
 * Shows a row of channel-jump posters, one image per item. Each bind loads the item's image url
 * into the row's poster view.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.server.entity.ChannelJump;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.MyImageView;

public class ChannelHeaderAdapter extends BaseAdapter<ChannelJump, ChannelHeaderAdapter.ViewHolder> {

    public ChannelHeaderAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_channle_jump);
    }

    @Override
    protected void convert(ViewHolder holder, ChannelJump item) {
        // The image loader runs again on every bind with the context given to the adapter, so a
        // recycled row's poster is replaced by the new item's image; 8 is passed to the loader
        // along with the url.
        ImageLoader2.with(context).load(item.getImgUrl(), 8).into(holder.ivPoster);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
