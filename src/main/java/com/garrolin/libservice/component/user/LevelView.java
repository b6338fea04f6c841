/*
 * Small view that shows a user's level as text from the item_level layout; setLevel writes the
 * given string as it is.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class LevelView extends BaseView {
    @BindView(R2.id.tv_level)
    TextView tvLevel;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_level;
    }

    @Override
    protected void initView() {

    }

    public void setLevel(String level){
        // tvLevel is null before binding and after unbind, and then the call is ignored instead of
        // throwing.
        if (tvLevel != null) {
            tvLevel.setText(level);
        }
    }
}
