/*
 * Declares the view callbacks and model requests for the sex and classification preference
 * screens. Each model call returns an RxJava Observable of a result bean. The view receives the
 * saved preferences, one channel's classifications at a time, and a completion signal.
 */
package com.garrolin.libservice.ui.contract;

import com.garrolin.libbase.base.interfaces.IBaseModel;
import com.garrolin.libbase.base.interfaces.IBaseView;
import com.garrolin.libservice.server.entity.home.SortParams;
import com.garrolin.libservice.server.entity.user.result.PreferResult;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 阅读偏好：性别（SexPreferActivity）与分类偏好（PreferActivity）
 */
public interface PreferContract {
    interface IView extends IBaseView {
        void showMessage(String message);

        /**
         * 已存的偏好：男频、女频分类 id
         */
        void onPrefers(List<String> maleIds, List<String> femaleIds);

        /**
         * 一个频道的分类，type 为请求时的频道（"1" 男频，"4" 女频）
         */
        void onParams(List<SortParams> list, String type);

        void onParamError(Throwable e);

        void onPrefer();
    }

    interface IModel extends IBaseModel {
        Observable<ListResult<SortParams>> getParams(String type);

        Observable<PreferResult> getPrefers();

        /**
         * Takes all selected ids as one String, with the gender as a separate argument.
         */
        Observable<NullResult> savePrefer(String ids, String gender);

        Observable<NullResult> submitSex(String sex);
    }
}
