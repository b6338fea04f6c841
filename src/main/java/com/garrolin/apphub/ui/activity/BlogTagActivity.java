/*
 * Screen for picking up to three tags: the user types a keyword, the presenter searches matching
 * tags page by page, and tapping a result adds it to a horizontal row of picked tags. Results come
 * back through onResult, onError, onCreateSucc and onCreateError, which share the page counter and
 * keyword with the search and load-more callbacks. When the first result does not exactly match
 * the keyword, the header offers to create it as a new tag. After a successful creation the search
 * runs again with isCreated set, so the first result gets picked. Done posts the picked list on
 * the event bus under code 9 and closes the screen.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.header.AddTagHeader;
import com.garrolin.apphub.mvp.presenter.BlogTagPresenter;
import com.garrolin.apphub.ui.adapter.BlogTagAdapter;
import com.garrolin.apphub.ui.adapter.PublishTagAdapter;
import com.garrolin.apphub.ui.adapter.deco.AttachmentDecoration;
import com.garrolin.apphub.ui.contract.BlogTagContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.ui.dialog.CuteDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/blog/tag")
public class BlogTagActivity extends BasePresenterActivity<BlogTagPresenter> implements BlogTagContract.IView {
    /**
     * Filled from the "tags" extra and may be null or empty; initData copies it into the picked
     * row only when it has items.
     */
    @Autowired(name = "tags")
    List<TagItem> tagList;

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_tags)
    TextView tvTags;
    @BindView(R2.id.rv_tags)
    MyRecyclerView rvTags;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;

    /**
     * Holds the search results for the current keyword; page 1 replaces its items and later pages
     * append to them.
     */
    private BlogTagAdapter tagAdapter;
    /**
     * Holds the picked tags; addTag keeps them unique by tag id and stops at three.
     */
    private PublishTagAdapter publishTagAdapter;
    private AddTagHeader addTagHeader;
    /**
     * Built on the first matching create error and reused afterwards, so it keeps the message it
     * was first built with.
     */
    private CuteDialog createDialog;

    /**
     * Last trimmed search text, reused by load-more and by the reload after creating a tag; it is
     * an empty string after the field is cleared.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_blog_tag;
    }

    @Override
    protected void initData() {
        super.initData();
        if (tagList != null && !tagList.isEmpty()) {
            setTags(tagList);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text restarts the search at page 1. Text made only of spaces still
                // searches, with an empty keyword. Clearing the field empties the results and
                // hides the create offer instead of searching.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                    keyword = etSearch.getEditableText().toString().trim();
                    page = 1;
                    loadTags(page, keyword, false);
                } else {
                    ivClose.setVisibility(View.GONE);
                    keyword = "";
                    page = 1;
                    tagAdapter.setList(new ArrayList<>());
                    addTagHeader.showTag(null);
                }
            }
        });
        // Uses the adapters and header built in initView; running this before initView would throw
        // a NullPointerException.
        etSearch.setOnEditorActionListener(this::onEditorAction);
        tagAdapter.setOnItemClickListener(this::onItemClick);
        publishTagAdapter.setOnItemChildClickListener(this::onItemChildClick);
        addTagHeader.setOnCreateListener(this::createTag2);
        tagAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    /**
     * Restarts the search at page 1 only for the search action with non-blank text. Every path
     * returns false, so the event is never reported as consumed.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(etSearch.getEditableText().toString().trim())) {
                keyword = etSearch.getEditableText().toString().trim();
                page = 1;
                loadTags(page, keyword, false);
                KeyboardUtils.hideSoftInput(this);
            } else {
                return false;
            }
        }
        return false;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        addTag(tagAdapter.getItem(position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete icon registered in initView reaches here; the label hides once the last
        // picked tag is removed.
        if (view.getId() == R.id.iv_delete) {
            publishTagAdapter.removeAt(position);
            if (publishTagAdapter.getData().isEmpty()) tvTags.setVisibility(View.GONE);
            else tvTags.setVisibility(View.VISIBLE);
            updateDoneState();
        }
    }

    // The presenter takes the header's two values in reverse order
    private void createTag2(String action, String tag) {
        getPresenter().createTag(tag, action);
    }

    private void loadTags(int page, String keyword, boolean isCreated) {
        getPresenter().searchTags(page, keyword, isCreated);
    }

    /**
     * Advances the page before requesting it. onResult and onError step it back when that page is
     * empty or fails, so the next load-more asks for the same page again.
     */
    private void loadNextPage() {
        page++;
        loadTags(page, keyword, false);
    }

    @Override
    protected void initView() {
        if (nightMode) {
            ivSearch.setImageResource(R.drawable.icon_tag_search_night);
            ivClose.setImageResource(R.drawable.community_attach_delete_night);
        }
        addTagHeader = new AddTagHeader(this);
        tagAdapter = new BlogTagAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(tagAdapter);
        // Puts the create-tag header above the search results in the same list.
        tagAdapter.setHeaderView(addTagHeader);
        publishTagAdapter = new PublishTagAdapter(this);
        rvTags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTags.setAdapter(publishTagAdapter);
        rvTags.addItemDecoration(new AttachmentDecoration());
        // Without this registration, taps on the delete icon would never reach onItemChildClick.
        publishTagAdapter.addChildClickViewIds(R.id.iv_delete);
        etSearch.requestFocus();
    }


    /**
     * Rejects the tag when three are already picked, or when its id matches a picked one; two null
     * ids count as equal. Example: with A and B picked, tapping B shows the duplicate toast,
     * tapping C gives A, B, C, and any later tap shows the limit toast. On success it clears the
     * search field, and the text watcher then empties the results.
     */
    public void addTag(TagItem topicItem) {
        if (publishTagAdapter.getData().size() == 3) {
            ToastUtils.showShort("最多可以选择三个标签哦~");
            return;
        }
        for (int i = 0; i < publishTagAdapter.getData().size(); i++) {
            if (TextUtils.equals(publishTagAdapter.getItem(i).getTagId(), topicItem.getTagId())) {
                ToastUtils.showShort("您已添加此标签~");
                return;
            }
        }
        publishTagAdapter.addData(topicItem);
        if (publishTagAdapter.getData().isEmpty()) tvTags.setVisibility(View.GONE);
        else tvTags.setVisibility(View.VISIBLE);
        updateDoneState();
        etSearch.setText("");
    }

    /**
     * Replaces the picked row with the given list as it is, without the limit or duplicate checks
     * in addTag.
     */
    public void setTags(List<TagItem> topicItems) {
        publishTagAdapter.setList(topicItems);
        if (publishTagAdapter.getData().isEmpty()) tvTags.setVisibility(View.GONE);
        else tvTags.setVisibility(View.VISIBLE);
        updateDoneState();
    }

    /**
     * Done is dimmed to half opacity and disabled while nothing is picked.
     */
    private void updateDoneState() {
        if (publishTagAdapter.getData().size() == 0) {
            tvDone.setAlpha(0.5f);
            tvDone.setEnabled(false);
        } else {
            tvDone.setAlpha(1.0f);
            tvDone.setEnabled(true);
        }
    }

    @OnClick({R2.id.tv_cancel, R2.id.iv_close, R2.id.tv_done})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.iv_close) {
            // setText("") already triggers the text watcher's empty branch; the lines after it
            // repeat the same reset.
            etSearch.setText("");
            keyword = "";
            page = 1;
            tagAdapter.setList(new ArrayList<>());
            addTagHeader.showTag(null);
        } else if (id == R.id.tv_done) {
            // Cancel closes without posting; only Done sends the picked list.
            EventBus2.post(new EventMessage<>(9, publishTagAdapter.getData()));
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onError() {
        // Nothing changes while no results are shown. Example: if page 3 fails, page drops back to
        // 2 and load-more shows a failure, so the next load-more retries page 3.
        if (tagAdapter.getData().isEmpty()) return;
        if (page > 1) {
            page--;
            tagAdapter.getLoadMoreModule().loadMoreFail();
        } else tagAdapter.loadMoreEnd();
    }

    @Override
    public void onResult(List<TagItem> expertTagLists, String keyword, boolean isCreated) {
        // The keyword parameter hides the field, so the adapter and header get the keyword echoed
        // back with the results.
        tagAdapter.setKeyword(keyword);
        if (page == 1) {
            if (expertTagLists.isEmpty()) {
                tagAdapter.setList(new ArrayList<>());
                tagAdapter.loadMoreEnd(true);
                addTagHeader.showTag(keyword);
            } else {
                tagAdapter.setList(expertTagLists);
                // After a creation, the first result is picked through addTag. Its clearing of the
                // search field empties the list just set, but the header and load-more lines below
                // still run.
                if (isCreated) {
                    addTag(expertTagLists.get(0));
                }
                // Matching is exact and case-sensitive: for keyword "java" with first result
                // "Java", the create offer still shows.
                if (!TextUtils.equals(expertTagLists.get(0).getTagName(), keyword))
                    addTagHeader.showTag(keyword);
                else addTagHeader.showTag(null);
                // A page with fewer than 15 items counts as the last one. Example: 15 items leaves
                // load-more open, while 9 ends it.
                if (expertTagLists.size() < 15) tagAdapter.loadMoreEnd();
                else tagAdapter.loadMoreComplete();
            }
        } else {
            if (expertTagLists.isEmpty()) {
                // Steps the counter back so it matches the last page that actually held items.
                page--;
                tagAdapter.loadMoreEnd();
            } else {
                tagAdapter.addData(expertTagLists);
                if (expertTagLists.size() < 15) tagAdapter.loadMoreEnd();
                else tagAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onCreateSucc(String msgId) {
        ToastUtils.showShort("创建成功！");
        page = 1;
        loadTags(page, keyword, true);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onCreateError(Throwable e) {
        // Messages containing the given text open the reused dialog, whose button callbacks do
        // nothing. Any other error is shown as a toast.
        if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("标签")) {
            if (createDialog == null)
                createDialog = new CuteDialog(this, "温馨提示", e.getMessage(), new BaseCenterDialog.OnCommonListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
            // Avoids stacking a second copy while the dialog is already showing.
            if (!createDialog.isShow()) DialogHelper.showDialog(this, createDialog);
        } else {
            ToastUtils.showShort(e.getMessage());
        }
    }
}
