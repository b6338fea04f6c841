/*
 * Binds a TagNovelHeader to its layout. Each of the four tab views is found by id and given a
 * debounced click listener that calls the header's onClick. The same four ids are then looked up
 * again as TextViews to build the mViews list in the order all, boy, girl, manga. unbind drops the
 * list and detaches every listener so the header can be released.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class TagNovelHeader_ViewBinding implements Unbinder {
    private TagNovelHeader target;

    private View allView;
    private View boyView;
    private View girlView;
    private View mangaView;

    @UiThread
    public TagNovelHeader_ViewBinding(TagNovelHeader target) {
        this(target, target);
    }

    @UiThread
    public TagNovelHeader_ViewBinding(final TagNovelHeader target, View source) {
        this.target = target;

        View view;
        // Each tab's view is kept in its own field only so that unbind can remove its listener
        // later.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_boy, "method 'onClick'");
        boyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_girl, "method 'onClick'");
        girlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manga, "method 'onClick'");
        mangaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The order of this list sets the positions that setCurrent and initView rely on. Each
        // lookup is required and throws if the view is absent, so the null filtering leaves all
        // four entries.
        target.mViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'mViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'mViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_manga, "field 'mViews'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        TagNovelHeader target = this.target;
        // Guards against a second unbind; target is nulled right after the check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the list field is cleared on the header, since the tabs have no separate fields
        // there.
        target.mViews = null;

        allView.setOnClickListener(null);
        allView = null;
        boyView.setOnClickListener(null);
        boyView = null;
        girlView.setOnClickListener(null);
        girlView = null;
        mangaView.setOnClickListener(null);
        mangaView = null;
    }
}
