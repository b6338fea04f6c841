/*
 * Shows a LibraryFrame's recommended items as a five-column grid without binding a title view.
 * initView builds the grid, loads the list and picks the background, and bindFrame swaps in a new
 * frame's list. A tap notifies jumpListener and then reports the section title and the tapped
 * item's name through AdReportHelper.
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
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.home.LibraryFrame;

public class LibraryTabView extends BaseLibraryView {

    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    private LibraryAdapter adapter;
    private LibraryFrame frame;
    /**
     * Not put on screen here; it is only used as the first value of the click report.
     */
    private String title;

    public LibraryTabView(Context context, String title, LibraryFrame frame, OnJumpListener listener) {
        super(context, null, 0);
        this.frame = frame;
        this.jumpListener = listener;
        this.title = title;
    }

    /**
     * The report runs after the jump call and even when jumpListener is null; the position is the
     * index in the frame's list.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (jumpListener != null)
            jumpListener.onJump(this.adapter.getItem(position), frame);
        AdReportHelper.report(title, this.adapter.getItem(position).getContentName());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_library_tab;
    }

    @Override
    protected void initView() {
        rvList.setNestedScrollingEnabled(false);
        adapter = new LibraryAdapter(getContext(), 1);
        // The five columns come from GridLayoutManager; the adapter's argument is passed through.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvList.setAdapter(adapter);
        if (frame != null && frame.getRecommendContentList() != null) {
            adapter.setList(frame.getRecommendContentList());
        }
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        if (rvList.getItemAnimator() != null)
            rvList.getItemAnimator().setChangeDuration(0);
        llContent.setBackgroundResource(ThemeManager.getInstance().isNight() ?
                R.drawable.bg_white_8_night : R.drawable.bg_white_8_day);
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // Returns before binding, while rvList is null, or for a null frame; the adapter is
        // created in initView, so this needs initView to have run.
        if (rvList == null || frame == null) {
            return;
        }
        this.frame = frame;
        adapter.setList(frame.getRecommendContentList());
    }
}
