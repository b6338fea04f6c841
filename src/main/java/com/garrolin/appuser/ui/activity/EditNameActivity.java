/*
 * Lets the user change their nickname. The current name arrives through the injected initialName
 * and is shown only as the input's hint, so the field starts empty. Save sends the trimmed text to
 * the presenter. Success closes the screen, and failure shows the presenter's message.
 */
package com.garrolin.appuser.ui.activity;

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
 * 编辑名称
 */
@Route(path = "/user/edit/name")
public class EditNameActivity extends BasePresenterActivity<EditNamePresenter> implements EditInfoContract.IView {
    @BindView(R2.id.tv_save)
    TextView tvSave;
    /**
     * Null when the extra is absent, in which case initData leaves the hint unchanged.
     */
    @Autowired(name = "name")
    String initialName;
    @BindView(R2.id.etName)
    LimitEditText etName;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_edit_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        if(!TextUtils.isEmpty(initialName)) {
            etName.setHint(initialName);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }


    @OnClick({R2.id.tv_save, R2.id.iv_edit})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            String name = etName.getEditableText().toString();
            // Whitespace-only input is ignored: "   " trims to "" and nothing is sent.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                // The nickname goes in the third editUserInfo argument, with placeholders in the
                // rest.
                getPresenter().editUserInfo(null, -1, name.trim(), null, null, -1);
            }
        } else if (view.getId() == R.id.iv_edit) {
            // iv_edit only clears the typed text; the hint stays.
            etName.setText("");
        }
    }

    @Override
    public void onEditSucc() {
        // Closing returns to EditActivity, whose onResume reloads the profile.
        finish();
    }

    @Override
    public void onEditFailed(String message) {
        ToastUtils.showLong(message);
    }

}
