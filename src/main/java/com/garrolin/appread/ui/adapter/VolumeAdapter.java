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
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One flat list holds both volume header rows and chapter rows. Chapter.isVolume() decides whether
 * a row is TYPE_VOLUME or TYPE_CHAPTER.
 */
public class VolumeAdapter extends BaseMultiAdapter<Chapter, BaseViewHolder> {
    public static final int TYPE_VOLUME = 0;
    public static final int TYPE_CHAPTER = 1;
    private PageStyle pageStyle;

    private String bookId;
    // 记录选中的卷ID
    private List<Integer> selectedVolumeIds = new ArrayList<>();
    private int currentChapterId;

    public VolumeAdapter(Context context, int currentChapterId, String bookId) {
        super(context);
        // The style is read only once, here. A later style change shows only after a new adapter
        // is built.
        pageStyle = ReadConfigManager.getInstance().getPageStyle();
        this.currentChapterId = currentChapterId;
        this.bookId = bookId;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VOLUME) {
            // Both layouts must contain every id the holders bind, or creating the row fails.
            return new VolumeHolder(getItemView(pageStyle.getVolumeListLayout(), parent));
        }
        return new ChapterHolder(getItemView(pageStyle.getChapterListLayout(), parent));
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (getData().get(position).isVolume()) {
            return TYPE_VOLUME;
        }
        return TYPE_CHAPTER;
    }

    // 切换卷的选中状态
    public void toggleVolumeSelection(Integer volumeId) {
        // 检查卷ID是否已被选中
        if (selectedVolumeIds.contains(volumeId)) {
            // 如果已选中，则取消选中
            selectedVolumeIds.remove(volumeId);
        } else {
            // 如果未选中，则添加到选中列表
            selectedVolumeIds.add(volumeId);
        }

        // 刷新该卷所在的条目
        for (int i = 0; i < getData().size(); i++) {
            // volumeId is an Integer, so the remove above uses remove(Object) and drops the value,
            // not an index. Every volume row with this id is refreshed, not just the first one.
            if (getData().get(i).isVolume() && getData().get(i).getVolumeId() == volumeId) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Chapter chapter) {
        switch (holder.getItemViewType()) {
            case TYPE_VOLUME:
                VolumeHolder volumeHolder = (VolumeHolder) holder;
                volumeHolder.tvTitle.setText(chapter.getTitle());
                // 根据选中状态更新UI
                volumeHolder.ivState.setSelected(selectedVolumeIds.contains(chapter.getVolumeId()));
                break;
            case TYPE_CHAPTER:
                ChapterHolder chapterHolder = (ChapterHolder) holder;
                chapterHolder.tvTitle.setText(chapter.getChapterName());
                // The selected state picks the variant from the colour state list set below. A
                // chapter is selected when it is not downloaded or is locked.
                chapterHolder.tvTitle.setSelected(!ChapterManager.getInstance().isDownloaded(chapter, bookId) || chapter.isLock());
                if (chapter.getChapterId() != currentChapterId) {
                    chapterHolder.tvTitle.setTextColor(ContextCompat.getColorStateList(context, pageStyle.getChapterListText()));
                } else {
                    // The current chapter gets one flat button colour, so its selected state no
                    // longer changes the title colour.
                    chapterHolder.tvTitle.setTextColor(context.getResources().getColor(pageStyle.getButtonColor()));
                }
                chapterHolder.tvTime.setText(TimeFormatter.formatTime(chapter.getPublishTime()));
                // A zero roast count hides the badge, but its text is still set.
                chapterHolder.tvComment.setVisibility(chapter.getRoastCount() == 0 ? View.GONE : View.VISIBLE);
                chapterHolder.tvComment.setText(String.valueOf(chapter.getRoastCount()));
                chapterHolder.ivLock.setVisibility(chapter.isLock() ? View.VISIBLE : View.GONE);
                // The download icon shows only for an unlocked chapter that is not yet downloaded.
                chapterHolder.ivDownload.setVisibility(chapter.isLock() || ChapterManager.getInstance().isDownloaded(chapter, bookId) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public static class VolumeHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_state)
        ImageView ivState;
        @BindView(R2.id.view_line)
        View viewLine;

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

    // 清除选中状态
    public void clearSelectedVolumes() {
        // Nothing is redrawn here. The caller must notify the adapter so the volume icons update.
        selectedVolumeIds.clear();
    }

    // 获取选中的卷ID
    public List<Integer> getSelectedVolumeIds() {
        // This returns the live list, so changes made by the caller alter the adapter's selection.
        return selectedVolumeIds;
    }
}
