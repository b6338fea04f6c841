/*
 * Shows a server-configured pop-up ad in a centered dialog. initView loads the ad's image URL into
 * the image view. Tapping the image jumps using the ad's connection type, jump parameter and URL
 * and then dismisses, while the close button only dismisses.
 */
package com.garrolin.libservice.component.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.manager.JumpManager;
import com.garrolin.libservice.server.entity.common.PopAd;

/**
 * 弹窗广告：服务端配置的图片，点图按配置跳转，点关闭只关闭。
 */
public class AdDialog extends BaseCenterDialog {
    private final PopAd ad;

    public AdDialog(@NonNull Context context, PopAd ad) {
        super(context);
        this.ad = ad;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad;
    }

    @Override
    public void initView() {
        ImageLoader.with(getContext()).load(ad.getImgUrl()).into((ImageView) findViewById(R.id.iv_ad));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_ad).setOnClickListener(v -> {
            // Jumps first, then dismisses; the last two arguments are the same fixed label.
            JumpManager.getInstance().jump(ad.getConnType(), ad.getJumpParam(), ad.getConnUrl(), "弹窗", "弹窗");
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
