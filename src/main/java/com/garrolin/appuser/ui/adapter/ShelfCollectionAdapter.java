/*
 * Shows collections of books (CollectionList) either as a vertical list or as a grid, and every
 * row uses the same layout at any one time. getDefItemViewType returns the adapter-wide viewType,
 * and onCreateDefViewHolder picks the matching layout and holder for it. convert fills either kind
 * of holder with the collection name, up to three covers taken from the first books, the book
 * count, and day or night colors. setViewType and setNightMode change this shared state and redraw
 * every row.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.HeightImageView;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.MyRelativeLayout;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class ShelfCollectionAdapter extends BaseMultiAdapter<CollectionList, BaseViewHolder> implements LoadMoreModule {
    /**
     * Values for setViewType. Only TYPE_VERTICAL is tested, so TYPE_GRID or any other value gives
     * the grid layout.
     */
    public final static int TYPE_VERTICAL = 1, TYPE_GRID = 2;
    /**
     * Layout used for every row. The start value 1 equals TYPE_VERTICAL.
     */
    private int viewType = 1;

    public ShelfCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Example: viewType 1 inflates user_collection_vertical into a VerticalViewHolder, while 2
        // (or 0) inflates user_collection_grid into a GridViewHolder.
        if (viewType == TYPE_VERTICAL) {
            return new VerticalViewHolder(getItemView(R.layout.user_collection_vertical, parent));
        } else {
            return new GridViewHolder(getItemView(R.layout.user_collection_grid, parent));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // position is ignored, so every row reports the same type. After setViewType, rows need
        // holders of the new type.
        return viewType;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CollectionList data) {
        // The class of the holder decides the branch, not the current viewType. A holder is
        // therefore always filled through the fields its own layout provides.
        if (viewHolder instanceof VerticalViewHolder) {
            VerticalViewHolder holder = (VerticalViewHolder) viewHolder;
            holder.tvName.setText(data.getListName());
            // All three covers are hidden first because holders are reused. Without this step, a
            // collection with fewer books could still show covers left over from a previous row.
            holder.iv1.setVisibility(View.GONE);
            holder.iv2.setVisibility(View.GONE);
            holder.iv3.setVisibility(View.GONE);
            List<NovelFrame> list = data.getBookList();
            // Each cover is shown only when the list is long enough. With two books, iv1 and iv2
            // become visible and iv3 stays hidden. A null or empty list shows no covers.
            if (list != null && list.size() > 0) {
                holder.iv1.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(list.get(0).getImgUrl(), 8).into(holder.iv1);
            }
            if (list != null && list.size() > 1) {
                holder.iv2.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(list.get(1).getImgUrl(), 8).into(holder.iv2);
            }
            if (list != null && list.size() > 2) {
                holder.iv3.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(list.get(2).getImgUrl(), 8).into(holder.iv3);
            }
            // The count is shown as the book count followed by a fixed unit suffix.
            holder.tvCount.setText(data.getBookCount() + "本");
            // isNight is inherited from the base adapter and set by setNightMode or setViewType.
            // It picks the night or day title color, count color and frame background.
            holder.tvName.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            holder.tvCount.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            holder.rlFrame.setBackgroundResource(isNight ? R.drawable.bg_f3_8_night : R.drawable.bg_f3_8);
        } else {
            // Same steps as the vertical branch, applied to the grid holder's widget types.
            GridViewHolder holder = (GridViewHolder) viewHolder;
            holder.tvName.setText(data.getListName());
            holder.iv1.setVisibility(View.GONE);
            holder.iv2.setVisibility(View.GONE);
            holder.iv3.setVisibility(View.GONE);
            List<NovelFrame> list = data.getBookList();
            if (list != null && list.size() > 0) {
                holder.iv1.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(list.get(0).getImgUrl(), 8).into(holder.iv1);
            }
            if (list != null && list.size() > 1) {
                holder.iv2.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(list.get(1).getImgUrl(), 8).into(holder.iv2);
            }
            if (list != null && list.size() > 2) {
                holder.iv3.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(list.get(2).getImgUrl(), 8).into(holder.iv3);
            }
            holder.tvCount.setText(data.getBookCount() + "本");
            holder.tvName.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            holder.tvCount.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            holder.rlFrame.setBackgroundResource(isNight ? R.drawable.bg_f3_8_night : R.drawable.bg_f3_8);
        }
    }

    /**
     * Stores the theme flag given by the caller and rebinds every row so colors and backgrounds
     * follow it.
     */
    public void setNightMode(boolean isNight) {
        this.isNight = isNight;
        notifyDataSetChanged();
    }

    /**
     * Besides storing the layout, this reloads isNight from ThemeManager before redrawing. A
     * layout switch therefore also picks up the current theme.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        isNight = ThemeManager.getInstance().isNight();
        notifyDataSetChanged();
    }

    /**
     * Holder for the vertical layout. ButterKnife.bind fills the fields by their R2 ids inside the
     * constructor, and convert reads them afterwards.
     */
    public static class VerticalViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_1)
        ImageView iv1;
        @BindView(R2.id.iv_2)
        ImageView iv2;
        @BindView(R2.id.iv_3)
        ImageView iv3;
        @BindView(R2.id.rl_frame)
        RelativeLayout rlFrame;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_count)
        TextView tvCount;

        public VerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the grid layout. It uses the same ids as VerticalViewHolder but declares library
     * widget types, which the binding requires the grid layout's views to have.
     */
    public static class GridViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_1)
        HeightImageView iv1;
        @BindView(R2.id.iv_2)
        MyImageView iv2;
        @BindView(R2.id.iv_3)
        MyImageView iv3;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.rl_frame)
        MyRelativeLayout rlFrame;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
