/*
 * Shows a paged two-column grid of tags for one book type at a time, chosen with four type
 * buttons. currentType holds the type sent to the presenter (1, 4 or 2), while selectType
 * highlights a button by its index in mTypes. initData, onEvent and onClick each update both by
 * hand. Changes made here are posted on EventBus2 with code 103, and incoming code 103 events
 * switch this screen the same way. onTags drops replies for any type other than currentType, so a
 * late reply after a switch can't overwrite the grid.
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
import com.garrolin.apphome.mvp.presenter.TagPresenter;
import com.garrolin.apphome.ui.adapter.TagAdapter;
import com.garrolin.apphome.ui.adapter.deco.TypeDeco;
import com.garrolin.apphome.ui.contract.TagContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.read.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 标签Fragment
 */
@Route(path = "/home/fragment/tag")
public class TagFragment extends BasePresenterFragment<TagPresenter> implements TagContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    @Autowired(name = "bookType")
    String bookType;
    /**
     * The index in this list is what selectType takes: 0 goes with type 1, 1 with type 4 and 2
     * with type 2; index 3 has no type.
     */
    @BindViews({R2.id.tv_novel, R2.id.tv_girl,R2.id.tv_manga, R2.id.tv_listen})
    List<TextView> mTypes;
    private TagAdapter tagAdapter;
    //当前选中的书类型
    private int currentType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_tag;
    }

    @Override
    protected void initData() {
        super.initData();
        // Any other bookType, null included, keeps the default type 1; TextUtils.equals returns
        // false for null instead of throwing.
        if(TextUtils.equals(bookType,"2")){
            selectType(2);
            currentType = 2;
        }
        else if (TextUtils.equals(bookType,"4")) {
            selectType(1);
            currentType = 4;
        }
        getPresenter().getTags(page, currentType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::onRefresh);
        stateView.setOnStateListener(this::onReload);
        tagAdapter.setOnItemClickListener(this::onTagClick);
        tagAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected void initView() {
        // Highlights index 0 to match the default type 1, and sets up the two-column grid for the
        // tags.
        selectType(0);
        tagAdapter = new TagAdapter(getActivity());
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvList.setAdapter(tagAdapter);
        rvList.addItemDecoration(new TypeDeco(10,0));
    }

    @Override
    protected void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // The event data is the type as a string. The highlight always follows it, but the list
        // reloads from page 1 only when the type really changes, so an event for the current type
        // costs no request.
        if(eventMessage.getCode() == 103){
            bookType = (String) eventMessage.getData();
            if(TextUtils.equals(bookType,"1")){
                selectType(0);
                if(currentType != 1){
                    currentType = 1;
                    page = 1;
                    getPresenter().getTags(page, currentType);
                }
            }
            else if (TextUtils.equals(bookType,"4")) {
                selectType(1);
                if(currentType != 4){
                    currentType = 4;
                    page = 1;
                    getPresenter().getTags(page, currentType);
                }
            }
            else if (TextUtils.equals(bookType,"2")) {
                selectType(2);
                if(currentType != 2){
                    currentType = 2;
                    page = 1;
                    getPresenter().getTags(page, currentType);
                }
            }
        }

    }

    @OnClick({R2.id.tv_novel,R2.id.tv_manga,R2.id.tv_listen, R2.id.tv_girl})
    public void onClick(View view) {
        // Each type button returns early if its type is already current. Otherwise it highlights,
        // resets to page 1, requests tags and posts the new type as code 103 so other listeners
        // follow. The listen button only moves the highlight and leaves currentType and the list
        // as they are.
        int id =view.getId();
        if(id == R.id.tv_novel){
            if(currentType == 1)
                return;
            selectType(0);
            currentType = 1;
            page = 1;
            getPresenter().getTags(page, currentType);
            EventBus2.post(new EventMessage<>(103, String.valueOf(currentType)));

        }else if(id == R.id.tv_girl){
            if(currentType == 4)
                return;
            selectType(1);
            currentType = 4;
            page = 1;
            getPresenter().getTags(page, currentType);
            EventBus2.post(new EventMessage<>(103, String.valueOf(currentType)));

        }else if(id == R.id.tv_manga){
            if(currentType == 2)
                return;
            selectType(2);
            currentType = 2;
            page = 1;
            getPresenter().getTags(page, currentType);
            EventBus2.post(new EventMessage<>(103, String.valueOf(currentType)));

        }else if(id == R.id.tv_listen){
            selectType(3);
        }

    }

    private void onReload() {
        page = 1;
        getPresenter().getTags(page, currentType);
    }

    /**
     * Every button is cleared of selection and fake bold first, then the one at position gets
     * both; a position outside 0 to 3 leaves none marked.
     */
    public void selectType(int position) {
        for (int i = 0; i < mTypes.size(); i++) {
            mTypes.get(i).setSelected(false);
            mTypes.get(i).getPaint().setFakeBoldText(false);
            if (position == i) {
                mTypes.get(i).setSelected(true);
                mTypes.get(i).getPaint().setFakeBoldText(true);

            }
        }
    }

    /**
     * Pages hold up to 20 tags. Page 1 replaces the grid and later pages append. A reply of 5
     * items ends load-more, while a full 20 leaves it open. An empty later page steps page back.
     */
    @Override
    public void onTags(List<TagItem> list,int type) {
        if (type != currentType)
            return;
        mFreshView.stopRefreshIfActive();
        stateView.hide();
        if (page == 1) {
            if (list.isEmpty()) {
                tagAdapter.setList(new ArrayList<>());
                tagAdapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                tagAdapter.setList(list);
                if (list.size() < 20) {
                    tagAdapter.loadMoreEnd(true);
                } else {
                    tagAdapter.loadMoreComplete();
                }
            }
        } else {
            if (list.isEmpty()) {
                page--;
                tagAdapter.loadMoreEnd(true);
            } else {
                tagAdapter.addData(list);
                if (list.size() < 20) {
                    tagAdapter.loadMoreEnd(true);
                } else {
                    tagAdapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Stops the refresh and shows the error state whatever page failed.
     */
    @Override
    public void onTagsError(Throwable throwable) {
        mFreshView.stopRefreshIfActive();
        stateView.showError(throwable);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * page is raised before the request; onTags steps it back if that page comes back empty.
     */
    private void onLoadMore() {
        page++;
        getPresenter().getTags(page, currentType);
    }

    private void onRefresh(RefreshLayout layout) {
        page = 1;
        getPresenter().getTags(page, currentType);
    }

    /**
     * book_type carries currentType as a string, so the detail screen gets the type being shown
     * here.
     */
    private void onTagClick(BaseQuickAdapter adapter, View view, int position) {
        TagItem tagItem = tagAdapter.getItem(position);

        ARouter.getInstance().build("/community/tag/detail")
                .withString("tagId", tagItem.getTagId())
                .withString("tagName",tagItem.getTagName())
                .withString("book_type",String.valueOf(currentType))
                .navigation();

    }

}
