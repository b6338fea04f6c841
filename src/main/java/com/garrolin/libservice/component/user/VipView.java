/*
 * A membership badge with an icon, a level text and a background, all chosen from a level code.
 * initView puts it in the level "0" state. setVip switches on the code to set the icon, the
 * background of this view and the text from string resources.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class VipView extends BaseView {
    @BindView(R2.id.iv_vip)
    ImageView ivVip;
    @BindView(R2.id.tv_level)
    TextView tvLevel;
    /**
     * setVip checks only this field before it also writes to ivVip and tvLevel.
     */
    @BindView(R2.id.rl_bg)
    LinearLayout rlBg;
    public VipView(@NonNull Context context) {
        super(context);
    }

    public VipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Gives the badge the level "0" icon, background and text as its starting state.
        setVip("0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vip;
    }

    /**
     * The codes "0" to "4" map to five styles. Any other string matches no case and leaves the
     * previous icon, background and text in place. Level is not checked for null here, and a
     * switch on a null String throws NullPointerException.
     */
    public void setVip(String level) {
        if(rlBg!=null){
            switch (level) {
                case "0":
                    ivVip.setImageResource(R.drawable.icon_vip_normal);
                    // The background is set on the VipView itself, not on rlBg.
                    setBackgroundResource(R.drawable.bg_vip_normal);
                    tvLevel.setText(getResources().getString(R.string.vip_normal));
                    break;
                case "1":
                    ivVip.setImageResource(R.drawable.icon_vip_standard);
                    setBackgroundResource(R.drawable.bg_vip_standard);
                    tvLevel.setText(getResources().getString(R.string.vip_standard));
                    break;
                case "2":
                    ivVip.setImageResource(R.drawable.icon_vip_medium);
                    setBackgroundResource(R.drawable.bg_vip_medium);
                    tvLevel.setText(getResources().getString(R.string.vip_medium));
                    break;
                case "3":
                    ivVip.setImageResource(R.drawable.icon_vip_high);
                    setBackgroundResource(R.drawable.bg_vip_high);
                    tvLevel.setText(getResources().getString(R.string.vip_high));
                    break;
                case "4":
                    ivVip.setImageResource(R.drawable.icon_vip_diamond);
                    setBackgroundResource(R.drawable.bg_vip_diamond);
                    tvLevel.setText(getResources().getString(R.string.vip_diamond));
                    break;
            }
        }

    }
}
