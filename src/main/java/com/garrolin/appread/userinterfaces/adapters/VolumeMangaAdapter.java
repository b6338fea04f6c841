/*
 * Binds a mixed list of Chapter items: entries flagged as volumes become header rows and the rest
 * become chapter rows, each with its own holder and layout. Volume rows show a title and a state
 * icon driven by selectedVolumeIds, which toggleVolumeSelection changes and getSelectedVolumeIds
 * exposes. Chapter rows show the name, comment count, lock and download icons, and the chapter
 * matching currentChapterId is drawn in the button colour. A chapter counts as downloaded after
 * its encrypted cache file is read and each page image listed in it is found on disk.
 */
package com.garrolin.appread.userinterfaces.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VolumeMangaAdapter extends BaseMultiAdapter<Chapter, BaseViewHolder> {
    public static final int TYPE_VOLUME = 0;  // 卷类型
    public static final int TYPE_CHAPTER = 1;
    /**
     * Holds each toggled volume id at most once, since toggling an id already present removes it
     * instead of adding it again.
     */
    private List<Integer> selectedVolumeIds = new ArrayList<>(); // 选中的卷ID

    private int currentChapterId;
    private PageStyle pageStyle;
    private String bookId;

    public VolumeMangaAdapter(Context context, int currentChapterId, String bookId) {
        super(context);
        // Fixed for the adapter's lifetime: night mode gives BG_NIGHT, otherwise BG_YELLOW, and
        // this style supplies the volume layout and all colours.
        pageStyle = ThemeManager.getInstance().isNight() ? PageStyle.BG_NIGHT : PageStyle.BG_YELLOW;
        this.currentChapterId = currentChapterId;
        this.bookId = bookId;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_VOLUME:
                // 卷的布局
                return new VolumeHolder(getItemView(pageStyle.getVolumeListLayout(), parent));
            case TYPE_CHAPTER:
            default:
                // Chapter rows pick their layout from night mode at the moment each view is
                // created, not from pageStyle.
                int layoutId = ThemeManager.getInstance().isNight()?R.layout.read_item_dialog_manga_night
                        :R.layout.read_item_dialog_manga_yellow;
                return new ChapterHolder(getItemView(layoutId, parent));

        }
    }

    @Override
    protected int getDefItemViewType(int position) {

        // Both the view type and the holder class depend only on isVolume, so the casts in convert
        // match the holder created for each type.
        if (getData().get(position).isVolume()){
            return TYPE_VOLUME;
        }else {
            return TYPE_CHAPTER;
        }

    }

    /**
     * 切换卷的选中状态
     */
    public void toggleVolumeSelection(Integer volumeId) {


        // volumeId is an Integer, so remove uses the remove(Object) overload and deletes that
        // value; an int argument would remove by index instead.
        if (selectedVolumeIds.contains(volumeId)) {
            selectedVolumeIds.remove(volumeId);
        } else {
            selectedVolumeIds.add(volumeId);
        }
        // Only the header rows for this volume are rebound, so their state icons update without
        // redrawing the whole list.
        for (int i = 0; i < getData().size(); i++) {

            if (getData().get(i).isVolume() && getData().get(i).getVolumeId()==volumeId) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Chapter item) {
        switch (holder.getItemViewType()) {
            case TYPE_VOLUME:
                VolumeHolder volumeHolder=(VolumeHolder) holder;
                 volumeHolder.tvTitle.setText(item.getTitle());
                 volumeHolder.ivState.setSelected(selectedVolumeIds.contains(item.getVolumeId()));
                break;

            case TYPE_CHAPTER:
                ChapterHolder chapterHolder=(ChapterHolder) holder;
                chapterHolder.tvTitle.setText(item.getChapterName());
                // The title is in selected state when the chapter is locked or not fully
                // downloaded, which the colour state list set below resolves against.
                chapterHolder.tvTitle.setSelected(!isChapterDownloaded(item) || item.isLock());
                // The current chapter takes the plain button colour instead of the state list, so
                // it looks the same whether downloaded or not.
                if (item.getChapterId() != currentChapterId) {
                    chapterHolder.tvTitle.setTextColor(ContextCompat.getColorStateList(context, pageStyle.getChapterListText()));
                } else {
                    chapterHolder.tvTitle.setTextColor(context.getResources().getColor(pageStyle.getButtonColor()));
                }
                chapterHolder.tvComment.setVisibility(item.getRoastCount()==0? View.GONE:View.VISIBLE);
                chapterHolder.tvComment.setText(String.valueOf(item.getRoastCount()));
                chapterHolder.ivLock.setVisibility(item.isLock()? View.VISIBLE:View.GONE);
                // The download icon appears only for an unlocked chapter not yet fully cached;
                // isChapterDownloaded runs again here, reading and decrypting the cache file a
                // second time.
                chapterHolder.ivDownload.setVisibility(item.isLock() || isChapterDownloaded(item)?View.GONE:View.VISIBLE);
                break;

        }

    }

    /**
     * Only empties the list; no rows are rebound here.
     */
    public void clearSelection() {
        selectedVolumeIds.clear();
    }
    public List<Integer> getSelectedVolumeIds() {
        // Returns the adapter's own list, so changes made by the caller affect what convert shows.
        return selectedVolumeIds;
    }

    public static class VolumeHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_state)
        ImageView ivState; // 状态图标
        @BindView(R2.id.view_line)
        View viewLine;

        public VolumeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }


    public static class ChapterHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_comment)
        TextView tvComment;
        @BindView(R2.id.iv_lock)
        ImageView ivLock;
        @BindView(R2.id.view_line)
        View viewLine;
        @BindView(R2.id.iv_download)
        ImageView ivDownload;
        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    private boolean isChapterDownloaded(Chapter chapter) {
        File cacheFile;
        // Paid chapters carry the user id in the file name: book "b1", chapter 7 and user 42 give
        // b1, a separator, then 7_42.acg under the chapter cache directory; free chapters drop the
        // _42 part.
        if (!chapter.isPay()) {
            cacheFile = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter.getChapterId() + ".acg");
        } else {
            cacheFile = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter.getChapterId() + "_" + UserManager.getInstance().getUserId() + ".acg");
        }
        if (!cacheFile.exists()) {
            return false;
        }

        String content = ChapterFileUtil.readFile(cacheFile);
        // An empty file, decrypted content without "[", an empty page list, or an exception while
        // decrypting or parsing all skip the image checks and end in true.
        if (!TextUtils.isEmpty(content)) {
            try {
                content = CryptoUtils.decrypt(content, ServerConfig.get().getKey());
                if (!TextUtils.isEmpty(content) && content.contains("[")) {
                    List<MangaPage> chargePageList = GsonHelper.parseList(content, MangaPage.class);
                    if (chargePageList != null && chargePageList.size() > 0) {
                        for (int i = 0; i < chargePageList.size(); i++) {
                            MangaPage mangaPage = chargePageList.get(i);
                            // The first page whose image is not on disk stops the scan with false.
                            if (!isImageDownloaded(mangaPage.getUrl(), chapter.getBookId(), chapter.getChapterId())) {
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    private boolean isImageDownloaded(String url, String bookId, int chapterId) {
        // Only URLs containing the image host are looked up; any other or empty URL counts as not
        // downloaded.
        if (!TextUtils.isEmpty(url) && url.contains(AppCachePaths.getImageHost())) {
            int indexSecond = url.lastIndexOf("/");
            try {
                // The cached name is the text after the last slash, so a URL ending in "/3.jpg" is
                // looked for as 3.jpg under IMAGE_CACHE_DIR, then bookId, then chapterId.
                String fileUrl = url.substring(indexSecond + 1);
                return ChapterFileUtil.exists(AppCachePaths.IMAGE_CACHE_DIR + bookId + File.separator + chapterId + File.separator + fileUrl);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
