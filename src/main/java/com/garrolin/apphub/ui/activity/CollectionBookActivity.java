/*
 * Lets the user pick one book from a paged list, either their shelf or keyword search results,
 * then posts the choice on the event bus and closes. The inherited page counter state and the
 * fields keyword and isSearching together decide which presenter query each request makes. Any
 * edit, clear, refresh or search resets state to 1, and load-more increments it and repeats the
 * active query. The presenter answers through onResult or onError, which update the adapter's list
 * and load-more status and step state back when a later page fails or is empty. initListener uses
 * the adapter created in initView, so it cannot run first.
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.garrolin.apphub.ui.adapter.CollectionBookAdapter;
import com.garrolin.apphub.ui.contract.BlogBookContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path so other screens can open it by path rather than by class.
 */
@Route(path = "/community/collection/book")
public class CollectionBookActivity extends BasePresenterActivity<BlogBookPresenter> implements BlogBookContract.IView {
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
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    /**
     * Header row for shelf results; onResult removes it for search results and adds it back for
     * the shelf.
     */
    private BlogBookHeader blogHeader;
    private CollectionBookAdapter adapter;
    /**
     * Trimmed search text last sent to the presenter; empty while browsing the shelf.
     */
    private String keyword;
    /**
     * Read by loadMore together with keyword to choose which query the next page uses.
     */
    private boolean isSearching;

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_collection_book;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts in shelf mode with the current page counter, matching the header that initView
        // attaches.
        getPresenter().getShelfBooks(state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Taps go to onItemClick, which reads the book from the adapter field rather than from the
        // lambda argument.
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
                // Every keystroke sends a request. An empty box hides the clear button and reloads
                // page 1 of the shelf. Any other text starts a search on the trimmed text, so "  "
                // searches with an empty keyword, and a later loadMore then pages the shelf.
                if (TextUtils.isEmpty(s.toString()) || !(s.toString().length() > 0)) {
                    ivClose.setVisibility(View.GONE);
                    keyword = "";
                    state = 1;
                    getPresenter().getShelfBooks(state);
                    isSearching = false;
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                    keyword = etSearch.getEditableText().toString().trim();
                    state = 1;
                    searchBooks(state, keyword);
                    isSearching = true;
                }
            }
        });
        // Load-more and pull-to-refresh both go through helpers that change state before calling
        // the presenter.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mFreshView.setOnRefreshListener(layout -> refreshList(layout));
    }

    @Override
    protected void initView() {
        // These instances are reused for the screen's life; initListener and onResult both depend
        // on them.
        blogHeader = new BlogBookHeader(this);
        adapter = new CollectionBookAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        adapter.setHeaderView(blogHeader);
        // Night mode only swaps the search icon; the other views keep their layout resources.
        if(nightMode){
            ivSearch.setImageResource(R.drawable.icon_tag_search_night);
        }
    }

    /**
     * Cancel closes without posting a choice. Clear empties the box and reloads page 1 of the
     * shelf; setting the text to "" also fires afterTextChanged, which sends the same shelf
     * request.
     */
    @OnClick({R2.id.tv_cancel, R2.id.iv_close})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.iv_close) {
            etSearch.setText("");
            keyword = "";
            state = 1;
            getPresenter().getShelfBooks(state);
            isSearching = false;
        }
    }

    /**
     * Search mode is set before the request so a following load-more pages the search, not the
     * shelf.
     */
    private void searchBooks(int state, String key) {
        isSearching = true;
        getPresenter().searchBooks(state, key);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame item = this.adapter.getItem(position);
        // The chosen book is posted with event code 102 for any screen listening for it, then this
        // screen closes.
        EventBus2.post(new EventMessage<NovelFrame>(102, item));
        finish();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; blank or whitespace-only input is ignored
        // and the keyboard stays open. Every path returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(etSearch.getEditableText().toString().trim())) {
                return false;
            } else {
                keyword = etSearch.getEditableText().toString().trim();
                state = 1;
                searchBooks(state, keyword);
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return false;
    }

    /**
     * The page is incremented before the request; a search whose keyword is empty pages the shelf
     * instead.
     */
    private void loadMore() {
        state++;
        if (isSearching && !TextUtils.isEmpty(keyword)) {
            getPresenter().searchBooks(state, keyword);
        } else {
            getPresenter().getShelfBooks(state);
        }
    }

    /**
     * Pull-to-refresh always leaves search mode and reloads the shelf from page 1.
     */
    private void refreshList(RefreshLayout layout) {
        etSearch.setText("");
        keyword = "";
        state = 1;
        getPresenter().getShelfBooks(state);
        isSearching = false;
    }

    @Override
    public void onError() {
        mFreshView.finishRefresh();
        // A failed later page steps state back so load-more can retry it. A failed first page just
        // stops the refresh indicator.
        if (state != 1) {
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onResult(List<NovelFrame> books, boolean searching, String msg) {
        mFreshView.finishRefresh();
        stateView.hide();
        // the header is only shown while browsing the shelf, not for search results
        if (searching && adapter.getHeaderLayoutCount() > 0) adapter.removeHeaderView(blogHeader);
        if (!searching && adapter.getHeaderLayoutCount() == 0) adapter.setHeaderView(blogHeader);
        mFreshView.finishRefresh();
        // Page 1 replaces the list and later pages append. A page with fewer than 15 items is
        // taken as the last: 15 items keep load-more on, 14 end it.
        if (state == 1) {
            if (books.isEmpty()) {
                adapter.setList(new ArrayList<>());
                // An empty first page ends paging at once, and the state view shows the search or
                // shelf message chosen by the searching flag.
                adapter.loadMoreEnd(true);
                String message = searching ? "未搜到相关内容，换个词试试吧" : "书架竟然是空空的~";
                stateView.showEmptyMessage(message);
            } else {
                adapter.setList(books);
                if (books.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (books.isEmpty()) {
                // An empty later page means no more data, so state returns to the last page that
                // had items, e.g. page 3 returning nothing goes back to 2.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(books);
                if (books.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

}
