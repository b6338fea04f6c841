/*
 * Lists a manga's chapters for one book. The chapter whose id equals currentChapterId gets a fixed
 * button color, and every other chapter gets a color state list. Locked chapters show the lock
 * icon, and chapters that are neither locked nor downloaded show the download icon. Download
 * status comes from ChapterManager, looked up by chapter and bookId on each bind. Icon drawables
 * follow the theme read from ThemeManager at bind time.
 */
package com.garrolin.appread.ui.adapter;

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
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.read.Chapter;

public class MangaChapterAdapter extends BaseAdapter<Chapter, MangaChapterAdapter.ViewHolder> {

    /**
     * Set only in the constructor, so the highlighted chapter changes only when a new adapter is
     * built.
     */
    private int currentChapterId;
    private String bookId;

    public MangaChapterAdapter(@NonNull Context context, int currentChapterId, String bookId) {
        super(context, R.layout.read_item_chapter_manga);
        this.currentChapterId = currentChapterId;
        this.bookId = bookId;
    }

    @Override
    protected void convert(ViewHolder viewholder, Chapter chapter) {
        viewholder.tvTitle.setText(chapter.getChapterName());
        // Marks the title selected when the chapter is locked or not yet downloaded. The state
        // list color applied below to non-current chapters is resolved against the view's states,
        // this one included.
        viewholder.tvTitle.setSelected(!ChapterManager.getInstance().isDownloaded(chapter, bookId) || chapter.isLock());
        if (chapter.getChapterId() != currentChapterId) {
            viewholder.tvTitle.setTextColor(ContextCompat.getColorStateList(context, isNight ? R.color.read_text_chapter_lock_selector_night : R.color.read_text_chapter_lock_selector_white));
        } else {
            // The current chapter gets one plain color, so its selected state does not change how
            // it looks.
            viewholder.tvTitle.setTextColor(ContextCompat.getColor(context, isNight ? R.color.read_color_button_night : R.color.read_color_button_white));
        }
        viewholder.ivLock.setVisibility(chapter.isLock() ? View.VISIBLE : View.GONE);
        // Locked gives GONE, unlocked and downloaded gives GONE, and only unlocked and not
        // downloaded gives VISIBLE.
        viewholder.ivDownload.setVisibility(chapter.isLock() || ChapterManager.getInstance().isDownloaded(chapter, bookId) ? View.GONE : View.VISIBLE);
        // The night branch loads the drawables ending in white, and the day branch loads those
        // ending in night.
        if (ThemeManager.getInstance().isNight()) {
            viewholder.ivLock.setImageResource(R.drawable.icon_chapter_lock_white);
            viewholder.ivDownload.setImageResource(R.drawable.icon_chapter_download_white);
        } else {
            viewholder.ivLock.setImageResource(R.drawable.icon_chapter_lock_night);
            viewholder.ivDownload.setImageResource(R.drawable.icon_chapter_download_night);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_lock)
        ImageView ivLock;
        @BindView(R2.id.iv_download)
        ImageView ivDownload;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Fills the three annotated fields from the row view before any convert call reads
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
