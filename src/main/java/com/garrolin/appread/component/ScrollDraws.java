/*
 * Shows one chapter illustration with its caption in scroll reading. The constructor only stores
 * the drawing data, top margin and base size. initView then works with the bound views: it sizes
 * the image from its aspect ratio, loads it by URL, and sets the caption in the page style's time
 * colour. Tapping the image opens a full-screen preview. Its start bounds are built from the
 * image's on-screen position and the computed size.
 */
package com.garrolin.appread.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.previewlibrary.GPreviewBuilder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.preview.ImagePreview;
import com.garrolin.libservice.component.preview.PreviewActivity;
import com.garrolin.libservice.component.preview.PreviewFragment;
import com.garrolin.libservice.server.entity.read.NovelDraw;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 滑动阅读-插图
 */

public class ScrollDraws extends BaseView {
    @BindView(R2.id.iv_draw)
    ImageView ivDraw;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    /**
     * The context must be an Activity; any other context makes this cast throw ClassCastException.
     */
    private Activity activity;
    private NovelDraw novelDraw;
    private List<ImagePreview> imagePreviews;
    private ImagePreview imagePreview;
    /**
     * Captured once at construction and used to centre the preview's start bounds horizontally.
     */
    private final int screenWidth;
    private int topMargin;
    private int baseSize;

    public ScrollDraws(@NonNull Context context, int topMargin, NovelDraw novelDraw, int baseSize) {
        super(context, null, 0);
        this.activity = (Activity) context;
        this.topMargin = topMargin;
        this.novelDraw = novelDraw;
        this.baseSize = baseSize;
        screenWidth = ScreenUtils.getScreenWidth();
        imagePreviews = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_view_draw;
    }

    @Override
    protected void initView() {
        // baseSize becomes the height of a vertical drawing or the width of a horizontal one, and
        // the other side scales with truncating integer division. For baseSize 300, a vertical
        // 600x900 gives w 200, h 300, and a horizontal 900x600 gives w 300, h 200. A zero height
        // (vertical) or width (horizontal) throws ArithmeticException.
        int w = novelDraw.isVertical() ? (baseSize * novelDraw.getWidthInt()) / novelDraw.getHeightInt() : baseSize;
        int h = novelDraw.isVertical() ? baseSize : (baseSize * novelDraw.getHeightInt()) / novelDraw.getWidthInt();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivDraw.getLayoutParams();
        // The top margin is applied first, then width and height are set on the same params
        // object, so both changes stay.
        params.setMargins(0, topMargin, 0, 0);
        ivDraw.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = ivDraw.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        ivDraw.setLayoutParams(layoutParams);
        ImageLoader2.with(getContext())
                .load(novelDraw.getImgUrl(), 3)
                .into(ivDraw);
        tvDesc.setText(novelDraw.getImgName());
        // Caption colour follows the current page style so it matches the theme's secondary text.
        tvDesc.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getTimeColor()));

        // h and w are captured here so the preview uses the laid-out size, not the image's natural
        // size.
        ivDraw.setOnClickListener(v -> {
            showPreview(h, w, v);
        });
    }

    /**
     * Vertical extent comes from the image's visible bottom edge and the computed height.
     * Horizontal extent centres w on the screen: with a width of 1080 and w 200, left is 440 and
     * right is 640.
     */
    private void showPreview(int h, int w, View v) {
        Rect rect = new Rect();
        ivDraw.getGlobalVisibleRect(rect);
        rect.bottom = rect.bottom;
        rect.top = rect.bottom - h;
        rect.left = (screenWidth - w) / 2;
        rect.right = (screenWidth + w) / 2;
        imagePreview = new ImagePreview(novelDraw.getImgUrl());
        imagePreview.setBounds(rect);
        // The list is emptied on every tap, so the preview always gets exactly this one image at
        // index 0.
        imagePreviews.clear();
        imagePreviews.add(imagePreview);
        GPreviewBuilder.from(activity)
                .setData(imagePreviews)
                .setSingleFling(true)
                .setUserFragment(PreviewFragment.class)
                .setDrag(true)
                .setCurrentIndex(0)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .to(PreviewActivity.class)
                .start();
    }
}
