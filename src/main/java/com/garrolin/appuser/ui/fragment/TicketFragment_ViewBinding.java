/*
 * Binds a TicketFragment to its layout. The constructor finds nine views by id under source and
 * casts them into the fragment's fields. Four of them (month tip, recommend tip, vote and user)
 * get a click listener that calls the fragment's onClick. unbind, allowed once, nulls those fields
 * and removes the four listeners, using its own references to the clickable views.
 */
package com.garrolin.appuser.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.garrolin.appuser.R;

public class TicketFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private TicketFragment target;

    /**
     * Separate references to the four clickable views, needed because unbind nulls target's fields
     * before it removes the listeners.
     */
    private View tvMonthTipView;
    private View tvRecTipView;
    private View tvVoteView;
    private View tvUserView;

    @UiThread
    public TicketFragment_ViewBinding(final TicketFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time, with this field's name in the message.
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        // Clickable views are found untyped first so the same View can be kept here and cast into
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_month_tip, "field 'tvMonthTip' and method 'onClick'");
        target.tvMonthTip = Utils.castView(view, R.id.tv_month_tip, "field 'tvMonthTip'", TextView.class);
        tvMonthTipView = view;
        // The listener holds target; debouncing drops a repeat click arriving before the main
        // thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
        target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rec_tip, "field 'tvRecTip' and method 'onClick'");
        target.tvRecTip = Utils.castView(view, R.id.tv_rec_tip, "field 'tvRecTip'", TextView.class);
        tvRecTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vote, "field 'tvVote' and method 'onClick'");
        target.tvVote = Utils.castView(view, R.id.tv_vote, "field 'tvVote'", SuperTextView.class);
        tvVoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", SuperTextView.class);
        tvUserView = view;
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
        TicketFragment target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.tvMonthTip = null;
        target.tvMore = null;
        target.tvProgress = null;
        target.pbProgress = null;
        target.tvRec = null;
        target.tvRecTip = null;
        target.tvVote = null;
        target.tvUser = null;

        // Detaching the listeners breaks the path from each view to the fragment through the
        // captured target.
        tvMonthTipView.setOnClickListener(null);
        tvMonthTipView = null;
        tvRecTipView.setOnClickListener(null);
        tvRecTipView = null;
        tvVoteView.setOnClickListener(null);
        tvVoteView = null;
        tvUserView.setOnClickListener(null);
        tvUserView = null;
    }
}
