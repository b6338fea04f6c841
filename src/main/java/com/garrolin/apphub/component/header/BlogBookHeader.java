/*
 * Static header view: it supplies only the community_header_blog_book layout for BaseView to
 * inflate and adds no bound views, listeners or setup.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.util.AttributeSet;

import com.garrolin.apphub.R;
import com.garrolin.libbase.base.view.BaseView;

public class BlogBookHeader extends BaseView {

    public BlogBookHeader(Context context) {
        this(context, null);
    }

    public BlogBookHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlogBookHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.community_header_blog_book;
    }

    /**
     * Left empty because the layout needs no setup after inflation.
     */
    @Override
    protected void initView() {
    }
}
