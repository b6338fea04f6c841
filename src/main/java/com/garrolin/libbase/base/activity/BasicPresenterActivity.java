/*
 * Activity base that owns a presenter made by reflection and passes its own lifecycle on to it.
 * initBase checks that the activity is an IBaseView, builds the presenter through
 * TypeUtil.newInstance with index 0 and this activity, calls its onCreate and then initBar.
 * onStart, onStop and onDestroy reach the presenter after the super call, and one loading dialog
 * is tracked so it can be replaced or dismissed.
 */
package com.garrolin.libbase.base.activity;

import android.app.AlertDialog;
import android.widget.ProgressBar;

import com.garrolin.libbase.base.interfaces.IBasePresenter;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libbase.util.TypeUtil;
import com.garrolin.libbase.util.rx.RxSchedulers;

import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * @Description: 基类activity 包含MvpPresenter（较早的一版：多 initBar 与 composeTransformer）
 */
public abstract class BasicPresenterActivity<P extends IBasePresenter> extends BaseRxActivity {

    private P presenter;
    private AlertDialog loadingDialog;

    /**
     * 创建Presenter，随后设置系统栏
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void initBase() {
        super.initBase();
        // Checked before the presenter is built, because this activity is passed into its
        // creation.
        if (!(this instanceof IBaseView)) {
            throw new IllegalStateException("没有实现IView接口！");
        }
        presenter = (P) TypeUtil.newInstance(getClass(), 0, this);
        presenter.onCreate();
        // Runs only after the presenter's onCreate, so initBar can already use getPresenter.
        initBar();
    }

    /**
     * 设置系统栏，在 initView 之前调用
     */
    protected void initBar() {
    }

    @Override
    protected void initView() {
    }

    /**
     * io 线程执行、主线程回调
     */
    protected <T> ObservableTransformer<T, T> composeTransformer() {
        return RxSchedulers.applySchedulers();
    }

    @Override
    public void onDestroy() {
        // Closing the dialog before super.onDestroy keeps it from outliving the activity's window.
        dismissLoading();
        super.onDestroy();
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

    public final P getPresenter() {
        return presenter;
    }

    public void showLoading() {
        // Any dialog already showing is closed first, so repeated calls keep at most one on
        // screen.
        dismissLoading();
        loadingDialog = new AlertDialog.Builder(this)
                .setView(new ProgressBar(this))
                .setCancelable(true)
                .show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        loadingDialog = null;
    }
}
