/*
 * Adds a presenter to the activity base. initBase creates it once the base setup is done and calls
 * its onCreate. Its onStart, onStop and onDestroy follow the activity's own. One loading dialog at
 * a time can be shown and dismissed.
 */
package com.garrolin.libbase.base.activity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.enums.PopupType;
import com.garrolin.libbase.base.interfaces.IBasePresenter;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libbase.component.LoadingDialog;
import com.garrolin.libbase.util.TypeUtil;

/**
 * @Description: 基类activity 包含MvpPresenter
 */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends BaseRxActivity {

    /** 分页加载的页码 */
    protected int page = 1;
    private P presenter;
    private LoadingDialog loadingDialog;

    /**
     * 创建Presenter
     */
    @Override
    protected void initBase() {
        super.initBase();
        // The subclass itself must implement IBaseView; it is passed as the last argument to
        // TypeUtil.newInstance.
        if (!(this instanceof IBaseView)) {
            throw new IllegalStateException("没有实现IView接口！");
        }
        presenter = (P) TypeUtil.newInstance(getClass(), 0, this);
        presenter.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so EventBus and the activity stack are released before the
        // presenter.
        presenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Null until initBase runs inside onCreate.
     */
    public final P getPresenter() {
        return presenter;
    }

    public void dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // A dialog that is still showing is reused; otherwise a new one replaces loadingDialog.
        // A tap outside also dismisses it.
        if (loadingDialog != null && loadingDialog.isShow()) {
            return;
        }
        loadingDialog = new LoadingDialog(this);
        new XPopup.Builder(this)
                .popupType(PopupType.Center)
                .customAnimator(new EmptyAnimator(loadingDialog))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(loadingDialog)
                .show();
    }

}
