// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): the dialog window a popup
// may live in. This stand-in puts popups into the activity's own window, so
// BasePopupView.getDialog() returns null and no instance is made.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;

public class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context) {
        super(context);
    }
}
