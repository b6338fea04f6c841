/*
 * Connects BatchMangaDialog's fields to the views in its layout by ID, and sends clicks on six of
 * those views to the dialog's onClick. Clickable views are also kept in fields so unbind can
 * detach their listeners. Every lookup is required and fails at bind time when the layout lacks
 * the view. unbind reverses the work and may be called only once.
 */
package com.garrolin.appread.userinterfaces.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class BatchMangaDialog_ViewBinding implements Unbinder {
    private BatchMangaDialog target;

    private View ivCloseView;

    private View llPayView;

    private View rlMoreView;

    private View tvDownloadView;

    private View tvBalanceView;

    private View tvUserView;

    /**
     * Delegates to the two-argument constructor, with the target also used as the lookup source.
     */
    @UiThread
    public BatchMangaDialog_ViewBinding(BatchMangaDialog target) {
        this(target, target);
    }

    @UiThread
    public BatchMangaDialog_ViewBinding(final BatchMangaDialog target, View source) {
        this.target = target;

        View view;
        // The description names the field and method and is used in the error message when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding one click to the
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step, without keeping a
        // reference in this class.
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onClick'");
        target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        llPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
        target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClick'");
        target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        tvBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
        tvUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    }

    /**
     * Nulls every bound field and then removes each click listener, so the views no longer call
     * into the dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        BatchMangaDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind call hit the exception above.
        this.target = null;

        target.ivClose = null;
        target.tvStart = null;
        target.rvList = null;
        target.tvDownload = null;
        target.ivPay = null;
        target.tvPay = null;
        target.llPay = null;
        target.tvMore = null;
        target.rlMore = null;
        target.tvBalance = null;
        target.tvUser = null;
        target.viewPadding = null;

        // The view references are needed here because the dialog's own fields were already nulled
        // above.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
        llPayView.setOnClickListener(null);
        llPayView = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
        tvBalanceView.setOnClickListener(null);
        tvBalanceView = null;
        tvUserView.setOnClickListener(null);
        tvUserView = null;
    }
}
