/*
 * Backs a list of volume header rows and chapter rows used to pick chapters. Selection is held in
 * string-id lists: toggles add or remove an id in selectedChapterIds together with payChapterIds
 * or freeChapterIds, chosen by the pay flag. Volume selection, select-all and volume prices
 * iterate the chapters snapshot rather than the displayed data, so saveChapterSnapshot must run
 * after data is set. setUserAccount must precede binding, because prices parse the account's
 * discount. Row binding reads these lists and, for manga, checks cached files to mark chapters not
 * yet downloaded.
 */
package com.garrolin.appread.userinterfaces.adapters;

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
import com.garrolin.appread.server.bean.reading.PageStyle;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;

import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.util.text.TextFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends BaseMultiAdapter<Chapter, BaseViewHolder> {
    /**
     * Book id used for the download check and the cache file paths.
     */
    private String bookId;

    /**
     * Volume ids whose header rows are drawn as expanded, read through the state view's selected
     * flag.
     */
    private List<Integer> expandedVolumeIds = new ArrayList<>();
    /**
     * Chapter ids stored as strings, so chapter 12 is kept as "12". The pay and free lists below
     * split ids by the pay flag.
     */
    private List<String> selectedChapterIds = new ArrayList<>();
    private List<String> freeChapterIds = new ArrayList<>();
    private List<String> payChapterIds = new ArrayList<>();
    /**
     * Volume ids as strings, matched through String.valueOf of the volume id.
     */
    private List<String> selectedVolumeIds = new ArrayList<>();
    /**
     * Snapshot filled only by saveChapterSnapshot. Until then it is empty, so volume prices are 0
     * and volume selection selects nothing.
     */
    private List<Chapter> chapters;
    /**
     * Chapter whose title gets the page style's button color, or -1 when none is passed.
     */
    private int currentChapterId = -1;

    private UserAccount userAccount;

    private PageStyle pageStyle = PageStyle.BG_WHITE;

    public static final int TYPE_VOLUME = 0;
    public static final int TYPE_CHAPTER = 1;
    private boolean isManga;

    public CustomAdapter(Context context, String bookId, int currentChapterId, boolean isMange) {
        super(context);
        this.bookId = bookId;
        this.chapters = new ArrayList<>();
        this.currentChapterId = currentChapterId;
        isManga = isMange;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Volume and chapter rows use separate layouts and holder classes, and convert casts back
        // to them by view type.
        if (viewType == TYPE_VOLUME) {
            return new VolumeHolder(getItemView(R.layout.read_item_custom_volume, parent));
        }
        return new ChapterHolder(getItemView(R.layout.read_item_custom_chapter, parent));
    }

    /**
     * Flips one chapter in or out of the selection and updates the pay or free list at the same
     * time. isPay must match the value used when the id was added, otherwise the matching list
     * does not shrink.
     */
    public void toggleChapterSelection(String chapterId, boolean isPay) {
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
     * vid is an Integer, so remove resolves to remove(Object) and drops the matching value rather
     * than an index.
     */
    public void toggleVolumeExpanded(Integer vid) {
        if (expandedVolumeIds.contains(vid)) {
            expandedVolumeIds.remove(vid);
        } else {
            expandedVolumeIds.add(vid);
        }
        // Only the header rows of that volume are redrawn, and their state view's selected flag
        // follows expandedVolumeIds.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isVolume() && getData().get(i).getVolumeId() == vid) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Selecting a volume also selects all its chapters in the snapshot, and deselecting removes
     * them. The pay and free lists are kept in step.
     */
    public void toggleVolumeSelection(int volumeId) {
        if (selectedVolumeIds.contains(String.valueOf(volumeId))) {
            selectedVolumeIds.remove(String.valueOf(volumeId));
            selectVolumeChapters(volumeId, false);
        } else {
            selectedVolumeIds.add(String.valueOf(volumeId));
            selectVolumeChapters(volumeId, true);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Chapter item) {
        switch (holder.getItemViewType()) {
            case TYPE_VOLUME:
                VolumeHolder volumeHolder = (VolumeHolder) holder;
                volumeHolder.tvTitle.setText(item.getTitle());
                volumeHolder.tvState.setSelected(expandedVolumeIds.contains(item.getVolumeId()));
                volumeHolder.ivSelect.setSelected(selectedVolumeIds.contains(String.valueOf(item.getVolumeId())));
                // The last row gets a 115dp bottom margin and every other row is reset to 0. The
                // reset matters because holders are recycled across positions.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) volumeHolder.rlVolume.getLayoutParams();
                layoutParams.bottomMargin = holder.getLayoutPosition() == getData().size() - 1 ? SizeUtils.dp2px(115) : 0;
                volumeHolder.rlVolume.setLayoutParams(layoutParams);
                // Shows the summed discounted price of the volume's locked chapters, or 免费 when
                // that sum is 0.
                int price = getVolumeLockedPrice(item.getVolumeId());
                volumeHolder.tvState.setText(price > 0 ? price + "书币" : "免费");
                break;
            case TYPE_CHAPTER:
                ChapterHolder chapterHolder = (ChapterHolder) holder;
                chapterHolder.tvTitle.setText(item.getChapterName());
                chapterHolder.viewLine.setVisibility(item.isVolumeLast() ? View.GONE : View.VISIBLE);
                chapterHolder.ivChapterSelect.setSelected(selectedChapterIds.contains(String.valueOf(item.getChapterId())));
                // Free chapters show 免费 and subscribed paid ones show 已订. Other paid ones show the
                // price after the account discount, which is parsed as a double, so userAccount
                // must already be set.
                chapterHolder.tvState.setText(item.isPay() ? (item.isSubscribe() ? "已订" :
                        TextFormatter.getDiscountPrice(item.getPrice(), Double.parseDouble(userAccount.getDiscount())) + "书币") : "免费");
                ViewGroup.MarginLayoutParams chapterLayoutParams = (ViewGroup.MarginLayoutParams) chapterHolder.rlChapter.getLayoutParams();
                chapterLayoutParams.bottomMargin = holder.getLayoutPosition() == getData().size() - 1 ? SizeUtils.dp2px(115) : 0;
                chapterHolder.rlChapter.setLayoutParams(chapterLayoutParams);
                // The title is marked selected when the chapter is not downloaded or is locked, so
                // the color state list can style it apart.
                chapterHolder.tvTitle.setSelected(!isChapterDownloaded(item) || item.isLock());
                // The current chapter gets a fixed button color instead of the state list, so it
                // stays highlighted whatever its download state.
                if (item.getChapterId() != currentChapterId) {
                    chapterHolder.tvTitle.setTextColor(ContextCompat.getColorStateList(context, pageStyle.getChapterListText()));
                } else {
                    chapterHolder.tvTitle.setTextColor(context.getResources().getColor(pageStyle.getButtonColor()));
                }
                break;
        }
    }

    /**
     * For non-manga books the chapter manager decides. For manga, the encrypted chapter file is
     * checked first and then each page image.
     */
    private boolean isChapterDownloaded(Chapter chapter) {
        if (!isManga) {
            return ChapterManager.getInstance().isDownloaded(chapter, bookId);
        } else {
            File file;
            // Free chapters are cached by id alone and paid ones per user. For example, paid
            // chapter 12 for user 7 is stored as 12_7.acg in the book's folder under the chapter
            // cache dir.
            if (!chapter.isPay()) {
                file = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator +
                        chapter.getChapterId() + ".acg");
            } else {
                file = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator +
                        chapter.getChapterId() + "_" + UserManager.getInstance().getUserId() + ".acg");
            }
            if (file.exists()) {
                String strContent = ChapterFileUtil.readFile(file);
                if (!TextUtils.isEmpty(strContent)) {
                    try {
                        // Content is decrypted with the server config key, and only a result
                        // containing [ is parsed as a page list.
                        String json = CryptoUtils.decrypt(strContent, ServerConfig.get().getKey());
                        if (json != null && !json.isEmpty()) {
                            if (json.contains("[")) {
                                List<MangaPage> listComic = GsonHelper.parseList(json, MangaPage.class);
                                if (listComic != null && listComic.size() > 0) {
                                    // every page image of the chapter must be cached as well
                                    for (int i = 0; i < listComic.size(); i++) {
                                        // Uses the chapter's own book id, not the adapter's bookId
                                        // field.
                                        if (isImageCached(listComic.get(i).getUrl(), chapter.getBookId(), chapter.getChapterId())) {
                                            continue;
                                        } else {
                                            return false;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Reached when the content is empty, holds no page list, parses to an empty list,
                // or throws while being decrypted or parsed. In each case the file's existence
                // alone counts as downloaded.
                return true;
            }
            // No chapter file means not downloaded.
            return false;
        }
    }


    /**
     * Maps a page URL to its cached file. A URL ending in /003.jpg looks for 003.jpg under
     * IMAGE_CACHE_DIR plus bookId and chapterId folders. A URL that is empty or lacks the image
     * host counts as not cached.
     */
    private boolean isImageCached(String url, String bookId, int chapterId) {
        if (TextUtils.isEmpty(url) || !url.contains(AppCachePaths.getImageHost())) {
            return false;
        } else {
            int index = url.lastIndexOf("/") + 1;
            try {
                String fileName = url.substring(index);
                String path = AppCachePaths.IMAGE_CACHE_DIR + bookId + File.separator +
                        chapterId + File.separator + fileName;
                return ChapterFileUtil.exists(path);
            } catch (Exception e) {
                return false;
            }
        }

    }

    /**
     * Sums over the snapshot, not the displayed data, so the result reflects whatever
     * saveChapterSnapshot last copied. For example, locked chapters priced 30 and 20 after
     * discount give 50.
     */
    private int getVolumeLockedPrice(int volumeId) {
        int price = 0;
        if (chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (!chapter.isVolume() && chapter.isLock() && chapter.getVolumeId() == volumeId) {
                    price += TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount()));
                }
            }
        }
        return price;
    }

    /**
     * Copies the current data into chapters. Call it after new data is set and before volume
     * selection, selectAll or drawing volume prices.
     */
    public void saveChapterSnapshot() {
        chapters.clear();
        chapters.addAll(getData());
    }

    /**
     * The contains checks keep each id at most once in each list, however often a volume is
     * toggled.
     */
    private void selectVolumeChapters(int volumeId, boolean isSelect) {
        if (chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (!chapter.isVolume() && chapter.getVolumeId() == volumeId) {
                    if (isSelect) {
                        if (!selectedChapterIds.contains(String.valueOf(chapter.getChapterId()))) {
                            selectedChapterIds.add(String.valueOf(chapter.getChapterId()));
                            if (chapter.isPay()) {
                                payChapterIds.add(String.valueOf(chapter.getChapterId()));
                            } else {
                                freeChapterIds.add(String.valueOf(chapter.getChapterId()));
                            }
                        }
                    } else {
                        if (selectedChapterIds.contains(String.valueOf(chapter.getChapterId()))) {
                            selectedChapterIds.remove(String.valueOf(chapter.getChapterId()));
                            if (chapter.isPay()) {
                                payChapterIds.remove(String.valueOf(chapter.getChapterId()));
                            } else {
                                freeChapterIds.remove(String.valueOf(chapter.getChapterId()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears every selection list first, so passing false just deselects everything. Passing true
     * then adds every volume id and chapter id from the snapshot.
     */
    public void selectAll(boolean selectAll) {
        selectedChapterIds.clear();
        selectedVolumeIds.clear();
        freeChapterIds.clear();
        payChapterIds.clear();
        if (chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (selectAll) {
                    if (chapter.isVolume()) {
                        selectedVolumeIds.add(String.valueOf(chapter.getVolumeId()));
                    } else {
                        selectedChapterIds.add(String.valueOf(chapter.getChapterId()));
                    }
                    if (chapter.isPay()) {
                        payChapterIds.add(String.valueOf(chapter.getChapterId()));
                    } else {
                        freeChapterIds.add(String.valueOf(chapter.getChapterId()));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (getData().get(position).isVolume()) {
            return TYPE_VOLUME;
        }
        return TYPE_CHAPTER;
    }

    /**
     * No notify is issued here, so bound rows keep their expanded look until the list is
     * refreshed.
     */
    public void clearExpandedVolumes() {
        expandedVolumeIds.clear();
    }

    /**
     * These getters return the adapter's own lists, so a caller that edits one changes the
     * adapter's selection state directly.
     */
    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<Integer> getExpandedVolumeIds() {
        return expandedVolumeIds;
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

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * ButterKnife binds the fields by R2 ids in the constructor, so the volume layout must contain
     * all four ids.
     */
    public static class VolumeHolder extends BaseViewHolder {
        @BindView(R2.id.tvTitle)
        TextView tvTitle;
        @BindView(R2.id.tvState)
        TextView tvState;
        @BindView(R2.id.ivSelect)
        ImageView ivSelect;
        @BindView(R2.id.rlVolume)
        RelativeLayout rlVolume;

        public VolumeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds the five chapter row views by R2 ids, which the chapter layout must contain.
     */
    public static class ChapterHolder extends BaseViewHolder {
        @BindView(R2.id.tvTitle)
        TextView tvTitle;
        @BindView(R2.id.tvState)
        TextView tvState;
        @BindView(R2.id.viewLine)
        View viewLine;
        @BindView(R2.id.ivChapterSelect)
        ImageView ivChapterSelect;
        @BindView(R2.id.rlChapter)
        RelativeLayout rlChapter;

        public ChapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
