/*
 * Shows a bottom dialog with three choice rows and a cancel row, highlights the row that matches
 * the preselected option, and reports a tap to the caller before closing. A choice goes to the
 * click listener as the tapped row's resource id, so the caller has to map ids back to values.
 * Cancel goes to the base dialog's commonListener instead. ButterKnife fills the view fields
 * through GenderDialog_ViewBinding.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

public class GenderDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_option)
    TextView tvOption;
    @BindView(R2.id.tv_other)
    TextView tvOther;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_option_third)
    TextView tvOptionThird;
    /**
     * Kept only to decide which row initView highlights.
     */
    private String selectedOption;

    public GenderDialog(@NonNull Context context, String selectedOption, OnCommonClickListener listener) {
        super(context);
        this.commonClickListener = listener;
        this.selectedOption = selectedOption;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_dialog_gender;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // TextUtils.equals tolerates null, so a null option reaches the else branch and highlights
        // the third row, as does any value other than "1" or "2", such as "3".
        if (TextUtils.equals(selectedOption, "1")) {
            tvOption.setTextColor(ContextCompat.getColor(this.getContext(), R.color.text_style));
        } else if (TextUtils.equals(selectedOption, "2")) {
            tvOther.setTextColor(ContextCompat.getColor(this.getContext(), R.color.text_style));
        } else {
            tvOptionThird.setTextColor(ContextCompat.getColor(this.getContext(), R.color.text_style));
        }
    }

    @OnClick({R2.id.tv_option, R2.id.tv_other, R2.id.tv_cancel, R2.id.tv_option_third})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_option) {
            if (this.commonClickListener != null) {
                this.commonClickListener.onClick(R.id.tv_option);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_other) {
            if (this.commonClickListener != null) {
                this.commonClickListener.onClick(R.id.tv_other);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_option_third) {
            if (this.commonClickListener != null) {
                this.commonClickListener.onClick(R.id.tv_option_third);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            // The constructor sets only commonClickListener, so this callback fires only when
            // commonListener is non-null; the dialog closes either way.
            if (this.commonListener != null) {
                this.commonListener.onCancel();
            }
            dismiss();
        }
    }
}
