/*
 * Shows a list of tags, each row holding one text view set to the tag's name.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.server.entity.read.TagItem;

public class NovelTagAdapter extends BaseAdapter<TagItem, NovelTagAdapter.ViewHolder> {

    public NovelTagAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_novel_tag);
    }

    @Override
    protected void convert(ViewHolder viewholder, TagItem item) {
        // Only the name is shown; no other field of TagItem is read here.
        viewholder.tvTag.setText(item.getTagName());
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View view) {
            super(view);
            // Fills tvTag from the row view, so it is set before convert writes the tag name.
            ButterKnife.bind(this, view);
        }
    }
}
