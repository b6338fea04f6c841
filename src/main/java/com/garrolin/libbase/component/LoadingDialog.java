/*
 * Centred popup with no logic of its own: it only supplies the dialog_loading layout through
 * getImplLayoutId for the popup to inflate.
 */
package com.garrolin.libbase.component;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.garrolin.libbase.R;

/**
 * @Description: 加载中弹窗（居中的进度圈）
 */
public class LoadingDialog extends CenterPopupView {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loading;
    }
}
