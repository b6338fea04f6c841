/*
 * Header for creating or editing a collection, with title and description EditTexts and a tappable
 * add row. The layout variant is chosen from the night setting when BaseView asks getLayoutId.
 * bindListeners watches both boxes, and on any edit reports the current title and content together
 * to the OnTextChangeListener, so the listener always gets both values rather than only the
 * changed one. A tap on the add row opens the /community/collection/book route through ARouter.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;

public class AddCollectionHeader extends BaseView {
    public interface OnTextChangeListener {
        void onTextChange(String title, String content);
    }

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.et_title)
    EditText etTitle;

    /**
     * Reads the live editable text; throws a NullPointerException if called before the fields are
     * bound or after unbind.
     */
    public String getContent() {
        return etContent.getEditableText().toString();
    }

    public String getTitle() {
        return etTitle.getEditableText().toString();
    }

    private OnTextChangeListener listener;

    public AddCollectionHeader(@NonNull Context context) {
        this(context, null);
    }

    public AddCollectionHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddCollectionHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Reads the other box at callback time, so an edit to the content reports the
                // title as it currently stands; the title watcher below mirrors this with
                // arguments in title, content order.
                if (listener != null)
                    listener.onTextChange(etTitle.getEditableText().toString(), content);
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                if (listener != null)
                    listener.onTextChange(content, etContent.getEditableText().toString());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Picks the night or day variant from the theme state at the moment BaseView asks for the
        // layout.
        return ThemeManager.getInstance().isNight() ? R.layout.community_header_add_collection_night : R.layout.community_header_add_collection_day;
    }

    @Override
    protected void initView() {

    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * setText fires the content watcher, so a set listener is notified with the current title and
     * this content.
     */
    public void setContent(String content) {
        etContent.setText(content);
    }

    /**
     * Likewise fires the title watcher, reporting this title with the current content.
     */
    public void setTitle(String title) {
        etTitle.setText(title);
    }

    public void focusContent() {
        if (etContent != null) etContent.requestFocus();
    }

    @OnClick(R2.id.rl_add)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_add) {
            // Opens the route with no extras; nothing from that screen comes back through this
            // method.
            ARouter.getInstance().build("/community/collection/book").navigation();
        }
    }
}
