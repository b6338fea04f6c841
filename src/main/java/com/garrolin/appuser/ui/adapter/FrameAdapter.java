/*
 * Lists avatar frames, with one row highlighted as selected. A frame id of -1 marks the "no frame"
 * entry, which shows a local drawable. Other entries load their image from a URL and show how long
 * the frame lasts, or that it is not owned. selectedPosition is shared by all rows;
 * setSelectedPosition changes it and rebinds every row, so only the row at that position gets a
 * selected background.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.UserFrame;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.widget.MyImageView;

/**
 * @Description 我的头像框适配器
 */
public class FrameAdapter extends BaseAdapter<UserFrame, FrameAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public FrameAdapter(@NonNull Context context) {
        super(context, R.layout.user_item_header_frame);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the old row's highlight is cleared in the same pass that applies
        // the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, UserFrame userFrame) {
        if (userFrame.getFrameId() != -1) {
            ImageLoader.with(context).load(userFrame.getImgUrl()).into(viewHolder.ivFrame);
            viewHolder.tvFrame.setText(userFrame.getFrameName());
            if (userFrame.isGot()) {
                if (userFrame.isForever()) {// 永久
                    viewHolder.tvTime.setText("永久");
                } else {// 剩余
                    // For example, getDays() returning 7 gives "剩余：7天" ("7 days left").
                    viewHolder.tvTime.setText("剩余：" + userFrame.getDays() + "天");
                }
            } else {// 未获得
                viewHolder.tvTime.setText("未获得");
            }
        } else {
            Glide.with(context).load(R.drawable.user_frame_none).into(viewHolder.ivFrame);
            viewHolder.tvFrame.setText("无头像框");
            viewHolder.tvTime.setText("  ");
        }
        viewHolder.rlBg.setSelected(selectedPosition == viewHolder.getLayoutPosition());
        // Frames not yet owned are dimmed to a quarter opacity, except the id -1 entry. Every
        // other row is reset to full opacity, because a recycled holder may still be dimmed from
        // an earlier item.
        if (!userFrame.isGot() && userFrame.getFrameId() != -1) {// 未获得的头像框
            viewHolder.llItem.setAlpha(0.25f);
        } else {
            viewHolder.llItem.setAlpha(1f);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_frame)
        MyImageView ivFrame;
        @BindView(R2.id.tv_frame)
        TextView tvFrame;
        @BindView(R2.id.ll_item)
        LinearLayout llItem;
        @BindView(R2.id.rl_bg)
        RelativeLayout rlBg;
        @BindView(R2.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
