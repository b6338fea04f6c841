/*
 * Wires a ShelfShareDialog to its layout by assigning the four TextView fields for WeChat,
 * Moments, zone and cancel, and routing clicks on those plus the QQ view to the dialog's onClick.
 * The five clickable views are held so unbind can detach their listeners and null the dialog's
 * fields; unbind may run only once. Lookups are required, so a layout missing any of these ids
 * fails while binding.
 */
package com.garrolin.appuser.userinterfaces.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ShelfShareDialog_ViewBinding implements Unbinder {
    private ShelfShareDialog target;
    private View viewTvWx;
    private View viewTvCircle;
    private View viewTvZone;
    private View viewTvCancel;
    private View viewTvQq;

    @UiThread
    public ShelfShareDialog_ViewBinding(ShelfShareDialog shelfShareDialog) {
        // The dialog serves as both target and root, so its own view tree is searched.
        this(shelfShareDialog, shelfShareDialog);
    }

    @UiThread
    public ShelfShareDialog_ViewBinding(final ShelfShareDialog shelfShareDialog, View view) {
        this.target = shelfShareDialog;
        // The description text names the field and handler so a missing view reports which binding
        // failed.
        View view2 = Utils.findRequiredView(view, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
        shelfShareDialog.tvWx = Utils.castView(view2, R.id.tv_wx, "field 'tvWx'", TextView.class);
        this.viewTvWx = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shelfShareDialog.onClick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
        shelfShareDialog.tvCircle = Utils.castView(view3, R.id.tv_circle, "field 'tvCircle'", TextView.class);
        this.viewTvCircle = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shelfShareDialog.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
        shelfShareDialog.tvZone = Utils.castView(view4, R.id.tv_zone, "field 'tvZone'", TextView.class);
        this.viewTvZone = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shelfShareDialog.onClick(view);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        shelfShareDialog.tvCancel = Utils.castView(view5, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.viewTvCancel = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shelfShareDialog.onClick(view);
            }
        });
        // The QQ view has no matching field in the dialog, so only the view is looked up and kept
        // for its listener.
        View view6 = Utils.findRequiredView(view, R.id.tv_qq, "method 'onClick'");
        this.viewTvQq = view6;
        // Every listener calls the same onClick, which branches on the clicked view's id.
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shelfShareDialog.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShelfShareDialog shelfShareDialog = this.target;
        if (shelfShareDialog != null) {
            // Clearing the target first means a second unbind finds null and reaches the exception
            // below.
            this.target = null;
            shelfShareDialog.tvWx = null;
            shelfShareDialog.tvCircle = null;
            shelfShareDialog.tvZone = null;
            shelfShareDialog.tvCancel = null;
            this.viewTvWx.setOnClickListener(null);
            this.viewTvWx = null;
            this.viewTvCircle.setOnClickListener(null);
            this.viewTvCircle = null;
            this.viewTvZone.setOnClickListener(null);
            this.viewTvZone = null;
            this.viewTvCancel.setOnClickListener(null);
            this.viewTvCancel = null;
            // The QQ listener is removed here even though no dialog field was set for it, since
            // the binder still holds the view.
            this.viewTvQq.setOnClickListener(null);
            this.viewTvQq = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
