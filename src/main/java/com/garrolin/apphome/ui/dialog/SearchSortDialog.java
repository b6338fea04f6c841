/*
 * Top drop-down that lets the user pick one of four sort orders for search results, indexed 0-3 in
 * the order rec, fame, sale, update. initView marks the starting sort and, when hideSales is set,
 * hides the rl_sales row. Tapping an option marks it, hands its index to OnSortClickListener, and
 * closes the dialog.
 */
package com.garrolin.apphome.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.base.dialog.BaseTopDialog;

import java.util.List;

/**
 * @Desc 搜索结果排序弹窗
 */
public class SearchSortDialog extends BaseTopDialog {
    @BindView(R2.id.rl_sales)
    RelativeLayout rlSales;
    @BindViews({R2.id.iv_rec, R2.id.iv_fame, R2.id.iv_sale, R2.id.iv_update})
    List<ImageView> ivSorts;
    @BindViews({R2.id.tv_rec, R2.id.tv_fame, R2.id.tv_sale, R2.id.tv_update})
    List<TextView> tvSorts;
    private OnSortClickListener listener;
    /**
     * Index into ivSorts and tvSorts of the marked option; values outside 0-3 mark none.
     */
    private int sort;
    private boolean hideSales = false;

    public SearchSortDialog(@NonNull Context context, int sort, boolean hideSales, OnSortClickListener listener) {
        super(context);
        this.listener = listener;
        this.sort = sort;
        this.hideSales = hideSales;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        if (hideSales) {
            rlSales.setVisibility(View.GONE);
        }
        setCurrent(sort);
    }

    @Override
    public int getLayout() {
        return R.layout.home_dialog_search_sort;
    }

    @OnClick({R2.id.tv_rec, R2.id.tv_fame, R2.id.tv_sale, R2.id.tv_update})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_rec) {
            // Each option marks itself before calling the listener, and the dialog closes even
            // when no listener is set.
            setCurrent(0);
            if (listener != null) {
                listener.onSort(0);
            }
            dismiss();
        } else if (id == R.id.tv_fame) {
            setCurrent(1);
            if (listener != null) {
                listener.onSort(1);
            }
            dismiss();
        } else if (id == R.id.tv_sale) {
            setCurrent(2);
            if (listener != null) {
                listener.onSort(2);
            }
            dismiss();
        } else if (id == R.id.tv_update) {
            setCurrent(3);
            if (listener != null) {
                listener.onSort(3);
            }
            dismiss();
        }
    }

    /********************************************私有方法*************************************************/

    /**
     * 设置当前选中
     */
    private void setCurrent(int sort) {
        // ivSorts and tvSorts share indexes. Every row is reset first, then only index sort shows
        // its icon and selected text; for example, 2 marks the sale row.
        for (int i = 0; i < ivSorts.size(); i++) {
            ivSorts.get(i).setVisibility(View.GONE);
            tvSorts.get(i).setSelected(false);
            if (sort == i) {
                ivSorts.get(i).setVisibility(View.VISIBLE);
                tvSorts.get(i).setSelected(true);
            }
        }
        this.sort = sort;
    }

    /**
     * Receives the chosen index, 0-3.
     */
    public interface OnSortClickListener {
        void onSort(int sort);
    }
}
