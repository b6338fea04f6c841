/*
 * Bottom sheet listing five report reasons. Clicking one passes its number to the listener and
 * dismisses, while cancel only dismisses.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libservice.R;

/**
 * 举报原因选择。选中的原因以 1 起的序号交给监听（1 色情低俗、2 政治敏感、3 违法违规、4 广告引流、5 其他），
 * 由调用方提交。
 */
public class ReportDialog extends BaseBottomDialog {
    /**
     * Order matters: the view at index i reports reason i + 1, so reordering this array changes
     * the numbers sent.
     */
    private static final int[] REASON_IDS = {R.id.tv_reason_1, R.id.tv_reason_2, R.id.tv_reason_3, R.id.tv_reason_4, R.id.tv_reason_5};
    private final OnReportListener reportListener;

    public ReportDialog(@NonNull Context context, OnReportListener listener) {
        super(context);
        this.reportListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    public void initListener() {
        for (int i = 0; i < REASON_IDS.length; i++) {
            // A fresh local in each iteration gives each lambda its own value; tapping tv_reason_3
            // captures i = 2 and reports 3.
            int type = i + 1;
            findViewById(REASON_IDS[i]).setOnClickListener(v -> onReason(type));
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void onReason(int type) {
        if (reportListener != null) {
            reportListener.onReport(type);
        }
        dismiss();
    }

    public interface OnReportListener {
        void onReport(int type);
    }
}
