// Stands in for Matisse's ImageEngine (com.zhihu.matisse.engine), which no registry reachable
// here serves. Written from the app's callers: the app's engine loads the picker's thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Loads a picker thumbnail into a grid cell. */
public interface ImageEngine {
    /** Loads a still image, resized to resize×resize, showing placeholder until it is ready. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Same for a GIF (its first frame). */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
