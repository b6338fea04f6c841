/*
 * Wires AddShelfAdDialog's views and clicks. The constructor looks up the four required views,
 * stores them in the dialog's fields, and routes taps on the cancel and add labels to
 * AddShelfAdDialog.onClick; unbind undoes all of this.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class AddShelfAdDialog_ViewBinding implements Unbinder {
    private AddShelfAdDialog target;
    private View cancelView;
    private View addView;

    @UiThread
    public AddShelfAdDialog_ViewBinding(AddShelfAdDialog dialog) {
        // Uses the dialog as both the binding target and the root in which views are looked up.
        this(dialog, dialog);
    }

    @UiThread
    public AddShelfAdDialog_ViewBinding(AddShelfAdDialog target, View view) {
        this.target = target;
        target.flContent = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        int i = R.id.tv_cancel;
        // findRequiredView fails with this description if the id is absent, naming both the field
        // and the click method.
        View view1 = Utils.findRequiredView(view, i, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view1, i, "field 'tvCancel'", TextView.class);
        cancelView=view1;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap cannot
        // trigger onClick twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        i = R.id.tv_add;
        view1 = Utils.findRequiredView(view, i, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view1, i, "field 'tvAdd'", TextView.class);
        addView=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddShelfAdDialog target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flContent = null;
        target.tvCancel = null;
        target.tvAdd = null;
        target.tvTip = null;
        // Click listeners are removed so the views stop referencing this binding and its dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
