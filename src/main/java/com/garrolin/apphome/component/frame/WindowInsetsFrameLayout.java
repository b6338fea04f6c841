/*
 * A FrameLayout that hands window insets to each child instead of letting the first consuming
 * child stop them. Adding a child asks for a fresh insets pass for it. After the normal dispatch,
 * dispatchApplyWindowInsets re-sends the original insets to every child in order, but only when
 * they arrived unconsumed.
 */
package com.garrolin.apphome.component.frame;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Requesting insets for the new child lets it receive them even when it is added after the
        // window has already dispatched insets.
        ViewCompat.requestApplyInsets(child);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets rtn = super.dispatchApplyWindowInsets(insets);
        // The check reads the incoming insets, not the result of the normal dispatch, and every
        // child gets that same original object rather than what the previous child returned.
        if (!insets.isConsumed()) {
            final int childCount = getChildCount();
            for (int index = 0; index < childCount; ++index) {
                rtn = getChildAt(index).dispatchApplyWindowInsets(insets);
            }
        }
        // rtn is the last child's result, or super's result when there are no children or the
        // insets arrived consumed.
        return rtn;
    }
}
