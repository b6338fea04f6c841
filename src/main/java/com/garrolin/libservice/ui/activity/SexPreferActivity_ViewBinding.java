/*
 * Wires SexPreferActivity's views to its fields and click handler, ButterKnife-style, and undoes
 * that wiring in unbind. The one-argument constructor uses the window's decor view as the root
 * searched for ids. Each of the four clickable views (skip, done, boy row, girl row) gets a
 * DebouncingOnClickListener that forwards to target.onClick, and is also held here so unbind can
 * detach it. The two rows are only clicked, not stored on the activity; the two labels and two
 * images are stored but not clicked.
 */
package com.garrolin.libservice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class SexPreferActivity_ViewBinding implements Unbinder {
    /**
     * unbind nulls this, which is how a second unbind is detected.
     */
    private SexPreferActivity target;

    private View llBoyView;
    private View llGirlView;
    private View tvSkipView;
    private View tvDoneView;

    @UiThread
    public SexPreferActivity_ViewBinding(SexPreferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SexPreferActivity_ViewBinding(final SexPreferActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source tree; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        tvSkipView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are only read by the activity, so a typed lookup without a listener is
        // enough.
        target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
        target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
        target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
        target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_boy, "method 'onClick'");
        llBoyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_girl, "method 'onClick'");
        llGirlView = view;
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
        SexPreferActivity target = this.target;
        // A repeated unbind fails immediately instead of clearing already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkip = null;
        target.tvDone = null;
        target.tvBoy = null;
        target.tvGirl = null;
        target.ivBoy = null;
        target.ivGirl = null;

        // Listeners are detached as well as references dropped, so a view that outlives the
        // activity no longer calls back into it.
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
        tvDoneView.setOnClickListener(null);
        tvDoneView = null;
        llBoyView.setOnClickListener(null);
        llBoyView = null;
        llGirlView.setOnClickListener(null);
        llGirlView = null;
    }
}
