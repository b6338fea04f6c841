/*
 * Shows a book's volumes and chapters as one list with two row types, and tracks which chapters
 * the user has picked in bulk. Selection lives in parallel lists: chapter ids split into pay and
 * free, string volume keys for whole-volume ticks, and integer volume ids for a separate
 * highlight. Price totals, volume toggling and select-all read a private snapshot made by
 * cacheChapters, so that must run after the data is set. setAccount must run before any row that
 * needs a discounted price is bound. convert reads all of this state to paint each row.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import com.garrolin.libservice.util.text.TextFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量购买Adapter
 **/
public class CustomAdapter extends BaseMultiAdapter<Chapter, BaseViewHolder> {
    /**
     * View-type codes. getDefItemViewType returns them, and onCreateDefViewHolder and convert
     * switch on them.
     */
    public static final int TYPE_VOLUME = 0, TYPE_CHAPTER = 1;
    /**
     * Source of the discount applied to every shown price. It stays null until setAccount is
     * called.
     */
    private UserAccount account;

    private String bookId;
    /**
     * Volume ids whose state label is highlighted. These are independent of selectedVolumeKeys and
     * change only through toggleVolumeSelected and clearVolumeSelection.
     */
    private List<Integer> selectedVolumeIds = new ArrayList<>();
    /**
     * Chapter ids as strings. Each entry is also in exactly one of payChapterIds or
     * freeChapterIds, provided callers pass the matching isPay to toggleChapter.
     */
    private List<String> selectedChapterIds = new ArrayList<>();
    private List<String> freeChapterIds = new ArrayList<>();
    private List<String> payChapterIds = new ArrayList<>();
    /**
     * Volume ids as strings for volumes ticked as a whole. Toggling one adds or removes all of its
     * chapters.
     */
    private List<String> selectedVolumeKeys = new ArrayList<>();
    /**
     * Snapshot of the adapter rows, filled only by cacheChapters. While it is empty, volume prices
     * are 0 and volume or select-all selection adds no chapters.
     */
    private List<Chapter> chapters;
    /**
     * Chapter id whose title is drawn in the button colour instead of the list-text colour.
     */
    private int currentChapterId = -1;
    private boolean offlineMode;
    private PageStyle pageStyle;

    public CustomAdapter(Context context, String bookId, int currentChapterId, boolean offlineMode) {
        super(context);
        // The style is fixed at construction from the night flag, so a later theme switch does not
        // recolour this adapter.
        this.pageStyle = ThemeManager.getInstance().isNight() ? PageStyle.BG_NIGHT : PageStyle.BG_WHITE;
        this.bookId = bookId;
        this.chapters = new ArrayList<>();
        this.currentChapterId = currentChapterId;
        this.offlineMode = offlineMode;
    }

    /**
     * Sums getDiscountPrice over each locked, non-volume chapter of the given volume in the
     * snapshot. The account discount string is parsed as a double for every such chapter, so a
     * non-numeric discount throws and a null account fails.
     */
    private int getVolumeLockedPrice(int volumeId) {
        int price = 0;
        int count = chapters.size();
        if (count > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (!chapter.isVolume() && chapter.isLock() && chapter.getVolumeId() == volumeId) {
                    price += TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(account. getDiscount()));
                }
            }
        }
        return price;
    }

    private boolean isChapterDownloaded(Chapter chapter) {
        // Online mode defers to ChapterManager; offline mode inspects the local chapter file
        // itself.
        if (!offlineMode) {
            return ChapterManager.getInstance().isDownloaded(chapter, bookId);
        } else {
            File offlineFile;
            // Free chapters are stored under the chapter id alone, and paid ones under the chapter
            // id plus the current user id. So a paid file saved for another user is not found.
            if (!chapter.isPay()) {
                offlineFile = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter.getChapterId() + ".acg");
            } else {
                offlineFile = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter.getChapterId() + "_" + UserManager.getInstance().getUserId() + ".acg");
            }
            // No file on disk means the chapter is not downloaded.
            if (!offlineFile.exists()) {
                return false;
            }
            String content = ChapterFileUtil.readFile(offlineFile);
            if (!TextUtils.isEmpty(content)) {
                try {
                    content = CryptoUtils.decrypt(content, ServerConfig.get().getKey());
                    // The decrypted text is parsed as a page list only when it contains '['. Each
                    // page's image must then be in the image cache, otherwise the chapter counts
                    // as not downloaded.
                    if (!TextUtils.isEmpty(content) && content.contains("[")) {
                        List<MangaPage> pages = GsonHelper.parseList(content, MangaPage.class);
                        if (pages != null && pages.size() > 0) {
                            for (int i = 0; i < pages.size(); i++) {
                                MangaPage page = pages.get(i);
                                if (!isImageCached(page.getUrl(), chapter.getBookId(), chapter.getChapterId()))
                                    return false;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Reached when the file exists and no page image was found missing.
            return true;
        }
    }

    /**
     * A URL counts as cached only if it contains the image host. Its last path segment names the
     * file under IMAGE_CACHE_DIR/bookId/chapterId/, so a URL ending in /x/p1.jpg checks for p1.jpg
     * in that chapter's folder.
     */
    private boolean isImageCached(String url, String bookId, int chapterId) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.contains(AppCachePaths.getImageHost())) {
            String fileName;
            int indexStart = url.lastIndexOf("/") + 1;
            try {
                fileName = url.substring(indexStart);
                return ChapterFileUtil.exists(AppCachePaths.IMAGE_CACHE_DIR + bookId + File.separator + chapterId + File.separator + fileName);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Adds or removes every chapter of one volume, keeping the pay/free split. Ids already
     * selected are skipped on select, and unselected ids are ignored on deselect. It walks the
     * snapshot, not getData.
     */
    private void selectVolumeChapters(int volumeId, boolean select) {
        int count = chapters.size();
        if (count > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (!chapter.isVolume() && chapter.getVolumeId() == volumeId) {
                    String chapterId = String.valueOf(chapter.getChapterId());
                    if (select) {
                        if (!selectedChapterIds.contains(chapterId)) {
                            selectedChapterIds.add(chapterId);
                            if (chapter.isPay()) {
                                payChapterIds.add(chapterId);
                            } else {
                                freeChapterIds.add(chapterId);
                            }
                        }
                    } else {
                        if (selectedChapterIds.contains(chapterId)) {
                            selectedChapterIds.remove(chapterId);
                            if (chapter.isPay()) {
                                payChapterIds.remove(chapterId);
                            } else {
                                freeChapterIds.remove(chapterId);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_VOLUME gets a chapter row.
        if (viewType == TYPE_VOLUME) {
            View view = getItemView(R.layout.read_item_custom_volume, parent);
            return new VolumeHolder(view);
        } else {
            View view = getItemView(R.layout.read_item_custom_chapter, parent);
            return new ChapterHolder(view);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        Chapter chapter = getData().get(position);
        if (chapter.isVolume()) {
            return TYPE_VOLUME;
        } else {
            return TYPE_CHAPTER;
        }
    }

    /**
     * Flips one chapter's selection. isPay picks which of the pay/free lists is updated, so it
     * must match the chapter. selectedVolumeKeys is left as it was.
     */
    public void toggleChapter(String chapterId, boolean isPay) {
        if (selectedChapterIds.contains(chapterId)) {
            selectedChapterIds.remove(chapterId);
            if (isPay) {
                payChapterIds.remove(chapterId);
            } else {
                freeChapterIds.remove(chapterId);
            }
        } else {
            selectedChapterIds.add(chapterId);
            if (isPay) {
                payChapterIds.add(chapterId);
            } else {
                freeChapterIds.add(chapterId);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the volume highlight and redraws only the volume rows with that id.
     */
    public void toggleVolumeSelected(Integer id) {
        if (selectedVolumeIds.contains(id)) {
            // remove is given an Integer, so it removes that value, not the element at that index.
            selectedVolumeIds.remove(id);
        } else {
            selectedVolumeIds.add(id);
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isVolume() && getData().get(i).getVolumeId() == id)
                notifyItemChanged(i);
        }
    }

    /**
     * Whole-volume tick: flips the string key and selects or deselects all of that volume's
     * chapters. It then redraws every row, since many rows can change.
     */
    public void toggleVolume(int volumeId) {
        if (selectedVolumeKeys.contains(String.valueOf(volumeId))) {
            selectedVolumeKeys.remove(String.valueOf(volumeId));
            selectVolumeChapters(volumeId, false);
        } else {
            selectedVolumeKeys.add(String.valueOf(volumeId));
            selectVolumeChapters(volumeId, true);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Chapter item) {
        switch (helper.getItemViewType()) {
            case TYPE_VOLUME:
                VolumeHolder holder = (VolumeHolder) helper;
                holder.tvTitle.setText(item.getTitle());
                // A volume row shows two separate states: tvState follows selectedVolumeIds, and
                // ivSelect follows selectedVolumeKeys.
                holder.tvState.setSelected(selectedVolumeIds.contains(item.getVolumeId()));
                holder.ivSelect.setSelected(selectedVolumeKeys.contains(String.valueOf(item.getVolumeId())));
                ViewGroup.MarginLayoutParams volumeParams = (ViewGroup.MarginLayoutParams) holder.rlVolume.getLayoutParams();
                // Only the final row gets a 115dp bottom margin; in a 10-row list that is position
                // 9, and all others get 0.
                volumeParams.bottomMargin = helper.getLayoutPosition() == getData().size() - 1 ? SizeUtils.dp2px(115) : 0;
                holder.rlVolume.setLayoutParams(volumeParams);
                int price = getVolumeLockedPrice(item.getVolumeId());
                // A total of 0, including a volume with no locked chapters, shows the free label.
                holder.tvState.setText(price > 0 ? price + "书币" : "免费");
                break;
            case TYPE_CHAPTER:
                ChapterHolder holder1 = (ChapterHolder) helper;
                holder1.tvTitle.setText(item.getChapterName());
                holder1.viewLine.setVisibility(item.isVolumeLast() ? View.GONE : View.VISIBLE);
                holder1.ivChapterSelect.setSelected(selectedChapterIds.contains(String.valueOf(item.getChapterId())));
                // Paid chapters show the subscribed label once bought, otherwise their discounted
                // price. Unpaid chapters show the free label. Only the discounted-price branch
                // touches account.
                holder1.tvState.setText(item.isPay() ? (item.isSubscribe() ? "已订" : TextFormatter.getDiscountPrice(item.getPrice(), Double.parseDouble(account.getDiscount())) + "书币") : "免费");
                ViewGroup.MarginLayoutParams chapterParams = (ViewGroup.MarginLayoutParams) holder1.rlChapter.getLayoutParams();
                chapterParams.bottomMargin = helper.getLayoutPosition() == getData().size() - 1 ? SizeUtils.dp2px(115) : 0;
                holder1.rlChapter.setLayoutParams(chapterParams);
                // The title takes its selected state when the chapter is not downloaded or is
                // locked. In offline mode this check may read and decrypt a local file on every
                // bind.
                holder1.tvTitle.setSelected(!isChapterDownloaded(item) || item.isLock());
                // The chapter being read uses the style's button colour; all others use the
                // list-text colour state list.
                if (item.getChapterId() != currentChapterId) {
                    holder1.tvTitle.setTextColor(ContextCompat.getColorStateList(context, pageStyle.getChapterListText()));
                } else {
                    holder1.tvTitle.setTextColor(context.getResources().getColor(pageStyle.getButtonColor()));
                }
                break;
        }
    }

    /**
     * Volume row holder. ButterKnife.bind fills its four fields in the constructor.
     */
    public static class VolumeHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_state)
        TextView tvState;
        @BindView(R2.id.iv_select)
        ImageView ivSelect;
        @BindView(R2.id.rl_volume)
        RelativeLayout rlVolume;

        public VolumeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Chapter row holder. ButterKnife.bind fills its five fields in the constructor.
     */
    public static class ChapterHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_state)
        TextView tvState;
        @BindView(R2.id.rl_chapter)
        RelativeLayout rlChapter;
        @BindView(R2.id.view_line)
        View viewLine;
        @BindView(R2.id.iv_chapter_select)
        ImageView ivChapterSelect;

        public ChapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears only the volume highlights; chapter selection and volume keys stay.
     */
    public void clearVolumeSelection() {
        selectedVolumeIds.clear();
    }

    /**
     * Copies the current rows into the snapshot used for pricing and bulk selection. Call it again
     * whenever the data changes.
     */
    public void cacheChapters() {
        chapters.clear();
        chapters.addAll(getData());
    }

    /**
     * This and the following getters return the live lists, so changes made by callers alter the
     * adapter's state.
     */
    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<Integer> getSelectedVolumeIds() {
        return selectedVolumeIds;
    }

    public List<String> getSelectedChapterIds() {
        return selectedChapterIds;
    }

    public List<String> getFreeChapterIds() {
        return freeChapterIds;
    }

    public List<String> getPayChapterIds() {
        return payChapterIds;
    }

    /**
     * Clears all chapter and volume-key selection. When select is true, it then ticks every volume
     * and chapter in the snapshot, splitting chapters into pay and free. selectedVolumeIds is not
     * changed.
     */
    public void selectAll(boolean select) {
        selectedChapterIds.clear();
        selectedVolumeKeys.clear();
        freeChapterIds.clear();
        payChapterIds.clear();
        int count = chapters.size();
        if (count > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (select) {
                    if (chapter.isVolume()) {
                        selectedVolumeKeys.add(String.valueOf(chapter.getVolumeId()));
                    } else {
                        selectedChapterIds.add(String.valueOf(chapter.getChapterId()));
                    }
                    if (!chapter.isVolume() && chapter.isPay()) {
                        payChapterIds.add(String.valueOf(chapter.getChapterId()));
                    } else if (!chapter.isVolume()) {
                        freeChapterIds.add(String.valueOf(chapter.getChapterId()));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Must be set before binding any row that shows a discounted price.
     */
    public void setAccount(UserAccount account) {
        this.account = account;
    }
}
