/*
 * Shows a book's chapter list in a side drawer, with the chapters grouped under generated volume
 * header rows, and reports the chapter the reader picks. The constructor copies the chapter list
 * in both orders. onCreate binds the views, builds the adapter, wires the clicks and calls
 * loadChapters with the stored ascending flag from ReadConfigManager. loadChapters fills the
 * per-volume map for the active order only, and onItemClick reads that same map to expand or
 * collapse a volume, so both must follow the same flag. Tapping a chapter or its download icon
 * hands it to OnChapterClickListener and closes the drawer, while tapping the sort label flips the
 * stored flag and rebuilds the list.
 */
package com.garrolin.appread.userinterfaces.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.DrawerPopupView;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.ui.adapter.VolumeMangaAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterDrawerDialog extends DrawerPopupView {
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_info)
    TextView tvInfo;

    private String title;
    private String novelId;
    private String updateInfo;
    private boolean finished;
    private OnChapterClickListener clickListener;
    private VolumeMangaAdapter adapter;
    /**
     * Chapters of each volume in original list order, keyed by the header object that loadChapters
     * creates; filled only while ascending order is active and emptied on every reload.
     */
    private Map<Chapter, List<Chapter>> volumeChaptersAsc = new HashMap<>();
    /**
     * Same grouping built from reversedChapters, filled only while descending order is active.
     */
    private Map<Chapter, List<Chapter>> volumeChaptersDesc = new HashMap<>();
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Reversed copy made once in the constructor, so the caller's list keeps its order.
     */
    private List<Chapter> reversedChapters = new ArrayList<>();
    /**
     * Header rows in display order, one per run of consecutive chapters sharing a volume id;
     * rebuilt on each load.
     */
    private List<Chapter> volumeHeaders = new ArrayList<>();
    /**
     * Chapter to scroll to after each load; its id also goes to the adapter in initViews, so it
     * must not be null by onCreate.
     */
    private Chapter currentChapter;

    public ChapterDrawerDialog(@NonNull Context context, List<Chapter> list, Chapter chapter,
                               OnChapterClickListener listener, String title, String novelId, String updateInfo,
                               boolean finished) {
        super(context);
        // addAll throws if list is null; copying keeps later changes to the caller's list out of
        // the drawer.
        chapters.addAll(list);
        reversedChapters.addAll(list);
        Collections.reverse(reversedChapters);
        this.currentChapter = chapter;
        this.clickListener = listener;
        this.title = title;
        this.novelId = novelId;
        this.updateInfo = updateInfo;
        this.finished = finished;
    }

    /**
     * isReverse true lays chapters out in their original order (the 正序 branch) and false in
     * reverse; callers pass isChapterAsc(). Only consecutive chapters with the same volume id form
     * one run: volume ids [1,1,2,2,2] give header H1 over two chapters and H2 over three, while
     * [1,2,1] gives three headers.
     */
    private void loadChapters(boolean isReverse) {
        // With no chapters nothing is cleared, so the adapter keeps whatever rows it already held.
        if (chapters == null || chapters.isEmpty()) return;

        volumeHeaders.clear();
        volumeChaptersAsc.clear();
        volumeChaptersDesc.clear();
        // Selections and rows are reset first, so the toggles below start from a clean state; a
        // volume id heading two runs, as in [1,2,1], is toggled twice.
        adapter.clearSelectedVolumes();
        adapter.setList(null);

        if (isReverse) {
            // 正序
            List<Chapter> cList = new ArrayList<>();
            Chapter cFirst = chapters.get(0);
            // A header is a new Chapter flagged as a volume, taking the volume id and title of the
            // first chapter in its run.
            Chapter cNow = new Chapter(cFirst.getVolumeId(), cFirst.getTitle(), true);
            volumeHeaders.add(cNow);
            for (int i = 0; i < chapters.size(); i++) {
                Chapter cData = chapters.get(i);
                if (cData.getVolumeId() == cNow.getVolumeId()) {
                    cList.add(chapters.get(i));
                } else {
                    volumeChaptersAsc.put(cNow, cList);
                    cNow = new Chapter(cData.getVolumeId(), cData.getTitle(), true);
                    volumeHeaders.add(cNow);
                    cList = new ArrayList<>();
                    cList.add(cData);
                }
                // The final run is never followed by a volume change, so it is stored here; with a
                // single chapter, i is 0 and that run is stored on the first pass.
                if (i == chapters.size() - 1) {
                    volumeChaptersAsc.put(cNow, cList);
                }
            }
            for (int i = 0; i < volumeHeaders.size(); i++) {
                adapter.addData(volumeHeaders.get(i));
                adapter.toggleVolumeSelection(volumeHeaders.get(i).getVolumeId());
                List<Chapter> list = volumeChaptersAsc.get(volumeHeaders.get(i));
                if (list == null || list.isEmpty()) continue;
                // Skips adding a run whose first chapter contains() already finds in the adapter
                // data.
                if (!adapter.getData().contains(list.get(0))) {
                    adapter.addData(list);
                }
            }
            // Every row is checked and each match scrolls, so if several rows share the current id
            // the last one ends at the top.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i) == null) continue;
                if (adapter.getItem(i).getChapterId() == currentChapter.getChapterId()) {
                    // 定位到该位置
                    ((LinearLayoutManager)rvList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                }
            }
        } else {
            // 倒序
            List<Chapter> cList = new ArrayList<>();
            // Same grouping over the reversed copy: volume ids [1,1,2] reversed give H2 over one
            // chapter followed by H1 over two.
            Chapter cFirst = reversedChapters.get(0);
            Chapter cNow = new Chapter(cFirst.getVolumeId(), cFirst.getTitle(), true);
            volumeHeaders.add(cNow);
            for (int i = 0; i < reversedChapters.size(); i++) {
                Chapter cData = reversedChapters.get(i);
                if (cData.getVolumeId() == cNow.getVolumeId()) {
                    cList.add(reversedChapters.get(i));
                } else {
                    volumeChaptersDesc.put(cNow, cList);
                    cNow = new Chapter(cData.getVolumeId(), cData.getTitle(), true);
                    volumeHeaders.add(cNow);
                    cList = new ArrayList<>();
                    cList.add(cData);
                }
                if (i == reversedChapters.size() - 1) {
                    volumeChaptersDesc.put(cNow, cList);
                }
            }
            for (int i = 0; i < volumeHeaders.size(); i++) {
                adapter.addData(volumeHeaders.get(i));
                adapter.toggleVolumeSelection(volumeHeaders.get(i).getVolumeId());
                List<Chapter> list = volumeChaptersDesc.get(volumeHeaders.get(i));
                if (list == null || list.isEmpty()) continue;
                if (!adapter.getData().contains(list.get(0))) {
                    adapter.addData(list);
                }
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i) == null) continue;
                if (adapter.getItem(i).getChapterId() == currentChapter.getChapterId()) {
                    // 定位到该位置
                    ((LinearLayoutManager)rvList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                }
            }
        }
    }

    /**
     * The label shows the order a tap would switch to (倒序 while ascending), then the list loads in
     * the current order.
     */
    private void updateSort() {
        tvSort.setText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
        loadChapters(ReadConfigManager.getInstance().isChapterAsc());
    }

    private void setListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void initViews() {
        // The adapter receives the current chapter id and novel id; setListeners, updateSort and
        // notifyAdapterChanged all need it to exist.
        adapter = new VolumeMangaAdapter(getContext(), currentChapter.getChapterId(), novelId);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);

        // Title color follows the same night flag that getImplLayoutId uses to pick the layout.
        PageStyle pageStyle = ThemeManager.getInstance().isNight() ? PageStyle.BG_NIGHT : PageStyle.BG_YELLOW;
        tvTitle.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        // updateSort overwrites this label right after in onCreate, using the opposite mapping.
        tvSort.setText(ReadConfigManager.getInstance().isChapterAsc() ? "正序" : "倒序");
        tvTitle.setText(title);

        // A finished book shows 完结 plus the count, so 120 chapters give "完结  共120话" with two
        // spaces; otherwise it shows 连载至 followed by updateInfo.
        tvInfo.setText(new StringBuilder()
            .append(finished ? "完结 " : "连载至 ")
            .append(finished ? " 共" + chapters.size() + "话" : updateInfo)
        );

        if (rvList.getItemAnimator() != null) {
            // Row change animations run with zero duration.
            rvList.getItemAnimator().setChangeDuration(0);
        }

        // Registers the download icon so taps on it reach onItemChildClick rather than
        // onItemClick.
        this.adapter.addChildClickViewIds(R.id.iv_download);
    }

    /**
     * A header tap toggles that volume's selection, then expands it by inserting its chapters
     * right after the header, or collapses it when its first chapter is already listed. The map is
     * picked with the same flag loadChapters used, because only that map is filled; getItem
     * returns the same header object that serves as the key.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Chapter chapter = this.adapter.getItem(position);
        if (chapter == null) return;
        if (chapter.isVolume()) {
            this.adapter.toggleVolumeSelection(chapter.getVolumeId());
            List<Chapter> cList;
            if (ReadConfigManager.getInstance().isChapterAsc()) {
                cList = volumeChaptersAsc.get(this.adapter.getItem(position));
            } else {
                cList = volumeChaptersDesc.get(this.adapter.getItem(position));
            }
            // Reached when the header has no map entry, after its selection has already been
            // toggled.
            if (cList == null || cList.isEmpty()) return;
            // 展开或收起该卷的章节
            if (!this.adapter.getData().contains(cList.get(0))) {
                this.adapter.addData(position + 1, cList);
            } else {
                this.adapter.removeChapters(position + 1, cList);
            }
        } else {
            // A chapter tap closes the drawer even when no listener is set.
            if (clickListener != null) {
                clickListener.onChapterClick(this.adapter.getItem(position));
            }
            dismiss();
        }
    }

    /**
     * position counts header and chapter rows alike, so it is an adapter index rather than a
     * chapter index; the chapter passed on may be null.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Chapter chapter = this.adapter.getItem(position);
        if (view.getId() == R.id.iv_download) {
            if (clickListener != null) {
                clickListener.onChapterDownload(chapter, position);
            }
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        // Landscape layouts, chosen by the night flag when the popup inflates its content.
        return ThemeManager.getInstance().isNight() ? R.layout.read_dialog_chapter_night_land : R.layout.read_dialog_chapter_yellow_land;
    }

    /**
     * iv_title triggers the same navigation as the title but has no bound field.
     */
    @OnClick({R2.id.tv_sort, R2.id.tv_title, R2.id.iv_title})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sort) {
            // Flips the stored order and rebuilds the list, then relabels with the order a further
            // tap would give.
            ReadConfigManager.getInstance().setChapterAsc(!ReadConfigManager.getInstance().isChapterAsc());
            loadChapters(ReadConfigManager.getInstance().isChapterAsc());
            tvSort.setText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
        } else if (id == R.id.tv_title || id == R.id.iv_title) {
            // Opens the /read/novel route with the novel id and fixed source strings, then closes
            // the drawer.
            ARouter.getInstance().build("/read/novel")
                .withString("novel_id", novelId)
                .withString("page_from", "阅读器")
                .withString("title_from", "阅读器阅读详情")
                .navigation();
            dismiss();
        }
    }

    public void notifyAdapterChanged() {
        // The adapter is only created in onCreate, so calls made before that do nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Order matters: views must be bound before initViews uses them, and the adapter it
        // creates is needed by setListeners and updateSort.
        ButterKnife.bind(this);
        initViews();
        setListeners();
        updateSort();
    }

    /**
     * Callback for chapter taps and download taps; the drawer dismisses itself after either one.
     */
    public interface OnChapterClickListener {
        void onChapterClick(Chapter chapter);

        void onChapterDownload(Chapter chapter, int position);
    }
}
