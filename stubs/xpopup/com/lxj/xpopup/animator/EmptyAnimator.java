// Stands in for XPopup (com.lxj.xpopup, not served by Maven Central): an animator that does not
// animate. This stand-in shows and hides popups at once, so it only records its target.
package com.lxj.xpopup.animator;

import android.view.View;

public class EmptyAnimator {
    public final View targetView;

    public EmptyAnimator(View target) {
        this.targetView = target;
    }
}
