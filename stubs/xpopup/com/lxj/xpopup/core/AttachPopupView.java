// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): a popup whose layout hangs
// just below the view given to the builder's atView (at the top without one).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void layoutImpl(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP;
        if (popupInfo.atView != null) {
            int[] anchor = new int[2];
            int[] self = new int[2];
            popupInfo.atView.getLocationInWindow(anchor);
            getLocationInWindow(self);
            params.topMargin = anchor[1] - self[1] + popupInfo.atView.getHeight();
        }
    }
}
