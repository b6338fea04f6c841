/*
 * Bottom dialog for entering a comment or a reply. The send button is enabled only while the text
 * is non-empty, and tapping it hands the text, comment type, reply id and extra value to the
 * listener before closing. When both a reply id and a reply name are present, the hint names the
 * person being replied to.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

public class InputDialog extends BaseBottomDialog {
    @BindView(R2.id.etComment)
    EditText etComment;
    @BindView(R2.id.rl_content)
    LinearLayout rlContent;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Null when the first constructor is used; passed through to onComment as-is either way.
     */
    private String replyId;
    private String replyName;
    private int commentType;
    /**
     * Carried from the constructor to onComment without being read here.
     */
    private String extra;

    public InputDialog(@NonNull Context context, OnInputListener inputListener, int commentType, String extra) {
        super(context);
        this.inputListener = inputListener;
        this.commentType = commentType;
        this.extra = extra;
        this.replyId = null;
        this.replyName = null;
    }

    public InputDialog(@NonNull Context context, OnInputListener inputListener, int commentType, String replyId, String replyName, String extra) {
        super(context);
        this.inputListener = inputListener;
        this.commentType = commentType;
        this.extra = extra;
        this.replyId = replyId;
        this.replyName = replyName;
    }

    @Override
    public void initData() {
        // Both values must be non-empty. A reply id with an empty name keeps the layout's default
        // hint, though the id is still sent with the comment.
        if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyName)) {
            etComment.setHint("回复@" + replyName);
        }
    }

    @Override
    public void initListener() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, including a lone space, enables sending. Selected drives the
                // button's look and enabled blocks taps, so the two are switched together. Until
                // the first edit, the button keeps whatever state the layout gives it.
                if (etComment.getEditableText().toString().length() > 0) {
                    tvSend.setSelected(true);
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setSelected(false);
                    tvSend.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        etComment.requestFocus();
    }

    @Override
    public int getLayoutId() {
        // Day or night layout comes from the reader config, not from the theme manager that
        // GiftNumDialog uses.
        return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_comment_input_night : R.layout.read_dialog_comment_input;
    }

    @OnClick(R2.id.tv_send)
    public void onViewClicked(View view) {
        // Rechecks emptiness at click time, since the enabled state changes only on edits. An
        // empty field does nothing and keeps the dialog open.
        if (view.getId() == R.id.tv_send && !TextUtils.isEmpty(etComment.getEditableText().toString())) {
            if (inputListener != null) {
                inputListener.onComment(etComment.getEditableText().toString(), commentType, replyId, extra);
            }
            // Unlike GiftNumDialog, this dismisses whether or not a listener is set.
            dismiss();
        }
    }

}
