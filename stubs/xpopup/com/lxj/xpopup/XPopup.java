// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): the builder that collects a
// popup's options and hands them to the popup (asCustom), which then shows itself (show()).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder popupType(PopupType type) {
            info.popupType = type;
            return this;
        }

        /** Popups show and hide at once here; the animator changes nothing. */
        public Builder customAnimator(EmptyAnimator animator) {
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            info.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean shadow) {
            info.hasShadowBg = shadow;
            return this;
        }

        public Builder hasStatusBarShadow(boolean shadow) {
            info.hasStatusBarShadow = shadow;
            return this;
        }

        public Builder hasNavigationBar(boolean has) {
            info.hasNavigationBar = has;
            return this;
        }

        /** Limits the width of the popup's layout, in pixels. */
        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        /** An attach popup hangs below this view. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /** Focuses the popup's first text field and opens the keyboard when it shows. */
        public Builder autoOpenSoftInput(boolean open) {
            info.autoOpenSoftInput = open;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
