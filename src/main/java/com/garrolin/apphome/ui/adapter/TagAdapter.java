/*
 * Lists tags, each with its name, a book count and a tag image view given the whole item. It
 * implements LoadMoreModule, so the list can load further pages at its end.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.component.community.TagImageView;
import com.garrolin.libservice.server.entity.read.TagItem;

public class TagAdapter extends BaseAdapter<TagItem, TagAdapter.ViewHolder> implements LoadMoreModule {

    public TagAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_tag);
    }

    @Override
    protected void convert(ViewHolder holder, TagItem item) {
        holder.tvName.setText(item.getTagName());
        // Appends the 部 suffix to the number, so a bookNum of 12 shows as 12部.
        holder.tvCount.setText(item.getBookNum() + "部");
        // Passes the whole TagItem to the tag image view through setTag rather than setting an
        // image here.
        holder.viewTag.setTag(item);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tag_image)
        TagImageView viewTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
