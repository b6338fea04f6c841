/*
 * Shows a placeholder panel for two page states: an empty result and a failure. The three show
 * methods make this view and its inner panel visible, then pick the icon and text, and hide
 * removes the whole view. The empty text comes from a layout attribute read at construction, with
 * a built-in fallback. Taps on the retry label reach onClick through the bound click listener and
 * are passed on to the registered OnStateListener, if there is one.
 */
package com.garrolin.libservice.component.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.exceptions.ServerException;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

/**
 * 无数据、出错的布局状态
 */

public class StateView extends BaseView {
    @BindView(R2.id.iv_state)
    ImageView ivState;
    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.tv_retry)
    TextView tvRetry;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Default empty text. It is replaced by the layout attribute whenever attrs are given, which
     * leaves it null if that attribute is absent; showEmpty checks for this.
     */
    private String emptyText = "暂无内容";

    /**
     * 状态布局点击监听器
     */
    private OnStateListener stateListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * Returns early when the view is built from code without attrs, so the default text stays.
     */
    private void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StateView);
        emptyText = typedArray.getString(R.styleable.StateView_text_empty_string);
        typedArray.recycle();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_state;
    }

    /**
     * 隐藏自身
     */

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 显示空状态
     */
    public void showEmpty() {
        setVisibility(VISIBLE);// 显示自身
        llEmpty.setVisibility(VISIBLE);// 显示空状态布局
        tvRetry.setVisibility(GONE);

        // Falls back to the default when emptyText is null or "", for example in a layout that
        // omits text_empty_string.
        tvState.setText(TextUtils.isEmpty(emptyText) ? "暂无内容" : emptyText);
        ivState.setImageResource(R.drawable.icon_state_empty);
    }

    public void showEmptyMessage(String str) {
        setVisibility(VISIBLE);// 显示自身
        llEmpty.setVisibility(VISIBLE);// 显示空状态布局
        tvRetry.setVisibility(GONE);

        // Shows str as given, ignoring emptyText, with the same empty icon.
        tvState.setText(str);
        ivState.setImageResource(R.drawable.icon_state_empty);
    }

    public void showError(Throwable throwable) {
        setVisibility(VISIBLE);// 显示自身
        llEmpty.setVisibility(VISIBLE);// 显示错误状态布局
        tvRetry.setVisibility(VISIBLE);

        // The generic error text and icon are set first, so any throwable that is not a
        // ServerException, including null, keeps them. A ServerException then replaces the text
        // with its message.
        tvState.setText("页面找不到啦");
        ivState.setImageResource(R.drawable.icon_state_error);

        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            tvState.setText(serverException.getMessage());
            // Only response code 16384 swaps in the network icon; any other code keeps the error
            // icon.
            if (serverException.getResponseCode() == 16384) {
                ivState.setImageResource(R.drawable.icon_state_net);
            }
        }
    }

    @OnClick({R2.id.tv_state, R2.id.tv_retry})
    public void onClick(View view) {
        int viewId = view.getId();
        // Taps on the state text are bound but do nothing here; only the retry label is forwarded.
        if (viewId == R.id.tv_state) {
            // 状态文本被点击，不做处理
        } else if (viewId == R.id.tv_retry) {
            // 重试按钮被点击
            if (stateListener != null) {
                // With no listener registered, a retry tap does nothing.
                stateListener.onStateRetry();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes retry taps do nothing.
     */
    public void setOnStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnStateListener {
        /**
         * 重试
         */
        void onStateRetry();
    }
}
