/*
 * Shows classification entries in a grid. Each cell is a label from the classification name and an
 * icon loaded from its logo URL.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.home.SortParams;

public class SortGridAdapter extends BaseAdapter<SortParams, SortGridAdapter.ViewHolder> {

    public SortGridAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_sort);
    }

    @Override
    protected void convert(ViewHolder holder, SortParams params) {
        // Name and icon are both set on every bind, so a recycled cell never keeps a previous
        // entry's text or image request.
        holder.tvParam.setText(params.getClassifyName());
        ImageLoader2.with(context)
                .load(params.getLogo(), 3)
                .into(holder.ivParam);
    }

    /**
     * Holder whose two views are bound through ButterKnife when it is constructed.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_param)
        ImageView ivParam;
        @BindView(R.id.tv_param)
        TextView tvParam;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
