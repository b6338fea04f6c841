/*
 * Bottom sheet where the user types a comment for a collection, optionally starting from preset
 * text. initListener watches the LimitEditText so that the done button is enabled only while the
 * field holds text. onShow focuses the field and fills in any preset. onClick either cancels, or
 * hands the entered text to OnCollectionListener, and then closes the sheet.
 */
package com.garrolin.apphub.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.widget.LimitEditText;

public class CollectionCommentsDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_title)
    LimitEditText etTitle;
    /**
     * May be null, in which case done just closes the sheet.
     */
    private OnCollectionListener listener;
    private String presetText;

    public CollectionCommentsDialog(@NonNull Context context, OnCollectionListener listener) {
        super(context);
        this.listener = listener;
    }

    public CollectionCommentsDialog(@NonNull Context context, String presetText, OnCollectionListener listener) {
        super(context);
        this.listener = listener;
        this.presetText = presetText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_dialog_collection_comment;
    }

    @Override
    public void initListener() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The done button is only enabled once some text has been entered
                String content = s.toString();
                // For example, after one character is typed the length is 1, so done becomes
                // selected and enabled; deleting it back to 0 disables done again.
                tvDone.setSelected(content.length() >= 1);
                tvDone.setEnabled(content.length() >= 1);
            }
        });
    }

    @Override
    public void onShow() {
        etTitle.requestFocus();
        // A null or empty preset leaves the field untouched; a non-empty one replaces its content.
        if (!TextUtils.isEmpty(presetText))
            etTitle.setText(presetText);
    }

    @Override
    public void initData() {

    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_done})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_done) {
            String text = etTitle.getText().toString();
            // Any non-empty text is passed on, including text that is only whitespace, since
            // nothing trims it; an empty field closes the sheet without calling the listener.
            if (!TextUtils.isEmpty(text) && text.length() >= 1) {
                if (listener != null)
                    listener.onCollectionComment(text);
            }
            dismiss();
        }
    }

    public interface OnCollectionListener {
        void onCollectionComment(String content);
    }
}
