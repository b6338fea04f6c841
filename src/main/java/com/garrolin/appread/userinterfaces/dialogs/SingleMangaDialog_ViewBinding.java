/*
 * Connects a SingleMangaDialog to its layout: seven TextView fields are looked up by id in a root
 * view and assigned, and four of them (auto, subscribe, batch, user) also forward clicks to the
 * dialog's onClick. The binder keeps the dialog and those four clickable views so that unbind can
 * later null the dialog's fields and detach the listeners. Every lookup is a required one, so a
 * layout lacking any of these ids fails during construction instead of leaving a null field.
 * unbind works once; a second call throws.
 */
package com.garrolin.appread.userinterfaces.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class SingleMangaDialog_ViewBinding implements Unbinder {
    private SingleMangaDialog target;
    /**
     * Only views that received a click listener are kept, because unbind needs them to remove it;
     * the text-only fields are cleared through the target alone.
     */
    private View viewTvAuto;
    private View viewTvSubscribe;
    private View viewTvBatch;
    private View viewTvUser;

    @UiThread
    public SingleMangaDialog_ViewBinding(SingleMangaDialog singleMangaDialog) {
        // Uses the dialog as both target and root view, so ids are searched within the dialog's
        // own view hierarchy.
        this(singleMangaDialog, singleMangaDialog);
    }

    @UiThread
    public SingleMangaDialog_ViewBinding(final SingleMangaDialog singleMangaDialog, View view) {
        this.target = singleMangaDialog;
        singleMangaDialog.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // Looked up and cast in two steps so the uncast view can be stored for unbind and given
        // the listener, while the message names both the field and the handler for the error
        // report.
        View view2 = Utils.findRequiredView(view, R.id.tv_auto, "field 'tvAuto' and method 'onClick'");
        singleMangaDialog.tvAuto = Utils.castView(view2, R.id.tv_auto, "field 'tvAuto'", TextView.class);
        this.viewTvAuto = view2;
        // All four listeners call the same onClick, so the dialog has to tell the buttons apart by
        // the clicked view's id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                singleMangaDialog.onClick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onClick'");
        singleMangaDialog.tvSubscribe = Utils.castView(view3, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
        this.viewTvSubscribe = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                singleMangaDialog.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_batch, "field 'tvBatch' and method 'onClick'");
        singleMangaDialog.tvBatch = Utils.castView(view4, R.id.tv_batch, "field 'tvBatch'", TextView.class);
        this.viewTvBatch = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                singleMangaDialog.onClick(view);
            }
        });
        singleMangaDialog.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        View view5 = Utils.findRequiredView(view, R.id.tv_user, "field 'tvUser' and method 'onClick'");
        singleMangaDialog.tvUser = Utils.castView(view5, R.id.tv_user, "field 'tvUser'", TextView.class);
        this.viewTvUser = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                singleMangaDialog.onClick(view);
            }
        });
        singleMangaDialog.tvChapter = Utils.findRequiredViewAsType(view, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleMangaDialog singleMangaDialog = this.target;
        if (singleMangaDialog != null) {
            // The target is cleared before anything else, which makes the null check above the
            // guard that turns a repeated unbind into the exception below.
            this.target = null;
            singleMangaDialog.tvInfo = null;
            singleMangaDialog.tvAuto = null;
            singleMangaDialog.tvSubscribe = null;
            singleMangaDialog.tvBatch = null;
            singleMangaDialog.tvTime = null;
            singleMangaDialog.tvUser = null;
            singleMangaDialog.tvChapter = null;
            // Removing the listeners drops the anonymous classes that capture the dialog, so the
            // views no longer keep it reachable.
            this.viewTvAuto.setOnClickListener(null);
            this.viewTvAuto = null;
            this.viewTvSubscribe.setOnClickListener(null);
            this.viewTvSubscribe = null;
            this.viewTvBatch.setOnClickListener(null);
            this.viewTvBatch = null;
            this.viewTvUser.setOnClickListener(null);
            this.viewTvUser = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
