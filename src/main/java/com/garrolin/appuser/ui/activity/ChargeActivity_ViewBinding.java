/*
 * Binds ChargeActivity's views from a root view into its fields and wires the WeChat row, Alipay
 * row, charge button and member-detail text to its onClick, the same four ids its click annotation
 * lists. The one-argument constructor uses the window's decor view as the root, so the content
 * view must be set first. Each clickable view is also kept in its own field so unbind can remove
 * its listener after clearing the activity's references.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;

public class ChargeActivity_ViewBinding implements Unbinder {
    private ChargeActivity target;

    private View viewRlAli;

    private View viewTvSpecialDetail;

    private View viewRlWx;

    private View viewTvCharge;

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing or the view has another type, naming the
        // field in the message, so a layout edit that drops one of these views fails at bind time.
        target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
        // Views that are both a field and a click source are found once, cast for the field, and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onClick'");
        target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
        viewRlWx = view;
        // The debouncing listener ignores a click that arrives before its posted re-enable runs,
        // so a second tap within that window never reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onClick'");
        target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
        viewRlAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onClick'");
        target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
        viewTvCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_special_detail, "field 'tvSpecialDetail' and method 'onClick'");
        target.tvSpecialDetail = Utils.castView(view, R.id.tv_special_detail, "field 'tvSpecialDetail'", TextView.class);
        viewTvSpecialDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlSpecial and tvAction get no listener; onNextGrade toggles their visibility.
        target.rlSpecial = Utils.findRequiredViewAsType(source, R.id.rl_special, "field 'rlSpecial'", LinearLayout.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeActivity target = this.target;
        // Calling unbind twice throws, because target is nulled right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.barView = null;
        target.tvBalance = null;
        target.tvCoin = null;
        target.rvList = null;
        target.mFreshView = null;
        target.rlWx = null;
        target.rlAli = null;
        target.tvCharge = null;
        target.tvSpecial = null;
        target.tvSpecialDetail = null;
        target.rlSpecial = null;
        target.tvAction = null;

        // Detaching each listener drops the anonymous listener's reference to the activity held
        // through the view.
        viewRlWx.setOnClickListener(null);
        viewRlWx = null;
        viewRlAli.setOnClickListener(null);
        viewRlAli = null;
        viewTvCharge.setOnClickListener(null);
        viewTvCharge = null;
        viewTvSpecialDetail.setOnClickListener(null);
        viewTvSpecialDetail = null;
    }
}
