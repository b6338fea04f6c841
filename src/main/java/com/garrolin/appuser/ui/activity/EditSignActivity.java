/*
 * Screen for editing the user's signature. The current value arrives as the routed "sign" extra
 * and is shown in the input, and tapping save sends the trimmed text through the presenter. The
 * presenter answers through the contract callbacks: success closes the screen and failure shows
 * the message as a toast.
 */
package com.garrolin.appuser.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.EditNamePresenter;
import com.garrolin.appuser.ui.contract.EditInfoContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.LimitEditText;

/**
 * @Description 编辑签名
 */
@Route(path = "/user/edit/sign")
public class EditSignActivity extends BasePresenterActivity<EditNamePresenter> implements EditInfoContract.IView {

    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.etSign)
    LimitEditText etSign;
    @Autowired(name = "sign")
    String sign;


    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_edit_sign;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        // The passed value becomes a hint, not text, so the field starts empty and saving needs
        // freshly typed input; a null or empty value leaves the hint unchanged.
        if (!TextUtils.isEmpty(sign)) {
            etSign.setHint(sign);
        }
    }


    @OnClick(R2.id.tv_save)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            Editable editable = etSign.getEditableText();
            // Reads the editor's text, not the routed field of the same name.
            String sign = editable.toString();
            // Empty or whitespace-only input returns silently without a request; for example "  "
            // trims to "" and is ignored.
            if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(sign.trim())) {
                return;
            }
            // Only the fourth argument carries data; the others are passed as null or -1.
            getPresenter().editUserInfo(null, -1, null, sign.trim(), null, -1);
        }
    }

    @Override
    public void onEditFailed(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onEditSucc() {
        finish();
    }

}
