/*
 * Shows one user's blog posts as a paged list and keeps each row in step with like, share, delete
 * and report actions. initListener wires the adapter that initView creates, so initView must run
 * first; initData then asks the presenter for the page held in the inherited page counter, and the
 * reply comes back through onResult or onError. Load-more raises the counter, while refresh and
 * event 34 reset it to 1. A failed or empty later page steps it back. Row actions pass the
 * tap-time position to the presenter, its callbacks bounds-check that position, and bus events
 * find rows by post id instead.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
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
import com.garrolin.apphub.mvp.presenter.UserBlogPresenter;
import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.ui.adapter.BlogAdapter;
import com.garrolin.apphub.ui.adapter.deco.BlogDecoration;
import com.garrolin.apphub.ui.contract.UserBlogContract;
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

/**
 * 用户动态
 */
@Route(path = "/community/user/blog")
public class UserBlogFragment
        extends BasePresenterFragment<UserBlogPresenter>
        implements UserBlogContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Set from the "userId" argument by the ARouter injector and passed to every list request in
     * this class.
     */
    @Autowired(name = "userId")
    int userId;

    private BlogAdapter blogAdapter;
    /**
     * Post ids, as strings, whose like or unlike request is still running; a tap on an id in this
     * list is ignored until a like callback removes the key it receives.
     */
    private List<String> pendingLikeIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_user_blog;
    }

    @Override
    protected void initData() {
        super.initData();
        // The reply arrives in onResult or onError, which read the same page counter to decide
        // between replacing and appending.
        getPresenter().getUserBlogs(userId, page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // blogAdapter is only created in initView, so this wiring needs initView to have run
        // already.
        blogAdapter.setOnItemClickListener(this::openBlogDetail);
        blogAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreBlogs);
        blogAdapter.setOnItemChildClickListener(this::onBlogChildClick);
        blogAdapter.setOptionClickListener(this::showOptionDialog);
        stateView.setOnStateListener(this::refreshBlogs);
    }

    @Override
    protected void initView() {
        blogAdapter = new BlogAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(blogAdapter);
        rvList.addItemDecoration(new BlogDecoration());
        // Only taps on these child views are delivered to onBlogChildClick.
        blogAdapter.addChildClickViewIds(R.id.rl_like, R.id.iv_option, R.id.tv_share, R.id.tv_comment);
        // A zero change duration drops the cross-fade RecyclerView plays on notifyItemChanged, so
        // count updates redraw in place.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0L);
        }
    }

    @Override
    protected void onEvent(EventMessage message) {
        switch (message.getCode()) {
            // 刷新列表
            case 34:
                // Reset before the request so onResult treats the reply as a first page and
                // replaces the list.
                page = 1;
                getPresenter().getUserBlogs(userId, page);
                break;
            // 按 postId 移除对应动态
            case 24:
                // Any exception in this block is caught and dropped, so a malformed event leaves
                // the list unchanged.
                try {
                    if (message.getData() == null) {
                        return;
                    }
                    // The data must be a boxed Integer; any other type throws here and the event
                    // is ignored.
                    int postId = (int) message.getData();
                    // -1 means no row has this post id, and the range check below then skips
                    // removal.
                    int blogPosition=-1;
                    if (blogAdapter != null && !blogAdapter.getData().isEmpty()) {
                        for (int i = 0; i < blogAdapter.getData().size(); i++) {
                            // The first row with a matching post id wins; the loop stops there.
                            if (postId == blogAdapter.getItem(i).getPostId()) {
                                blogPosition = i;
                                break;
                            }
                        }
                        if (blogPosition >= 0 && blogPosition < blogAdapter.getData().size()) {
                            blogAdapter.removeAt(blogPosition);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // 同步动态详情的点赞、分享、回复数
            case 23:
                // Events with no data or with data of another type are ignored.
                if (message.getData() == null || !(message.getData() instanceof BlogDetail)) {
                    return;
                }
                BlogDetail detail = (BlogDetail) message.getData();
                if (blogAdapter == null || blogAdapter.getData().isEmpty()) {
                    return;
                }
                // Rows are matched by post id, so the counts reach the right row even if positions
                // shifted while the detail screen was open.
                for (int i = 0; i < blogAdapter.getData().size(); i++) {
                    if (blogAdapter.getItem(i).getPostId() == detail.getPostId()) {
                        blogAdapter.getItem(i).setIsThumb(detail.getIsThumb());
                        blogAdapter.getItem(i).setShareNum(detail.getShareNum());
                        blogAdapter.getItem(i).setThumbNum(detail.getThumbNum());
                        blogAdapter.getItem(i).setIsThumb(detail.getIsThumb());
                        blogAdapter.getItem(i).setReplyNum(detail.getReplyNum());
                        // The item index is shifted by getHeaderLayoutCount() before notifying. The non-null payload
                        // allows a partial bind of the existing holder.
                        blogAdapter.notifyItemChanged(i + blogAdapter.getHeaderLayoutCount(), 0);
                        // Only the first row with this post id is updated.
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 删除动态成功
     */
    @Override
    public void onDeleteBlogSucc(int position) {
        // The position was captured when the option dialog opened. It is checked against
        // getData().size() because the list may have shrunk or been replaced since then.
        if (position >= 0 && position < blogAdapter.getData().size()) {
            blogAdapter.removeAt(position);
        }
    }

    /**
     * 删除动态异常
     */
    @Override
    public void onDeleteError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    /**
     * 获取动态列表异常
     */
    @Override
    public void onError(Throwable e) {
        // A first-page failure shows the error state in place of the list. A later-page failure
        // steps the page back so load-more can be retried, and the rows already shown stay.
        if (page == 1) {
            stateView.showError(e);
        } else {
            page--;
            // Puts the load-more footer into its failed state while keeping the loaded rows.
            blogAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 点赞或取消点赞成功
     *
     * @param isLikeValue true 点赞，false 取消点赞
     */
    @Override
    public void onLikeBlogSucc(int position, String key, boolean isLikeValue) {
        // The key is freed before the range check, so even a stale position lets the user tap like
        // again.
        pendingLikeIds.remove(key);
        // The position was captured at tap time; if rows were removed or replaced since then and
        // it falls out of range, the local update is skipped.
        if (position >= 0 && position < blogAdapter.getData().size()) {
            if (isLikeValue) {
                // isLikeValue true adds one to the count and sets the flag to "1"; false does the
                // reverse with "0", without refetching the row.
                blogAdapter.getItem(position).addThumb();
                blogAdapter.getItem(position).setIsThumb("1");
            } else {
                blogAdapter.getItem(position).removeThumb();
                blogAdapter.getItem(position).setIsThumb("0");
            }
            // Same header-shifted refresh with a payload as the detail sync in onEvent.
            blogAdapter.notifyItemChanged(position + blogAdapter.getHeaderLayoutCount(), 0);
        }
    }

    /**
     * 点赞异常
     */
    @Override
    public void onLikeError(Throwable e, String key) {
        // Freeing the key allows another tap after the failure; the row itself is left as it was.
        pendingLikeIds.remove(key);
        ToastUtils.showShort(e.getMessage());
    }

    /**
     * 举报失败
     */
    @Override
    public void onReportError(Throwable e) {
        ToastUtils.showShort("举报失败，请稍后再试");
    }

    /**
     * 举报成功
     */
    @Override
    public void onReportSucc() {
        ToastUtils.showShort("举报成功,系统将会核实处理");
    }

    /**
     * 获取动态列表成功
     */
    @Override
    public void onResult(List<Blog> data) {
        // The state view is hidden for every reply and shown again only for an empty first page.
        stateView.hide();
        if (page == 1) {
            if (data.isEmpty()) {
                blogAdapter.setList(new ArrayList<>());
                // The true argument asks the load-more module to hide its footer, so only the
                // empty state is visible.
                blogAdapter.loadMoreEnd(true);
                stateView.showEmpty();
                // The background colour follows the inherited isNight flag.
                rlContent.setBackgroundColor(ContextCompat.getColor(getActivity(), isNight ? R.color.color_white_night : R.color.color_white));
            } else {
                blogAdapter.setList(data);
                // A page with fewer than 15 rows counts as the last one: 12 rows calls
                // loadMoreEnd, and 15 keeps load-more open.
                if (data.size() < 15) {
                    blogAdapter.loadMoreEnd();
                } else {
                    blogAdapter.loadMoreComplete();
                }
            }
        } else {
            if (data.isEmpty()) {
                // An empty later page does not count: if page 4 comes back empty the counter
                // returns to 3, and the next load-more asks for 4 again.
                page--;
                blogAdapter.loadMoreEnd();
            } else {
                // The new page is passed through ListDiffHelper.getNewBlogs together with the
                // current list before it reaches addData().
                blogAdapter.addData(ListDiffHelper.getInstance().removeDuplicates(blogAdapter.getData(), data));
                // The end test counts the page as received, before duplicates were taken out.
                if (data.size() < 15) {
                    blogAdapter.loadMoreEnd();
                } else {
                    blogAdapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * 分享成功
     */
    @Override
    public void onShareSucc(int position) {
        // Position comes from the share lookup, which passes -1 once the post has left the list;
        // the range check then skips the update.
        if (position >= 0 && position < blogAdapter.getData().size()) {
            blogAdapter.getItem(position).addShare();
            // This call has no payload, so the whole row rebinds, unlike the like and detail
            // updates.
            blogAdapter.notifyItemChanged(position + blogAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 显示toast
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * item 选项
     */
    private void showOptionDialog(boolean hasDiffStatus, int top, final int position, int id) {
        // The dialog gets the tap's offset top, the post id and hasDiffStatus; position stays in
        // the closure for the delete callback.
        DialogHelper.showDialog(
                getActivity(),
                new BlogListOptionDialog(
                        getActivity(),
                        top,
                        id,
                        hasDiffStatus,
                        new BlogListOptionDialog.OnOptionClickListener() {
                            @Override
                            public void onDelete(int id) {
                                // The outcome returns through onDeleteBlogSucc or onDeleteError.
                                getPresenter().deleteBlog(id, position);
                            }

                            @Override
                            public void onReport(int id) {
                                // A second dialog asks for the report type, and the report is sent
                                // only from its callback.
                                DialogHelper.showDialog(getActivity(), new ReportDialog(
                                        getActivity(),
                                        type -> {
                                            applyOption(id, type);
                                        }
                                ));
                            }

                            private void applyOption(int id, int type) {
                                // The outcome returns through onReportSucc or onReportError.
                                getPresenter().reportBlog(id, 3, 1, type);
                            }
                        })
        );
    }

    /**
     * item点击事件
     */
    private void openBlogDetail(BaseQuickAdapter a, View view, int position) {
        // A null row is skipped, so the tap then opens nothing.
        Blog blog = blogAdapter.getItem(position);
        if (blog != null) {
            ARouter.getInstance()
                    .build("/community/blog/detail")
                    .withInt("postId", blog.getPostId())
                    .navigation();
        }
    }

    /**
     * item内部view点击事件
     */
    private void onBlogChildClick(BaseQuickAdapter a, View view, int position) {
        // The row read here is also used later by the share callback and the comment route.
        Blog blog = blogAdapter.getItem(position);
        int viewId = view.getId();
        if (viewId == R.id.rl_like) {
            // While this post's id is pending, further taps are ignored, so quick repeat taps send
            // only one request.
            if (!pendingLikeIds.contains(String.valueOf(blog.getPostId()))) {
                pendingLikeIds.add(String.valueOf(blog.getPostId()));
                // The current like flag picks the request: a liked row is unliked, any other is
                // liked after the like effect plays.
                if (blog.isThumb()) {
                    getPresenter().unlikeBlog(blogAdapter.getItem(position).getPostId(), position);
                } else {
                    DialogHelper.playLikeEffect(getActivity());
                    getPresenter().likeBlog(blogAdapter.getItem(position).getPostId(), position);
                }
            }
        } else if (viewId == R.id.tv_share) {
            ShareBlogDialog shareDialog = new ShareBlogDialog(getActivity(), blogAdapter.getItem(position), getActivity(), new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    // Sharing is reported 2000 ms after confirm. At that time the item is looked
                    // up again by the post id captured on click.
                    rvList.postDelayed(() -> submitShare(position), 2000);
                }

                @Override
                public void onCancel() {

                }

                private void submitShare(int position) {
                    int postId = blog.getPostId();
                    List<Blog> items = blogAdapter.getData();
                    // Stays -1 if the post has gone, and the presenter still receives the post id
                    // with that -1.
                    int current = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getPostId() == postId) {
                            current = i;
                            break;
                        }
                    }
                    getPresenter().shareBlog(postId, current);
                }
            });
            DialogHelper.showDialog(getActivity(), shareDialog);
        } else if (viewId == R.id.tv_comment) {
            // Same route as an item tap, with scroll=true added for the comment button.
            ARouter.getInstance()
                    .build("/community/blog/detail")
                    .withInt("postId", blog.getPostId())
                    .withBoolean("scroll", true)
                    .navigation();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Opts this fragment into bus events, which arrive in onEvent.
        return true;
    }

    /**
     * 加载更多
     */
    private void loadMoreBlogs() {
        // The counter advances before the request; onError or an empty reply steps it back.
        page++;
        getPresenter().getUserBlogs(userId, page);
    }

    /**
     * 刷新
     */
    private void refreshBlogs() {
        // Called from the state view; a page of 1 makes onResult replace the list.
        page = 1;
        getPresenter().getUserBlogs(userId, page);
    }
}
