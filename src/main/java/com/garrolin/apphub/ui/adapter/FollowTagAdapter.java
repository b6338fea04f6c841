/*
 * Lists followed tags or book circles in a paged list. convert formats the title by circle kind,
 * shows the notes only when they are non-empty, hands the whole TagCircle to the tag view, and
 * sets the follow button from the item's follow flag.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.CircleTagView;
import com.garrolin.apphub.component.TinyFollowButton;
import com.garrolin.apphub.server.entity.TagCircle;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class FollowTagAdapter extends BaseAdapter<TagCircle, FollowTagAdapter.ViewHolder> implements LoadMoreModule {

    public FollowTagAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_tag_follow);
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, TagCircle item) {
        // Book circles get title marks and other circles get a hash prefix. For example, the name
        // "Dune" gives "《Dune》" for a book circle and "#Dune" otherwise.
        if (item.isBook()) {
            viewHolder.tvTitle.setText("《"+item.getCircleName()+"》");
        } else {
            viewHolder.tvTitle.setText("#"+item.getCircleName());
        }
        viewHolder.tvDesc.setText(item.getNotes());
        // The text is set first and the visibility follows. Empty or null notes collapse the line
        // with GONE, and a recycled row gets VISIBLE back when its notes are non-empty.
        viewHolder.tvDesc.setVisibility(TextUtils.isEmpty(item.getNotes())?View.GONE:View.VISIBLE);
        // The whole TagCircle is passed to the tag view so that view can draw from the item
        // itself.
        viewHolder.viewTag.setTag(item);
        // Only the boolean is passed here, unlike the fans adapter, which gives its button the
        // whole item.
        viewHolder.viewFollow.setFollow(item.isFollow());
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(4618)
        TextView tvTitle;
        @BindView(4544)
        TextView tvDesc;
        @BindView(4660)
        TinyFollowButton viewFollow;
        @BindView(4654)
        CircleTagView viewTag;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
