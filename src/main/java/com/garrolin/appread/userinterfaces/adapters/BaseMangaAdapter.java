/*
 * Base for manga page list adapters: it supplies the page view holder, tracks the screen dimension
 * that pages are sized against, and trims whole chapters from either end of the loaded list.
 * displaySize follows the reading orientation from ReadConfigManager; it is set at construction
 * and again in refreshDisplaySize(), which redraws every item. removeEdgeChapter edits the
 * adapter's own data list in place and reports the removed range through notifyItemRangeRemoved.
 */
package com.garrolin.appread.userinterfaces.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.server.entity.read.MangaPage;

import java.util.List;
import java.util.ListIterator;

public abstract class BaseMangaAdapter extends BaseAdapter<MangaPage, BaseMangaAdapter.ViewHolder> {
    /**
     * 长方向=max(w,h) 短方向=min(w,h)
     */
    protected int maxScreenSize = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    /**
     * Computed once per instance from the current screen; a 1080x2340 screen gives max 2340 and
     * min 1080.
     */
    protected int minScreenSize = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    // 当前显示的尺寸
    protected int displaySize;


    public BaseMangaAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
        // Landscape uses the long side and portrait the short one, so on that 1080x2340 screen
        // displaySize is 2340 or 1080.
        displaySize = ReadConfigManager.getInstance().isLandscape() ? maxScreenSize : minScreenSize;
    }

    public void refreshDisplaySize(){
        displaySize = ReadConfigManager.getInstance().isLandscape() ? maxScreenSize : minScreenSize;
        // Every bound item is redrawn because page sizes depend on displaySize; call this after
        // the orientation setting changes.
        notifyDataSetChanged();
    }


    /**
     * 移除极限章节（已加载章节超过4个时）
     *
     * @param isRemoveTop 是否移除顶部
     */
    public void removeEdgeChapter(boolean isRemoveTop) {
        List<MangaPage> data = getData();
        // Counts chapters as the number of chapter id changes along the list, so pages are
        // expected grouped by chapter; ids 7,7,8,9,9,10,11 give 5.
        int totalCount = 0;
        if (data.size() > 0) {
            int curChapterId = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getChapterId() != curChapterId) {
                    totalCount++;
                    curChapterId = data.get(i).getChapterId();
                }
            }
        }
        // Trims only when more than four chapters are loaded, and removes one chapter per call.
        if (totalCount > 4 && data.size() > 0) {
            if (isRemoveTop) {
                // Removes every page carrying the first page's chapter id; with 7,7,8,... both 7s
                // go and notifyItemRangeRemoved(0, 2) is sent.
                int lastChapterId = data.get(0).getChapterId();
                int remove = 0;
                ListIterator<MangaPage> iterator = data.listIterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getChapterId() == lastChapterId) {
                        iterator.remove();
                        remove++;
                    }
                }
                if (remove > 0) {
                    notifyItemRangeRemoved(0, remove);
                }
            } else {
                // Walks backwards from the end, removing pages of the last page's chapter; in the
                // 7-page example the single 11 goes and notifyItemRangeRemoved(6, 1) is sent.
                int lastChapterId = data.get(data.size() - 1).getChapterId();
                int remove = 0;
                int oldSize = data.size();
                ListIterator<MangaPage> iterator = data.listIterator(oldSize);
                while (iterator.hasPrevious()) {
                    if (iterator.previous().getChapterId() == lastChapterId) {
                        iterator.remove();
                        remove++;
                    }
                }
                if (remove > 0) {
                    notifyItemRangeRemoved(oldSize - remove, remove);
                }
            }
        }
    }

    /**
     * Holds a page's container and image view, bound by ButterKnife when the holder is created.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(5178)
        RelativeLayout rlContent;
        @BindView(4850)
        ImageView ivManga;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
