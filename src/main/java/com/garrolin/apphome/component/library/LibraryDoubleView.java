/*
 * Shows a frame's recommended items in a two-column grid. The adapter is created and filled in
 * initView, and bindFrame replaces its list later. A tap on a cell looks up the item at that
 * position and passes it, together with the frame, to the jump listener.
 */
package com.garrolin.apphome.component.library;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.LibraryAdapter;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.home.LibraryFrame;

public class LibraryDoubleView extends BaseLibraryView {

    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;

    private LibraryAdapter adapter;
    private LibraryFrame frame;

    public LibraryDoubleView(@NonNull Context context, LibraryFrame frame, OnJumpListener jumpListener) {
        super(context, null, 0);
        this.frame = frame;
        this.jumpListener = jumpListener;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (jumpListener != null) {
            // Uses the adapter field, which is the adapter the listener was registered on in
            // initView, so it resolves to the same item as the callback's adapter.
            jumpListener.onJump(this.adapter.getItem(position), frame);
        }
    }

    @Override
    protected void initView() {
        // With nested scrolling off, the grid leaves scroll gestures to the enclosing scrolling
        // container.
        rvList.setNestedScrollingEnabled(false);
        adapter = new LibraryAdapter(getContext(), 6);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(adapter);
        // A null frame or a null content list leaves the grid empty until bindFrame supplies
        // items.
        if (frame != null && frame.getRecommendContentList() != null) {
            adapter.setList(frame.getRecommendContentList());
        }

        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
        if (rvList.getItemAnimator() != null) {
            // A zero change duration makes updated items redraw at once instead of fading from the
            // old content to the new.
            rvList.getItemAnimator().setChangeDuration(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_double;
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // Returns early before rvList is bound or when the frame is null. A null content list
        // updates the stored frame but keeps the old items.
        if (frame == null || rvList == null) {
            return;
        } else {
            this.frame = frame;
            if (frame != null && frame.getRecommendContentList() != null) {
                adapter.setList(this.frame.getRecommendContentList());
            }
        }
    }
}
