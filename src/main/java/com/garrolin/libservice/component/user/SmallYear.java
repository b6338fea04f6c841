/*
 * A compact badge that sizes one ImageView and gives it a drawable, based on an enable flag, a
 * code string and a hide flag. setYear reads the image's current layout params, changes the height
 * and width, picks a background and, when disabled, the visibility, then writes the params back.
 * It does nothing while the image field is unassigned.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class SmallYear extends BaseView {
    /**
     * SmallYear_ViewBinding assigns this field and its unbind sets it to null, which is why
     * setYear checks it first.
     */
    @BindView(R2.id.iv_year)
    ImageView ivYear;
    public SmallYear(@NonNull Context context) {
        super(context);
    }

    public SmallYear(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallYear(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_year_small;
    }

    public void setYear(boolean enable, String oldYear, boolean hide) {
        if(ivYear!=null){
            ViewGroup.LayoutParams layoutParams = ivYear.getLayoutParams();
            // The height is 14dp in every branch. dp2px scales by screen density, so at density
            // 2.0 this is 28 px.
            layoutParams.height = SizeUtils.dp2px(14);
            // When disabled, the badge shows the placeholder at 40dp whatever oldYear holds, and
            // hide alone chooses GONE or VISIBLE.
            if(!enable){
                ivYear.setBackgroundResource(R.drawable.year_none);
                layoutParams.width=SizeUtils.dp2px(40);
                if(hide){
                    ivYear.setVisibility(GONE);
                }else{
                    ivYear.setVisibility(VISIBLE);
                }
            }else{
                // When enabled, the badge is always visible and hide is ignored, which undoes a
                // GONE left by an earlier disabled call.
                ivYear.setVisibility(VISIBLE);
                if(TextUtils.isEmpty(oldYear)){
                    ivYear.setBackgroundResource(R.drawable.year_none);
                    layoutParams.width=SizeUtils.dp2px(40);
                }else{
                    // Only exact matches count. "101" and "103" narrow the width to 35dp, "110"
                    // keeps 40dp, and any other non-empty code falls back to the placeholder at
                    // 40dp.
                    switch (oldYear) {
                        case "101":
                            layoutParams.width=SizeUtils.dp2px(35);
                            ivYear.setBackgroundResource(R.drawable.year_one);
                            break;
                        case "103":
                            layoutParams.width=SizeUtils.dp2px(35);
                            ivYear.setBackgroundResource(R.drawable.year_three);
                            break;
                        case "110":
                            layoutParams.width=SizeUtils.dp2px(40);
                            ivYear.setBackgroundResource(R.drawable.year_ten);
                            break;
                        default:
                            layoutParams.width=SizeUtils.dp2px(40);
                            ivYear.setBackgroundResource(R.drawable.year_none);
                            break;
                    }
                }
            }
            // The changed width and height only take effect in layout once the params are written
            // back.
            ivYear.setLayoutParams(layoutParams);
        }
    }
}
