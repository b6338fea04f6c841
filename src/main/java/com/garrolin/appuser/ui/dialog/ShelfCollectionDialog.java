/*
 * Shows a bottom sheet where the user adds the given shelves to one chosen collection or asks for
 * a new collection. The constructor copies both lists. initView creates the adapter and disables
 * done, initData fills the list and can preselect the last entry, and initListener makes taps
 * select. The last two use the adapter, so initView must run first. Done passes the selection and
 * shelves to the listener only when both exist, and the sheet dismisses after either button.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.component.MaxRecyclerView;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.adapter.AddCollectionAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.community.CollectionList;

import java.util.ArrayList;
import java.util.List;

public class ShelfCollectionDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.rv_list)
    MaxRecyclerView rvList;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    private AddCollectionAdapter adapter;
    private OnCollectionListener listener;
    private List<CollectionList> collections;
    private List<Shelf> shelves;
    private boolean autoSelect;

    public ShelfCollectionDialog(@NonNull Context context, List<CollectionList> collections, List<Shelf> shelves, boolean autoSelect, OnCollectionListener listener) {
        super(context);
        this.listener = listener;
        this.collections = new ArrayList<>();
        this.shelves = new ArrayList<>();
        // collections must be non-null because addAll rejects null, while a null or empty shelves
        // list just leaves the copy empty.
        this.collections.addAll(collections);
        this.autoSelect = autoSelect;
        if (shelves != null && !shelves.isEmpty()) {
            this.shelves.addAll(shelves);
        }
    }

    /**
     * The tapped row becomes the selection through the field adapter, and the lambda's adapter and
     * view arguments are not used.
     */
    private void selectItem(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectedList(this.adapter.getItem(position));
        setButtonEnable(true);
    }

    private void setButtonEnable(boolean select) {
        tvDone.setEnabled(select);
        // The disabled state is shown as 60% opacity and the enabled state as full opacity.
        tvDone.setAlpha(select ? 1 : 0.6f);
    }

    @Override
    public void initData() {
        adapter.setList(collections);
        if (autoSelect && !collections.isEmpty()) {
            // With three collections the size is 3, so getItem(2) selects the last one.
            int index = collections.size();
            adapter.setSelectedList(adapter.getItem(index - 1));
            // Without autoSelect, done stays disabled from initView until a row is tapped.
            setButtonEnable(true);
        }
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> selectItem(adapter, view, position));
    }

    @Override
    public void initView() {
        adapter = new AddCollectionAdapter(getContext());
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        setButtonEnable(false);
    }

    @Override
    public int getLayoutId() {
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_shell_collection_night : R.layout.user_dialog_shell_collection;
    }

    @OnClick({R2.id.tv_new, R2.id.tv_done})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_new) {
            if (listener != null) listener.onNewCollection();
            dismiss();
        } else if (id == R.id.tv_done) {
            // If nothing is selected or no shelves were passed, nothing is sent, but the sheet
            // still closes.
            if (adapter.getSelectedList() != null && !shelves.isEmpty()) {
                if (listener != null)
                    listener.onInsertCollection(adapter.getSelectedList(), shelves);
            }
            dismiss();
        }
    }

    /**
     * The receiver of the sheet's result: a request for a new collection, or the chosen collection
     * with the shelves to add.
     */
    public interface OnCollectionListener {
        void onNewCollection();

        void onLoadMore(int page);

        void onInsertCollection(CollectionList collection, List<Shelf> shelfList);
    }
}
