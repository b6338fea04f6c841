/*
 * Shows a paged list of coupons, one row per Coupon, with load-more support through
 * LoadMoreModule. The base adapter builds each row from R.layout.user_coupon and passes it with
 * its item to convert. convert fills the amount, source, total and expiry texts, then styles the
 * row by the coupon's status string. The nested ViewHolder binds its views through ButterKnife
 * when it is constructed, and convert relies on those fields, including the grouped views list,
 * already being set.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.Coupon;
import com.garrolin.libbase.base.adapter.BaseAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * @Description 代金券适配器
 */
public class CouponAdapter extends BaseAdapter<Coupon, CouponAdapter.ViewHolder> implements LoadMoreModule {

    /**
     * Every row built from this layout must contain each id the ViewHolder binds, or binding
     * throws.
     */
    public CouponAdapter(@NonNull Context context) {
        super(context, R.layout.user_coupon);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Coupon coupon) {
        viewHolder.tvFrom.setText(coupon.getFrom());
        viewHolder.tvCoupon.setText(String.valueOf(coupon.getBalance()));
        // The total is appended by string concatenation, so a total of 50 shows as "总额50" ("total
        // 50"), in the value's default string form.
        viewHolder.tvCouponInfo.setText("总额" + coupon.getTotalAmount());
        // The end time is appended as returned, after a label meaning "valid until".
        viewHolder.tvTime.setText("有效期 " + coupon.getEffectEndTime());
        // A status other than "1" to "4" matches no case, so a recycled holder keeps the tag,
        // background and selection of the item it showed before. A null status throws
        // NullPointerException from the string switch.
        switch (coupon.getCouponStatus()) {
            // "1" means usable and "4" means expiring soon; both select the text views and use the
            // normal background. "2" (used) and "3" (expired) clear the selection and use the
            // invalid background. The four cases differ otherwise only in whether a tag is shown
            // and which tag image it uses.
            case "1"://可用
                viewHolder.ivTag.setVisibility(View.GONE);
                setViewsSelected(true, viewHolder.views);
                viewHolder.ivBg.setBackgroundResource(R.drawable.user_coupon);
                break;
            case "2"://已使用
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                viewHolder.ivTag.setImageResource(R.drawable.user_coupon_tag_used);
                viewHolder.ivBg.setBackgroundResource(R.drawable.user_coupon_invalid);
                setViewsSelected(false, viewHolder.views);
                break;
            case "3"://已失效
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                viewHolder.ivTag.setImageResource(R.drawable.user_coupon_tag_invalid);
                viewHolder.ivBg.setBackgroundResource(R.drawable.user_coupon_invalid);
                setViewsSelected(false, viewHolder.views);
                break;
            case "4"://即将到期
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                viewHolder.ivTag.setImageResource(R.drawable.user_coupon_tag_soon);
                viewHolder.ivBg.setBackgroundResource(R.drawable.user_coupon);
                setViewsSelected(true, viewHolder.views);
                break;
        }
    }

    /**
     * Applies one selected state to every view in the list. A null or empty list is skipped
     * without error.
     */
    private void setViewsSelected(boolean selected, List<View> views) {
        if (views != null && !views.isEmpty()) {
            for (View view : views) {
                view.setSelected(selected);
            }
        }
    }

    /**
     * ButterKnife.bind in the constructor locates CouponAdapter$ViewHolder_ViewBinding, and that
     * class assigns these package-private fields directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_balance)
        TextView tvBalance;
        @BindView(R2.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R2.id.tv_coupon_info)
        TextView tvCouponInfo;
        @BindView(R2.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R2.id.tv_from)
        TextView tvFrom;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        /**
         * Groups the six text views so setViewsSelected can change them together.
         */
        @BindViews({R2.id.tv_balance, R2.id.tv_coupon, R2.id.tv_coupon_info, R2.id.tv_coupon_name, R2.id.tv_from, R2.id.tv_time})
        List<View> views;
        @BindView(R2.id.iv_tag)
        ImageView ivTag;
        @BindView(R2.id.iv_bg)
        ImageView ivBg;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
