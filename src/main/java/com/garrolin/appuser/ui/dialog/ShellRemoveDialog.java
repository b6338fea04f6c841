/*
 * Bottom dialog for removing a shelf item that reports the choice through OnShelfRemoveListener
 * and closes after either choice. The remove button calls onShelfRemove, while the cancel button
 * and the rl_content area both call onShelfDismiss.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

public class ShellRemoveDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_remove)
    TextView tvRemove;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    /**
     * May be null; onClick then only dismisses.
     */
    private OnShelfRemoveListener listener;

    public ShellRemoveDialog(@NonNull Context context, ShellRemoveDialog.OnShelfRemoveListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_dialog_shell_remove;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({
            R2.id.tv_remove,
            R2.id.tv_cancel,
            R2.id.rl_content
    })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_remove) {
            if (listener != null) listener.onShelfRemove();
            dismiss();
        } else if (id == R.id.rl_content || id == R.id.tv_cancel) {
            if (listener != null) listener.onShelfDismiss();
            dismiss();
        }
    }

    /**
     * Callbacks for the two outcomes; exactly one of them fires per handled tap, before dismiss.
     */
    public interface OnShelfRemoveListener {
        void onShelfRemove();

        void onShelfDismiss();
    }
}
