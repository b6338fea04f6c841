/*
 * Connects VipView's icon, level text and container to the views found by id under source. Each
 * must exist with the matching type, or the lookup throws. unbind releases the target and then
 * sets all three fields to null, so a later setVip skips its work through the rlBg check. A second
 * unbind throws IllegalStateException.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class VipView_ViewBinding implements Unbinder {
    private VipView target;

    @UiThread
    public VipView_ViewBinding(VipView target) {
        this(target, target);
    }

    @UiThread
    public VipView_ViewBinding(VipView target, View source) {
        this.target = target;

        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVip = null;
        target.tvLevel = null;
        target.rlBg = null;
    }
}
