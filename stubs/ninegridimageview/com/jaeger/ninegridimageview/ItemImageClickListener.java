// Stands in for NineGridImageView's click listener (com.jaeger.ninegridimageview), which no
// registry reachable here serves. Written from the app's callers.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** Told when a grid cell is tapped: the cell, its index and the grid's whole list. */
public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
