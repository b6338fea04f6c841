/*
 * Binds each book of a collection into one row layout. A row shows the title, the author and
 * category, an optional recommendation note, the cover, the like and bookshelf states, the view
 * count, the tags and a manga badge. Tapping a tag opens the tag-detail route for the tag at that
 * position.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.component.TagCloud;
import com.garrolin.libbase.component.TagView;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.text.MyExpandTextView;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.util.text.TextFormatter;

/**
 * @描述 合集详情合集列表
 */
public class CollectionDetailAdapter extends BaseAdapter<NovelFrame, CollectionDetailAdapter.ViewHolder> {

    public CollectionDetailAdapter(@NonNull Context context) {
        // All rows share one layout, so there is a single holder type.
        super(context, R.layout.community_item_collection_detail);
    }

    @Override
    protected void convert(ViewHolder holder, NovelFrame novel) {
        holder.tvTitle.setText(novel.getBookName());
        holder.tvAuthor.setText(novel.getAuthorName() + " · " + novel.getSecondClassifyName());
        // The note is hidden and its text reset to "" when empty, so a recycled row never shows
        // another book's note.
        holder.tvDesc.setVisibility(TextUtils.isEmpty(novel.getRecomNotes()) ? View.GONE : View.VISIBLE);
        holder.tvDesc.setText(TextUtils.isEmpty(novel.getRecomNotes()) ? "" : novel.getRecomNotes());
        ImageLoader2.with(getContext()).load(novel.getImgUrl(), 4).into(holder.ivPoster);
        holder.tvLike.setSelected(novel.isLike());
        holder.tvAdd.setSelected(novel.isShelf());
        // Selected state and label both follow isShelf, so the button reads "已在书架" when the book
        // is on the shelf and "加入书架" otherwise.
        holder.tvAdd.setText(novel.isShelf() ? "已在书架" : "加入书架");
        // Unlike the view count, the like count is shown raw. 12000 shows as "12000", and 0 or
        // less shows the label "点赞".
        holder.tvLike.setText(novel.getLikeCount() > 0 ? String.valueOf(novel.getLikeCount()) : "点赞");
        if (novel.getTagList() != null && novel.getTagList().size() > 0) {
            holder.viewTags.setVisibility(View.VISIBLE);
            // Old tags are removed before adding, so a recycled row does not pile up tags; when
            // the list is empty the cloud is only hidden.
            holder.viewTags.removeAllTags();
            for (int i = 0; i < novel.getTagList().size(); i++) {
                holder.viewTags.addTag(novel.getTagList().get(i).getTagName());
            }
        } else {
            holder.viewTags.setVisibility(View.GONE);
        }
        holder.tvFame.setText(TextFormatter.formatCount(novel.getPvCount()));
        // A new listener each bind captures this row's book, so tag taps resolve against the
        // current item.
        holder.viewTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The position is checked against the current tag list before use, so an
                // out-of-range index is ignored.
                if (novel.getTagList() != null && position < novel.getTagList().size()) {
                    TagItem item = novel.getTagList().get(position);
                    ARouter.getInstance().build("/community/tag/detail")
                            .withString("tagId", item.getTagId())
                            .withString("tagName", item.getTagName())
                            .navigation();
                }
            }

            // The cross, long-press and drag callbacks are left empty; only a plain tap acts.
            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }
        });
        holder.ivManga.setVisibility(novel.isManga() ? View.VISIBLE : View.GONE);
    }

    /**
     * ButterKnife fills these fields in the constructor through the generated binding class.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_fame)
        TextView tvFame;
        @BindView(R2.id.tv_author)
        TextView tvAuthor;
        @BindView(R2.id.tv_desc)
        MyExpandTextView tvDesc;
        @BindView(R2.id.tv_like)
        TextView tvLike;
        @BindView(R2.id.tv_add)
        TextView tvAdd;
        @BindView(R2.id.view_tags)
        TagCloud viewTags;
        @BindView(R2.id.iv_manga)
        ImageView ivManga;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
