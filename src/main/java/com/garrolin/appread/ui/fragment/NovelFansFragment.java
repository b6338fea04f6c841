/*
 * Shows a paged fan ranking for one novel. The novel id and count type arrive as route arguments.
 * Each page is requested through the presenter with the inherited page counter, and the results
 * come back in onRank. On the first page, the top entries go to the header and the rest go to the
 * list. Later pages are appended by load-more, and the counter is rolled back when a later page
 * comes back empty or fails.
 */
package com.garrolin.appread.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.NovelFansPresenter;
import com.garrolin.appread.component.header.RankFooter;
import com.garrolin.appread.component.header.RankHeader;
import com.garrolin.appread.server.entity.RankMine;
import com.garrolin.appread.ui.adapter.FansRankAdapter;
import com.garrolin.appread.ui.contract.NovelFansContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.community.UserFans;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/read/novel/fans_fragment")
public class NovelFansFragment extends BasePresenterFragment<NovelFansPresenter> implements
    NovelFansContract.IView {

    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mHeader)
    RankHeader mHeader;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Filled by the routing injector from the novel_id argument before the request in initData
     * uses it.
     */
    @Autowired(name = "novel_id")
    String novelId;
    @Autowired(name = "countType")
    int countType;

    private FansRankAdapter adapter;
    private RankFooter footer;

    @Override
    protected int getLayoutId() {
        return R.layout.read_fragment_novel_fans;
    }

    @Override
    protected void initView() {
        // The adapter must be created here, because initListener attaches the load-more listener
        // to it.
        adapter = new FansRankAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        footer = new RankFooter(getActivity());
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getFansRank(novelId, countType, page);

    }

    /**
     * The counter is raised before the request; onRank and onRankError lower it again if that page
     * is empty or fails.
     */
    private void loadNextPage() {
        page++;
        getPresenter().getFansRank(novelId, countType, page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void onRank(List<UserFans> rankList) {
        // Any previous footer is removed first, so the footer is added again at most once per
        // result.
        adapter.removeAllFooterView();
        if (page == 1) {
            // An empty first page clears both the header and the list, stops load-more, and shows
            // the empty view. Scroll flags of 0 keep the app bar's first child from scrolling
            // away.
            if (rankList.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                mHeader.setList(new ArrayList<>());
                rlEmpty.setVisibility(View.VISIBLE);
                AppBarLayout.LayoutParams toolbarLp = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
                toolbarLp.setScrollFlags(0);
                appBarLayout.getChildAt(0).setLayoutParams(toolbarLp);
            } else {
                // the first three entries are shown in the header
                mHeader.setList(rankList);
                // For example, 7 entries give 3 in the header and 4 in the list. With 3 or fewer
                // entries, the list stays unchanged and the empty view is shown instead.
                if(rankList.size() > 3) {
                    adapter.setList(rankList.subList(3, rankList.size()));
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    AppBarLayout.LayoutParams toolbarLp = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
                    toolbarLp.setScrollFlags(0);
                    appBarLayout.getChildAt(0).setLayoutParams(toolbarLp);
                }
                // A page with fewer than 10 entries is treated as the last one, so load-more stops
                // and the footer is attached. A full page of 10 leaves load-more open.
                if (rankList.size() < 10) {
                    adapter.loadMoreEnd(true);
                    if (getActivity() != null) {
                        rvList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_trans));
                    }
                    adapter.setFooterView(footer);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (rankList.isEmpty()) {
                // Rolling back means the next load-more asks for this same page number again.
                page--;
                adapter.loadMoreEnd();
                // The background change waits 300 ms and is skipped if the fragment is no longer
                // attached to an activity.
                rvList.postDelayed(() -> setEmptyListBackground(), 300);
            } else {
                adapter.addData(rankList);
                // A short later page is appended and then ends paging, just like a short first
                // page.
                if (rankList.size() < 10) {
                    adapter.loadMoreEnd();
                    rvList.postDelayed(() -> setPartialListBackground(), 300);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onRankMine(int myRank, RankMine myInfo) {

    }

    @Override
    public void onRankError(Throwable throwable) {
        // A failed later page rolls the counter back and marks load-more as failed. A failed first
        // page only shows the empty view.
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void setEmptyListBackground() {
        if (getActivity() != null) {
            rvList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_trans));
        }
    }

    private void setPartialListBackground() {
        if (getActivity() != null) {
            rvList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_trans));
        }
    }
}
