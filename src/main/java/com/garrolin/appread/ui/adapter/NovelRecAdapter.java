/*
 * Shows recommended books in a list. Each row gets the book's title and author name, and its
 * poster image is loaded through ImageLoader2.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.read.NovelFrame;

public class NovelRecAdapter extends BaseAdapter<NovelFrame, NovelRecAdapter.ViewHolder> {

    public NovelRecAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_novel_detail_rec);
    }

    @Override
    protected void convert(ViewHolder viewholder, NovelFrame book) {
        viewholder.tvTitle.setText(book.getBookName());
        // The poster is loaded with the context from getContext() and placed straight into the
        // row's image view. The second argument is passed to load as it stands.
        ImageLoader2.with(getContext()).load(book.getImgUrl(), 6).into(viewholder.ivPoster);
        viewholder.tvAuthor.setText(book.getAuthorName());
    }

    /**
     * Holds the poster, title and author views of a book row.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_author)
        TextView tvAuthor;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view before convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
