/*
 * VIP badge with two drawable sets for tiers "0" to "4": setVip uses the vip_*_small drawables and
 * setVipNoText the icon_vip_*_small ones, each picked by exact string match.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class SmallVip extends BaseView {
    @BindView(R2.id.iv_vip)
    ImageView ivVip;

    public SmallVip(Context context) {
        this(context, null);
    }

    public SmallVip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vip_small;
    }

    @Override
    protected void initView() {

    }

    public void setVip(String vip) {
        // vip must not be null, since switching on a null String throws NullPointerException;
        // values outside "0" to "4" keep the current image. ivVip has no null check, so call this
        // only while the view is bound.
        switch (vip) {
            case "0":
                // Tier "0" still shows an icon; no value hides the view here.
                ivVip.setImageResource(R.drawable.vip_normal_small);
                break;
            case "1":
                ivVip.setImageResource(R.drawable.vip_standard_small);
                break;
            case "2":
                ivVip.setImageResource(R.drawable.vip_medium_small);
                break;
            case "3":
                ivVip.setImageResource(R.drawable.vip_high_small);
                break;
            case "4":
                ivVip.setImageResource(R.drawable.vip_diamond_small);
                break;
        }
    }

    public void setVipNoText(String vip) {
        // Same tiers and the same null and range rules as setVip, with the other drawable set;
        // when both are called, the last one wins.
        switch (vip) {
            case "0":
                ivVip.setImageResource(R.drawable.icon_vip_normal_small);
                break;
            case "1":
                ivVip.setImageResource(R.drawable.icon_vip_standard_small);
                break;
            case "2":
                ivVip.setImageResource(R.drawable.icon_vip_medium_small);
                break;
            case "3":
                ivVip.setImageResource(R.drawable.icon_vip_high_small);
                break;
            case "4":
                ivVip.setImageResource(R.drawable.icon_vip_diamond_small);
                break;
        }
    }
}
