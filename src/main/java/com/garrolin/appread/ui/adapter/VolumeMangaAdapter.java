/*
 * Lists manga volume headers and chapters in one mixed list. The style is BG_NIGHT or BG_YELLOW
 * according to ThemeManager's night flag, and chapter rows use a night or yellow manga layout
 * without a time field. The download state is worked out locally: isChapterDownloaded finds the
 * chapter's .acg cache file, decrypts it with the server key, parses the Gson list of MangaPage
 * entries and asks isImageCached about each page image. Header selection is kept in
 * selectedVolumeIds through toggleVolumeSelection, clearSelectedVolumes and getSelectedVolumeIds.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.MangaPage;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 漫画卷适配器
 */
public class VolumeMangaAdapter extends BaseMultiAdapter<Chapter, BaseViewHolder> {
    /**
     * Row type codes shared by getDefItemViewType, onCreateDefViewHolder and convert.
     */
    public static final int TYPE_VOLUME = 0;
    public static final int TYPE_CHAPTER = 1;
    /**
     * Fixed in the constructor, so header layouts and colours keep the theme that was active then.
     * Chapter layouts instead read the night flag each time a holder is created.
     */
    private PageStyle pageStyle;

    private String bookId;
    // 记录选中的卷ID
    private List<Integer> selectedVolumeIds = new ArrayList<>();
    /**
     * Chapter id drawn in the button colour in convert.
     */
    private int currentChapterId;

    public VolumeMangaAdapter(Context context, int currentChapterId, String bookId) {
        super(context);
        pageStyle = ThemeManager.getInstance().isNight() ? PageStyle.BG_NIGHT : PageStyle.BG_YELLOW;// 按夜间模式选择配色
        this.currentChapterId = currentChapterId;
        this.bookId = bookId;
    }



    /**
     * 检查漫画章节是否已下载
     * @param chapter 章节
     * @return 是否已下载
     */
    private boolean isChapterDownloaded(Chapter chapter) {
        // 首先检查章节文件是否存在
        File chapterFile;
        if (!chapter.isPay()){ // 付费章节的缓存文件名带用户标识
            // Example: bookId "b1" and chapter 12 give CHAPTER_CACHE_DIR + "b1/12.acg"; for a paid
            // chapter and user id 7 the name becomes "12_7.acg".
            chapterFile = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter.getChapterId() + ".acg");
        }else{
            chapterFile = new File(AppCachePaths.CHAPTER_CACHE_DIR + bookId + File.separator + chapter.getChapterId() + "_"+ UserManager.getInstance().getUserId()+".acg");
        }

        // With no cache file the chapter is not downloaded, and no further checks run.
        if (!chapterFile.exists()) {
            return false;
        }

        // 读取章节内容并验证
        String content = ChapterFileUtil.readFile(chapterFile);
        if (!TextUtils.isEmpty(content)) {
            try {
                // Any exception from decryption, parsing or the image checks makes the chapter
                // count as not downloaded.
                String decryptedContent = CryptoUtils.decrypt(content, ServerConfig.get().getKey());
                // Only decrypted text containing "[" is parsed as a list of pages.
                if (!TextUtils.isEmpty(decryptedContent) && decryptedContent.contains("[")) {
                    // 解析章节包含的图片URL
                    List<MangaPage> mangaPagelist = GsonHelper.parseList(decryptedContent, MangaPage.class);
                    if (mangaPagelist != null && mangaPagelist.size() > 0) {
                        // Stops at the first page whose image is not in the cache.
                        for (int i = 0; i < mangaPagelist.size(); i++) {
                            // 检查每张图片是否已缓存
                            String imgPath = mangaPagelist.get(i).getUrl();
                            // The image path is built from the chapter's own book id, not the
                            // adapter's bookId field.
                            boolean isImageCached = isImageCached(imgPath, chapter.getBookId(), chapter.getChapterId());
                            if (!isImageCached) {
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

        // Reached when the file exists and no page check failed.
        return true;
    }

    
    /**
     * 检查图片是否已缓存
     * 
     * @param imgPath 图片路径
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @return 是否已缓存
     */
    private boolean isImageCached(String imgPath, String bookId, int chapterId) {
        // Only URLs containing the image host are looked up; others, including empty or null ones,
        // count as not cached.
        if (!TextUtils.isEmpty(imgPath) && imgPath.contains(AppCachePaths.getImageHost())) {
            // Example: ".../img/p01.jpg" puts nameStart just past the last slash and gives imgName
            // "p01.jpg", checked at IMAGE_CACHE_DIR + bookId/chapterId/p01.jpg. Without a slash,
            // -1 + 1 = 0 keeps the whole string.
            int nameStart = imgPath.lastIndexOf("/") + 1;
            try {
                String imgName = imgPath.substring(nameStart);
                return ChapterFileUtil.exists(AppCachePaths.IMAGE_CACHE_DIR + bookId + File.separator + chapterId + File.separator + imgName);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VOLUME) {
            return new VolumeHolder(getItemView(pageStyle.getVolumeListLayout(), parent));
        }
        // The chapter layout comes from the current night flag, not from pageStyle.
        int layoutId = ThemeManager.getInstance().isNight() ? R.layout.read_item_dialog_manga_night : R.layout.read_item_dialog_manga_yellow;
        return new VolumeMangaAdapter.ChapterHolder(getItemView(layoutId, parent));
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The position must be inside getData(); isVolume alone picks the row type.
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
            // Example: with selections [2], toggle(2) gives [] and toggle(4) gives [2, 4]; the
            // Integer argument makes remove drop the value, not an index. Each header with a
            // matching id is then redrawn.
            if (getData().get(i).isVolume() && getData().get(i).getVolumeId() == volumeId) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Chapter chapter) {
        // Holder classes match the view type set by getDefItemViewType, so the casts hold.
        switch (holder.getItemViewType()) {
            case TYPE_VOLUME:
                VolumeMangaAdapter.VolumeHolder volumeHolder = (VolumeMangaAdapter.VolumeHolder) holder;
                volumeHolder.tvTitle.setText(chapter.getTitle());
                // 根据选中状态更新UI
                volumeHolder.ivState.setSelected(selectedVolumeIds.contains(chapter.getVolumeId()));
                break;
            case TYPE_CHAPTER:
                VolumeMangaAdapter.ChapterHolder chapterHolder = (VolumeMangaAdapter.ChapterHolder) holder;
                chapterHolder.tvTitle.setText(chapter.getChapterName());

                //显示配色
                // 未下载或已锁定的章节标题为选中态
                chapterHolder.tvTitle.setSelected(!isChapterDownloaded(chapter) || chapter.isLock());
                // Non-current chapters use the style's colour state list, which can react to the
                // selected state set above.
                if (chapter.getChapterId() != currentChapterId) {
                    chapterHolder.tvTitle.setTextColor(ContextCompat.getColorStateList(context, pageStyle.getChapterListText()));
                } else {
                    chapterHolder.tvTitle.setTextColor(context.getResources().getColor(pageStyle.getButtonColor()));
                }

                //显示内容
                chapterHolder.tvComment.setVisibility(chapter.getRoastCount() == 0 ? View.GONE : View.VISIBLE);
                // The count text is set even when the view is hidden.
                chapterHolder.tvComment.setText(String.valueOf(chapter.getRoastCount()));
                chapterHolder.ivLock.setVisibility(chapter.isLock() ? View.VISIBLE : View.GONE);
                // isChapterDownloaded runs again here, repeating the file read and page checks
                // done for the title. Locked chapters hide download; unlocked chapters show it
                // until every page image is cached.
                chapterHolder.ivDownload.setVisibility(chapter.isLock() || isChapterDownloaded(chapter) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Header row views, filled by ButterKnife.bind from itemView.
     */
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

    /**
     * Manga chapter row views, without a time field, bound from itemView in the constructor.
     */
    public static class ChapterHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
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
        // Clears the selection without notifying the list; rows update on their next bind.
        selectedVolumeIds.clear();
    }

    // 获取选中的卷ID
    public List<Integer> getSelectedVolumeIds() {
        // Hands out the adapter's own list, so a caller's changes alter what convert shows.
        return selectedVolumeIds;
    }
}
