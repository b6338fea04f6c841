/*
 * Shows a titled horizontal row of a frame's recommended contents, with a right-edge frame image
 * and a rounded background, both chosen for the day or night theme. initView gives the title view
 * the frame and page name, and gives the adapter the frame's content list. A tap sends the item
 * and the frame to the OnJumpListener. bindFrame later replaces the list and the frame used for
 * clicks, but it does not call the title view again.
 */
package com.garrolin.apphome.component.library;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.LibraryAdapter;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.home.LibraryFrame;

/**
 * 首页标题+内容(左右滑动)推荐
 */
public class LibraryLineView extends BaseLibraryView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.iv_frame)
    MyImageView ivFrame;
    /**
     * Gets the frame and page name in initView. The title is not refreshed by bindFrame.
     */
    @BindView(R2.id.view_title)
    LibraryTitleView viewTitle;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    private LibraryFrame frame;
    private LibraryAdapter libraryAdapter;
    /**
     * Page name from the constructor, passed to the title view together with the frame.
     */
    private String pageName;

    public LibraryLineView(Context context, String pageName, LibraryFrame frame, OnJumpListener onJumpListener) {
        super(context, null, 0);
        this.frame = frame;
        this.jumpListener = onJumpListener;
        this.pageName = pageName;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (jumpListener != null) {
            // getItem reads the adapter's current list, so after bindFrame it returns an item of
            // the new frame.
            jumpListener.onJump(libraryAdapter.getItem(position), frame);
        }
    }

    @Override
    protected void initView() {
        rvList.setNestedScrollingEnabled(false);
        // The second argument differs across these views: 5 here, 7 in the grid view.
        libraryAdapter = new LibraryAdapter(getContext(), 5);
        // Horizontal and not reversed, so items run left to right and the row scrolls sideways.
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvList.setAdapter(libraryAdapter);
        // Runs before the null check below, so the title view gets the frame even when it is null.
        viewTitle.setData(frame, pageName);
        if (frame != null && frame.getRecommendContentList() != null) {
            libraryAdapter.setList(frame.getRecommendContentList());
        }
        libraryAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        if (rvList.getItemAnimator() != null) {
            // Without this, changed items would fade between old and new content.
            rvList.getItemAnimator().setChangeDuration(0);
        }
        llContent.setBackgroundResource(ThemeManager.getInstance().isNight() ? R.drawable.bg_white_8_night : R.drawable.bg_white_8_day);
        // Both drawables are picked from one night-flag reading, taken once at init.
        ivFrame.setImageResource(ThemeManager.getInstance().isNight() ? R.drawable.list_frame_right_night : R.drawable.list_frame_right_day);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_line;
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // rvList is null before binding or after unbind, so calls then are dropped and the frame
        // is not kept.
        if (frame != null && rvList != null) {
            this.frame = frame;
            libraryAdapter.setList(frame.getRecommendContentList());
        }
    }
}
