/*
 * Shows one community channel's posts as a paged feed inside a tab, opened through ARouter with
 * channel, tab index and title arguments. Loading starts in initData. Each reload, sort change or
 * load-more calls the presenter's getBlogList with the shared page and sortValue. Results come
 * back through onBlogResult or onBlogError, which build the optional channel and sort header, fill
 * or extend the adapter, and step page back when a page is empty or fails. Like, share, delete and
 * report actions reach the presenter through dialogs and return through the IView callbacks, which
 * patch single rows. EventBus messages keep rows in sync with detail screens, theme changes and
 * tab-targeted refreshes.
 */
package com.garrolin.apphub.ui.fragment;

import android.text.TextUtils;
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
import com.garrolin.apphub.component.header.ChannelHeader;
import com.garrolin.apphub.mvp.presenter.CommunityChildPresenter;
import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.server.entity.ChannelJump;
import com.garrolin.apphub.server.entity.ChannelSort;
import com.garrolin.apphub.ui.adapter.BlogAdapter;
import com.garrolin.apphub.ui.adapter.deco.BlogDecoration;
import com.garrolin.apphub.ui.contract.CommunityChildContract;
import com.garrolin.apphub.ui.dialog.BlogListOptionDialog;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.ThemeManager;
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
 * ARouter builds this fragment from the route path, and the Autowired injector fills channel,
 * tabIndex and channelTitle from the argument names given below.
 */
@Route(path = "/community/fragment/community_child")
public class CommunityChildFragment extends BasePresenterFragment<CommunityChildPresenter> implements CommunityChildContract.IView, ChannelHeader.OnChannelClickListener {

    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.rl_child)
    RelativeLayout rlChild;

    /**
     * Key names must match those read by the injector. channel is sent with every getBlogList
     * call, and tabIndex is matched against event payloads in onEvent.
     */
    @Autowired(name = "channel")
    int channel;
    @Autowired(name = "index")
    int tabIndex;
    /**
     * onEvent's case 41 also compares this against a fixed title literal to decide whether this
     * tab reloads.
     */
    @Autowired(name = "title")
    String channelTitle;

    /**
     * Created on the first page-1 result that carries channels or sort options, then reused and
     * only updated. It is null until then, so refreshTheme checks it.
     */
    private ChannelHeader channelHeader;
    private BlogAdapter blogAdapter;
    // Keys of posts whose like request is still pending
    private List<String> likedPostKeys = new ArrayList<>();
    /**
     * "0" means no sort chosen yet. onBlogResult replaces it with the server's default option, and
     * onSortClick overwrites it with the picked one.
     */
    private String sortValue = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_child;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses the sort value "0" and whatever page the base class holds. The
        // answer arrives in onBlogResult or onBlogError.
        getPresenter().getBlogList(channel, page, sortValue);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every listener here uses blogAdapter, so initView must have created it before
        // initListener runs.
        blogAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        blogAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        blogAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        blogAdapter.setOptionClickListener((isOwn, commentId, position, topMargin) -> showOptionDialog(isOwn, commentId, position, topMargin));
        stateView.setOnStateListener(() -> reload());
    }

    @Override
    protected void initView() {
        blogAdapter = new BlogAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(blogAdapter);
        rvList.addItemDecoration(new BlogDecoration());
        // Registers these views so their clicks reach the child-click listener along with the
        // row's data position.
        blogAdapter.addChildClickViewIds(R.id.rl_like, R.id.iv_option, R.id.tv_share, R.id.tv_comment);
        if (rvList.getItemAnimator() != null) {
            // A zero change duration makes the notifyItemChanged calls below redraw a row in place
            // without the default cross-fade.
            rvList.getItemAnimator().setChangeDuration(0);
        }
    }

    @Override
    protected void onEvent(EventMessage event) {
        // Cases that cast the payload to int sit inside try blocks, so a payload of another type
        // is dropped silently.
        switch (event.getCode()) {
            case 72:
                // Theme changed
                isNight = ThemeManager.getInstance().isNight();
                refreshTheme();
                break;
            case 23:
                // Blog detail changed: sync counters of the matching item
                if (event.getData() != null && event.getData() instanceof BlogDetail) {
                    BlogDetail blogDetail = (BlogDetail) event.getData();
                    if (blogAdapter != null && !blogAdapter.getData().isEmpty()) {
                        // Searches by post id, updates the first match and stops. Adapter
                        // positions include the header, so data index i is notified at i plus the
                        // header count; for example, index 2 becomes position 3 when the channel
                        // header is set. Payload 0 asks for a partial rebind.
                        for (int i = 0; i < blogAdapter.getData().size(); i++) {
                            Blog blog = blogAdapter.getItem(i);
                            if (blog.getPostId() == blogDetail.getPostId()) {
                                blog.setIsThumb(blogDetail.getIsThumb());
                                blog.setShareNum(blogDetail.getShareNum());
                                blog.setThumbNum(blogDetail.getThumbNum());
                                blog.setIsThumb(blogDetail.getIsThumb());
                                blog.setReplyNum(blogDetail.getReplyNum());
                                blogAdapter.notifyItemChanged(i + blogAdapter.getHeaderLayoutCount(), 0);
                                break;
                            }
                        }
                    }
                }
                break;
            case 24:
                // Blog deleted: remove the item with that post id
                try {
                    if (event.getData() != null) {
                        int postId = (int) event.getData();
                        int position = -1;
                        if (blogAdapter != null && !blogAdapter.getData().isEmpty()) {
                            for (int i = 0; i < blogAdapter.getData().size(); i++) {
                                if (postId == blogAdapter.getItem(i).getPostId()) {
                                    position = i;
                                    break;
                                }
                            }
                            // position stays -1 when no post matches, so nothing is removed.
                            if (position >= 0 && position < blogAdapter.getData().size()) {
                                blogAdapter.removeAt(position);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case 25:
                // Reload if the event targets this tab
                try {
                    // Only the tab whose tabIndex equals the payload reloads, from page 1 with the
                    // current sort.
                    if ((int) event.getData() == tabIndex) {
                        page = 1;
                        getPresenter().getBlogList(channel, page, sortValue);
                    }
                } catch (Exception e) {
                }
                break;
            case 53:
                // Scroll to top and reload if the event targets this tab
                try {
                    if ((int) event.getData() == tabIndex) {
                        // Same as case 25, but the list first scrolls back to the top.
                        rvList.smoothScrollToPosition(0);
                        page = 1;
                        getPresenter().getBlogList(channel, page, sortValue);
                    }
                } catch (Exception e) {
                }
                break;
            case 41:
                // Only the tab whose title equals this literal reloads from page 1; other tabs
                // ignore the event.
                if (TextUtils.equals(channelTitle, "关注")) {
                    page = 1;
                    getPresenter().getBlogList(channel, page, sortValue);
                }
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Blog blog = blogAdapter.getItem(position);
        if (blog != null) {
            // Opens the detail screen for the tapped post. The comment button uses the same route
            // with scroll set to true.
            ARouter.getInstance().build("/community/blog/detail")
                    .withInt("postId", blog.getPostId())
                    .navigation();
        }
    }

    private void loadMore() {
        // page is advanced before the request. onBlogResult and onBlogError step it back if that
        // page comes back empty or fails, so the next scroll asks for the same page again.
        page++;
        getPresenter().getBlogList(channel, page, sortValue);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Blog blog = blogAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.rl_like) {
            // The post id string is the guard key: a tap while a like or unlike for that post is
            // pending is ignored. onLikeBlogSucc or onLikeError removes the key again.
            if (!likedPostKeys.contains(String.valueOf(blog.getPostId()))) {
                likedPostKeys.add(String.valueOf(blog.getPostId()));
                // isThumb picks the direction: a liked post is unliked, and otherwise the like
                // effect plays and a like is sent. Both requests carry the row position so the
                // callback can patch that row.
                if (blog.isThumb()) {
                    int postId = blogAdapter.getItem(position).getPostId();
                    getPresenter().cancelLike(postId, position);
                } else {
                    DialogHelper.playLikeEffect(getActivity());
                    int postId = blogAdapter.getItem(position).getPostId();
                    getPresenter().likeBlog(postId, position);
                }
            }
        } else if (id == R.id.tv_share) {
            // The dialog receives the post itself, and the share is reported to the presenter only
            // on confirm.
            DialogHelper.showDialog(getActivity(), new ShareBlogDialog(getActivity(), blogAdapter.getItem(position), getActivity(), new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    // The share is reported 2000 ms after confirm, at the post's position at that
                    // time.
                    rvList.postDelayed(() -> {
                        for (int i = 0; i < blogAdapter.getData().size(); i++) {
                            if (blogAdapter.getItem(i).getPostId() == blog.getPostId()) {
                                notifyShared(i);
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
                    .withInt("postId", blog.getPostId())
                    .withBoolean("scroll", true)
                    .navigation();
        }
    }

    private void showOptionDialog(boolean isOwn, int commentId, int position, int topMargin) {
        // commentId, topMargin and isOwn come from the adapter's option listener. The id the
        // dialog hands back is what onDelete and onReport act on.
        DialogHelper.showDialog(getActivity(), new BlogListOptionDialog(getActivity(), commentId, topMargin, isOwn, new BlogListOptionDialog.OnOptionClickListener() {
            @Override
            public void onDelete(int id) {
                // The captured position is passed through, so onDeleteBlogSucc removes that row
                // once the server confirms.
                getPresenter().deleteBlog(id, position);
            }

            @Override
            public void onReport(int id) {
                // Opens a second dialog, and the reason it returns is sent with the fixed
                // arguments shown. The outcome is reported by onReportSucc or onReportError.
                DialogHelper.showDialog(getActivity(), new ReportDialog(getActivity(), reason -> getPresenter().reportBlog(id, 3, 1, reason)));
            }
        }));
    }

    private void notifyShared(int position) {
        int postId = blogAdapter.getItem(position).getPostId();
        // The presenter returns the same position to onShareSucc.
        getPresenter().shareBlog(postId, position);
    }

    private void reload() {
        // Restarts from page 1, keeping the current channel and sort.
        page = 1;
        getPresenter().getBlogList(channel, page, sortValue);
    }

    private void refreshTheme() {
        // Called from onEvent and onResume; with no adapter yet there is nothing to recolor.
        if (blogAdapter == null) {
            return;
        }
        blogAdapter.setNightMode(isNight);
        rlChild.setBackgroundColor(ContextCompat.getColor(getActivity(), isNight ? R.color.color_white_night : R.color.color_bg));
        if (channelHeader != null) {
            channelHeader.refreshSortAdapter();
        }
    }

    @Override
    public void onLikeBlogSucc(int position, String key, boolean isLike) {
        // The key is cleared first, so taps on this post work again even when the position check
        // below fails.
        likedPostKeys.remove(key);
        // The position recorded at tap time is range-checked before the change. isLike true adds
        // one thumb and sets the flag to "1"; false removes one and sets "0".
        if (position >= 0 && position < blogAdapter.getData().size()) {
            if (isLike) {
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
    public void onBlogResult(List<Blog> blogList, List<ChannelJump> channels, List<ChannelSort> sortList) {
        stateView.hide();
        // The header is touched only on page 1, and only when the server sent channels or sort
        // options; later pages leave it as it is.
        if ((channels != null && !channels.isEmpty())
                || (sortList != null && !sortList.isEmpty())) {
            if (page == 1) {
                if (channelHeader == null) {
                    channelHeader = new ChannelHeader(getActivity(), channels, sortList, blogList);
                    channelHeader.setOnChannelClickListener(this);
                    blogAdapter.setHeaderView(channelHeader);
                } else {
                    channelHeader.updateChannels(channels, blogList);
                }
                // Runs only while sortValue is still "0". It starts with the first option, then
                // every option marked default overrides it, so the last default wins. For example,
                // options A, B(default), C(default) give C's value.
                if (TextUtils.equals(sortValue, "0") && sortList != null && !sortList.isEmpty()) {
                    sortValue = sortList.get(0).getValue();
                    for (int i = 0; i < sortList.size(); i++) {
                        if (sortList.get(i).isDefault())
                            sortValue = sortList.get(i).getValue();
                    }
                }
            }
        }
        if (page == 1) {
            if (blogList.isEmpty()) {
                blogAdapter.setList(new ArrayList<>());
                // An empty first page ends load-more. The empty state shows only when no channels
                // came back, so the header stays visible otherwise.
                blogAdapter.loadMoreEnd(true);
                if (channels == null || channels.isEmpty())
                    stateView.showEmpty();
            } else {
                blogAdapter.setList(blogList);
                // A page shorter than 15 is taken as the last one and ends load-more; a full page
                // keeps it enabled. For example, 15 posts keep loading and 14 end it.
                if (blogList.size() < 15)
                    blogAdapter.loadMoreEnd();
                else
                    blogAdapter.loadMoreComplete();
                ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        } else {
            if (blogList.isEmpty()) {
                // page is stepped back so it again names the last page that had data.
                page--;
                blogAdapter.loadMoreEnd();
            } else {
                // New posts are filtered by ListDiffHelper against the current data before being
                // appended. The 15 check still uses the raw page size.
                blogAdapter.addData(ListDiffHelper.getInstance().removeDuplicates(blogAdapter.getData(), blogList));
                if (blogList.size() < 15)
                    blogAdapter.loadMoreEnd();
                else
                    blogAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onBlogError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
        // With no data shown, the full-screen error is displayed and its retry calls reload.
        // Otherwise load-more is marked failed and the page advanced by loadMore is stepped back.
        if (blogAdapter.getData().isEmpty()) {
            stateView.showError(e);
        } else {
            // The guard keeps page at 1 or more when a page-1 reload fails while data is still
            // shown.
            if (page > 1)
                page--;
            blogAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onDeleteBlogSucc(int position) {
        // The position is the one captured when the option dialog opened, checked against the
        // current data size.
        if (position >= 0 && position < blogAdapter.getData().size())
            blogAdapter.removeAt(position);
    }

    @Override
    public void onDeleteError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onLikeError(Throwable e, String key) {
        // Releasing the key lets the user try the like again.
        likedPostKeys.remove(key);
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onShareSucc(int position) {
        if (position >= 0 && position < blogAdapter.getData().size()) {
            blogAdapter.getItem(position).addShare();
            // This notifies without a payload, unlike the like path, so the whole row rebinds.
            blogAdapter.notifyItemChanged(position + blogAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored flag is compared with ThemeManager, so a theme change that did not arrive
        // through onEvent is still applied on resume.
        if (ThemeManager.getInstance().isNight() != isNight) {
            isNight = ThemeManager.getInstance().isNight();
            refreshTheme();
        }
    }

    @Override
    public void onSortClick(String value) {
        sortValue = value;
        page = 1;
        getPresenter().getBlogList(channel, page, sortValue);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onReportError(Throwable e) {
        ToastUtils.showShort("举报失败，请稍后再试");
    }

    @Override
    public void onReportSucc() {
        ToastUtils.showShort("举报成功,系统将会核实处理");
    }
}
