/*
 * Shows a LibraryFrame's recommended items under a title in a two-column grid. initView sets the
 * title first, then the grid, its data, the click handler and the night or day background.
 * bindFrame replaces the frame and the grid list. Grid taps go to jumpListener with the tapped
 * item and the current frame.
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

public class LibrarySixView extends BaseLibraryView{


    @BindView(R2.id.view_title)
    LibraryTitleView viewTitle;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    private LibraryAdapter adapter;
    /**
     * Replaced by bindFrame; onItemClick reads it when a tap happens.
     */
    private LibraryFrame frame;
    private String title;

    public LibrarySixView(Context context, String title, LibraryFrame frame, OnJumpListener listener) {
        super(context, null, 0);
        this.frame = frame;
        this.jumpListener = listener;
        this.title = title;
    }

    /**
     * Uses the adapter field; grid positions are the frame list's indexes.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (jumpListener != null)
            jumpListener.onJump(this.adapter.getItem(position), frame);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_library_six;
    }

    @Override
    protected void initView() {
        viewTitle.setData(frame, title);
        rvList.setNestedScrollingEnabled(false);
        // The two columns come from GridLayoutManager; the adapter argument is passed on
        // unchanged.
        adapter = new LibraryAdapter(getContext(), 8);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(adapter);
        if (frame != null && frame.getRecommendContentList() != null) {
            adapter.setList(frame.getRecommendContentList());
        }
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // A zero change duration makes updated items redraw at once instead of fading.
        if (rvList.getItemAnimator() != null)
            rvList.getItemAnimator().setChangeDuration(0);
        llContent.setBackgroundResource(ThemeManager.getInstance().isNight() ?
                R.drawable.bg_white_8_night : R.drawable.bg_white_8_day);
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // Has no effect before binding, when rvList is null, or for a null frame; the adapter used
        // below exists only after initView.
        if (frame == null || rvList == null) {
            return;
        }
        this.frame = frame;
        adapter.setList(frame.getRecommendContentList());
    }

}
