/*
 * Renders each row of a manga chapter list, marking the chapter being read, locked chapters and
 * chapters not yet downloaded for this book. The current chapter id and book id are fixed at
 * construction. ChapterManager supplies the download state per row, and colours come from the
 * inherited isNight flag and from ThemeManager.
 */
package com.garrolin.appread.userinterfaces.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.read.Chapter;

/**
 * Description：漫画章节列表adapter
 */
public class MangaChapterAdapter extends BaseAdapter<Chapter, MangaChapterAdapter.ViewHolder> {
    /**
     * Chapter shown as current; each row's getChapterId is compared against it.
     */
    private int chapterId;
    private String bookId;

    public MangaChapterAdapter(@NonNull Context context, int chapterId, String bookId) {
        super(context, R.layout.read_item_chapter_manga);
        this.chapterId = chapterId;
        this.bookId = bookId;
    }

    @Override
    protected void convert(ViewHolder helper, Chapter item) {
        helper.tvTitle.setText(item.getChapterName());
        boolean downloaded = ChapterManager.getInstance().isDownloaded(item, bookId);
        // The selected state drives the selector colour below: a row is selected when it is locked
        // or not downloaded.
        helper.tvTitle.setSelected(!downloaded || item.isLock());

        // Other chapters get a colour state list, so their tint follows the selected state; the
        // current chapter gets a fixed button colour whatever its state.
        if (item.getChapterId() != chapterId) {
            helper.tvTitle.setTextColor(ContextCompat.getColorStateList(context, isNight ? R.color.read_text_chapter_lock_selector_night : R.color.read_text_chapter_lock_selector_white));
        } else {
            helper.tvTitle.setTextColor(ContextCompat.getColor(context, isNight ? R.color.read_color_button_night : R.color.read_color_button_white));
        }

        helper.ivLock.setVisibility(item.isLock() ? View.VISIBLE : View.GONE);
        // The download icon shows only for unlocked chapters that are not downloaded, while locked
        // chapters show the lock, so at most one icon is visible.
        helper.ivDownload.setVisibility(!item.isLock() && !ChapterManager.getInstance().isDownloaded(item, bookId) ? View.VISIBLE : View.GONE);

        // Icons follow ThemeManager's white theme, while the text colours above follow isNight.
        if(ThemeManager.getInstance().isWhiteTheme()){
            helper.ivLock.setImageResource(R.drawable.icon_chapter_lock_white);
            helper.ivDownload.setImageResource(R.drawable.icon_chapter_download_white);
        }else{
            helper.ivLock.setImageResource(R.drawable.icon_chapter_lock_night);
            helper.ivDownload.setImageResource(R.drawable.icon_chapter_download_night);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(5611)
        TextView tvTitle;
        @BindView(4849)
        ImageView ivLock;
        @BindView(4804)
        ImageView ivDownload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
