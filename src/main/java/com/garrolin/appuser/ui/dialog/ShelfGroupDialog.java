/*
 * Shows a bottom sheet where the user moves the given shelves into one chosen group or asks for a
 * new group. The constructor copies the groups and reduces the shelves to their rack ids.
 * Selection is held in the adapter as the chosen group's rack id. initView creates the adapter and
 * disables done, initData fills the list and can preselect the last group, and initListener makes
 * taps select. The last two use the adapter, so initView must run first.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.component.MaxRecyclerView;
import com.garrolin.appuser.server.entity.Group;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.ui.adapter.ShelfGroupAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class ShelfGroupDialog extends BaseBottomDialog {
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.rv_list)
    MaxRecyclerView rvList;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    private ShelfGroupAdapter adapter;
    private OnGroupListener listener;
    private List<Group> groups;
    private List<Integer> rackIds;
    private boolean autoSelect;

    public ShelfGroupDialog(@NonNull Context context, List<Group> groups, List<Shelf> shelves, boolean autoSelect, OnGroupListener listener) {
        super(context);
        this.listener = listener;
        this.groups = new ArrayList<>();
        this.rackIds = new ArrayList<>();
        // groups must be non-null because addAll rejects null, while null shelves just leave
        // rackIds empty.
        this.groups.addAll(groups);
        this.autoSelect = autoSelect;
        if (shelves != null && !shelves.isEmpty()) {
            for (int i = 0; i < shelves.size(); i++) {
                // Only the rack ids are kept, so shelves with rack ids 4 and 9 become the list [4,
                // 9].
                rackIds.add(shelves.get(i).getRackId());
            }
        }
    }

    private void setButtonEnable(boolean select) {
        tvDone.setEnabled(select);
        tvDone.setAlpha(select ? 1 : 0.6f);
    }

    @Override
    public void initData() {
        adapter.setList(groups);
        if (autoSelect && !groups.isEmpty()) {
            // With two groups the size is 2, so getItem(1), the last group, has its rack id
            // selected.
            int index = groups.size();
            adapter.setSelectedRackId(adapter.getItem(index - 1).getRackId());
            setButtonEnable(true);
        }
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The callback's own adapter parameter hides the field, so ShelfGroupDialog.this
                // is needed to reach the adapter that holds the selection.
                ShelfGroupDialog.this.adapter.setSelectedRackId(ShelfGroupDialog.this.adapter.getItem(position).getRackId());
                setButtonEnable(true);
            }
        });
    }

    @Override
    public void initView() {
        adapter = new ShelfGroupAdapter(getContext());
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        setButtonEnable(false);
    }

    @Override
    public int getLayoutId() {
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_shell_group_night : R.layout.user_dialog_shell_group;
    }

    @OnClick({R2.id.tv_new, R2.id.tv_done})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_new) {
            if (listener != null) listener.onNewGroup();
            dismiss();
        } else if (id == R.id.tv_done) {
            // TextUtils.isEmpty treats null and "" alike, so nothing is sent until a group is
            // picked and shelves were given, and the sheet closes anyway.
            if (!TextUtils.isEmpty(adapter.getSelectedRackId()) && !rackIds.isEmpty()) {
                if (listener != null)
                    listener.onInsertGroup(adapter.getSelectedRackId(), rackIds);
            }
            dismiss();
        }
    }

    /**
     * The receiver of the sheet's result: a request for a new group, or the chosen rack id with
     * the shelves' rack ids.
     */
    public interface OnGroupListener {
        void onNewGroup();

        void onInsertGroup(String rackId, List<Integer> rackList);
    }
}
