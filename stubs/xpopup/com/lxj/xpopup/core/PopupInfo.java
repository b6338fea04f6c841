// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): the options a builder
// collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public PopupType popupType;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition = PopupPosition.Left;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = true;
    public boolean hasNavigationBar = true;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    public int maxWidth;
    public View atView;
    public SimpleCallback xPopupCallback;
}
