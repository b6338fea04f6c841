/*
 * Renders one search result row, choosing between two layouts that share the same item view. A
 * collection shows up to three cover thumbnails; a book shows a poster, description,
 * classification info, author and at most one promotional tag. The keyword set by setKeyword goes
 * to TextFormatter.highlight for each displayed text, and the result is parsed with Html.fromHtml.
 * The inherited isNight flag picks the highlight style and the backgrounds. convert resets
 * thumbnail and tag visibility before filling in a recycled row, and load-more paging comes
 * through the LoadMoreModule interface.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.apphome.server.entity.NovelSearch;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.util.text.TextFormatter;

import java.util.Arrays;
import java.util.List;

public class SearchAdapter extends BaseAdapter<NovelSearch, SearchAdapter.ViewHolder> implements LoadMoreModule {
    /**
     * Search term passed to every highlight call. It is null until setKeyword runs.
     */
    private String keyword;

    public SearchAdapter(@NonNull Context context) {
        // Inflates home_item_search for every row. Both the collection and book sections live in
        // it and are switched by visibility.
        super(context, R.layout.home_item_search);
    }

    @Override
    protected void convert(ViewHolder holder, NovelSearch novel) {
        // Thumbnails start hidden on each bind, so a recycled row keeps none from an earlier
        // collection. Only the ones that have a URL are shown again below.
        holder.iv1.setVisibility(View.GONE);
        holder.iv2.setVisibility(View.GONE);
        holder.iv3.setVisibility(View.GONE);
        // The frame background follows the night flag on every bind, whichever branch runs.
        holder.rlFrame.setBackgroundResource(isNight ? R.drawable.bg_f3_8_night : R.drawable.bg_f3_8);
        if (novel.isCollection()) {
            holder.rlFrame.setVisibility(View.VISIBLE);
            holder.rlPoster.setVisibility(View.GONE);
            holder.tvTitle.setText(Html.fromHtml(TextFormatter.highlight(novel.getListName(), keyword, new StringBuffer(), isNight).toString()));
            holder.tvInfo.setText(novel.getChapterCount() + "收藏 · " + novel.getBookCount() + "本");
            holder.tvDesc.setVisibility(View.GONE);
            // The author is cleared and the description hidden, so a recycled book row leaves no
            // text behind in a collection row.
            holder.tvAuthor.setText("");
            // Stays null when the URL string is empty or null, and the size checks below treat
            // that like an empty list. For example, "a,b,c,d" splits into four entries of which
            // only the first three are shown, while "a" shows only iv1.
            List<String> urls = null;
            if (!TextUtils.isEmpty(novel.getImgUrls())) {
                urls = Arrays.asList(novel.getImgUrls().split(","));
            }
            if (urls != null && urls.size() > 0) {
                holder.iv1.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext())
                        .load(urls.get(0), 8)
                        .into(holder.iv1);
            }
            if (urls != null && urls.size() > 1) {
                holder.iv2.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext())
                        .load(urls.get(1), 8)
                        .into(holder.iv2);
            }
            if (urls != null && urls.size() > 2) {
                holder.iv3.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext())
                        .load(urls.get(2), 8)
                        .into(holder.iv3);
            }
        } else {
            // Book row: the poster section is shown and the collection frame hidden, the reverse
            // of the collection branch.
            holder.rlPoster.setVisibility(View.VISIBLE);
            holder.rlFrame.setVisibility(View.GONE);
            ImageLoader2.with(context)
                    .load(novel.getImgUrl(), 6)
                    .into(holder.ivPoster);
            holder.tvDesc.setVisibility(View.VISIBLE);
            // Notes pass through TextFormatter.format before highlighting, so the keyword is
            // matched against the formatted text.
            holder.tvDesc.setText(Html.fromHtml(TextFormatter.highlight(TextFormatter.format(novel.getNotes()), keyword, new StringBuffer(), isNight).toString()));
            holder.tvTitle.setText(Html.fromHtml(TextFormatter.highlight(novel.getBookName(), keyword, new StringBuffer(), isNight).toString()));
            // Manga rows show the first classification and the chapter count. Other books show the
            // second classification and the formatted word count. The leading space is joined
            // outside the highlighted HTML.
            if (novel.isManga()) {
                holder.tvInfo.setText(TextUtils.concat(" ", Html.fromHtml(TextFormatter.highlight(" · "
                                + novel.getFirstClassifyName() + " · " + novel.getChapterCount() + "话",
                        keyword, new StringBuffer(), isNight).toString())));
            } else {
                holder.tvInfo.setText(TextUtils.concat(" ", Html.fromHtml(TextFormatter.highlight(" · "
                                + novel.getSecondClassifyName() + " · " + TextFormatter.formatWordCount(novel.getWordCount()),
                        keyword, new StringBuffer(), isNight).toString())));
            }

            holder.tvAuthor.setText(Html.fromHtml(TextFormatter.highlight(novel.getAuthorName(), keyword, new StringBuffer(), isNight).toString()));
            // Hidden first, so a book with no promotion shows no tag left over from a previous
            // binding.
            holder.tvTag.setVisibility(View.GONE);
            // Later checks override the tag set by earlier ones
            if (novel.isLimitDiscount()) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount_mid);
                holder.tvTag.setText(novel.getDiscountInt() + " 折");
            }
            if (novel.isFullDiscount()) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText("全本" + novel.getFullDiscountString() + "折");
                holder.tvTag.setBackgroundResource(R.drawable.bg_full_discount_mid);
            }
            if (novel.isMember()) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setBackgroundResource(R.drawable.bg_tag_member_mid);
                holder.tvTag.setText("畅读");
            }
            // Example: a book that is both limit-discount and member ends with the member text and
            // background, because the member check runs after the discount checks.
            if (novel.isLimitFree()) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                holder.tvTag.setText("限免");
            }
            if (novel.isFree()) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                holder.tvTag.setText("免费");
            }
        }

    }

    /**
     * Does not refresh the list. Rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * ButterKnife fills the holder's annotated fields from the item view. All eleven lookups are
     * required, so the layout must contain each id.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.rl_poster)
        RelativeLayout rlPoster;
        @BindView(R.id.iv_1)
        ImageView iv1;
        @BindView(R.id.iv_2)
        ImageView iv2;
        @BindView(R.id.iv_3)
        ImageView iv3;
        @BindView(R.id.rl_frame)
        RelativeLayout rlFrame;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before convert first reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
