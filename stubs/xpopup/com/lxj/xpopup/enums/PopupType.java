// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): the kinds of popup a
// builder can be told to show. The popup's own class decides where it sits.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center, Bottom
}
