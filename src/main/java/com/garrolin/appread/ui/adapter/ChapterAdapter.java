/*
 * Lists a book's table of contents, where each Chapter item is either a volume header or a chapter
 * row, and keeps which volumes are selected. getDefItemViewType sorts items by isVolume,
 * onCreateDefViewHolder builds the matching holder, and convert fills it. Volume rows show the
 * title and a selected state. Chapter rows show the title, time, comment count and lock or
 * download icons, coloured for the theme. toggleVolume changes the selection set and rebinds only
 * the affected headers. The current chapter id and book id are fixed at construction.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends BaseMultiAdapter<Chapter, BaseViewHolder> {
    public static final int VIEW_TYPE_VOLUME = 0;
    public static final int VIEW_TYPE_CHAPTER = 1;
    /**
     * Ids of selected volumes; getSelectedVolumes hands out this same list, so changes a caller
     * makes alter what convert shows.
     */
    private List<Integer> selectedVolumeIds = new ArrayList<>();
    private int currentChapterId;
    private String bookId;
    
    public ChapterAdapter(Context context, int chapterId, String bookId) {
        super(context);
        this.currentChapterId = chapterId;
        this.bookId = bookId;
        // isNight is inherited and captured once here; it drives the title colours in convert,
        // while the comment colour and icons query ThemeManager on each bind.
        this.isNight = ThemeManager.getInstance().isNight();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_VOLUME) {
            return new VolumeHolder(getItemView(R.layout.read_chapter_volume, parent));
        } else {
            return new ChapterHolder(getItemView(R.layout.read_chapter, parent));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        Chapter chapter = getData().get(position);
        return chapter.isVolume() ? VIEW_TYPE_VOLUME : VIEW_TYPE_CHAPTER;
    }

    /**
     * 切换卷的选中状态并刷新该卷
     */
    public void toggleVolume(Integer volumeId) {
        if (selectedVolumeIds.contains(volumeId)) {
            // volumeId is an Integer, so remove(Object) deletes by value; with an int it would
            // call remove(int) and delete by index.
            selectedVolumeIds.remove(volumeId);
        } else {
            selectedVolumeIds.add(volumeId);
        }
        // Only header rows with this volume id are rebound; their chapter rows are not touched.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isVolume() && getData().get(i).getVolumeId() == volumeId) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Chapter item) {
        int type = holder.getItemViewType();
        switch (type) {
            case VIEW_TYPE_VOLUME:
                VolumeHolder volumeHolder = (VolumeHolder) holder;
                volumeHolder.tvTitle.setText(item.getTitle());
                volumeHolder.ivState.setSelected(selectedVolumeIds.contains(item.getVolumeId()));
                break;
            case VIEW_TYPE_CHAPTER:
                ChapterHolder chapterHolder = (ChapterHolder) holder;
                chapterHolder.tvTitle.setText(item.getChapterName());
                // A title is selected when the chapter is not downloaded for bookId or is locked,
                // which the colour state list below can show differently.
                chapterHolder.tvTitle.setSelected(!ChapterManager.getInstance().isDownloaded(item, bookId) || item.isLock());
                // Other chapters get a state list that follows the selected flag; the current
                // chapter gets one fixed colour whatever its state.
                if (item.getChapterId() != currentChapterId) {
                    chapterHolder.tvTitle.setTextColor(
                            ContextCompat.getColorStateList(
                                    context,
                                    isNight ? R.color.read_text_chapter_lock_selector_night : R.color.read_text_chapter_lock_selector_white)
                    );
                } else {
                    chapterHolder.tvTitle.setTextColor(ContextCompat.getColor(context, isNight ? R.color.read_color_button_night : R.color.read_color_button_white));
                }
                chapterHolder.tvTime.setText(TimeFormatter.formatTime(item.getPublishTime()));
                // A zero count hides the comment text; any other count is shown as a number.
                chapterHolder.tvComment.setVisibility(item.getRoastCount() == 0 ? View.GONE : View.VISIBLE);
                chapterHolder.tvComment.setText(String.valueOf(item.getRoastCount()));
                chapterHolder.ivLock.setVisibility(item.isLock() ? View.VISIBLE : View.GONE);
                // The download icon shows only for an unlocked chapter not yet downloaded, so the
                // lock and download icons never appear together.
                chapterHolder.ivDownload.setVisibility(item.isLock() || ChapterManager.getInstance().isDownloaded(item, bookId) ? View.GONE : View.VISIBLE);
                if (ThemeManager.getInstance().isNight()) {
                    chapterHolder.tvComment.setTextColor(ContextCompat.getColor(getContext(), R.color.read_color_chapter_lock_white));
                    chapterHolder.ivLock.setImageResource(R.drawable.icon_chapter_lock_white);
                    chapterHolder.ivDownload.setImageResource(R.drawable.icon_chapter_download_white);
                } else {
                    chapterHolder.tvComment.setTextColor(ContextCompat.getColor(getContext(), R.color.read_color_chapter_lock_night));
                    chapterHolder.ivLock.setImageResource(R.drawable.icon_chapter_lock_night);
                    chapterHolder.ivDownload.setImageResource(R.drawable.icon_chapter_download_night);
                }
                break;
        }
    }

    public void clearSelectedVolumes() {
        // Does not notify, so header rows keep their old state until they are next bound.
        selectedVolumeIds.clear();
    }

    public List<Integer> getSelectedVolumes() {
        return selectedVolumeIds;
    }


    public static class VolumeHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_state)
        ImageView ivState;

        public VolumeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ChapterHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_comment)
        TextView tvComment;
        @BindView(R2.id.iv_lock)
        ImageView ivLock;
        @BindView(R2.id.iv_download)
        ImageView ivDownload;
        @BindView(R2.id.view_line)
        View viewLine;

        public ChapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
