/*
 * Shows sort options in a card placed a given distance below the top, marks the option matching
 * the current choice, and reports a tapped position to the listener. The constructor only stores
 * its inputs; applyStyle builds the list and wires clicks, and a tap then calls onSortValue and
 * dismisses the dialog.
 */
package com.garrolin.apphome.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.server.entity.SortValue;
import com.garrolin.apphome.ui.adapter.SortValueAdapter;
import com.garrolin.libbase.base.dialog.BasePositionDialog;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选择排序 弹窗
 */
public class SortValueDialog extends BasePositionDialog {
    @BindView(R2.id.viewCard)
    CardView viewCard;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    private SortValueAdapter adapter;
    private int topMargin;
    private SortValue selectedValue;
    /**
     * Positions reported to the listener index into this copy, which keeps the caller's order.
     */
    private List<SortValue> sortValues = new ArrayList<>();
    private OnSortListener listener;

    public SortValueDialog(@NonNull Context context, SortValue selectedValue, int topMargin, List<SortValue> data, OnSortListener listener) {
        super(context, null);
        this.topMargin = topMargin;
        // addAll copies the elements, so later changes to the caller's list do not reach the
        // dialog; a null list throws NullPointerException.
        this.sortValues.addAll(data);
        this.selectedValue = selectedValue;
        this.listener = listener;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a listener a tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onSortValue(position);
            dismiss();
        }
    }

    @Override
    protected void applyStyle() {
        // The cast assumes margin-capable layout params; setting them back applies the new top
        // margin in pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewCard.getLayoutParams();
        params.topMargin = topMargin;
        viewCard.setLayoutParams(params);

        adapter = new SortValueAdapter(getContext());
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        List<SortValue> datas = sortValues;
        if (datas != null) {
            adapter.setList(datas);
            if (!datas.isEmpty()) {
                for (int i = 0; i < sortValues.size(); i++) {
                    // Null-safe match on getValue: a selected value "2" among "1", "2", "3"
                    // selects position 1; every match calls setSelectedPosition in list order.
                    if (selectedValue != null && TextUtils.equals(selectedValue.getValue(), sortValues.get(i).getValue())) {
                        adapter.setSelectedPosition(i);
                    }
                }
            }
        }
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public interface OnSortListener {
        void onSortValue(int position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_dialog_sort_value;
    }
}
