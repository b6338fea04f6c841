/*
 * One page of the image preview: a tap closes the preview, and a long press opens a bottom sheet
 * whose confirm action downloads the image with Glide and saves it to the photo album. The bean
 * describing the image is read once the view exists, so the dialog callback sees this page's URL.
 */
package com.garrolin.libservice.component.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.previewlibrary.view.BasePhotoFragment;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.ui.dialog.ImageDialog;

public class PreviewFragment extends BasePhotoFragment {
    private ImagePreview imagePreview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //在这里使用你自己的布局
        return inflater.inflate(R.layout.fragment_image_photo_layout_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView.setOnClickListener(this::onBackClick);
        imageView.setOnLongClickListener(this::showSaveDialog);
        // The cast assumes the bean given to the preview is an ImagePreview; any other type throws
        // ClassCastException here.
        imagePreview = (ImagePreview) getBeanViewInfo();
    }

    //点击图片关闭预览
    private void onBackClick(View view) {
        // Goes through the activity's onBackPressed, so any gate the activity puts on back presses
        // also applies to a tap.
        getActivity().onBackPressed();
    }

    private boolean showSaveDialog(View view) {
        // The popup is destroyed on dismiss, so each long press builds a fresh ImageDialog.
        new XPopup.Builder(getContext())
                .popupType(PopupType.Bottom)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(new ImageDialog(getContext(), new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        // Only URLs starting with "http", which includes "https", are downloaded;
                        // an empty or local path skips the save but not the report below.
                        if (!TextUtils.isEmpty(imagePreview.getUrl()) && imagePreview.getUrl().startsWith("http")) {
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(imagePreview.getUrl())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource,
                                                                    @Nullable Transition<? super Bitmap> transition) {
                                            ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG);
                                            ToastUtils.showShort("已保存至相册");
                                        }
                                    });
                        }
                        // Reported on every confirm, whether or not a download was started.
                        AdReportHelper.report("图片下载");
                    }

                    @Override
                    public void onCancel() {

                    }
                })).show();
        // Returning true consumes the long press, so the tap handler does not also close the
        // preview.
        return true;
    }
}
