/*
 * Shows the tags attached to a post being written, as chips. convert styles each chip by its kind,
 * with purple text and a novel background for books and blue text and a tag background otherwise.
 * It then picks the delete icon from the night flag that this adapter inherits, since the class
 * does not declare isNight itself.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.server.entity.read.TagItem;

public class PublishTagAdapter extends BaseAdapter<TagItem, PublishTagAdapter.ViewHolder> {

    public PublishTagAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_publish_tag);
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, TagItem item) {
        // Both branches set the color, the background and the text, so a recycled chip never keeps
        // the other kind's styling.
        if (item.isBook()) {
            viewHolder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.text_tag_purple));
            viewHolder.tvTag.setBackgroundResource(R.drawable.community_attach_novel);
            viewHolder.tvTag.setText(item.getPublishName());
        } else {
            viewHolder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.text_tag_blue));
            viewHolder.tvTag.setBackgroundResource(R.drawable.community_attach_tag);
            viewHolder.tvTag.setText(item.getPublishName());
        }
        // isNight is read on every bind, while the layout itself is fixed when the adapter is
        // built, and only the delete icon follows this flag.
        if(isNight) {
            viewHolder.ivDelete.setImageResource(R.drawable.community_attach_delete_night);
        } else {
            viewHolder.ivDelete.setImageResource(R.drawable.community_attach_delete);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(4609)
        TextView tvTag;
        @BindView(4086)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
