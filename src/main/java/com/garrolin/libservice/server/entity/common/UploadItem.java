/*
 * Tracks one upload entry: either an image with its local path, id, progress and file fields, or a
 * placeholder flagged by isAdd. The path constructor reads the image's pixel size and rotation
 * degree, swapping width and height on a quarter turn.
 */
package com.garrolin.libservice.server.entity.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

public class UploadItem {
    private String file_path;
    private String file_name;
    private String file_type;
    private int file_size;
    private String local_path;
    /**
     * Starts at -1; both constructors set it again, the isAdd one to -1.
     */
    private int id = -1;
    private int progress;
    private boolean isAdd;
    private int width;
    private int height;
    private int rotate;

    public UploadItem(String path, int id) {
        this.local_path = path;
        this.id = id;
        // A null or empty path skips the image lookup, leaving width, height and rotate at 0.
        if (isAdd() || TextUtils.isEmpty(path)){
            return;
        }
        try {
            // Any exception while reading the file is swallowed, so an unreadable path also leaves
            // width and height at 0.
            int[] size = ImageUtils.getSize(new File(path));
            rotate = ImageUtils.getRotateDegree(path);
            // A negative rotation or a size array not of length 2 leaves width and height at 0;
            // rotate/90 % 2 is 0 for 0 and 180 and 1 for 90 and 270, so a 4000x3000 image with
            // rotate 90 gets width 3000 and height 4000.
            if (size.length == 2 && rotate >= 0) {
                // a quarter turn swaps width and height
                if (rotate / 90 % 2 == 0) {
                    this.width = size[0];
                    this.height = size[1];
                } else {
                    this.width = size[1];
                    this.height = size[0];
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Placeholder entry with no local path, so width, height and rotate stay 0.
     */
    public UploadItem(boolean isAdd) {
        this.isAdd = isAdd;
        id = -1;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotate() {
        return rotate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public String toString() {
        // Omits name, type, size, width, height and rotate, printing only paths, id and progress.
        return "UploadItem{" +
                "file_path='" + file_path + '\'' +
                ", local_path='" + local_path + '\'' +
                ", id=" + id +
                ", progress=" + progress +
                '}';
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
