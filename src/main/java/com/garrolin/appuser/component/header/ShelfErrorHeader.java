/*
 * A header that shows an error through a StateView and forwards that view's retry action to the
 * OnErrorClickListener given at construction.
 */
package com.garrolin.appuser.component.header;

import android.content.Context;

import butterknife.BindView;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.component.common.StateView;

/**
 * 错误头布局
 */
public class ShelfErrorHeader extends BaseView {
    @BindView(R2.id.stateView)
    StateView stateView;

    private OnErrorClickListener retryListener;

    /**
     * This is the only constructor, and it passes null attributes; without a constructor that
     * takes an AttributeSet, the view can only be created in code.
     */
    public ShelfErrorHeader(Context context, OnErrorClickListener listener) {
        super(context, null, 0);
        this.retryListener = listener;
    }

    @Override
    protected void initView() {
        // onRetry reads retryListener when a retry fires, not when it is registered, so a field
        // assigned after super returns still takes effect.
        stateView.setOnStateListener(this::onRetry);
    }

    private void onRetry() {
        if (retryListener != null) {
            retryListener.onRetryClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_header_shell_error;
    }

    public void showError(Throwable throwable) {
        // stateView is null once the binding has been undone, and in that case the error is
        // dropped.
        if (stateView != null) {
            stateView.showError(throwable);
        }
    }

    public interface OnErrorClickListener {
        void onRetryClick();
    }
}
