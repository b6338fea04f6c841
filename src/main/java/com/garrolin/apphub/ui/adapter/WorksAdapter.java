/*
 * Renders NovelFrame entries as work rows with a title, notes, an info line, a cover image, one
 * tag label and a manga marker. The base adapter calls convert per row. Because every view is set
 * on each call, recycled rows do not keep values from earlier items. LoadMoreModule lets the base
 * adapter page in more rows.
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
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.util.text.TextFormatter;

public class WorksAdapter extends BaseAdapter<NovelFrame, WorksAdapter.ViewHolder> implements LoadMoreModule {

    public WorksAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_author_work);
    }

    @Override
    protected void convert(ViewHolder holder, NovelFrame data) {
        holder.tvBook.setText(data.getBookName());
        holder.tvDesc.setText(data.getNotes());
        // Manga rows pair the first classify name with a chapter count and the 话 suffix. Other
        // rows pair the second classify name with a word count and the 字 suffix. Both counts go
        // through TextFormatter.formatCount.
        if (data.isManga()) {
            holder.tvInfo.setText(String.format("%s · %s话", data.getFirstClassifyName(), TextFormatter.formatCount(data.getChapterCount())));
        } else {
            holder.tvInfo.setText(String.format("%s · %s字", data.getSecondClassifyName(), TextFormatter.formatCount(data.getWordCount())));
        }
        // The second argument passed with the cover URL is 8 here.
        ImageLoader2.with(context)
                .load(data.getImgUrl(), 8)
                .into(holder.ivPoster);
        // Hidden first, so a row with no matching flag does not show a tag left over from a
        // recycled row.
        holder.tvTag.setVisibility(View.GONE);
        // The flag checks run in order, and each one overwrites both text and background. The last
        // true flag wins, so free beats limit-free, which beats member, full discount and limit
        // discount. For example, a book that is both member and limit-free shows 限免.
        if (data.isLimitDiscount()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
            // The integer discount is followed by " 折".
            holder.tvTag.setText(data.getDiscountInt() + " 折");
        }
        if (data.isFullDiscount()) {

            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("全本" + data.getFullDiscountString() + "折");
            holder.tvTag.setBackgroundResource(R.drawable.bg_full_discount);
        }
        if (data.isMember()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setBackgroundResource(R.drawable.bg_tag_member);
            holder.tvTag.setText("畅读");
        }
        if (data.isLimitFree()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
            holder.tvTag.setText("限免");
        }
        if (data.isFree()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("免费");
            holder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
        }
        // The manga marker mirrors the same isManga flag that chose the info line.
        holder.ivManga.setVisibility(data.isManga() ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;
        @BindView(R2.id.tv_book)
        TextView tvBook;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_info)
        TextView tvInfo;
        @BindView(R2.id.tv_tag)
        TextView tvTag;
        @BindView(R2.id.iv_manga)
        ImageView ivManga;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
