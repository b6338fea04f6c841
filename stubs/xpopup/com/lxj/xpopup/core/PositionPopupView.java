// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): a popup whose layout starts
// at the top left of the screen; the layout places its own content (margins).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void layoutImpl(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
    }
}
