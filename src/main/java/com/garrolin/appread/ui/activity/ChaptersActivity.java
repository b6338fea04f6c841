/*
 * Shows a book's chapter list grouped under collapsible volume headers, in ascending or descending
 * order. Route extras fill bookId, current and the flags; initData asks the presenter for
 * chapters, and onChapters stores the result plus a reversed copy before refreshChapterList
 * rebuilds the adapter rows for the order kept in ReadConfigManager. Toggling the order in the
 * title bar rebuilds from the stored lists without a new request. When isLocal is set, tapping a
 * header expands or collapses its chapters through the per-order maps, and tapping a chapter opens
 * the reader and closes this screen; the download icon asks the presenter to download that
 * chapter.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.ChaptersPresenter;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.ui.adapter.ChapterAdapter;
import com.garrolin.appread.ui.contract.ChaptersContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.manager.AuthorWordManager;
import com.garrolin.libservice.helper.manager.BookSubscribeManager;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/read/chapters")
public class ChaptersActivity extends BasePresenterActivity<ChaptersPresenter> implements ChaptersContract.IView {
    @BindView(R2.id.barView)
    BarView barView;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    private ChapterAdapter chapterAdapter;

    private Map<Chapter, List<Chapter>> chaptersByVolumeAsc,chaptersByVolumeDesc; // Chapters grouped by volume header, for ascending and descending order
    /**
     * chapters keeps the order the presenter delivered, reversedChapters holds the same items
     * reversed, and volumeHeaders holds the header rows built for the current order; all are
     * created in initData and reused on every rebuild.
     */
    private List<Chapter> chapters, reversedChapters, volumeHeaders;
    @Autowired(name = "bookId")
    String bookId;
    @Autowired(name = "bookName")
    String bookName;
    /**
     * Chapter ID that the rebuilt list scrolls to; it is also handed to the adapter.
     */
    @Autowired(name = "current")
    int current;
    @Autowired(name = "onShelf")
    boolean onShelf;
    /**
     * Passed on to the reader screen when a chapter is opened.
     */
    @Autowired(name = "isLocal")
    boolean isLocal;
    /**
     * When set, download taps are refused with a toast.
     */
    @Autowired(name = "isLimit")
    boolean isLimit;
    @Autowired(name = "subscribeAll")
    boolean subscribeAll;

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_chapters;
    }

    @Override
    protected void initData() {
        super.initData();
        barView.setTitle(bookName);
        // The right label names the order a tap switches to: ascending shows the reverse-order
        // label, and toggleSortOrder keeps the label in step.
        barView.setRightText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
        chaptersByVolumeAsc = new HashMap<>();
        chaptersByVolumeDesc = new HashMap<>();
        chapters = new ArrayList<>();
        reversedChapters = new ArrayList<>();
        volumeHeaders = new ArrayList<>();
        // The result arrives later through onChapters, onChaptersEmpty or onChaptersError; the
        // lists above must exist by then because onChapters clears them.
        getPresenter().getChapters("1", bookId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // chapterAdapter is created in initView, so initView has to have run before this.
        chapterAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        chapterAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        barView.setRightListener(view -> toggleSortOrder(view));
        mFreshView.setOnRefreshListener(layout -> onRefresh(layout));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // initView registers only the download icon as a clickable child, so other child IDs are
        // ignored.
        if (view.getId() == R.id.iv_download) {
            if (isLimit) {
                ToastUtils.showShort("限免书籍暂不支持下载");
                return;
            }
            // Sends the chapter ID as a string together with whether the chapter is paid;
            // completion comes back through onDownload.
            getPresenter().downloadChapter(String.valueOf(chapterAdapter.getItem(position).getChapterId()), bookId, chapterAdapter.getItem(position).isPay());
        }
    }

    private void toggleSortOrder(View view) {
        // The stored preference is flipped first, so the rebuild and the bar label both read the
        // new value; the rebuild uses the cached lists, not a new request.
        ReadConfigManager.getInstance().setChapterAsc(!ReadConfigManager.getInstance().isChapterAsc());
        refreshChapterList(ReadConfigManager.getInstance().isChapterAsc());
        barView.setRightText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh repeats the initial request, and each presenter callback stops the
        // refresh indicator.
        getPresenter().getChapters("1", bookId);
    }

    private void refreshChapterList(boolean isAscending) {
        // With no chapters loaded, the adapter is left untouched; otherwise all derived state is
        // cleared so headers and maps from the other order do not linger.
        if (chapters != null && !chapters.isEmpty()) {
            volumeHeaders.clear();
            chaptersByVolumeAsc.clear();
            chaptersByVolumeDesc.clear();
            chapterAdapter.clearSelectedVolumes();
            chapterAdapter.clearChapters();
            List<Chapter> tempList;

            // The two branches differ only in the source list, the map they fill and the scroll
            // helper they call.
            if (isAscending) {
                // Create first volume header and chapter list
                tempList = new ArrayList<>();
                // Header rows are new Chapter objects carrying the volume ID and the title of the
                // volume's first chapter; each serves as both a map key and an adapter row, so
                // later lookups use these same instances.
                Chapter firstChapter = chapters.get(0);
                Chapter currentVolumeHeader = new Chapter(firstChapter.getVolumeId(), firstChapter.getTitle(), true);
                volumeHeaders.add(currentVolumeHeader);

                // Groups by runs, not by ID: volumes A, A, B give header A with two chapters and
                // header B with one, while A, B, A give three headers.
                for (int i = 0; i < chapters.size(); i++) {
                    Chapter chapter = chapters.get(i);

                    // When encountering a new volume ID, save current volume's chapters
                    if (chapter.getVolumeId() == currentVolumeHeader.getVolumeId()) {
                        //If the chapter is included in the current volume ID, add it to the list.
                        tempList.add(chapters.get(i));
                    } else {
                        // Save current volume chapters to the map
                        chaptersByVolumeAsc.put(currentVolumeHeader, tempList);
                        // Update volume header for the new volume ID
                        currentVolumeHeader = new Chapter(chapter.getVolumeId(), chapter.getTitle(), true);
                        volumeHeaders.add(currentVolumeHeader);
                        // Reset temp list for the new volume
                        tempList = new ArrayList<>();
                        tempList.add(chapter);
                    }
                    // If this is the last chapter, save the current list to the map
                    if (i == chapters.size() - 1) {
                        // No volume change ever closes the last run, so it is stored here; a
                        // one-chapter book stores its single-item list on the first pass.
                        chaptersByVolumeAsc.put(currentVolumeHeader, tempList);
                    }
                }

                // Add volume headers and their chapters to the adapter
                for (int i = 0; i < volumeHeaders.size(); i++) {
                    chapterAdapter.addData(volumeHeaders.get(i));
                    // Each header's volume is toggled in the adapter's selection as it is added,
                    // after the selection was cleared above.
                    chapterAdapter.toggleVolume(volumeHeaders.get(i).getVolumeId());
                    List<Chapter> volumeChapters = chaptersByVolumeAsc.get(volumeHeaders.get(i));

                    if (volumeChapters != null && !volumeChapters.isEmpty()) {
                        // A group whose first chapter already appears among the rows is skipped.
                        // For A, A, B the rows become header A, chapter, chapter, header B,
                        // chapter.
                        if (!chapterAdapter.getData().contains(volumeChapters.get(0))) {
                            chapterAdapter.addData(volumeChapters);
                        }
                    }
                }
                // Scroll to the current chapter
                for (int i = 0; i < chapterAdapter.getData().size(); i++) {
                    if (chapterAdapter.getItem(i) != null && chapterAdapter.getItem(i).getChapterId() == this.current) {
                        int finalI = i;
                        barView.postDelayed(() -> scrollToChapterPosition(finalI), 50);
                    }
                }

            } else {
                // Descending order: group the reversed chapter list by volume
                tempList = new ArrayList<>();
                // reversedChapters is filled in onChapters from the same input, so it has the same
                // size as chapters and is not empty here.
                Chapter firstChapter = reversedChapters.get(0);
                Chapter currentVolumeHeader = new Chapter(firstChapter.getVolumeId(), firstChapter.getTitle(), true);
                volumeHeaders.add(currentVolumeHeader);

                // In reversed order the last volume comes first, and each volume's chapters run
                // from last to first.
                for (int j = 0; j < reversedChapters.size(); j++) {
                    Chapter chapter = reversedChapters.get(j);

                    // Check if we are encountering a new volume ID
                    if (chapter.getVolumeId() == currentVolumeHeader.getVolumeId()) {
                        tempList.add(reversedChapters.get(j));
                    } else {
                        // Save current volume's chapters to the map
                        chaptersByVolumeDesc.put(currentVolumeHeader, tempList);

                        // Create new volume header
                        currentVolumeHeader = new Chapter(chapter.getVolumeId(), chapter.getTitle(), true);
                        volumeHeaders.add(currentVolumeHeader);

                        // Reset temp list for the new volume
                        tempList = new ArrayList<>();
                        tempList.add(chapter);
                    }

                    // If this is the last chapter, save the current list to the map
                    if (j == reversedChapters.size() - 1) {
                        chaptersByVolumeDesc.put(currentVolumeHeader, tempList);
                    }
                }

                // Add volume headers and their chapters to the adapter
                for (int i = 0; i < volumeHeaders.size(); i++) {
                    chapterAdapter.addData(volumeHeaders.get(i));
                    chapterAdapter.toggleVolume(volumeHeaders.get(i).getVolumeId());
                    // Descending groups live in their own map so onItemClick can find the right
                    // group for the current order.
                    List<Chapter> volumeChapters = chaptersByVolumeDesc.get(volumeHeaders.get(i));

                    if (volumeChapters != null && !volumeChapters.isEmpty()) {
                        if (!chapterAdapter.getData().contains(volumeChapters.get(0))) {
                            chapterAdapter.addData(volumeChapters);
                        }
                    }
                }

                // Scroll to the current chapter
                for (int i = 0; i < chapterAdapter.getData().size(); i++) {
                    if (chapterAdapter.getItem(i) != null && chapterAdapter.getItem(i).getChapterId() == this.current) {
                        int finalI = i;
                        // Same scroll rule as in the ascending branch, through the reversed
                        // helper.
                        barView.postDelayed(() -> scrollToChapterPositionReversed(finalI), 50);
                    }
                }
            }
        }
    }

    private void scrollToChapterPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        // Index 1 is the first chapter under the top header, so it scrolls to 0 to keep that
        // header in view; any other index is brought to the top edge with no offset.
        layoutManager.scrollToPositionWithOffset(position==1?0:position, 0);
    }

    private void scrollToChapterPositionReversed(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        // Behaves exactly like scrollToChapterPosition.
        layoutManager.scrollToPositionWithOffset(position==1?0:position, 0);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checked before anything else, so volume toggling is blocked too when isLocal is false.
        if (!isLocal) {
            ToastUtils.showShort("书籍已下架");
            return;
        }

        Chapter chapter = chapterAdapter.getItem(position);

        if (chapter != null) {
            // Both managers load this book before either branch runs, so a header tap loads them
            // as well.
            BookSubscribeManager.getInstance().loadBook(bookId);
            AuthorWordManager.getInstance().loadBook(bookId);

            if (chapter.isVolume()) {
                // Toggle the volume in the adapter
                chapterAdapter.toggleVolume(chapter.getVolumeId());
                List<Chapter> volumeChapters;
                if (ReadConfigManager.getInstance().isChapterAsc()) {
                    // The tapped row is the same header instance used as the map key during the
                    // rebuild, so this finds its group; a miss leaves the rows unchanged.
                    volumeChapters = chaptersByVolumeAsc.get(chapterAdapter.getItem(position));
                }else{
                    volumeChapters = chaptersByVolumeDesc.get(chapterAdapter.getItem(position));
                }
                if (volumeChapters != null && !volumeChapters.isEmpty()) {
                    // Expand the volume if its chapters are not shown, otherwise collapse it
                    if (!chapterAdapter.getData().contains(volumeChapters.get(0))) {
                        // Expanding inserts the group right after the header, and collapsing
                        // removes it from that position; whether the group's first chapter is
                        // already present decides which one happens.
                        chapterAdapter.addData(position + 1, volumeChapters);
                    }else{
                        chapterAdapter.removeChapters(position + 1, volumeChapters);
                    }
                }
            } else {
                // Handle child chapter navigation
                ARouter.getInstance().build("/read/read")
                        .withString("bookId", bookId)
                        .withSerializable("chapter", chapter)
                        .withBoolean("isLocal", isLocal)
                        .withString("bookName", bookName)
                        .withBoolean("onShelf", onShelf)
                        .withBoolean("subscribeAll", subscribeAll)
                        .navigation();
                // The chapter is passed whole as a serializable extra, and finishing removes this
                // list from the back stack.
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        // The adapter is built with current and bookId, and the listeners and the rebuild depend
        // on this field being set.
        chapterAdapter = new ChapterAdapter(this, current, bookId);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(chapterAdapter);
        chapterAdapter.addChildClickViewIds(R.id.iv_download);
    }

    @Override
    public void onChapters(List<Chapter> chapters) {
        // The adapter is emptied before the lists are replaced, and both copies are filled from
        // the same input so they keep the same length.
        chapterAdapter.setList(new ArrayList<>());
        mFreshView.stopRefreshIfActive();
        this.chapters.clear();
        this.reversedChapters.clear();
        this.chapters.addAll(chapters);
        this.reversedChapters.addAll(chapters);
        Collections.reverse(reversedChapters);
        // The rebuild uses whichever order the preference holds when the data arrives.
        refreshChapterList(ReadConfigManager.getInstance().isChapterAsc());
    }

    @Override
    public void onChaptersEmpty() {
        // Only stops the refresh; the previous rows stay as they were.
        mFreshView.stopRefreshIfActive();
    }

    @Override
    public void onChaptersError(Throwable throwable) {
        // The error is not shown, and the list keeps its earlier state.
        mFreshView.stopRefreshIfActive();
    }

    @Override
    public void onDownload() {
        // Redraws every row after a download rather than a single item.
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
