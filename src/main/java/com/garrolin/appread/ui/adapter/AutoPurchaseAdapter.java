/*
 * Shows a list of Purchase items, one row each from the read_auto_purchase layout. convert fills a
 * row's novel name and poster image. The nested ViewHolder gets its views from Butter Knife when
 * it is built, so they are set before convert runs.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.entity.Purchase;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;

import org.jetbrains.annotations.NotNull;

public class AutoPurchaseAdapter extends BaseAdapter<Purchase, AutoPurchaseAdapter.ViewHolder> implements LoadMoreModule {

    public AutoPurchaseAdapter(@NonNull Context context) {
        super(context, R.layout.read_auto_purchase);
    }


    @Override
    protected void convert(ViewHolder holder, Purchase item) {
        // Only the name and poster change per item; tvClose is bound but left as the layout or
        // other code sets it.
        holder.tvNovel.setText(item.getResourceName());
        ImageLoader2.with(getContext())
                .load(item.getImgUrl(), 5)
                .into(holder.ivPoster);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        @BindView(R2.id.tv_close)
        TextView tvClose;
        @BindView(R2.id.tv_novel)
        TextView tvNovel;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            // bind hands this holder and its row to the matching ViewHolder_ViewBinding, which
            // fills the three fields or throws if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
