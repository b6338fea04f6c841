/*
 * Feedback screen where the user enters a suggestion and a contact and submits both through the
 * presenter. The presenter reports back through onSuggest or onSuggestError. While typing, a
 * counter shows the suggestion length, and the submit button is enabled and fully opaque only
 * while both fields hold text. A successful submit shows a thank-you toast and closes the screen
 * shortly after.
 */
package com.garrolin.appuser.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding4.widget.RxTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.SuggestPresenter;
import com.garrolin.appuser.ui.contract.SuggestContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.LimitEditText;

import io.reactivex.rxjava3.core.Observable;

@Route(path = "/user/suggest")
public class UserSuggestActivity extends BasePresenterActivity<SuggestPresenter> implements SuggestContract.IView {
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.et_suggest)
    EditText etSuggest;
    @BindView(R2.id.et_contact)
    LimitEditText etContact;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_suggest;
    }

    @Override
    protected void initView() {
        // Opens the keyboard on the suggestion field as soon as the screen is set up.
        KeyboardUtils.showSoftInput(etSuggest);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, e.g. typing "hello" displays 5/500.
                tvCount.setText(s.toString().length()+"/500");
            }
        });
        // Submit is enabled only while both the suggestion and the contact are filled in
        Observable.combineLatest(RxTextView.textChanges(etSuggest), RxTextView.textChanges(etContact),
                        (CharSequence s, CharSequence s2) ->
                                !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(s2.toString()))
                .subscribe(this::applySubmitState);
    }

    @OnClick(R2.id.tv_submit)
    public void onClick() {
        // Repeats the enable rule, so a click with either field empty never reaches the presenter.
        if (!TextUtils.isEmpty(etSuggest.getEditableText().toString()) && !TextUtils.isEmpty(etContact.getEditableText().toString()))
            getPresenter().suggest(etSuggest.getEditableText().toString(), etContact.getEditableText().toString());
    }

    @Override
    public void onSuggest() {
        ToastUtils.showShort("感谢您的反馈");
        // The finish is posted 250 ms later on the edit text's handler instead of running
        // immediately.
        etSuggest.postDelayed(this::finishActivity,250);
    }

    private void finishActivity() {
        finish();
    }
    @Override
    public void onSuggestError(Throwable e) {
        // The error's message text is shown to the user as-is.
        ToastUtils.showShort(e.getMessage());
    }

    /**
     * Declared with throws Throwable to match the RxJava Consumer signature used by the method
     * reference above.
     */
    private void applySubmitState(Boolean enabled) throws Throwable {
        setSubmitEnabled(enabled);
    }

    private void setSubmitEnabled(boolean enabled) {
        tvSubmit.setEnabled(enabled);
        // A disabled submit button is dimmed to 70% opacity.
        tvSubmit.setAlpha(enabled ? 1f : 0.7f);
    }
}
