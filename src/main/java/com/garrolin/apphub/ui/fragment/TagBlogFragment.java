/*
 * Shows one tag's blog posts as a paged list and sends likes, shares, deletes and reports on them
 * through TagBlogPresenter. Each list request goes out with the page field, and the presenter
 * answers through the IView callbacks: onListResult fills or extends the adapter, and onListError
 * shows the error view or steps page back. EventMessages reload the first page, drop a post by id
 * or patch a post's counters in place. Row actions carry the row's data position, and the success
 * callbacks bounds-check it before touching the adapter.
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
import com.garrolin.apphub.mvp.presenter.TagBlogPresenter;
import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.ui.activity.TagDetailActivity;
import com.garrolin.apphub.ui.adapter.BlogAdapter;
import com.garrolin.apphub.ui.adapter.deco.BlogDecoration;
import com.garrolin.apphub.ui.contract.TagBlogContract;
import com.garrolin.apphub.ui.dialog.BlogListOptionDialog;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.util.list.ListDiffHelper;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.ui.dialog.ShareBlogDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/tag/blog")
public class TagBlogFragment extends BasePresenterFragment<TagBlogPresenter> implements TagBlogContract.IView {

    /**
     * Filled from the fragment arguments by TagBlogFragment$$ARouter$$Autowired and passed
     * unchanged to every loadBlogList call.
     */
    @Autowired(name = "tagId")
    String tagId;
    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    // Adapter
    private BlogAdapter blogAdapter;
    /**
     * Last page requested, starting at 1. loadMore raises it before asking. onListResult and
     * onListError step it back when a later page is empty or fails, so the next load more asks for
     * the same page again.
     */
    private int page = 1;
    /**
     * Passed to every loadBlogList call; only event code 7 changes it, by copying
     * TagDetailActivity.isRefresh().
     */
    private boolean refresh = true;
    /**
     * Holds post ids as String.valueOf(postId) while a like or unlike is in flight, and taps on
     * such a post's like view are ignored. The tag the presenter returns in onLikeBlogSucc or
     * onLikeError is what gets removed.
     */
    private List<String> likingIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_tag_blog;
    }

    @Override
    protected void initData() {
        super.initData();
        // Page size 15 is the same count onListResult compares against to decide whether more
        // pages exist.
        getPresenter().loadBlogList(tagId, 2, page, 15, refresh, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // blogAdapter is dereferenced here, so initView must already have built it.
        blogAdapter.setOnItemClickListener((adapter, view, position) -> openBlogDetail(adapter, view, position));
        blogAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        blogAdapter.setOnItemChildClickListener((adapter, view, position) -> onBlogChildClick(adapter, view, position));
        blogAdapter.setOptionClickListener((isOwn, commentId, position, topMargin) -> showOptionDialog(isOwn, commentId, position, topMargin));
    }

    @Override
    protected void initView() {
        blogAdapter = new BlogAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(blogAdapter);
        rvList.addItemDecoration(new BlogDecoration());
        // Only taps on these child views reach onBlogChildClick.
        blogAdapter.addChildClickViewIds(R.id.rl_like, R.id.iv_option, R.id.tv_share, R.id.tv_comment);
        // A zero change duration keeps the notifyItemChanged calls below from animating each
        // counter update.
        if (rvList.getItemAnimator() != null)
            rvList.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void onEvent(EventMessage event) {
        int code = event.getCode();
        switch (code) {
            // Both codes reset to the first page and reload it; the refresh flag keeps its current
            // value.
            case 21:
            case 34:
                page = 1;
                getPresenter().loadBlogList(tagId, 2, page, 15, refresh, true);
                break;
            case 24:
                if (event.getData() != null) {
                    try {
                        // The payload must be an Integer post id. Any other type throws
                        // ClassCastException, which the empty catch swallows, so the event is
                        // dropped.
                        int blogId = (int) event.getData();
                        int deletePosition = -1;
                        if (blogAdapter != null && !blogAdapter.getData().isEmpty()) {
                            // Linear search for the first row with a matching post id; e.g. with
                            // ids [5, 8, 8] and blogId 8, only index 1 is removed.
                            for (int i = 0; i < blogAdapter.getData().size(); i++) {
                                if (blogId == blogAdapter.getItem(i).getPostId()) {
                                    deletePosition = i;
                                    break;
                                }
                            }
                            if (deletePosition >= 0 && deletePosition < blogAdapter.getData().size()) {
                                blogAdapter.removeAt(deletePosition);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
                break;
            case 23:
                // Copies the like state and the share, like and reply counts from the payload onto
                // the matching row and leaves its other fields as they are.
                if (event.getData() != null && event.getData() instanceof BlogDetail) {
                    BlogDetail blogDetail = (BlogDetail) event.getData();
                    if (blogAdapter != null && !blogAdapter.getData().isEmpty()) {
                        for (int j = 0; j < blogAdapter.getData().size(); j++) {
                            Blog item = blogAdapter.getItem(j);
                            if (item.getPostId() == blogDetail.getPostId()) {
                                item.setIsThumb(blogDetail.getIsThumb());
                                item.setShareNum(blogDetail.getShareNum());
                                item.setThumbNum(blogDetail.getThumbNum());
                                item.setIsThumb(blogDetail.getIsThumb());
                                item.setReplyNum(blogDetail.getReplyNum());
                                // Adapter positions count header views, so the data index is
                                // shifted by getHeaderLayoutCount. The non-null payload asks
                                // RecyclerView for a partial rebind of that row.
                                blogAdapter.notifyItemChanged(j + blogAdapter.getHeaderLayoutCount(), 0);
                                break;
                            }
                        }
                    }
                }
                break;
            case 7:
                // Runs only when the host is TagDetailActivity, taking that activity's refresh
                // flag before reloading page 1.
                if (getActivity() != null && getActivity() instanceof TagDetailActivity) {
                    TagDetailActivity tagDetailActivity = (TagDetailActivity) getActivity();
                    refresh = tagDetailActivity.isRefresh();
                    page = 1;
                    getPresenter().loadBlogList(tagId, 2, page, 15, refresh, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Raises page before the request; e.g. after page 2 has loaded this asks for 3, and an empty
     * or failed page 3 brings page back to 2.
     */
    private void loadMore() {
        page++;
        getPresenter().loadBlogList(tagId, 2, page, 15, refresh, false);
    }

    /**
     * 点击查看贴子详情
     */
    private void openBlogDetail(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail route only when the adapter has an item at the clicked position.
        Blog item = blogAdapter.getItem(position);
        if (item != null) {
            ARouter.getInstance().build("/community/blog/detail")
                    .withInt("postId", item.getPostId())
                    .navigation();
        }
    }

    /**
     * 点击贴子列表子view
     */
    private void onBlogChildClick(BaseQuickAdapter adapter, View view, int position) {
        Blog item = blogAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.rl_like) {
            // The id is recorded before the request, so repeat taps during the call do nothing
            // until a like callback removes it.
            if (!likingIds.contains(String.valueOf(item.getPostId()))) {
                likingIds.add(String.valueOf(item.getPostId()));
                // The post's current like state picks the request: a liked post is unliked,
                // otherwise the like effect plays and a like is sent.
                if (item.isThumb()) {
                    getPresenter().unlikeBlog(blogAdapter.getItem(position).getPostId(), position);
                } else {
                    DialogHelper.playLikeEffect(getActivity());
                    getPresenter().likeBlog(blogAdapter.getItem(position).getPostId(), position);
                }
            }
        } else if (id == R.id.tv_share) {
            // The share dialog gets the tapped post, and the share request is sent only after
            // onConfirm.
            DialogHelper.showDialog(getActivity(), new ShareBlogDialog(getActivity(), blogAdapter.getItem(position), getActivity(), new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    // The share request runs 2000 ms after the dialog confirms, for the current
                    // position of the post tapped.
                    rvList.postDelayed(() -> {
                        // If the post left the list during the delay, no row matches and no share
                        // request is sent.
                        for (int i = 0; i < blogAdapter.getData().size(); i++) {
                            if (blogAdapter.getItem(i).getPostId() == item.getPostId()) {
                                sharePost(i);
                                break;
                            }
                        }
                    }, 2000);
                }

                @Override
                public void onCancel() {

                }
            }));
        } else if (id == R.id.tv_comment) {
            ARouter.getInstance().build("/community/blog/detail")
                    .withInt("postId", item.getPostId())
                    .withBoolean("scroll", true)
                    .navigation();
        }
    }

    /**
     * 分享贴子
     */
    private void sharePost(int position) {
        // The position goes along so onShareSucc can raise the share count of that row.
        getPresenter().shareBlog(blogAdapter.getItem(position).getPostId(), position);
    }

    /**
     * 显示贴子操作
     */
    private void showOptionDialog(boolean isOwn, int commentId, int position, int topMargin) {
        // The id the adapter hands over as commentId is used for both delete and report. Delete
        // also passes the row position so onDeleteBlogSucc can remove that row.
        DialogHelper.showDialog(getActivity(), new BlogListOptionDialog(getActivity(), commentId, topMargin, isOwn, new BlogListOptionDialog.OnOptionClickListener() {
            @Override
            public void onDelete(int commentId) {
                getPresenter().deleteBlog(commentId, position);
            }

            @Override
            public void onReport(int commentId) {
                // Report opens a second dialog and sends the chosen reason code with the same id.
                DialogHelper.showDialog(getActivity(), new ReportDialog(getActivity(), reason -> reportComment(commentId, reason)));
            }
        }));
    }

    /**
     * 举报评论
     */
    private void reportComment(int commentId, int reason) {
        getPresenter().report(commentId, 3, 1, reason);
    }

    @Override
    public void onListResult(List<Blog> blogBeans, boolean refresh) {
        // The state view is hidden first and shown again as empty only when page 1 comes back with
        // no posts.
        stateView.hide();
        // This reads the page field, so the branch follows the latest request and not anything
        // carried in the result.
        if (page == 1) {
            if (blogBeans.isEmpty()) {
                blogAdapter.setList(new ArrayList<>());
                blogAdapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                blogAdapter.setList(blogBeans);
                // A short page means the last one. For example, 9 posts end loading, while exactly
                // 15 allow another load more, which may then come back empty.
                if (blogBeans.size() < 15) {
                    blogAdapter.loadMoreEnd();
                } else {
                    blogAdapter.loadMoreComplete();
                }
                // The refresh argument, not the field, decides whether the list jumps back to the
                // top.
                if (refresh) {
                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
        } else {
            if (blogBeans.isEmpty()) {
                page--;
                blogAdapter.loadMoreEnd();
            } else {
                // removeDuplicates gets the current rows and the new page, and only what it
                // returns is appended. The size check below still uses the page as received.
                blogAdapter.addData(ListDiffHelper.getInstance().removeDuplicates(blogAdapter.getData(), blogBeans));
                if (blogBeans.size() < 15) {
                    blogAdapter.loadMoreEnd();
                } else {
                    blogAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onLikeBlogSucc(int position, String tag, boolean isThumb) {
        likingIds.remove(tag);
        // Bounds check, because the list may have been reloaded or shortened while the request
        // ran.
        if (position >= 0 && position < blogAdapter.getData().size()) {
            if (isThumb) {
                // The result flag, not the state at tap time, sets the count change and the stored
                // like state "1" or "0".
                blogAdapter.getItem(position).addThumb();
                blogAdapter.getItem(position).setIsThumb("1");
            } else {
                blogAdapter.getItem(position).removeThumb();
                blogAdapter.getItem(position).setIsThumb("0");
            }
            blogAdapter.notifyItemChanged(position + blogAdapter.getHeaderLayoutCount(), 0);
        }
    }

    @Override
    public void onLikeError(Throwable t, String tag) {
        // Clears the in-flight mark so the post can be tapped again, then shows the error message.
        likingIds.remove(tag);
        ToastUtils.showShort(t.getMessage());
    }

    @Override
    public void onShareSucc(int position) {
        if (position >= 0 && position < blogAdapter.getData().size()) {
            blogAdapter.getItem(position).addShare();
            // No payload is passed here, so the whole row rebinds.
            blogAdapter.notifyItemChanged(position + blogAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onDeleteBlogSucc(int position) {
        // An earlier removal or reload can leave this position out of range, hence the check.
        if (position >= 0 && position < blogAdapter.getData().size()) {
            blogAdapter.removeAt(position);
        }
    }

    @Override
    public void onDeleteError(Throwable t) {
        ToastUtils.showShort(t.getMessage());
    }

    @Override
    public void onListError(Throwable t) {
        // A failed first page shows the error view; a failed later page steps page back so load
        // more can retry it.
        if (page == 1) {
            stateView.showError(t);
        } else {
            page--;
            blogAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onReportError(Throwable e) {
        ToastUtils.showShort("举报失败，请稍后再试");
    }

    @Override
    public void onReportSucc() {
        ToastUtils.showShort("举报成功,系统将会核实处理");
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
