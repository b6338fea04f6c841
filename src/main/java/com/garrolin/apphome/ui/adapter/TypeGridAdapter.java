/*
 * Shows categories as grid cells, each with its name and a logo image. Every bind sets the text
 * and requests the logo through ImageLoader2, so a recycled cell is pointed at its new item.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.common.WeightImageView;
import com.garrolin.libservice.server.entity.home.SortParams;

public class TypeGridAdapter extends BaseAdapter<SortParams, TypeGridAdapter.ViewHolder> {

    public TypeGridAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_type);
    }

    @Override
    protected void convert(ViewHolder holder, SortParams item) {
        holder.tvParam.setText(item.getClassifyName());
        // The logo is requested with ImageLoader2 using the adapter's context, with 4 passed as
        // the second load argument, and put into the cell's WeightImageView.
        ImageLoader2.with(context).load(item.getLogo(), 4).into(holder.ivParam);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_param)
        WeightImageView ivParam;
        @BindView(R.id.tv_param)
        TextView tvParam;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
