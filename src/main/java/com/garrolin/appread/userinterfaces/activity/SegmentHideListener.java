/*
 * Confirming the dialog switches segment display to hidden in the stored reading config and
 * updates the activity to match.
 */
package com.garrolin.appread.userinterfaces.activity;

import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.bean.reading.SegmentMode;
import com.garrolin.libservice.ui.dialog.CommonDialog;

class SegmentHideListener implements CommonDialog.OnCommonListener {
    private final ReadingActivity activity;

    SegmentHideListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ReadConfigManager.getInstance().setSegmentMode(SegmentMode.HIDE);
        // The segment dialog may not exist yet, so only the stored mode and the label change then.
        if (activity.segmentDialog != null) {
            activity.segmentDialog.hideSegment();
        }
        activity.tvSegment.setText("隐藏");
    }

    @Override
    public void onCancel() {
    }
}
