/*
 * Shows a tag's novels and manga as a paged list under a TagNovelHeader, and opens the reader or
 * manga detail route for a tapped row. Every load calls loadNovelList with tagId, the page field
 * and bookType, and the presenter answers through onNovelResult or onError. The header's sort
 * callback replaces bookType and reloads from page 1, and event code 22 reloads page 1 with the
 * current type. page is raised before a load more and stepped back when a later page is empty or
 * fails.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.header.TagNovelHeader;
import com.garrolin.apphub.mvp.presenter.TagNovelPresenter;
import com.garrolin.apphub.ui.adapter.WorksAdapter;
import com.garrolin.apphub.ui.contract.TagNovelContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/tag/novel")
public class TagNovelFragment extends BasePresenterFragment<TagNovelPresenter> implements TagNovelContract.IView {

    @Autowired(name = "tagId")
    String tagId;
    @Autowired(name = "tagName")
    String tagName;
    /**
     * Starts from the arguments and is replaced each time the header reports a new type, and every
     * later load uses the latest value.
     */
    @Autowired(name = "book_type")
    String bookType;
    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    // Adapter
    private WorksAdapter worksAdapter;
    private int page = 1;
    /**
     * Built in initView with the starting bookType and set as the adapter header. initListener
     * attaches its sort listener, so it must run after initView.
     */
    private TagNovelHeader header;

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_tag_novel;
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().loadNovelList(tagId, page, bookType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        worksAdapter.setOnItemClickListener((adapter, view, position) -> openNovelDetail(adapter, view, position));
        worksAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        // The lambda parameter shadows the field; reloadWithBookType is what stores the new value.
        header.setOnTagNovelSortListener(bookType -> reloadWithBookType(bookType));
    }

    @Override
    protected void initView() {
        worksAdapter = new WorksAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(worksAdapter);
        header = new TagNovelHeader(getActivity(), bookType);
        worksAdapter.setHeaderView(header);
    }

    @Override
    protected void onEvent(EventMessage event) {
        int code = event.getCode();
        if (code == 22) {
            page = 1;
            getPresenter().loadNovelList(tagId, page, bookType);
        }
    }

    /**
     * For example, with page 1 loaded this requests 2, and an empty or failed page 2 sets page
     * back to 1.
     */
    private void loadMore() {
        page++;
        getPresenter().loadNovelList(tagId, page, bookType);
    }

    private void reloadWithBookType(String type) {
        this.bookType = type;
        page = 1;
        getPresenter().loadNovelList(tagId, page, bookType);
    }

    /**
     * 点击打开小说阅读
     */
    private void openNovelDetail(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame item = worksAdapter.getItem(position);
        if (item != null) {
            // isManga picks the route. The book id is sent as a string under novel_id, with
            // tagName as title_from.
            ARouter.getInstance().build(item.isManga() ? "/read/manga/detail" : "/read/novel")
                    .withString("novel_id", String.valueOf(worksAdapter.getItem(position).getBookId()))
                    .withString("page_from", "标签页")
                    .withString("title_from", tagName)
                    .navigation();
        }
    }

    @Override
    public void onNovelResult(List<NovelFrame> novelFrames) {
        stateView.hide();
        if (page == 1) {
            if (novelFrames.isEmpty()) {
                worksAdapter.setList(new ArrayList<>());
                worksAdapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                worksAdapter.setList(novelFrames);
                // Fewer than 15 rows marks the end; 15 or more leave load more on.
                if (novelFrames.size() < 15) {
                    worksAdapter.loadMoreEnd();
                } else {
                    worksAdapter.loadMoreComplete();
                }
            }
        } else {
            if (novelFrames.isEmpty()) {
                page--;
                worksAdapter.loadMoreEnd();
            } else {
                // Later pages are appended exactly as received.
                worksAdapter.addData(novelFrames);
                if (novelFrames.size() < 15) {
                    worksAdapter.loadMoreEnd();
                } else {
                    worksAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // A failed first page shows the error view. A failed later page undoes the increment, so
        // the next load more retries it.
        if (page == 1) {
            stateView.showError(t);
        } else {
            page--;
            worksAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
