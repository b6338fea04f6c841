// Stands in for NineGridImageView's adapter (com.jaeger.ninegridimageview), which no registry
// reachable here serves. Written from the app's callers.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

/** Makes the grid's cells and shows one item in a cell. */
public abstract class NineGridImageViewAdapter<T> {

    /** Shows the item in the cell, e.g. by loading its image URL. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** Makes one cell. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
