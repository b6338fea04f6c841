/*
 * Attaches the poster image view of a channel-jump row to its holder, and nulls it again on
 * unbind. The lookup throws if the layout lacks the id or the view is not a MyImageView.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.MyImageView;

public class ChannelHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChannelHeaderAdapter.ViewHolder target;

    @UiThread
    public ChannelHeaderAdapter$ViewHolder_ViewBinding(ChannelHeaderAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelHeaderAdapter.ViewHolder target = this.target;
        // unbind throws on a second call, since the target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivPoster = null;
    }
}
