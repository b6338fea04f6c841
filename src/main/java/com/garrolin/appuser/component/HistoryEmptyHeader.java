/*
 * A header view for the empty-history screen whose go button closes the hosting Activity and then
 * posts an EventMessage with code 6 on EventBus2. The tvGo field and the click routing into
 * onClick are set up by HistoryEmptyHeader_ViewBinding.
 */
package com.garrolin.appuser.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.helper.bus.EventBus2;

public class HistoryEmptyHeader extends BaseView {

    @BindView(R2.id.tv_go)
    TextView tvGo;

    public HistoryEmptyHeader(@NonNull Context context) {
        this(context, null);
    }

    public HistoryEmptyHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryEmptyHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_header_history_empty;
    }

    @OnClick({R2.id.tv_go})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go) {
            // The view's Context is checked before the cast because a view can be inflated with a
            // non-Activity context. In that case the click does nothing at all, and the event is
            // not posted either.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
                // This is still reached after finish(), because finish() only schedules the
                // Activity's teardown and does not return early.
                EventBus2.post(new EventMessage<>(6));
            }
        }
    }
}
