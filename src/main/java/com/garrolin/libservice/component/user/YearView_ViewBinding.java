/*
 * Connects YearView's image field to iv_year under source, and throws if that view is missing or
 * is not an ImageView. unbind sets the field and the stored target to null, after which setYear
 * does nothing, and a repeated unbind throws.
 */
package com.garrolin.libservice.component.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.libservice.R;

public class YearView_ViewBinding implements Unbinder {
    private YearView target;

    @UiThread
    public YearView_ViewBinding(YearView target) {
        this(target, target);
    }

    @UiThread
    public YearView_ViewBinding(YearView target, View source) {
        this.target = target;

        target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YearView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivYear = null;
    }
}
