/*
 * Connects ShelfShareDialog's buttons to its fields and its onClick method, and undoes that in
 * unbind. The constructor looks up each required view in the source, stores the typed view in the
 * dialog's field, and keeps the raw view in a private field. It then installs a
 * DebouncingOnClickListener that forwards to onClick. unbind clears those same references and
 * listeners, and may run only once per binder.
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

public class ShelfShareDialog_ViewBinding implements Unbinder {
    private ShelfShareDialog target;

    /**
     * Raw views are kept so unbind can detach their listeners; viewQq has no dialog field and
     * exists only for that.
     */
    private View viewWx;
    private View viewCircle;
    private View viewZone;
    private View viewCancel;
    private View viewQq;

    @UiThread
    public ShelfShareDialog_ViewBinding(ShelfShareDialog target) {
        // With no separate root given, the dialog itself is searched for the views.
        this(target, target);
    }

    @UiThread
    public ShelfShareDialog_ViewBinding(final ShelfShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this text names the field and method in
        // that error. castView likewise checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        viewWx = view;
        // The debouncing listener drops repeat taps that arrive before it resets, so a fast double
        // tap starts only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
        target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
        viewCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
        target.tvZone = Utils.castView(view, R.id.tv_zone, "field 'tvZone'", TextView.class);
        viewZone = view;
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
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        ShelfShareDialog target = this.target;
        // A second unbind fails here, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvWx = null;
        target.tvCircle = null;
        target.tvZone = null;
        target.tvCancel = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewCircle.setOnClickListener(null);
        viewCircle = null;
        viewZone.setOnClickListener(null);
        viewZone = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
