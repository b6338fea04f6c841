/*
 * Describes one page image of a comic chapter and finds its cached copy on disk. The constructor
 * takes localPath from the last segment of the image URL, but only for URLs on the app's image
 * host. getAbsolutePath joins the cache directory, bookId, chapterId and that name. hasLocal
 * checks that the file exists and, as a side effect, records the decoded width and height,
 * swapping them for quarter-turn rotations. getWidth and getHeight should therefore be read only
 * after hasLocal or the setters have filled them.
 */
package com.garrolin.libservice.server.entity.read;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.garrolin.libservice.app.AppCachePaths;

import java.io.File;

/**
 * 漫画页
 */
public class MangaPage {
    private String imgUrl;
    private String chapterName;
    private String bookId;
    private int chapterId;
    private int chapterSort;
    private int pageSort;
    /**
     * 本地文件名，取自图片地址的最后一段
     */
    private String localPath;

    /**
     * Kept as strings. getWidth and getHeight parse them with Integer.parseInt, which throws
     * NumberFormatException while they are still null.
     */
    private String width;
    private String height;

    public MangaPage(String url, String chapterName, String bookId, int chapterId, int chapterSort, int pageSort) {
        this.imgUrl = url;
        this.chapterName = chapterName;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterSort = chapterSort;
        this.pageSort = pageSort;
        // Empty URLs and URLs off the image host leave localPath null, so hasLocal reports false
        // for them. For example, a host URL ending in /12/p3.jpg gives pos just past the last
        // slash and localPath "p3.jpg".
        if (!TextUtils.isEmpty(url) && imgUrl.contains(AppCachePaths.getImageHost())) {
            int pos = imgUrl.lastIndexOf("/") + 1;
            try {
                localPath = imgUrl.substring(pos);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the path by plain string joining. hasLocal calls it only after localPath is known to
     * be non-empty.
     */
    public String getAbsolutePath() {
        return AppCachePaths.IMAGE_CACHE_DIR + bookId + File.separator + chapterId + File.separator + localPath;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterSort() {
        return chapterSort;
    }

    public int getHeight() {
        return Integer.parseInt(height);
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getPageSort() {
        return pageSort;
    }

    public String getUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return Integer.parseInt(width);
    }

    public boolean hasLocal() {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        } else {
            String path = getAbsolutePath();
            if (!FileUtils.isFileExists(path)) return false;
            try {
                // 读取图片的宽高，以后用来布局使用
                int[] imgSize = ImageUtils.getSize(new File(path));
                // 获取旋转角度
                int degree = ImageUtils.getRotateDegree(path);
                // Sizes are stored only for a two-element result and a non-negative degree.
                // Otherwise width and height keep their earlier values, and the method still
                // returns true because the file exists.
                if (imgSize.length == 2 && degree >= 0) {
                    // 缓存下宽高，以后展示要使用，这里要注意调整宽高的顺序
                    if ((degree / 90 % 2) == 0) {
                        width = String.valueOf(imgSize[0]);
                        height = String.valueOf(imgSize[1]);
                    } else {
                        width = String.valueOf(imgSize[1]);
                        height = String.valueOf(imgSize[0]);
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterSort(int chapterSort) {
        this.chapterSort = chapterSort;
    }

    public void setHeight(int height) {
        this.height = String.valueOf(height);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPageSort(int pageSort) {
        this.pageSort = pageSort;
    }

    public void setUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWidth(int width) {
        this.width = String.valueOf(width);
    }

    @Override
    public String toString() {
        return "MangaPage{" +
                "imgUrl='" + imgUrl + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", chapterId=" + chapterId +
                ", chapterSort=" + chapterSort +
                ", pageSort=" + pageSort +
                ", localPath='" + localPath + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
