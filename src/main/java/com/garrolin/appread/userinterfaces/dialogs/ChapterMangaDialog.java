/*
 * Shows the chapter list in a bottom dialog, with the chapters grouped under generated volume
 * header rows, and passes the picked chapter or download request to a listener. The constructor
 * stores the list in both orders. initView builds the adapter and sizes the panel, initListener
 * wires the rows, and initData labels the sort control and runs loadChapters with the stored
 * ascending flag. initView must therefore run before the other two. Expanding a volume reads the
 * per-volume map for the same flag that loadChapters used, and the sort label flips that flag and
 * rebuilds the list.
 */
package com.garrolin.appread.userinterfaces.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.ui.adapter.VolumeMangaAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节目录弹窗
 */
public class ChapterMangaDialog extends BaseBottomDialog {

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
     * Ascending chapters of each volume, keyed by the header object built in loadChapters; empty
     * while descending order is shown.
     */
    private Map<Chapter, List<Chapter>> volumeChaptersAsc = new HashMap<>();
    /**
     * Descending counterpart, built from reversedChapters and empty while ascending order is
     * shown.
     */
    private Map<Chapter, List<Chapter>> volumeChaptersDesc = new HashMap<>();
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Reversed once at construction; the caller's list is not reordered.
     */
    private List<Chapter> reversedChapters = new ArrayList<>();
    /**
     * Header rows in display order, one per run of adjacent chapters sharing a volume id.
     */
    private List<Chapter> volumeHeaders = new ArrayList<>();
    /**
     * Target of the scroll after each load; initView reads its id, so it must not be null.
     */
    private Chapter currentChapter;

    public ChapterMangaDialog(@NonNull Context context, List<Chapter> list, Chapter chapter,
                              OnChapterClickListener listener, String title, String novelId, String updateInfo,
                              boolean finished) {
        super(context);
        // Throws if list is null; the copies isolate the dialog from later edits to the caller's
        // list.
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
     * true lays chapters out in list order and false in reverse, matching isChapterAsc(). A new
     * header starts whenever the volume id differs from the previous chapter's, so ids [3,3,4]
     * give H3 over two chapters and H4 over one.
     */
    private void loadChapters(boolean isReverse) {
        // An empty list returns before anything is cleared, leaving the adapter's earlier rows in
        // place.
        if (chapters == null || chapters.isEmpty()) return;

        volumeHeaders.clear();
        volumeChaptersAsc.clear();
        volumeChaptersDesc.clear();
        // Clearing selections first means each header's volume id is toggled from a clean state
        // below.
        adapter.clearSelectedVolumes();
        adapter.setList(null);

        if (isReverse) {
            // 正序
            List<Chapter> cList = new ArrayList<>();
            Chapter cFirst = chapters.get(0);
            // Header rows are new Chapter objects flagged as volumes, reusing the volume id and
            // title of their run's first chapter.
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
                // Stores the final run, which no later volume change would store; a one-chapter
                // list stores it when i is 0.
                if (i == chapters.size() - 1) {
                    volumeChaptersAsc.put(cNow, cList);
                }
            }
            for (int i = 0; i < volumeHeaders.size(); i++) {
                adapter.addData(volumeHeaders.get(i));
                adapter.toggleVolumeSelection(volumeHeaders.get(i).getVolumeId());
                List<Chapter> list = volumeChaptersAsc.get(volumeHeaders.get(i));
                if (list == null || list.isEmpty()) continue;
                // A run is added only if contains() does not already find its first chapter in the
                // adapter data.
                if (!adapter.getData().contains(list.get(0))) {
                    adapter.addData(list);
                }
            }
            // Scrolls on every match, so the last row carrying the current id is the one left at
            // the top.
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
            // Same grouping over the reversed copy: ids [3,3,4] become H4 over one chapter
            // followed by H3 over two.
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

    @Override
    public void initData() {
        // Labels the control with the order a tap would switch to, replacing the label set in
        // initView, then loads the current order.
        tvSort.setText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
        loadChapters(ReadConfigManager.getInstance().isChapterAsc());
    }

    @Override
    public void initListener() {
        // Uses the adapter created in initView.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams lp = llContent.getLayoutParams();
        // Panel height is 519/702 of the screen height, with the multiplication done first: a 1404
        // px screen gives 1404 * 519 / 702 = 1038 px.
        lp.height = ScreenUtils.getScreenHeight() * 519 / 702;
        llContent.setLayoutParams(lp);

        // The adapter gets the current chapter id and novel id; initListener, initData and
        // notifyAdapterChanged need it.
        adapter = new VolumeMangaAdapter(getContext(), currentChapter.getChapterId(), novelId);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);

        PageStyle pageStyle = ThemeManager.getInstance().isNight() ? PageStyle.BG_NIGHT : PageStyle.BG_YELLOW;
        // Title color matches the night or yellow page style that getLayoutId also uses.
        tvTitle.setTextColor(getResources().getColor(pageStyle.getFontColor()));
        tvSort.setText(ReadConfigManager.getInstance().isChapterAsc() ? "正序" : "倒序");
        tvTitle.setText(title);

        // Finished books show 完结 and the chapter count, e.g. 48 chapters give "完结  共48话"; ongoing
        // ones show 连载至 and updateInfo.
        tvInfo.setText(new StringBuilder()
            .append(finished ? "完结 " : "连载至 ")
            .append(finished ? " 共" + chapters.size() + "话" : updateInfo)
        );

        if (rvList.getItemAnimator() != null) {
            // Row change animations take zero time.
            rvList.getItemAnimator().setChangeDuration(0);
        }

        // Taps on the download icon go to onItemChildClick instead of onItemClick.
        this.adapter.addChildClickViewIds(R.id.iv_download);
    }

    /**
     * For a header row, the volume's selection toggles, then its chapters are inserted after the
     * header when absent or removed when present. The map is chosen by the current flag because
     * loadChapters filled only that one; the header returned by getItem is the object used as the
     * key.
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
            // A header without chapters stops here, although its selection has already been
            // toggled.
            if (cList == null || cList.isEmpty()) return;
            // 展开或收起该卷的章节
            if (!this.adapter.getData().contains(cList.get(0))) {
                this.adapter.addData(position + 1, cList);
            } else {
                this.adapter.removeChapters(position + 1, cList);
            }
        } else {
            // The dialog closes after a chapter tap whether or not a listener is set.
            if (clickListener != null) {
                clickListener.onChapterClick(this.adapter.getItem(position));
            }
            dismiss();
        }
    }

    /**
     * position is the row index including header rows; the chapter handed on may be null.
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
    public int getLayoutId() {
        // Portrait layouts, picked by the night flag.
        return ThemeManager.getInstance().isNight() ? R.layout.read_dialog_chapter_night : R.layout.read_dialog_chapter_yellow;
    }

    /**
     * iv_title navigates like the title but is not bound to a field.
     */
    @OnClick({R2.id.tv_sort, R2.id.tv_title, R2.id.iv_title})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sort) {
            // Persists the flipped order, rebuilds the rows, then shows the order a further tap
            // would select.
            ReadConfigManager.getInstance().setChapterAsc(!ReadConfigManager.getInstance().isChapterAsc());
            loadChapters(ReadConfigManager.getInstance().isChapterAsc());
            tvSort.setText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
        } else if (id == R.id.tv_title || id == R.id.iv_title) {
            // Routes to /read/novel with the novel id and fixed source strings, then closes the
            // dialog.
            ARouter.getInstance().build("/read/novel")
                .withString("novel_id", novelId)
                .withString("page_from", "阅读器")
                .withString("title_from", "阅读器阅读详情")
                .navigation();
            dismiss();
        }
    }

    public void notifyAdapterChanged() {
        // No-op until initView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives chapter taps and download taps; the dialog dismisses itself after either one.
     */
    public interface OnChapterClickListener {
        void onChapterClick(Chapter chapter);

        void onChapterDownload(Chapter chapter, int position);
    }
}
