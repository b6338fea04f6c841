/*
 * A centred dialog with two publish entries and a close button. Each entry opens a route through
 * ARouter and then closes the dialog. The layout is chosen from night mode at the time getLayoutId
 * is called.
 */
package com.garrolin.apphub.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.manager.ThemeManager;

public class PublishDialog extends BaseCenterDialog {

    public PublishDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // Night mode picks a separate layout rather than restyling views. Both layouts must
        // contain tv_collection, tv_post and iv_close, or binding throws.
        return ThemeManager.getInstance().isNight() ? R.layout.community_dialog_add_night : R.layout.community_dialog_add_day;
    }

    @OnClick({R2.id.tv_collection, R2.id.tv_post, R2.id.iv_close})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_collection) {
            // Navigation starts before dismiss, so the new screen is requested while the dialog is
            // still showing.
            ARouter.getInstance().build("/community/collection").navigation();
            dismiss();
        } else if (v.getId() == R.id.tv_post) {
            ARouter.getInstance().build("/community/publish").navigation();
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
