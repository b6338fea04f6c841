// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): popup lifecycle callback
// with empty defaults; callers override what they need.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** Once, after the popup's content was created. */
    public void onCreated(BasePopupView popupView) {
    }

    /** Each time, just before the popup shows. */
    public void beforeShow(BasePopupView popupView) {
    }

    /** Each time the popup is on screen. */
    public void onShow(BasePopupView popupView) {
    }

    /** Each time, just before the popup goes away. */
    public void beforeDismiss(BasePopupView popupView) {
    }

    /** Each time the popup has gone away. */
    public void onDismiss(BasePopupView popupView) {
    }
}
