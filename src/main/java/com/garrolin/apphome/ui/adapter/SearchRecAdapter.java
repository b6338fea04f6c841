/*
 * Lists recommended books as a numbered ranking, each with a poster, a title and a line of
 * classification, status and word count. The rank number is the holder's layout position plus one.
 * The first three positions get their own rank colors, and later rows follow the night flag.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.apphome.server.entity.NovelRec;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.util.text.TextFormatter;

public class SearchRecAdapter extends BaseAdapter<NovelRec, SearchRecAdapter.ViewHolder> implements LoadMoreModule {
    public SearchRecAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_search_rec);
    }

    @Override
    protected void convert(ViewHolder holder, NovelRec novel) {
        // Position 0 shows "1". The number comes from the layout position, not from the item, so
        // it follows the row's place in the list.
        holder.tvIndex.setText(String.valueOf(holder.getLayoutPosition() + 1));
        holder.tvNovel.setText(novel.getContentName());
        ImageLoader2.with(context)
                .load(novel.getImgUrl(), 4)
                .into(holder.ivPoster);
        // The word count is formatted by TextFormatter before it is joined with the classification
        // and status.
        holder.tvAuthor.setText(novel.getFirstClassifyName() + " · " + novel.getStatus() + " · "
                + TextFormatter.formatWordCount(novel.getWordCount()));
        // Example: positions 0, 1 and 2 take the first, second and third rank colors. Position 3
        // onward uses the day or night title color.
        if (holder.getLayoutPosition() == 0) {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_rank_one));
        } else if (holder.getLayoutPosition() == 1) {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_rank_two));
        } else if (holder.getLayoutPosition() == 2) {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_rank_three));
        } else {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, isNight ? R.color.text_title_night : R.color.text_title));
        }
    }

    /**
     * Holder bound by ButterKnife in its constructor. All four fields must exist in the inflated
     * item layout.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_novel)
        TextView tvNovel;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
