/*
 * Inflates a fixed comment-empty layout and has no state, bindings or behaviour of its own.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.util.AttributeSet;

import com.garrolin.apphub.R;
import com.garrolin.libbase.base.view.BaseView;

/**
 * @Description 空评论
 */
public class EmptyCommentView extends BaseView {

    public EmptyCommentView(Context context) {
        this(context, null);
    }

    public EmptyCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_view_comment_empty;
    }

    /**
     * Nothing to set up, because the layout is static.
     */
    @Override
    protected void initView() {
    }
}
