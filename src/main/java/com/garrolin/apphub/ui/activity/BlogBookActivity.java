/*
 * Lets the user pick a book, either from the shelf list or from a keyword search, and sends the
 * chosen book back over EventBus2 before closing. initListener uses the adapter created in
 * initView, so initView must run first; initData then loads the shelf. Typing, the search key, the
 * clear icon and pull-to-refresh each reset the page counter state to 1 and ask the presenter for
 * shelf or search results. Load-more raises state, and onResult or onError fill the list and step
 * state back when a page is empty or fails. The keyword and searching fields decide which source
 * later pages come from.
 */
package com.garrolin.apphub.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.header.BlogBookHeader;
import com.garrolin.apphub.mvp.presenter.BlogBookPresenter;
import com.garrolin.apphub.ui.adapter.BlogBookAdapter;
import com.garrolin.apphub.ui.contract.BlogBookContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 书籍搜索
 */
@Route(path = "/community/blog/book")
public class BlogBookActivity extends BasePresenterActivity<BlogBookPresenter> implements BlogBookContract.IView {
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.tv_shell)
    TextView tvShell;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    /**
     * Shown above the list only for shelf results; onResult removes it for search results and adds
     * it back for shelf results.
     */
    private BlogBookHeader header;
    private BlogBookAdapter adapter;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    /**
     * Trimmed search text; empty while browsing the shelf, which makes loadNextPage fetch shelf
     * pages.
     */
    private String keyword;
    /**
     * Set while search results are shown; loadNextPage also requires a non-empty keyword before it
     * continues a search.
     */
    private boolean searching;

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_blog_book;
    }

    @Override
    protected void initData() {
        super.initData();
        // Before anything is typed, the shelf list is loaded for the current page counter.
        getPresenter().getShelfBooks(state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts at page 1: non-empty text searches with the trimmed
                // text and shows the clear icon, while empty text hides the icon and returns to
                // the shelf.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                    keyword = etSearch.getEditableText().toString().trim();
                    state = 1;
                    search2(state, keyword);
                    searching = true;
                } else {
                    ivClose.setVisibility(View.GONE);
                    keyword = "";
                    state = 1;
                    getPresenter().getShelfBooks(state);
                    searching = false;
                }
            }
        });
        // Load-more and pull-to-refresh are routed to loadNextPage and onRefresh below.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        mFreshView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    @Override
    protected void initView() {
        header = new BlogBookHeader(this);
        adapter = new BlogBookAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        adapter.setHeaderView(header);
        // In night mode only the search icon is swapped; other views keep their layout resources.
        if (nightMode) {
            ivSearch.setImageResource(R.drawable.icon_tag_search_night);
        }
    }

    @OnClick({R2.id.tv_cancel, R2.id.iv_close})
    public void onClick(View view) {
        int id = view.getId();
        // Cancel closes the screen without posting any book.
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.iv_close) {
            etSearch.setText("");
            keyword = "";
            state = 1;
            getPresenter().getShelfBooks(state);
            searching = false;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame entity = this.adapter.getItem(position);
        // Hands the tapped book back as a TagItem built from its id, converted to a string, and
        // its name, posted on EventBus2 with event code 8; no activity result is set.
        EventBus2.post(new EventMessage<>(8, new TagItem(String.valueOf(entity.getBookId()), entity.getBookName(), "1")));
        finish();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled, and blank or whitespace-only text is ignored; every path
        // returns false, so the editor's own handling of the action still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(etSearch.getEditableText().toString().trim())) {
                return false;
            }
            keyword = etSearch.getEditableText().toString().trim();
            state = 1;
            search2(state, keyword);
            KeyboardUtils.hideSoftInput(this);
        }
        return false;
    }

    @Override
    public void onResult(List<NovelFrame> list, boolean isSearch, String keyword) {
        // Keeps the header in step with the source: search results drop it, shelf results restore
        // it if it is absent.
        mFreshView.finishRefresh();
        stateView.hide();
        if (isSearch && adapter.getHeaderLayoutCount() > 0)
            adapter.removeHeaderView(header);
        if (!isSearch && adapter.getHeaderLayoutCount() == 0)
            adapter.setHeaderView(header);
        adapter.setKeyword(keyword);
        mFreshView.finishRefresh();
        // state 1 replaces the list and later pages append. A page shorter than 15 items ends
        // load-more: 15 items leave it open, 9 items close it.
        if (state == 1) {
            // An empty first page clears the list, ends load-more and shows a message that differs
            // for search and shelf.
            if (list.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd(true);
                stateView.showEmptyMessage(isSearch ? "未搜到相关内容，换个词试试吧" : "书架竟然是空空的~");
            } else {
                adapter.setList(list);
                if (list.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (list.isEmpty()) {
                // An empty later page rolls state back, so the counter matches the last page that
                // actually arrived.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(list);
                if (list.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Marks the search source as active before asking the presenter for the given page of results.
     */
    private void search2(int state, String searchText) {
        searching = true;
        getPresenter().searchBooks(state, searchText);
    }

    @Override
    public void onError() {
        // A failed first page only stops the refresh spinner; state stays at 1 and no load-more
        // failure is shown.
        mFreshView.finishRefresh();
        // On error, state is stepped back. After a failed page 3, the next load-more asks for
        // page 3 again.
        if (state != 1) {
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // state is raised before the request is sent. Example: after page 2, a load-more asks for
        // page 3; a failure or an empty page returns state to 2.
        state++;
        // A search continues only while searching is set and keyword is non-empty; otherwise the
        // next shelf page is fetched.
        if (searching && !TextUtils.isEmpty(keyword)) {
            getPresenter().searchBooks(state, keyword);
        } else {
            getPresenter().getShelfBooks(state);
        }
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh drops any search and reloads shelf page 1.
        etSearch.setText("");
        keyword = "";
        state = 1;
        getPresenter().getShelfBooks(state);
        searching = false;
    }
}
