/*
 * Lists tags in a pageable list, highlighting the current search keyword inside each tag name.
 * Each row shows the highlighted name, the tag image built from the item and, when present, a note
 * line.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.component.community.TagImageView;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.util.text.TextFormatter;

public class BlogTagAdapter extends BaseAdapter<TagItem, BlogTagAdapter.ViewHolder> implements LoadMoreModule {

    private String keyword;

    public BlogTagAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_blog_tag);
    }

    @Override
    protected void convert(ViewHolder holder, TagItem item) {
        // The name with the keyword marked is built into a new buffer, using the adapter's isNight
        // flag, and then parsed as HTML so the marking shows as styled text.
        holder.tvName.setText(Html.fromHtml(TextFormatter.highlight(item.getTagName(), keyword, new StringBuffer(), isNight).toString()));
        holder.tvDesc.setText(item.getNote());
        holder.viewTag.setTag(item);
        // The note line collapses when the note is null or empty. It is set back on every bind,
        // because rows are recycled.
        holder.tvDesc.setVisibility(TextUtils.isEmpty(item.getNote()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing here refreshes the list, so rows already bound keep their old highlight until they
     * are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.viewTag)
        TagImageView viewTag;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
