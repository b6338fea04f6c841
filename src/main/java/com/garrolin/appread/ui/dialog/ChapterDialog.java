/*
 * Left drawer that lists a book's chapters and volume headers, styled from the reader's page style
 * at creation time. onCreate fills the header with the book name and serial state, builds a
 * VolumeAdapter given the current chapter's id, and scrolls to that chapter. Tapping a chapter row
 * closes the drawer and hands the chapter to the listener. Tapping the download icon reports the
 * chapter and its position without closing. refreshDownloadState redraws every row once the popup
 * has been created.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.ui.adapter.VolumeAdapter;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.List;

/**
 * 阅读器目录（左侧抽屉）：书名、连载状态与最新章节、章节列表（当前章高亮、未下载与未解锁标记）。
 * 点章节跳转，点下载图标下载该章。
 */
public class ChapterDialog extends DrawerPopupView {
    private final List<Chapter> chapters;
    private final Chapter chapter;
    private final OnChapterClickListener listener;
    private final String bookName;
    private final String bookId;
    private final String lastChapterName;
    private final boolean isBookEnd;
    /**
     * Created in onCreate, so it is null until the popup has been created; refreshDownloadState
     * checks for that.
     */
    private VolumeAdapter adapter;

    public ChapterDialog(@NonNull Context context, List<Chapter> chapters, Chapter chapter, OnChapterClickListener listener,
                         String bookName, String bookId, String lastChapterName, boolean isBookEnd) {
        super(context);
        this.chapters = chapters;
        this.chapter = chapter;
        this.listener = listener;
        this.bookName = bookName;
        this.bookId = bookId;
        this.lastChapterName = lastChapterName;
        this.isBookEnd = isBookEnd;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.read_dialog_chapter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Colors come from the style in effect when the drawer is created and are not updated
        // while it stays open.
        PageStyle style = ReadConfigManager.getInstance().getPageStyle();
        findViewById(R.id.ll_content).setBackgroundColor(ContextCompat.getColor(getContext(), style.getBgColor()));
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(bookName);
        tvName.setTextColor(ContextCompat.getColor(getContext(), style.getFontColor()));
        TextView tvState = findViewById(R.id.tv_state);
        // For example, a finished book whose latest chapter is named X shows 已完结 · 最新：X. A null
        // name leaves only the state text.
        tvState.setText((isBookEnd ? "已完结" : "连载中") + (lastChapterName == null ? "" : " · 最新：" + lastChapterName));
        tvState.setTextColor(ContextCompat.getColor(getContext(), style.getOptionColor()));
        RecyclerView rvList = findViewById(R.id.rv_chapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no current chapter, 0 is passed as the id to the adapter.
        adapter = new VolumeAdapter(getContext(), chapter == null ? 0 : chapter.getChapterId(), bookId);
        rvList.setAdapter(adapter);
        adapter.setList(chapters);
        // Registers the download icon so taps on it go to the child click listener, not the row
        // listener.
        adapter.addChildClickViewIds(R.id.iv_download);
        adapter.setOnItemClickListener((a, view, position) -> {
            Chapter item = adapter.getData().get(position);
            // Volume header rows ignore taps and leave the drawer open.
            if (item.isVolume()) {
                return;
            }
            // The drawer is dismissed first, and then the listener receives the chapter.
            dismiss();
            listener.onChapterClick(item);
        });
        // Download taps do not close the drawer; the adapter position is passed along with the
        // chapter.
        adapter.setOnItemChildClickListener((a, view, position) -> listener.onChapterDownload(adapter.getData().get(position), position));
        // Scrolls to the first entry in the constructor list with the same id as the current
        // chapter. If none matches, the list stays at the top.
        if (chapter != null) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).getChapterId() == chapter.getChapterId()) {
                    rvList.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * 下载完成后刷新已下载标记
     */
    public void refreshDownloadState() {
        // Before onCreate there is no adapter, so the call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks for the two kinds of tap. onChapterClick runs after dismissal; onChapterDownload
     * receives the adapter position.
     */
    public interface OnChapterClickListener {
        void onChapterClick(Chapter chapter);

        void onChapterDownload(Chapter chapter, int position);
    }
}
