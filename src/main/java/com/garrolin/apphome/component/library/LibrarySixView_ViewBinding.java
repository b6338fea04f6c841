/*
 * Fills LibrarySixView's grid, title and content-container fields from the layout and sets them to
 * null in unbind. A missing or wrongly typed view makes the constructor throw, and so does a
 * second unbind.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class LibrarySixView_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; its null value marks the binding as already released.
     */
    private LibrarySixView target;

    @UiThread
    public LibrarySixView_ViewBinding(LibrarySixView target) {
        // The view is its own search root.
        this(target, target);
    }

    @UiThread
    public LibrarySixView_ViewBinding(LibrarySixView target, View source) {
        this.target = target;

        // Each field is looked up and set on its own, so the order of these lookups does not
        // matter.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", LibraryTitleView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LibrarySixView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.viewTitle = null;
        target.llContent = null;
    }
}
