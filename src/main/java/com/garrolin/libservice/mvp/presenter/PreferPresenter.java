/*
 * Connects the reading-preference screen to its model. Each method starts one model request bound
 * to the view lifecycle and hands the result or error to a view callback. loadParams echoes its
 * type back so the view knows which channel the categories belong to. Saving categories and saving
 * sex both end in onPrefer().
 */
package com.garrolin.libservice.mvp.presenter;

import com.garrolin.libbase.base.presenter.BasePresenter;
import com.garrolin.libservice.ui.contract.PreferContract;

/**
 * 阅读偏好：加载分类与已存偏好，保存分类偏好或性别。
 */
public class PreferPresenter extends BasePresenter<PreferContract.IView, PreferContract.IModel> {

    public PreferPresenter(PreferContract.IView v, PreferContract.IModel m) {
        super(v, m);
    }

    public PreferPresenter(PreferContract.IView v) {
        super(v, new app.user.model.PreferModel());
    }

    /**
     * 一个频道的分类；type "1" 男频，"4" 女频
     */
    public void loadParams(String type) {
        // Category errors go to onParamError, unlike the other calls, which route errors to
        // showMessage.
        getM().getParams(type).compose(bindToLifecycle())
                .subscribe(result -> getV().onParams(result.getData(), type), e -> getV().onParamError(e));
    }

    public void loadPreferences() {
        // Male and female category ids arrive together in one callback.
        getM().getPrefers().compose(bindToLifecycle())
                .subscribe(result -> getV().onPrefers(result.getMaleIds(), result.getFemaleIds()), e -> getV().showMessage(e.getMessage()));
    }

    /**
     * @param ids    逗号连接的分类 id
     * @param gender "1" 男频，"2" 女频
     */
    public void savePrefer(String ids, String gender) {
        getM().savePrefer(ids, gender).compose(bindToLifecycle())
                .subscribe(result -> getV().onPrefer(), e -> getV().showMessage(e.getMessage()));
    }

    /**
     * @param sex "1" 男，"2" 女
     */
    public void submitSex(String sex) {
        getM().submitSex(sex).compose(bindToLifecycle())
                .subscribe(result -> getV().onPrefer(), e -> getV().showMessage(e.getMessage()));
    }
}
