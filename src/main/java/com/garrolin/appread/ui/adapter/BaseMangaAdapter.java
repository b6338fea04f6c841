/*
 * Base for adapters of manga pages. The constructor records the larger and smaller screen
 * dimension once, and pageSize picks one of them from the reader's full-width setting.
 * refreshPageSize re-reads that setting and rebinds all rows. removeEdgeChapter drops all pages of
 * the first or last chapter once more than four chapter runs are loaded.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.server.entity.read.MangaPage;

import java.util.List;
import java.util.ListIterator;

public abstract class BaseMangaAdapter extends BaseAdapter<MangaPage, BaseMangaAdapter.ViewHolder> {
    /**
     * On a 1080x2340 screen max is 2340 and min 1080, in either orientation.
     */
    protected int maxScreenSize;
    protected int minScreenSize;
    protected int pageSize;
    public BaseMangaAdapter(@NonNull Context context, int layout) {
        super(context, layout);
        maxScreenSize = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        minScreenSize = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        pageSize = ReadConfigManager.getInstance().isPageWidthFull() ? maxScreenSize : minScreenSize;
    }

    public void refreshPageSize() {
        pageSize = ReadConfigManager.getInstance().isPageWidthFull() ? maxScreenSize : minScreenSize;
        notifyDataSetChanged();
    }

    public void removeEdgeChapter(boolean isFirst) {
        int removeSize = 0;
        List<MangaPage> allData = getData();
        int chapterSize = 0;
        int lastChapterId = 0;
        // Counts runs of equal chapter ids, so pages 7,7,8,8,9 give 3; lastChapterId starts at 0,
        // so leading pages with id 0 open no run.
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).getChapterId() != lastChapterId) {
                chapterSize ++;
                lastChapterId = allData.get(i).getChapterId();
            }
        }
        // Four or fewer runs keep the list whole; an empty list also returns here.
        if (chapterSize <= 4 || allData.size() <= 0) return;
        if (isFirst) {
            int chapterId = allData.get(0).getChapterId();
            ListIterator<MangaPage> iterator = allData.listIterator();
            while (iterator.hasNext()) {
                // Every page with the first page's chapter id is removed, and the count is
                // reported as positions 0 to removeSize-1.
                if (iterator.next().getChapterId() == chapterId) {
                    // Remove the element
                    iterator.remove();
                    removeSize++;
                }
            }
            if (removeSize > 0) {
                notifyItemRangeRemoved(0, removeSize);
            }
        } else {
            int chapterId = allData.get(allData.size() - 1).getChapterId();
            // fromIndex is the size before removal: with 10 pages whose last 3 share the final
            // chapter id, positions 7 to 9 are reported.
            int fromIndex = allData.size();
            ListIterator<MangaPage> iterator = allData.listIterator(fromIndex);
            while (iterator.hasPrevious()) {
                if (iterator.previous().getChapterId() == chapterId) {
                    iterator.remove();
                    removeSize++;
                }
            }
            if (removeSize > 0) {
                notifyItemRangeRemoved(fromIndex - removeSize, removeSize);
            }
        }

    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_manga)
        ImageView ivManga;
        @BindView(R2.id.rl_content)
        RelativeLayout rlContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
