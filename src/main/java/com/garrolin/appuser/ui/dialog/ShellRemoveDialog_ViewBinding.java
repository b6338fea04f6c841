/*
 * Finds ShellRemoveDialog's remove and cancel buttons and the rl_content area, assigns the two
 * buttons to the dialog's fields, and routes all three clicks to its onClick through debouncing
 * listeners. unbind clears the fields, detaches the listeners and may be called only once.
 */
package com.garrolin.appuser.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ShellRemoveDialog_ViewBinding implements Unbinder {
    private ShellRemoveDialog target;

    /**
     * Kept so unbind can remove the listeners; viewContent has no dialog field.
     */
    private View viewRemove;
    private View viewCancel;
    private View viewContent;

    @UiThread
    public ShellRemoveDialog_ViewBinding(ShellRemoveDialog target) {
        // The dialog itself serves as the root that is searched for the views.
        this(target, target);
    }

    @UiThread
    public ShellRemoveDialog_ViewBinding(final ShellRemoveDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, and this text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
        target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
        viewRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
        viewContent = view;
        // Debouncing drops repeat taps that arrive before it resets, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        ShellRemoveDialog target = this.target;
        // A second unbind fails here, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvRemove = null;
        target.tvCancel = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
    }
}
