/*
 * Shows UploadItem entries as fixed-height cells in a three-column grid. One kind of cell is an
 * "add" cell. The others show a local image with an upload progress bar. The base adapter calls
 * convert for each row, and convert sizes the row, sets visibility and wires the thumbnail tap to
 * openPreview. openPreview builds a one-image list from the tapped item's local path and starts
 * PreviewActivity. The previews list and currentPreview are shared by all rows, and each tap
 * replaces them.
 */
package com.garrolin.apphub.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.preview.ImagePreview;
import com.garrolin.libservice.component.preview.PreviewActivity;
import com.garrolin.libservice.component.preview.PreviewFragment;
import com.garrolin.libservice.server.entity.common.UploadItem;

import java.util.ArrayList;
import java.util.List;

public class UploadAdapter extends BaseAdapter<UploadItem, UploadAdapter.ViewHolder> {
    /**
     * Screen width minus 42dp, split three ways with integer division. For example, 1080px at 3x
     * density gives (1080 - 126) / 3 = 318px.
     */
    private int itemSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(42)) / 3;
    /**
     * Reused on every preview, and cleared first so it only ever holds the tapped image.
     */
    private List<ImagePreview> previews = new ArrayList<>();
    private ImagePreview currentPreview;

    public UploadAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_upload);
    }

    private void openPreview(ViewHolder holder, View v) {
        Rect startBounds = new Rect();
        // The thumbnail's on-screen rectangle is passed to the preview as its bounds.
        holder.ivItem.getGlobalVisibleRect(startBounds);
        // Adapter position is one ahead of the data index, so a holder at adapter position 1
        // previews data item 0.
        int position = holder.getAdapterPosition() - 1;
        currentPreview = new ImagePreview(((UploadItem) getData().get(position)).getLocal_path());
        currentPreview.setBounds(startBounds);
        previews.clear();
        previews.add(currentPreview);
        // The context must be an Activity here, or the cast throws.
        GPreviewBuilder.from((Activity) context)
                .setData(previews)
                .setSingleFling(true)
                .setUserFragment(PreviewFragment.class)
                .setDrag(true)
                .setCurrentIndex(0)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .to(PreviewActivity.class)
                .start();
    }

    @Override
    protected void convert(ViewHolder holder, UploadItem data) {
        // With max 100, getProgress is read as a percentage.
        holder.pbProgress.setMax(100);
        ViewGroup.LayoutParams layoutParams = holder.rlContent.getLayoutParams();
        // Only the height is forced. The width comes from the layout, and itemSize makes the cell
        // square only when the grid column matches it.
        layoutParams.height = itemSize;
        holder.rlContent.setLayoutParams(layoutParams);
        // Add cells hide the whole added group and show only the add controls.
        if (data.isAdd()) {
            holder.rlAdded.setVisibility(View.GONE);
        } else {
            holder.rlAdded.setVisibility(View.VISIBLE);
            // An image is loaded only when the item has a local path.
            if (!TextUtils.isEmpty(data.getLocal_path())) {
                ImageLoader2.with(context)
                        .load(data.getLocal_path(), 3)
                        .into(holder.ivItem);
            }
        }
        // The listener is set on every bind, so a recycled holder previews the row it now shows.
        holder.ivItem.setOnClickListener(v -> openPreview(holder, v));
        // The bar shows only while the item has no file path and progress is below 100. For
        // example, empty path and 40 shows the bar at 40. Empty path and 100 hides it. A set file
        // path hides it whatever the progress.
        if (TextUtils.isEmpty(data.getFile_path())) {
            if (data.getProgress() == 100) {
                holder.pbProgress.setVisibility(View.GONE);
            } else {
                holder.pbProgress.setVisibility(View.VISIBLE);
                holder.pbProgress.setProgress(data.getProgress());
            }
        } else {
            holder.pbProgress.setVisibility(View.GONE);
        }
        // isNight comes from BaseAdapter, and the add icon is dimmed to 60% when it is true.
        holder.ivAdd.setAlpha(isNight ? 0.6f : 1);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_add)
        ImageView ivAdd;
        @BindView(R2.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R2.id.iv_item)
        ImageView ivItem;
        @BindView(R2.id.iv_delete)
        ImageView ivDelete;
        @BindView(R2.id.pbProgress)
        ProgressBar pbProgress;
        @BindView(R2.id.rl_added)
        RelativeLayout rlAdded;
        @BindView(R2.id.rl_content)
        RelativeLayout rlContent;

        /**
         * The fields below are null until ButterKnife.bind returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
