/*
 * Connects ShareCollectionDialog's views to its fields and click handler, and later releases them.
 * The constructor looks up each required view in the source, casts the four text views into the
 * dialog's fields, keeps every clickable view in its own field and attaches a debouncing listener
 * that forwards to onClick. unbind must run once after binding; it clears the dialog's fields,
 * detaches every listener and drops the view references.
 */
package com.garrolin.apphub.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class ShareCollectionDialog_ViewBinding implements Unbinder {
    private ShareCollectionDialog target;

    private View viewWx;

    private View viewCancel;

    private View viewCircle;

    private View viewQq;

    private View viewZone;

    @UiThread
    public ShareCollectionDialog_ViewBinding(ShareCollectionDialog target) {
        // Searches the dialog itself as the root view, so ShareCollectionDialog must be a View for
        // this call to compile.
        this(target, target);
    }

    @UiThread
    public ShareCollectionDialog_ViewBinding(final ShareCollectionDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the given field and method when the id is
        // absent from the layout; DebouncingOnClickListener drops clicks that follow too quickly,
        // so a fast double tap starts one share.
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
        target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
        viewCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
        target.tvZone = Utils.castView(view, R.id.tv_zone, "field 'tvZone'", TextView.class);
        viewZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_qq has no field in the dialog, so it is only looked up and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareCollectionDialog target = this.target;
        // Nulling target first makes a second unbind throw instead of touching the views again.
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
