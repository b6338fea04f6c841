// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): popup animations. This
// stand-in shows and hides popups at once, so every popup behaves as NoAnimation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
