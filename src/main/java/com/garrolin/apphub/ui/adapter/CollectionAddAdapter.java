/*
 * Lists the books being added to a collection, with drag reordering and a recommendation line for
 * each book. The item layout is chosen from the theme once, when the adapter is built. convert
 * fills each row and gives the holder the SwipeRecyclerView passed to the constructor. The
 * holder's touch listener on the move handle then starts a drag on that list when the handle is
 * pressed.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectionAddAdapter extends BaseAdapter<NovelFrame, CollectionAddAdapter.ViewHolder> {
    private SwipeRecyclerView swipeRecyclerView;

    public CollectionAddAdapter(@NonNull Context context, SwipeRecyclerView swipeRecyclerView) {
        // Because the layout is fixed here, rows change their look after a theme switch only if a
        // new adapter is created.
        super(context, ThemeManager.getInstance().isNight() ? R.layout.community_item_collection_new_night : R.layout.community_item_collection_new);
        this.swipeRecyclerView=swipeRecyclerView;
    }

    @Override
    protected void convert(ViewHolder holder, NovelFrame item) {
        holder.tvTitle.setText(item.getBookName());
        holder.tvDesc.setText(item.getAuthorName() + "");
        ImageLoader2.with(getContext()).load(item.getImgUrl(), 4).into(holder.ivPoster);
        holder.ivManga.setVisibility(item.isManga() ? View.VISIBLE : View.GONE);
        // The holder gets the list reference only in convert, so its move handle can start a drag
        // only after the holder has been bound.
        holder.swipeView=swipeRecyclerView;
        // Empty or null notes show the prompt text instead.
        holder.tvRec.setText(TextUtils.isEmpty(item.getRecomNotes()) ? "点击写下推荐语" : item.getRecomNotes());
    }

    public static class ViewHolder extends BaseViewHolder implements View.OnTouchListener{
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_move)
        ImageView ivMove;
        @BindView(R.id.tv_rec)
        TextView tvRec;
        @BindView(R.id.iv_manga)
        ImageView ivManga;
        SwipeRecyclerView swipeView;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            ivMove.setOnTouchListener(this);
        }

        // pressing the move handle hands this item to the list for dragging
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after the drag starts.
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                swipeView.startDrag(this);
            }
            return false;
        }
    }
}
