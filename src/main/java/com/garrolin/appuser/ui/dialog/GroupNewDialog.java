/*
 * Shows a bottom dialog with one text field for a group name. It creates a group or, when given an
 * existing title, renames it. The done button is enabled only while the field holds text, and a
 * tap on done hands the text to OnGroupNewListener before the dialog closes. The layout follows
 * the ThemeManager night flag read when the layout id is requested.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;

public class GroupNewDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.et_title)
    EditText etTitle;

    /**
     * Null with the two-argument constructor; a non-empty value switches initData into edit mode.
     */
    private String title;


    private OnGroupNewListener listener;

    public interface OnGroupNewListener {
        void onNewGroup(String title);
    }

    public GroupNewDialog(@NonNull Context context, OnGroupNewListener listener) {
        super(context);
        this.listener = listener;
    }

    public GroupNewDialog(@NonNull Context context, String title, OnGroupNewListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_group_new_night : R.layout.user_dialog_group_new;
    }

    @Override
    public void initData() {
        // Empty and null titles both mean create mode, so the field stays empty and the heading
        // keeps its layout text.
        if (!TextUtils.isEmpty(title)) {
            etTitle.setText(title);
            tvTitle.setText("修改分组");
        }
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
                String title = s.toString();
                // Any character counts, spaces included, so a single space gives length 1 and
                // enables done.
                tvDone.setSelected(title.length() >= 1);
                tvDone.setEnabled(title.length() >= 1);
            }
        });
    }

    @Override
    public void initView() {
        // Puts focus in the name field as soon as the dialog is set up.
        etTitle.requestFocus();
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_done})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_done) {
            String title = etTitle.getText().toString();
            // Only non-empty text reaches the listener, but the dialog closes in every case;
            // whitespace such as two spaces still passes the check.
            if (!TextUtils.isEmpty(title) && title.length() >= 1) {
                if (listener != null) {
                    listener.onNewGroup(title);
                }
            }
            dismiss();
        }
    }

}
