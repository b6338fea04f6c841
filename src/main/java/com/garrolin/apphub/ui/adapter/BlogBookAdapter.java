/*
 * Shows novels as list rows, one per NovelFrame, with a cover, a title and author highlighted for
 * a search term, and a manga marker. The term stored by setKeyword is applied to each row as it is
 * bound in convert.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.text.Html;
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
import com.garrolin.libservice.util.text.TextFormatter;

public class BlogBookAdapter extends BaseAdapter<NovelFrame, BlogBookAdapter.ViewHolder> implements LoadMoreModule {

    /**
     * Setting it triggers no refresh. Rows already on screen keep their old highlighting until
     * they are bound again.
     */
    private String keyword;

    public BlogBookAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_blog_book);
    }

    @Override
    protected void convert(ViewHolder helper, NovelFrame item) {
        ImageLoader2.with(context)
                .load(item.getImgUrl(), 4)
                .into(helper.ivPoster);
        // highlight writes into a fresh StringBuffer and returns markup that Html.fromHtml turns
        // into styled text. isNight, inherited from the base adapter, is passed through to
        // highlight.
        helper.tvName.setText(Html.fromHtml(TextFormatter.highlight(item.getBookName(), keyword, new StringBuffer(), isNight).toString()));
        helper.tvDesc.setText(Html.fromHtml(TextFormatter.highlight(item.getAuthorName(), keyword, new StringBuffer(), isNight).toString()));
        // The marker is visible only for manga entries and is hidden otherwise, so a recycled row
        // never keeps a stale marker.
        helper.ivManga.setVisibility(item.isManga() ? View.VISIBLE : View.GONE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_manga)
        ImageView ivManga;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView before convert can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
