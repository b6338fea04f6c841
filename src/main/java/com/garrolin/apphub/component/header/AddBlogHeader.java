/*
 * Header with a text box for a blog post and a live character counter. After BaseView inflates
 * community_header_add_blog and the fields are bound, bindListeners attaches a watcher that runs
 * after each edit. The watcher writes the text length into tvCount, picks a muted or title color
 * depending on whether the text is empty and on the night setting, and passes the text to the
 * OnTextChangeListener if one is set.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;

public class AddBlogHeader extends BaseView {
    public interface OnTextChangeListener {
        void onTextChange(String content);
    }

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_count)
    TextView tvCount;

    private OnTextChangeListener listener;

    public AddBlogHeader(@NonNull Context context) {
        this(context, null);
    }

    public AddBlogHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddBlogHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Dereferences etContent, so calling this before the fields are bound would throw a
        // NullPointerException.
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
                // The count is the String length in UTF-16 units, so for example typing "hello"
                // shows 5.
                tvCount.setText(String.valueOf(content.length()));
                // An empty box shows 0 in the muted color and any text switches to the title
                // color; the night setting is read on every edit, so each keystroke uses the
                // current theme.
                if (content.length() == 0) {
                    tvCount.setTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().isNight() ? R.color.text_999_night : R.color.text_999));
                } else {
                    tvCount.setTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().isNight() ? R.color.text_title_night : R.color.text_title));
                }
                if (listener != null) listener.onTextChange(content);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_header_add_blog;
    }

    @Override
    protected void initView() {

    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public void focusContent() {
        // Guarded so that a call before binding or after unbind does nothing.
        if (etContent != null) etContent.requestFocus();
    }
}
