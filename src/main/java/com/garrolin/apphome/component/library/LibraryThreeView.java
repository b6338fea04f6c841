/*
 * Shows a frame's recommended content as a three-column grid on a rounded background picked by the
 * day or night theme, and passes each tap to a jump listener together with the frame. The
 * constructor only stores the frame, listener and title. initView builds the adapter and fills it
 * from the stored frame, and bindFrame later swaps in another frame's list. The frame field is
 * shared by both paths and by the click handler, so a tap always reports whichever frame was
 * stored last.
 */
package com.garrolin.apphome.component.library;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.LibraryAdapter;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.home.LibraryFrame;

public class LibraryThreeView extends BaseLibraryView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    private LibraryAdapter adapter;
    private LibraryFrame frame;
    private String title;

    public LibraryThreeView(Context context, String title, LibraryFrame frame, OnJumpListener listener) {
        super(context, null, 0);
        this.frame = frame;
        this.jumpListener = listener;
        this.title = title;
    }

    /**
     * The position indexes the adapter's current list. The frame passed along is the one set by
     * the constructor or the latest bindFrame call.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (jumpListener != null) {
            jumpListener.onJump(adapter.getItem(position), frame);
        }
    }

    @Override
    protected void initView() {
        rvList.setNestedScrollingEnabled(false);
        adapter = new LibraryAdapter(getContext(), 9);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(adapter);
        // A null frame or a null list leaves the grid empty instead of handing null to setList.
        if (frame != null && frame.getRecommendContentList() != null) {
            adapter.setList(frame.getRecommendContentList());
        }
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        // A zero change duration makes change animations finish at once, so items replaced by
        // setList do not animate.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0);
        }
        // The background is chosen once, from the theme in effect when the view is built.
        llContent.setBackgroundResource(ThemeManager.getInstance().isNight() ? R.drawable.bg_white_8_night : R.drawable.bg_white_8_day);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_three;
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // Before the views are bound, rvList is null and the call returns early. In that case the
        // new frame is not stored either.
        if (frame == null || rvList == null) {
            return;
        }
        this.frame = frame;
        adapter.setList(frame.getRecommendContentList());
    }

}
