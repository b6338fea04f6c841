/*
 * Shows a paged, filterable book library list. A RepoHeader built in initView holds the filter
 * choices. It calls back loadData when filters change and setParams to show a summary of the
 * chosen filters. loadData stores the filters and asks the presenter for page 1, and results come
 * back through onParams, onRepo and onRepoError. The state field serves as the page number:
 * refresh sets it to 1, load-more increments it, and the result handlers step it back when a later
 * page is empty or fails. A summary bar, rlParams, appears once the header scrolls out of view.
 */
package com.garrolin.apphome.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.component.header.RepoHeader;
import com.garrolin.apphome.mvp.presenter.RepoPresenter;
import com.garrolin.apphome.server.entity.RepoParam;
import com.garrolin.apphome.ui.adapter.RepoAdapter;
import com.garrolin.apphome.ui.contract.RepoContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库页面
 */
@Route(path = "/home/repo")
public class RepoActivity extends BasePresenterActivity<RepoPresenter> implements RepoContract.IView {
    @Autowired(name = "type")
    String type;
    @Autowired(name = "type_name")
    String typeName;
    @Autowired(name = "word")
    String word;
    @Autowired(name = "state")
    String state2;
    @Autowired(name = "free")
    String free;
    @Autowired(name = "rank")
    String rank;
    @Autowired(name = "isMember")
    boolean isMember;
    /**
     * Passed as the first loadRepo argument and reapplied to the header in onParams as the
     * selected type.
     */
    @Autowired(name = "book_type")
    String bookType = "1";

    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    @BindView(R2.id.tv_params)
    TextView tvParams;
    @BindView(R2.id.rl_params)
    RelativeLayout rlParams;
    @BindView(R2.id.barView)
    BarView barView;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;

    private RepoHeader header;
    private RepoAdapter adapter;
    String classifyParam;
    private String category;
    private String sort;
    private LinearLayoutManager layoutManager;

    /**
     * Header callback. It stores every filter so that refresh and load-more reuse the same values,
     * then restarts the list at page 1.
     */
    private void loadData(String bookType,String type, String classifyParam, String category, String sort, String state2, String free, String rank) {
        this.bookType = bookType;
        this.type = type;
        this.classifyParam = classifyParam;
        this.category = category;
        this.sort = sort;
        this.state2 = state2;
        this.free = free;
        this.rank = rank;
        // Resetting to page 1 makes onRepo replace the list instead of appending to it.
        state = 1;
        getPresenter().loadRepo(this.bookType,type, classifyParam, category, sort, state2, free, rank, state);
    }

    private void setParams(String name) {
        tvParams.setText(name);
    }

    @Override
    protected void initBase() {
        super.initBase();
        if (nightMode){
            ivSearch.setImageResource(R.drawable.icon_tag_search_night);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_label;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests filter options for book types "1" and "4". Each answer arrives separately in
        // onParams, tagged with its book type.
        getPresenter().loadParams("1");
        getPresenter().loadParams("4");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh reloads page 1 using the filters last stored by loadData.
        mFreshView.setOnRefreshListener(refreshLayout -> {
            state = 1;
            getPresenter().loadRepo(bookType,type, classifyParam, category, sort, state2, free, rank, state);
        });
        // The route depends on whether the item is manga. The book id is sent as a string and the
        // current type is sent as title_from.
        adapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build(this.adapter.getItem(position).isManga() ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", String.valueOf(this.adapter.getItem(position).getBookId()))
                .withString("page_from", "书库")
                .withString("title_from", type)
                .navigation());
        // Increments the page before requesting it. onRepo and onRepoError decrement it when that
        // page is empty or fails, so the next load-more asks for the same page again.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            state++;
            getPresenter().loadRepo(bookType,type, classifyParam, category, sort, state2, free, rank, state);
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is added with setHeaderView and occupies list position 0. The summary
                // bar is hidden while the header is the first visible item and shown once the
                // header scrolls away.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition == 0) {
                    if (rlParams.getVisibility() == View.VISIBLE) {
                        rlParams.setVisibility(View.GONE);
                    }
                } else {
                    if (rlParams.getVisibility() == View.GONE) {
                        rlParams.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // A member entry forces free to "2" before the header is built, so the header starts with
        // that filter.
        if (isMember) {
            free = "2";
        }
        // The header receives the initial filters plus two callbacks: loadData for filter changes
        // and setParams for the summary text.
        header = new RepoHeader(this, bookType,type, word, state2, free, rank, this::loadData, this::setParams);
        adapter = new RepoAdapter(this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.setHeaderView(header);
    }

    @OnClick({R2.id.tv_params,R2.id.iv_search})
    public void onClick(View v) {
        int viewId = v.getId();
        // Jumps back to the top, where the header shows the filters, and hides the summary bar
        // right away.
        if (viewId == R.id.tv_params) {
            ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            rlParams.setVisibility(View.GONE);
        }else if (viewId == R.id.iv_search){
            ARouter.getInstance().build("/home/search").withString("from","书库").navigation();
        }
    }

    @Override
    public void onParams(List<RepoParam> response,String bookType) {
        // Hands each book type's options to the header, so both the "1" and the "4" answers are
        // added.
        if (header != null) {
            header.addTypeParams(response, bookType);
        }
        // With no current bookType, only the answer for "1" selects "1". Otherwise the current
        // bookType is reapplied on every answer.
        if(TextUtils.isEmpty(this.bookType)){
            if(TextUtils.equals(bookType,"1")){
                this.bookType = "1";
                header.setTypeParam(this.bookType);
            }
        }else {
            header.setTypeParam(this.bookType);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Repo");
    }

    @Override
    public void onParamsError(Throwable e) {

    }

    @Override
    public void onRepo(List<NovelFrame> response) {
        mFreshView.finishRefresh();
        header.showContent();
        // Page 1 replaces the list, and an empty page 1 shows the header's empty view. Later pages
        // are appended. Fewer than 15 items ends load-more: for example, 14 items stops paging and
        // 15 allows another request.
        if (state == 1) {
            if (response.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                header.showEmpty();
            } else {
                adapter.setList(response);
                if (response.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (response.isEmpty()) {
                // An empty later page steps state back, so the counter stays on the last page that
                // returned data.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(response);
                if (response.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onRepoError(Throwable e) {
        mFreshView.finishRefresh();
        ToastUtils.showLong(e.getMessage());
        header.showContent();
        // With no rows at all, the header shows the error. If a later page failed, the page number
        // steps back and load-more is marked failed so it can retry. A failed page-1 refresh over
        // existing rows just ends load-more.
        if (adapter.getData().isEmpty()) {
            if (header != null) {
                header.showError(e);
            }
        } else if (state > 1) {
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Repo");
    }
}
