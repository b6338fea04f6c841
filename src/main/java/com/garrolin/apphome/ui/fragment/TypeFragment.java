/*
 * Shows a two-column grid of categories for one book type, with a row of tabs to switch type. The
 * active type lives in currentBookType. loadData, pull-to-refresh, tab clicks and event code 103
 * all pass it to TypePresenter.loadParams, whose result comes back through onParams or
 * onParamError. Tab clicks also post event 103 so other screens follow the switch, and onEvent
 * applies switches made elsewhere. Tapping a grid item opens the /home/repo route with that item's
 * category and the current type.
 */
package com.garrolin.apphome.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.mvp.presenter.TypePresenter;
import com.garrolin.apphome.ui.adapter.TypeGridAdapter;
import com.garrolin.apphome.ui.adapter.deco.TypeDeco;
import com.garrolin.apphome.ui.contract.TypeContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.List;

@Route(path = "/home/fragment/type")
public class TypeFragment extends BasePresenterFragment<TypePresenter> implements TypeContract.IView {

    /**
     * Requested type from the route arguments, filled by injection and later overwritten by
     * onEvent; currentBookType, not this field, is what the code loads.
     */
    @Autowired(name = "bookType")
    String bookType;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    /**
     * Order matters: selectTab indexes this list, so index 0 is novel, 1 girl, 2 manga and 3
     * listen.
     */
    @BindViews({R2.id.tv_novel, R2.id.tv_girl, R2.id.tv_manga, R2.id.tv_listen})
    List<TextView> mTypes;

    @BindView(R2.id.tv_manga)
    TextView tvManga;

    private TypeGridAdapter typeAdapter;

    // "1" = novel tab, "4" = girl tab, "2" = manga tab
    private String currentBookType = "1";

    /**
     * Reloads the type already shown rather than bookType, so a refresh never switches tabs.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().loadParams(currentBookType);
    }

    /**
     * Reads the clicked item from typeAdapter by position and passes its classify id and name,
     * plus currentBookType, to the repo route.
     */
    private void navigateToRepo(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/home/repo")
                .withString("type", typeAdapter.getItem(position).getClassifyId())
                .withString("type_name", typeAdapter.getItem(position).getClassifyName())
                .withString("book_type", currentBookType)
                .navigation();
    }

    /**
     * Clears selection and fake bold on every tab, then sets both only on index i; an index
     * outside 0 to 3 leaves no tab highlighted.
     */
    public void selectTab(int i) {
        for (int j = 0; j < mTypes.size(); j++) {
            mTypes.get(j).setSelected(false);
            mTypes.get(j).getPaint().setFakeBoldText(false);
            if (i == j) {
                mTypes.get(j).setSelected(true);
                mTypes.get(j).getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_type;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Maps the injected type to a tab: "2" selects index 2 and "4" selects index 1. Null, "1"
        // or any other value keeps the default "1", with tab 0 already chosen in initView.
        if (TextUtils.equals(bookType, "2")) {
            selectTab(2);
            currentBookType = "2";
        } else if (TextUtils.equals(bookType, "4")) {
            selectTab(1);
            currentBookType = "4";
        }
        getPresenter().loadParams(currentBookType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // typeAdapter is created in initView, so initView must run before this method or the next
        // line dereferences null.
        mFreshView.setOnRefreshListener(this::onRefresh);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> navigateToRepo(adapter, view, position));
    }

    @Override
    protected void initView() {
        selectTab(0);
        typeAdapter = new TypeGridAdapter(getActivity());
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvList.setAdapter(typeAdapter);
        rvList.addItemDecoration(new TypeDeco(10, 0));
    }

    @Override
    protected void onEvent(EventMessage msg) {
        super.onEvent(msg);
        // 103: book type switched elsewhere
        if (msg.getCode() == 103) {
            bookType = (String) msg.getData();
            if (TextUtils.equals(bookType, "1")) {
                selectTab(0);
                if (!TextUtils.equals(currentBookType, "1")) {
                    currentBookType = "1";
                    getPresenter().loadParams(currentBookType);
                }
            } else if (TextUtils.equals(bookType, "4")) {
                selectTab(1);
                if (!TextUtils.equals(currentBookType, "4")) {
                    currentBookType = "4";
                    getPresenter().loadParams(currentBookType);
                }
            } else if (TextUtils.equals(bookType, "2")) {
                selectTab(2);
                if (!TextUtils.equals(currentBookType, "2")) {
                    currentBookType = "2";
                    getPresenter().loadParams(currentBookType);
                }
            }

        }
    }

    @OnClick({R2.id.tv_novel, R2.id.tv_manga, R2.id.tv_listen, R2.id.tv_girl})
    public void onClick(View view) {
        // Each type tab returns early if it is already current; otherwise it highlights, records,
        // reloads and broadcasts code 103 with the new type. If that event reaches this fragment's
        // onEvent, the type already matches and no second load happens.
        if (view.getId() == R.id.tv_novel) {
            if (TextUtils.equals(currentBookType, "1"))return;
            selectTab(0);
            currentBookType = "1";
            getPresenter().loadParams(currentBookType);
            EventBus2.post(new EventMessage<>(103, currentBookType));
        } else if (view.getId() == R.id.tv_manga) {
            if (TextUtils.equals(currentBookType, "2"))return;
            selectTab(2);
            currentBookType = "2";
            getPresenter().loadParams(currentBookType);
            EventBus2.post(new EventMessage<>(103, currentBookType));
        } else if (view.getId() == R.id.tv_listen) {
            // The listen tab only moves the highlight; currentBookType and the grid stay as they
            // were.
            selectTab(3);
        } else if (view.getId() == R.id.tv_girl) {
            if (TextUtils.equals(currentBookType, "4"))return;
            selectTab(1);
            currentBookType = "4";
            getPresenter().loadParams(currentBookType);
            EventBus2.post(new EventMessage<>(103, currentBookType));
        }
    }

    @Override
    public void onParamError(Throwable e) {
        // Both result callbacks stop a running pull-to-refresh first, so the spinner ends whether
        // the load worked or failed.
        mFreshView.stopRefreshIfActive();
        stateView.showError(e);
    }

    @Override
    public void onParams(List<SortParams> params) {
        mFreshView.stopRefreshIfActive();
        stateView.hide();
        // Replaces the whole grid contents with the returned categories.
        typeAdapter.setList(params);
    }
}
