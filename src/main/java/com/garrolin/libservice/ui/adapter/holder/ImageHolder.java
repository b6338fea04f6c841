/*
 * View holder whose root view is a single ImageView, exposed through the public imageView field
 * for binding banner images.
 */
package com.garrolin.libservice.ui.adapter.holder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner 的图片页：整页一个 ImageView。
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull ImageView view) {
        super(view);
        this.imageView = view;
    }
}
