/*
 * Fills a row of recommended books: for each NovelFrame it sets the title, the author and the
 * poster on a holder whose views ButterKnife binds when the holder is built. It then recolors the
 * text from the page style held by ReadConfigManager. The style is read again on every bind, so
 * redrawing the list picks up a changed reading theme. Only the first row gets a left margin.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.read.NovelFrame;

public class RecommendAdapter extends BaseAdapter<NovelFrame, RecommendAdapter.ViewHolder> {

    public RecommendAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_book_recommend);
    }

    @Override
    protected void convert(ViewHolder holder, NovelFrame novelFrame) {
        PageStyle pageStyle = ReadConfigManager.getInstance().getPageStyle();
        holder.tvTitle.setText(novelFrame.getBookName());
        holder.tvAuthor.setText(novelFrame.getAuthorName());
        ImageLoader2.with(context)
                .load(novelFrame.getImgUrl(), 6)
                .into(holder.ivPoster);
        // getFontColor and getOptionColor are used as color resource ids and resolved against this
        // adapter's context.
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, pageStyle.getFontColor()));
        holder.tvAuthor.setTextColor(ContextCompat.getColor(context, pageStyle.getOptionColor()));
        // The cast assumes llItem's parent gives it margin-aware layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.llItem.getLayoutParams();
        // Holders are recycled, so both margins are reset on every bind. Position 0 gets 9dp on
        // the left, converted to pixels, and every other position gets 0. For example, a holder
        // moved from position 0 to position 3 loses its old 9dp.
        params.leftMargin = holder.getLayoutPosition() == 0 ? SizeUtils.dp2px(9) : 0;
        params.rightMargin = 0;
        holder.llItem.setLayoutParams(params);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_author)
        TextView tvAuthor;
        @BindView(R2.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields through the generated binding class before convert
            // ever runs.
            ButterKnife.bind(this, view);
        }
    }
}
