/*
 * Bottom-sheet dialog that collects a short comment of at most 15 characters and hands it to
 * inputListener, which the base dialog declares. A TextWatcher cuts longer input and turns the
 * send button on only while there is text. The comment can leave through the keyboard's send
 * action, which clears the field but keeps the dialog open. It can also leave through the send
 * button, which clears the field and dismisses the dialog. Both paths ignore text that is only
 * whitespace.
 */
package com.garrolin.appmsg.ui.dialogs;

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
     * This is set only by the three-argument constructor and is false otherwise.
     */
    private boolean showCallHint;

    public WifeInputDialog(@NonNull Context context, OnSimpleInputListener listener) {
        super(context);
        this.inputListener = listener;
    }

    public WifeInputDialog(@NonNull Context context, boolean showCallHint, OnSimpleInputListener listener) {
        super(context);
        this.inputListener = listener;
        this.showCallHint = showCallHint;
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_dialog_comment_input;
    }

    /**
     * Left empty on purpose: the dialog has no data to load.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s=charSequence.toString();
                // Pasting 20 characters sets the first 15 back into the field. That setText calls
                // this watcher again with length 15, so the cut does not repeat.
                if(s.length()>15){
                    etComment.setText(s.substring(0,15));
                    etComment.requestFocus();
                    // setText moves the caret, so it is put back at the end of the kept text.
                    etComment.setSelection(etComment.getText().length());
                    ToastUtils.showShort("最多输入15字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is not trimmed, so spaces alone enable the button even though a click
                // then sends nothing.
                if(etComment.getEditableText().toString().length()>0){
                    tvSend.setSelected(true);
                    tvSend.setEnabled(true);
                }else {
                    tvSend.setSelected(false);
                    tvSend.setEnabled(false);
                }
            }
        });
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(v, actionId, event);
        });
    }

    // Sends the comment from the keyboard's send action; blank input is consumed without sending.
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (TextUtils.isEmpty(etComment.getEditableText().toString().trim())) return true;
            // The text is sent untrimmed, and the field is cleared only when a listener took it.
            if (!TextUtils.isEmpty(etComment.getEditableText().toString())) {

                if (inputListener != null) {
                    inputListener.onComment(etComment.getEditableText().toString());
                    etComment.setText("");
                }
            }
        }
        // Any action other than send returns false.
        return false;
    }

    @Override
    public void initView() {
        // The comment field gets focus as soon as the dialog opens.
        etComment.requestFocus();
        if (showCallHint) {
            etComment.setHint("我也来打CALL！(*^▽^*)");
        }
    }


    @OnClick(R2.id.tv_send)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_send) {
            // Like the keyboard path, this check trims, so whitespace-only text is not sent
            // from the button.
            if (!TextUtils.isEmpty(etComment.getEditableText().toString().trim())) {
                if (inputListener != null) {
                    // If inputListener is null, nothing is sent or cleared and the dialog stays
                    // open.
                    inputListener.onComment(etComment.getEditableText().toString());
                    etComment.setText("");
                    dismiss();
                }
            }

        }
    }
}
