// Stand-in for the QQ open SDK's Tencent entry (sign-in/share SDK, no registry here).
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
