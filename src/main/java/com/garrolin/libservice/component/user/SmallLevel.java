/*
 * Level badge that maps a level string from "1" to "10" to a matching icon drawable; the image is
 * set by setLevel alone.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class SmallLevel extends BaseView {
    @BindView(R2.id.iv_level)
    ImageView ivLevel;

    public SmallLevel(Context context) {
        this(context, null);
    }

    public SmallLevel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallLevel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_level_small;
    }

    @Override
    protected void initView() {

    }

    public void setLevel(String level) {
        // level must not be null, since a switch on a null String throws NullPointerException. Any
        // other value, such as "0", "11" or " 1", matches no case and leaves the current icon in
        // place. ivLevel is used without a null check, so this must be called while the view is
        // bound.
        switch (level) {
            // Matching is exact string equality, so "01" or "1.0" do not reach this case.
            case "1":
                ivLevel.setImageResource(R.drawable.icon_level_1);
                break;
            case "2":
                ivLevel.setImageResource(R.drawable.icon_level_2);
                break;
            case "3":
                ivLevel.setImageResource(R.drawable.icon_level_3);
                break;
            case "4":
                ivLevel.setImageResource(R.drawable.icon_level_4);
                break;
            case "5":
                ivLevel.setImageResource(R.drawable.icon_level_5);
                break;
            case "6":
                ivLevel.setImageResource(R.drawable.icon_level_6);
                break;
            case "7":
                ivLevel.setImageResource(R.drawable.icon_level_7);
                break;
            case "8":
                ivLevel.setImageResource(R.drawable.icon_level_8);
                break;
            case "9":
                ivLevel.setImageResource(R.drawable.icon_level_9);
                break;
            case "10":
                ivLevel.setImageResource(R.drawable.icon_level_10);
                break;
        }
    }
}
