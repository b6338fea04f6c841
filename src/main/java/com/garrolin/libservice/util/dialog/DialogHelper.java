package com.garrolin.libservice.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 弹窗统一入口（XPopup）
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * 默认方式显示：返回键、点外部可关闭
     */
    public static BasePopupView showDialog(Context context, BasePopupView popupView) {
        return new XPopup.Builder(context)
                .asCustom(popupView)
                .show();
    }

    /**
     * @param dismissOnTouchOutside 点外部是否关闭
     */
    public static BasePopupView showDialog(Context context, boolean dismissOnTouchOutside, BasePopupView popupView) {
        return new XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .asCustom(popupView)
                .show();
    }

    /**
     * @param dismissOnBackPressed  返回键是否关闭
     * @param dismissOnTouchOutside 点外部是否关闭
     * @param hasShadowBg           是否有半透明背景
     */
    public static BasePopupView showDialog(Context context, boolean dismissOnBackPressed, boolean dismissOnTouchOutside,
                                           boolean hasShadowBg, BasePopupView popupView) {
        return new XPopup.Builder(context)
                .dismissOnBackPressed(dismissOnBackPressed)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .hasShadowBg(hasShadowBg)
                .asCustom(popupView)
                .show();
    }

    /**
     * 带显示/关闭回调
     */
    public static BasePopupView showDialog(Context context, BasePopupView popupView, SimpleCallback callback) {
        return new XPopup.Builder(context)
                .setPopupCallback(callback)
                .asCustom(popupView)
                .show();
    }

    public static BasePopupView showDialog(Context context, boolean dismissOnTouchOutside, BasePopupView popupView,
                                           SimpleCallback callback) {
        return new XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .setPopupCallback(callback)
                .asCustom(popupView)
                .show();
    }

    /**
     * 依附于 atView 显示
     */
    public static BasePopupView showAttachDialog(Context context, View atView, BasePopupView popupView) {
        return new XPopup.Builder(context)
                .atView(atView)
                .asCustom(popupView)
                .show();
    }

    /**
     * 两个按钮的提示框：左按钮 onCancel，右按钮 onConfirm
     */
    public static BasePopupView showCommonDialog(Context context, String title, String content, String left, String right,
                                                 boolean night, CommonDialog.OnCommonListener listener) {
        return showDialog(context, new CommonDialog(context, title, content, left, right, night, listener));
    }

    public static BasePopupView showCommonDialog(Context context, String title, String content, String left, String right,
                                                 CommonDialog.OnCommonListener listener) {
        return showCommonDialog(context, title, content, left, right, false, listener);
    }

    public static BasePopupView showCommonDialog(Context context, String title, String content,
                                                 CommonDialog.OnCommonListener listener) {
        return showCommonDialog(context, title, content, "取消", "确定", false, listener);
    }

    /**
     * 提示框，cancelable 为 false 时只能点按钮关闭
     */
    public static BasePopupView showTipDialog(Context context, String title, String content, String left, String right,
                                              boolean night, boolean cancelable, CommonDialog.OnCommonListener listener) {
        return showDialog(context, cancelable, cancelable, true,
                new CommonDialog(context, title, content, left, right, night, listener));
    }

    /**
     * 点赞的触感反馈
     */
    public static void playLikeEffect(Activity activity) {
        if (activity != null) {
            activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }
}
