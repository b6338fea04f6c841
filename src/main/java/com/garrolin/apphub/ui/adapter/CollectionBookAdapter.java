/*
 * Shows the books of a collection as rows with cover, title, author and a manga marker, and pages
 * through LoadMoreModule. convert sets every view on each bind, so recycled rows never keep a
 * previous book's text, cover or marker.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.read.NovelFrame;

public class CollectionBookAdapter extends BaseAdapter<NovelFrame, CollectionBookAdapter.ViewHolder> implements LoadMoreModule {

    public CollectionBookAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_collection_book);
    }

    @Override
    protected void convert(ViewHolder holder, NovelFrame item) {
        holder.tvName.setText(item.getBookName());
        holder.tvDesc.setText(item.getAuthorName());
        ImageLoader2.with(getContext()).load(item.getImgUrl(), 4).into(holder.ivPoster);
        // For other books the marker is GONE rather than INVISIBLE, so it takes no space in the
        // row.
        holder.ivManga.setVisibility(item.isManga() ? View.VISIBLE : View.GONE);
    }

    /**
     * The fields are package-private so that ButterKnife.bind in the constructor can fill them
     * from community_item_collection_book.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.iv_manga)
        ImageView ivManga;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
