/*
 * Base class for the home library section views. Each subclass forwards taps to the shared jump
 * listener and implements bindFrame, which refreshes its content from a new LibraryFrame after it
 * has been built.
 */
package com.garrolin.apphome.component.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.server.entity.home.LibraryFrame;

public abstract class BaseLibraryView extends BaseView {

    protected OnJumpListener jumpListener;

    public BaseLibraryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnJumpListener(OnJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    public abstract void bindFrame(LibraryFrame frame);
}
