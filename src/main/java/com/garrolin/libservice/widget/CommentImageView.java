/*
 * Sizes a comment image from the width and height in a BlogUrl, writes the size into the view's
 * current layout params, then loads the file URL through ImageLoader. CENTER_CROP fills the
 * computed box.
 */
package com.garrolin.libservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.community.BlogUrl;

/**
 * 评论里的配图：按图片宽高比缩放，长边不超过 120dp；没有宽高时显示为 120dp 见方。
 */
public class CommentImageView extends AppCompatImageView {
    private static final int MAX_SIDE_DP = 120;

    public CommentImageView(Context context) {
        this(context, null);
    }

    public CommentImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBlogUrl(BlogUrl url) {
        int max = SizeUtils.dp2px(MAX_SIDE_DP);
        int width = url.getWidthInt();
        int height = url.getHeightInt();
        int w = max, h = max;
        // The longer side takes the maximum and the other side scales by integer division; if max
        // is 360px, 800x400 gives 360x180, and Math.max keeps a very thin image at least 1px.
        if (width > 0 && height > 0) {
            if (width >= height) {
                h = Math.max(1, max * height / width);
            } else {
                w = Math.max(1, max * width / height);
            }
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        // When the view has no layout params yet, only the image is loaded and its size is left to
        // the layout.
        if (lp != null) {
            lp.width = w;
            lp.height = h;
            setLayoutParams(lp);
        }
        ImageLoader.with(getContext()).load(url.getFileUrl()).into(this);
    }
}
