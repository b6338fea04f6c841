/*
 * Renders a ranked list of books for a classification page. Each row has a poster, title, author,
 * numbered index, type label, count and at most one promotional tag. classifyFilter, set from
 * outside, decides whether the type label shows the first or the second classification. The index
 * and its color come from the row's layout position, and load-more paging is supplied through
 * LoadMoreModule.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.garrolin.apphome.server.entity.SortNovel;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;

public class SortNovelAdapter extends BaseAdapter<SortNovel, SortNovelAdapter.ViewHolder> implements LoadMoreModule {
    /**
     * Empty or null means no sub-filter, and rows show the first classification. Any other value
     * switches them to the second classification.
     */
    private String classifyFilter;
    public SortNovelAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_sort_novel);
    }

    @Override
    protected void convert(ViewHolder holder, SortNovel novel) {
        ImageLoader2.with(context)
                .load(novel.getImgUrl(), 4)
                .into(holder.ivPoster);
        holder.tvNovel.setText(novel.getBookName());
        // Example: layout position 4 shows "5.".
        holder.tvIndex.setText((holder.getLayoutPosition() + 1) + ".");
        holder.textAuthor.setText(novel.getAuthorName());
        holder.tvType.setText(" · " + (TextUtils.isEmpty(classifyFilter) ? novel.getFirstClassifyName() : novel.getSecondClassifyName()));
        // The count is shown as a plain number, without the word-count formatting used elsewhere.
        holder.tvHot.setText(String.valueOf(novel.getCount()));
        // The top three positions take distinct rank colors. Every later row uses the fourth rank
        // color, whatever the night flag says.
        if (holder.getLayoutPosition() == 0) {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_rank_one));
        } else if (holder.getLayoutPosition() == 1) {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_rank_two));
        } else if (holder.getLayoutPosition() == 2) {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_rank_three));
        } else {
            holder.tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_rank_four));
        }
        // Hidden first, so a recycled row for a book with no promotion shows no tag from its
        // previous book.
        holder.tvTag.setVisibility(View.GONE);
        // Later checks override the tag set by earlier ones
        if (novel.isLimitDiscount()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(novel.getDiscountInt() + " 折");
            holder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount_small);
        }
        if (novel.isFullDiscount()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("全本" + novel.getFullDiscountString() + "折");
            holder.tvTag.setBackgroundResource(R.drawable.bg_full_discount_small);
        }
        if (novel.isMember()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("畅读");
            holder.tvTag.setBackgroundResource(R.drawable.bg_tag_member_small);
        }
        if (novel.isLimitFree()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("限免");
            holder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_small);
        }
        // Example: a free book that is also full-discount ends with "免费" on the limit-free
        // background, because this last check overwrites both the text and the background.
        if (novel.isFree()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("免费");
            holder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_small);
        }
    }

    /**
     * Does not notify the adapter. Rows already on screen keep their old type label until they are
     * bound again.
     */
    public void setClassifyFilter(String classifyFilter) {
        this.classifyFilter = classifyFilter;
    }

    /**
     * ButterKnife fills all seven annotated fields in the constructor and throws if any id is
     * missing from the inflated layout.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.text_author)
        TextView textAuthor;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_novel)
        TextView tvNovel;
        @BindView(R.id.tv_hot)
        TextView tvHot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
