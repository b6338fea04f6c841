/*
 * Shows a bottom dialog where the user types a short comment of at most 15 characters and hands it
 * to the inherited inputListener. The text can be sent from the keyboard's send action or from the
 * send button, and both paths reject whitespace-only text. A TextWatcher cuts longer input to 15
 * characters and enables the send button only while the field holds text. The showHint flag, set
 * by one constructor, decides in initView whether the field gets a hint.
 */
package com.garrolin.appmsg.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

/**
 * 评论输入
 */
public class WifeInputDialog extends BaseBottomDialog {
    @BindView(R2.id.etComment)
    EditText etComment;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.rl_content)
    LinearLayout rlContent;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * False unless the three-argument constructor sets it; initView reads it to decide whether
     * etComment gets a hint.
     */
    private boolean showHint;

    /**
     * Leaves showHint false, so no hint is shown.
     */
    public WifeInputDialog(@NonNull Context context, BaseBottomDialog.OnSimpleInputListener inputListener) {
        super(context);
        this.inputListener = inputListener;
    }

    /**
     * Handles only IME_ACTION_SEND. Whitespace-only text returns true, which consumes the action
     * and sends nothing. Other text is passed untrimmed, so "  hi " is sent as "  hi ". It returns
     * false after sending, and unlike the button path it keeps the dialog open.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (TextUtils.isEmpty(etComment.getEditableText().toString().trim())) {
                return true;
            }
            if (!TextUtils.isEmpty(etComment.getEditableText().toString())) {
                if (inputListener != null) {
                    inputListener.onComment(etComment.getEditableText().toString());
                    // The field is cleared only when a listener exists; with no listener the text
                    // stays.
                    etComment.setText("");
                }
            }
        }
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // One watcher enforces the 15-character cap and keeps the send button's state in step with
        // the content.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // Pasting 20 characters keeps characters 0 to 14. The setText call re-enters this
                // callback with 15 characters, which passes the check, so it does not loop. Length
                // is counted in UTF-16 units.
                if (temp.length() > 15) {
                    etComment.setText(temp.substring(0,15));
                    etComment.requestFocus();
                    // setText resets the cursor, so it is moved back to the end.
                    etComment.setSelection(etComment.getText().length());
                    ToastUtils.showShort("最多输入15字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, whitespace included, enables the button; the send handlers then
                // reject whitespace-only text.
                if (etComment.getEditableText().toString().length() > 0) {
                    tvSend.setSelected(true);
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setSelected(false);
                    tvSend.setEnabled(false);
                }
            }
        });
        etComment.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    public void initView() {
        etComment.requestFocus();
        if (showHint) {
            etComment.setHint("我也来打CALL！(*^▽^*)");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_dialog_comment_input;
    }

    @OnClick({R2.id.tv_send})
    public void onViewClicked(View view) {
        // Like the keyboard path, this check trims, so whitespace-only text is not sent
        // here. A successful send also dismisses the dialog.
        if (view.getId() == R.id.tv_send) {
            if (TextUtils.isEmpty(etComment.getEditableText().toString().trim())) {
                return;
            }
            // With no listener, a tap leaves both the text and the dialog as they are.
            if (inputListener != null) {
                inputListener.onComment(etComment.getEditableText().toString());
                etComment.setText("");
                dismiss();
            }
        }
    }

    /**
     * Stores showHint so that initView can add the hint text.
     */
    public WifeInputDialog(@NonNull Context context, boolean showHint, BaseBottomDialog.OnSimpleInputListener inputListener) {
        super(context);
        this.inputListener = inputListener;
        this.showHint = showHint;
    }
}
