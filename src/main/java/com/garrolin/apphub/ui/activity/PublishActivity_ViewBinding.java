/*
 * Binds PublishActivity's views by id from a root view and sends clicks on the add-book, add-tag
 * and publish views to its onClick. unbind undoes all of it. The one-argument constructor uses the
 * window's decor view as the root. A missing id makes findRequiredView fail with the description
 * it is given. Clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.BarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PublishActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private PublishActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View addBookView;
    private View addTagView;
    private View publishView;

    @UiThread
    public PublishActivity_ViewBinding(PublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishActivity_ViewBinding(final PublishActivity target, View source) {
        this.target = target;

        // Fails with the quoted field description if the layout lacks this id.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", SwipeRecyclerView.class);
        View view;
        // The same view both fills the field and receives a listener that calls onClick.
        view = Utils.findRequiredView(source, R.id.iv_add_book, "field 'ivAddBook' and method 'onClick'");
        target.ivAddBook = Utils.castView(view, R.id.iv_add_book, "field 'ivAddBook'", ImageView.class);
        addBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_tag, "field 'ivAddTag' and method 'onClick'");
        target.ivAddTag = Utils.castView(view, R.id.iv_add_tag, "field 'ivAddTag'", ImageView.class);
        addTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later unbind call is detected.
        this.target = null;

        target.rvList = null;
        target.ivAddBook = null;
        target.ivAddTag = null;
        target.rvTag = null;
        target.tvPublish = null;
        target.barView = null;

        // Removing the listeners stops each view from holding the listener that references the
        // activity.
        addBookView.setOnClickListener(null);
        addBookView = null;
        addTagView.setOnClickListener(null);
        addTagView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
