/*
 * Footer view offering a delete action for a collection. BaseView inflates the layout from
 * getLayoutId, and the generated binding fills the view fields and routes taps on the delete text
 * to onClick. onClick forwards each tap to the registered OnCollectionListener.
 */
package com.garrolin.apphub.component.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;

public class EditCollectionFooter extends BaseView {

    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.rl_delete)
    RelativeLayout rlDelete;
    /**
     * Null until setOnCollectionListener is called; taps before then are ignored by the null check
     * in onClick.
     */
    private OnCollectionListener listener;

    public interface OnCollectionListener {
        void onDelete();
    }

    public void setOnCollectionListener(OnCollectionListener listener) {
        this.listener = listener;
    }

    public EditCollectionFooter(@NonNull Context context) {
        this(context, null);
    }

    public EditCollectionFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCollectionFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_footer_edit_collection;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R2.id.tv_delete)
    public void onClick(View view) {
        int viewId = view.getId();
        // The binding attaches this handler only to the tv_delete view, so this check matches
        // every click it delivers.
        if (viewId == R.id.tv_delete) {
            if (listener != null) listener.onDelete();
        }
    }
}
