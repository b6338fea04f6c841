/*
 * Shows the chosen sort value and a tip line, and opens a SortValueDialog at the value label's
 * on-screen top when the label is tapped. setData copies the option list, picks the starting value
 * by position and shows it. A pick in the dialog updates the label and is reported through
 * OnSortChangeListener. setData is ignored until tvTip is bound, and initView shows whatever value
 * and tip are stored at that moment.
 */
package com.garrolin.apphome.component.header;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.server.entity.SortValue;
import com.garrolin.apphome.ui.dialog.SortValueDialog;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.util.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SortHeader extends BaseView {

    private OnSortChangeListener listener;

    @BindView(R2.id.tv_value)
    TextView tvValue;

    @BindView(R2.id.tv_tip)
    TextView tvTip;

    private List<SortValue> values;
    private SortValue selectedValue;
    private String tip;

    public SortHeader(Context context) {
        this(context, null);
    }

    public SortHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created here so values is never null for setData, the dialog or onValueSelected.
        this.values = new ArrayList<>();
    }


    @Override
    protected void initView() {
        showValue(selectedValue, tip);
    }

    /**
     * A null value or an empty tip leaves the matching text as it was instead of clearing it.
     */
    private void showValue(SortValue value, String tip) {
        if (value != null) {
            tvValue.setText(value.getText());
        }
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_header_sort;
    }

    /**
     * Ignored for a null or empty list or before tvTip is bound. position must lie from 0 to size
     * minus 1 of the new list, otherwise get throws.
     */
    public void setData(List<SortValue> values, String tip, int position) {
        if (values != null && !values.isEmpty() && tvTip != null) {
            this.values.clear();
            this.values.addAll(values);
            selectedValue = this.values.get(position);
            this.tip = tip;
            showValue(selectedValue, tip);
        }
    }

    @OnClick(R2.id.tv_value)
    public void onClick() {
        // If tvValue is not bound, the rect stays all zeros and the dialog is given a top of 0.
        Rect rect = new Rect();
        if(tvValue != null) {
            tvValue.getGlobalVisibleRect(rect);
        }
        DialogHelper.showDialog(getContext(),
                new SortValueDialog(getContext(), selectedValue, rect.top, values, this::onValueSelected));
    }

    /**
     * An index at or past the list size is ignored. A valid pick updates the label and notifies
     * the listener even when it equals the current value.
     */
    private void onValueSelected(int index) {
        if (values != null) {
            if (index < values.size()) {
                selectedValue = values.get(index);
                tvValue.setText(selectedValue.getText());
                if (listener != null) {
                    listener.onSortChange(selectedValue);
                }
            }
        }
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSortChangeListener {
        void onSortChange(SortValue sortValue);
    }

}
