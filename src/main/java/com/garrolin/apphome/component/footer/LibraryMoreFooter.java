/*
 * Footer view for the library list whose only behaviour is to supply the home_footer_library_more
 * layout through getLayoutId; initView is empty, so the inflated layout gets no setup in this
 * class.
 */
package com.garrolin.apphome.component.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrolin.apphome.R;
import com.garrolin.libbase.base.view.BaseView;

/**
 * 书库列表更多
 */
public class LibraryMoreFooter extends BaseView {


    /**
     * The shorter constructors pass null attributes and a zero default style down the chain.
     */
    public LibraryMoreFooter(@NonNull Context context) {
        this(context, null);
    }

    public LibraryMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibraryMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_footer_library_more;
    }
}
