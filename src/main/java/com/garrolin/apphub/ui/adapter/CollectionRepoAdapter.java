/*
 * Shows paged lists of book collections. Each row carries the list name, a one-line summary and up
 * to four book slots, where each slot has a cover, a title and an author. The constructor picks a
 * day or night row layout, and the ViewHolder gets its views from ButterKnife when it is created.
 * convert then fills a recycled holder from one CollectionList. Because holders are reused,
 * convert resets every slot before showing the ones the current item needs.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.ui.adapter.helper.ImageGridAdapter;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

/**
 * LoadMoreModule lets the adapter take part in paged "load more" loading, so rows are appended as
 * later pages arrive.
 */
public class CollectionRepoAdapter extends BaseAdapter<CollectionList, CollectionRepoAdapter.ViewHolder> implements LoadMoreModule {

    public CollectionRepoAdapter(@NonNull Context context) {
        // The night or day layout is chosen only once, when the adapter is built. A theme change
        // after that does not restyle rows from this instance; a new adapter is needed.
        super(context, ThemeManager.getInstance().isNight() ? R.layout.community_collection_repo_night : R.layout.community_collection_repo);
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, CollectionList item) {
        viewHolder.tvTitle.setText(item.getListName());
        // The summary joins the nickname, the book count and the collect count. For example,
        // nickname "Ann", 12 books and 3 collectors gives "Ann · 12部 · 3人收藏".
        viewHolder.tvContent.setText(item.getNickName() + " · " + item.getBookCount() + "部 · " +
                item.getCollectCount() + "人收藏");
        List<NovelFrame> list = item.getBookList();
        // With no books, the whole book strip is removed (see the else branch) instead of showing
        // four empty slots.
        if (list.size() > 0) {
            viewHolder.llBooks.setVisibility(View.VISIBLE);
            // hide all four slots first, then show one per available book
            viewHolder.ivList1.setVisibility(View.INVISIBLE);
            viewHolder.ivList2.setVisibility(View.INVISIBLE);
            viewHolder.ivList3.setVisibility(View.INVISIBLE);
            viewHolder.ivList4.setVisibility(View.INVISIBLE);
            viewHolder.tvList1.setVisibility(View.INVISIBLE);
            viewHolder.tvList2.setVisibility(View.INVISIBLE);
            viewHolder.tvList3.setVisibility(View.INVISIBLE);
            viewHolder.tvList4.setVisibility(View.INVISIBLE);
            viewHolder.tvAuthor1.setVisibility(View.INVISIBLE);
            viewHolder.tvAuthor2.setVisibility(View.INVISIBLE);
            viewHolder.tvAuthor3.setVisibility(View.INVISIBLE);
            viewHolder.tvAuthor4.setVisibility(View.INVISIBLE);
            if (list.size() > 0) {
                viewHolder.tvList1.setText(list.get(0).getBookName());
                viewHolder.ivList1.setVisibility(View.VISIBLE);
                viewHolder.tvList1.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor1.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor1.setText(list.get(0).getAuthorName());
                // Each visible slot starts its own cover load into its own image view, so up to
                // four loads run per bind.
                ImageLoader2.with(getContext()).load(list.get(0).getImgUrl(), 6).into(viewHolder.ivList1);
            }
            // Slots fill in order. For a list of 2 books, slots 1 and 2 are shown, while slots 3
            // and 4 stay invisible from the reset above. Books past the fourth are never
            // displayed.
            if (list.size() > 1) {
                viewHolder.tvList2.setText(list.get(1).getBookName());
                viewHolder.ivList2.setVisibility(View.VISIBLE);
                viewHolder.tvList2.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor2.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor2.setText(list.get(1).getAuthorName());
                ImageLoader2.with(getContext()).load(list.get(1).getImgUrl(), 6).into(viewHolder.ivList2);
            }
            if (list.size() > 2) {
                viewHolder.tvList3.setText(list.get(2).getBookName());
                viewHolder.ivList3.setVisibility(View.VISIBLE);
                viewHolder.tvList3.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor3.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor3.setText(list.get(2).getAuthorName());
                ImageLoader2.with(getContext()).load(list.get(2).getImgUrl(), 6).into(viewHolder.ivList3);
            }
            if (list.size() > 3) {
                viewHolder.tvList4.setText(list.get(3).getBookName());
                viewHolder.ivList4.setVisibility(View.VISIBLE);
                viewHolder.tvList4.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor4.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor4.setText(list.get(3).getAuthorName());
                ImageLoader2.with(getContext()).load(list.get(3).getImgUrl(), 6).into(viewHolder.ivList4);
            }
        } else {
            // GONE also removes the strip's height, so rows without books are shorter.
            viewHolder.llBooks.setVisibility(View.GONE);
        }
    }

    /**
     * Its view fields are package-private so the binding class can assign them. They stay null
     * until ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(4540)
        TextView tvContent;
        @BindView(4618)
        TextView tvTitle;
        @BindView(4152)
        LinearLayout llFrame;
        @BindView(4143)
        LinearLayout llBooks;
        @BindView(4102)
        MyImageView ivList1;
        @BindView(4103)
        MyImageView ivList2;
        @BindView(4104)
        MyImageView ivList3;
        @BindView(4105)
        MyImageView ivList4;
        @BindView(4565)
        TextView tvList1;
        @BindView(4525)
        TextView tvAuthor1;
        @BindView(4526)
        TextView tvAuthor2;
        @BindView(4527)
        TextView tvAuthor3;
        @BindView(4528)
        TextView tvAuthor4;
        @BindView(4566)
        TextView tvList2;
        @BindView(4567)
        TextView tvList3;
        @BindView(4568)
        TextView tvList4;

        private ImageGridAdapter helper = new ImageGridAdapter();

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means lookups happen once per holder, not once per
            // convert call.
            ButterKnife.bind(this, itemView);
        }

    }
}
