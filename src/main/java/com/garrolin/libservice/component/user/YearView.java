/*
 * A larger version of the year badge: one ImageView, 22dp high, whose drawable and width come from
 * an enable flag and a code string. initView starts it in the disabled state. setYear changes the
 * image's layout params and writes them back. It never changes visibility.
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

public class YearView extends BaseView {
    @BindView(R2.id.iv_year)
    ImageView ivYear;
    public YearView(@NonNull Context context) {
        super(context);
    }

    public YearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YearView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // A disabled badge ignores the code, so this gives the placeholder drawable at 64dp wide.
        setYear(false, "0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_year;
    }

    public void setYear(boolean enable, String oldYear) {
        if(ivYear!=null){
            ViewGroup.LayoutParams layoutParams = ivYear.getLayoutParams();
            // At density 3.0, for example, 22dp becomes 66 px.
            layoutParams.height = SizeUtils.dp2px(22);
            if(!enable){
                ivYear.setBackgroundResource(R.drawable.year_none);
                layoutParams.width=SizeUtils.dp2px(64);
            }else{
                // A null or empty code is handled like an unknown one: placeholder drawable at
                // 64dp.
                if(TextUtils.isEmpty(oldYear)){
                    layoutParams.width=SizeUtils.dp2px(64);
                    ivYear.setBackgroundResource(R.drawable.year_none);
                }else{
                    switch (oldYear) {
                        // "101" and "103" narrow the image to 55dp, while "110" keeps the full
                        // 64dp with its own drawable.
                        case "101":
                            layoutParams.width=SizeUtils.dp2px(55);
                            ivYear.setBackgroundResource(R.drawable.year_one);
                            break;
                        case "103":
                            layoutParams.width=SizeUtils.dp2px(55);
                            ivYear.setBackgroundResource(R.drawable.year_three);
                            break;
                        case "110":
                            layoutParams.width=SizeUtils.dp2px(64);
                            ivYear.setBackgroundResource(R.drawable.year_ten);
                            break;
                        default:
                            layoutParams.width=SizeUtils.dp2px(64);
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
