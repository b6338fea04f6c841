/*
 * Connects a LibraryPlusOneView to the views of its inflated layout and detaches them again. The
 * constructor finds each id under source, checks its type and stores it in the matching field. The
 * ll_one view also gets a click listener that forwards to the view's onClick. unbind clears those
 * fields and that listener, and may run only once.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class LibraryPlusOneView_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private LibraryPlusOneView target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View llOneView;

    @UiThread
    public LibraryPlusOneView_ViewBinding(LibraryPlusOneView target) {
        // Uses the view itself as the root to search for child ids.
        this(target, target);
    }

    @UiThread
    public LibraryPlusOneView_ViewBinding(final LibraryPlusOneView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has another type, so a layout change that
        // drops or retypes a view fails here.
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", LibraryTitleView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        int llOneid = R.id.ll_one;
        View view = Utils.findRequiredView(source, llOneid, "field 'llOne' and method 'onClick'");
        target.llOne = Utils.castView(view, llOneid, "field 'llOne'", LinearLayout.class);
        llOneView = view;
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one, so a quick double tap gives one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LibraryPlusOneView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
        target.rvList = null;
        target.ivPoster = null;
        target.tvBook = null;
        target.tvDesc = null;
        target.tvTag = null;
        target.tvInfo = null;
        target.llOne = null;
        target.rlContent = null;
        target.llContent = null;

        llOneView.setOnClickListener(null);
        llOneView = null;
    }
}
