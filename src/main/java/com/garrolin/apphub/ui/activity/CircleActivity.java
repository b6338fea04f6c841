/*
 * Shows one book's circle: a collapsing header with the circle's details and follow button, a sort
 * switch, and a paged, pull-to-refresh list of posts. The screen asks CirclePresenter for the
 * detail and for pages of 15 posts, and the presenter answers through the CircleContract.IView
 * callbacks here, which fill the headers and the adapter. The inherited page counter is shared by
 * load-more, refresh, sorting and event handling: a reset to 1 makes the next reply replace the
 * list, and a failed or empty later page steps it back. Like, share, delete, report and follow
 * actions send presenter requests whose results come back as callbacks that patch single rows or
 * both headers. Pending-state guards stop a second like or follow request from starting while one
 * is in flight.
 */
package com.garrolin.apphub.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.CircleBarHeader;
import com.garrolin.apphub.component.header.CircleDetailHeader;
import com.garrolin.apphub.component.header.CircleFooter;
import com.garrolin.apphub.mvp.presenter.CirclePresenter;
import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.server.entity.CircleDetail;
import com.garrolin.apphub.ui.adapter.BlogAdapter;
import com.garrolin.apphub.ui.adapter.deco.BlogDecoration;
import com.garrolin.apphub.ui.contract.CircleContract;
import com.garrolin.apphub.ui.dialog.BlogListOptionDialog;
import com.garrolin.apphub.ui.interfaces.OnFollowClickListener;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.CommonBottomDialog;
import com.garrolin.libservice.component.community.SortView;
import com.garrolin.libservice.util.list.ListDiffHelper;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.ui.dialog.ShareBlogDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品--书圈
 */
@Route(path = "/community/tag/circle")
public class CircleActivity extends BasePresenterActivity<CirclePresenter> implements CircleContract.IView, OnFollowClickListener {
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_left)
    ImageView ivLeft;
    /**
     * Compact bar with the circle info and follow button, made visible only when the app bar has
     * collapsed fully (see onAppBarOffsetChanged).
     */
    @BindView(R2.id.viewBar)
    CircleBarHeader viewBar;
    @BindView(R2.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R2.id.viewDetail)
    CircleDetailHeader viewDetail;
    @BindView(R2.id.viewSort)
    SortView viewSort;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    /**
     * Its height is tied to ivBg's in the insets listener, which gives both views the same
     * LayoutParams.
     */
    @BindView(R2.id.view_blur)
    View blurView;
    /**
     * The injector fills this with getStringExtra, which leaves it null when the extra is absent;
     * the value goes unchanged into every presenter request.
     */
    @Autowired(name = "novel_id")
    String novelId;
    /**
     * Only the first detail request in initData sends this flag; pull-to-refresh always sends
     * false instead.
     */
    @Autowired(name = "is_post")
    boolean isPost;

    /**
     * True means newest-first ordering; SortView reports the hot state, so the value is stored
     * negated, and every list request sends its current value.
     */
    private boolean isNewest = true;
    private BlogAdapter blogAdapter;
    /**
     * Null until the first onResult; the add button, follow clicks and updateFollowState all check
     * it before use.
     */
    private CircleDetail circleDetail;
    /**
     * Built once in initView and attached as the list footer only when the first page comes back
     * empty.
     */
    private CircleFooter footer;
    /**
     * Empty until the first detail result, which makes the ad report below run once per screen
     * rather than on every refresh.
     */
    private String bookName;
    /**
     * Set when a follow or unfollow request starts and cleared by each of the four follow
     * callbacks; while set, further follow clicks are ignored.
     */
    private boolean isFollowPending;
    /**
     * Post ids, as strings, whose like or unlike request is in flight; the key the presenter
     * passes back to onLikeBlogSucc or onLikeError must match this string, or that post stays
     * blocked.
     */
    private List<String> likingIds = new ArrayList<>();

    /**
     * Gives a transparent status bar with light icons over the header image; in night mode it also
     * swaps in the night add icon and blur background and dims the back arrow.
     */
    @Override
    protected void initBase() {
        super.initBase();
        ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.color_trans).init();
        if (nightMode) {
            ivAdd.setImageResource(R.drawable.community_blog_add_night);
            blurView.setBackgroundResource(R.drawable.bg_blur_night);
            ivLeft.setAlpha(.7f);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_tag_circle;
    }

    @Override
    protected void initData() {
        super.initData();
        // The detail and first list page are requested together; their replies arrive
        // independently through onResult and onListResult.
        getPresenter().getCircleDetail(novelId, isPost);
        getPresenter().getBlogList(novelId, 1, page, 15, isNewest, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter listeners below need the blogAdapter created in initView; calling this
        // before it would fail with a null pointer.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        blogAdapter.setOnItemClickListener((adapter, view, position) -> onBlogItemClick(adapter, view, position));
        blogAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if the reply fails or is empty,
                // onListError or onListResult steps it back so the next load-more asks for the
                // same page again.
                page++;
                getPresenter().getBlogList(novelId, 1, page, 15, isNewest, false);
            }
        });
        // The sort view starts on hot only when isNewest is false, so by default it shows newest.
        viewSort.setSortHot(!isNewest);
        viewSort.setOnViewSortClickListener(isHot -> onSortChanged(!isHot));
        blogAdapter.setOnItemChildClickListener((adapter, view, position) -> onBlogChildClick(adapter, view, position));
        mFreshView.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        blogAdapter.setOptionClickListener((isOwn, position, blogId, comId) -> showBlogOptions(isOwn, position, blogId, comId));
        // Both headers send follow taps to onListenClick on this activity.
        viewDetail.setOnFollowClickListener(this);
        viewBar.setOnFollowClickListener(this);
    }

    @Override
    protected void initView() {
        footer = new CircleFooter(this);
        blogAdapter = new BlogAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(blogAdapter);
        rvList.addItemDecoration(new BlogDecoration());
        // Only these child ids reach onBlogChildClick; any other id added here would fall through
        // its if-chain with no action.
        blogAdapter.addChildClickViewIds(R.id.rl_like, R.id.iv_option, R.id.tv_share, R.id.tv_comment);
        if (rvList.getItemAnimator() != null) {
            // With change animations off, payload updates such as like counts redraw the row in
            // place.
            rvList.getItemAnimator().setChangeDuration(0);
        }
        initInsetsListener();
    }

    @Override
    protected void handleEvent(EventMessage message) {
        super.handleEvent(message);
        switch (message.getCode()) {
            case 16://刷新列表
                // Resetting to page 1 makes onListResult replace the whole list rather than append
                // to it.
                page = 1;
                getPresenter().getBlogList(novelId, 1, page, 15, isNewest, false);
                break;
            case 23://更新动态
                if (message.getData() != null && message.getData() instanceof BlogDetail) {
                    BlogDetail blogDetail = (BlogDetail) message.getData();
                    if (blogAdapter != null && !blogAdapter.getData().isEmpty()) {
                        for (int i = 0; i < blogAdapter.getData().size(); i++) {
                            Blog item = blogAdapter.getItem(i);
                            // Only the first item with the same post id is patched; posts not in
                            // the list are ignored.
                            if (item.getPostId() == blogDetail.getPostId()) {
                                item.setIsThumb(blogDetail.getIsThumb());
                                item.setShareNum(blogDetail.getShareNum());
                                item.setThumbNum(blogDetail.getThumbNum());
                                item.setIsThumb(blogDetail.getIsThumb());
                                item.setReplyNum(blogDetail.getReplyNum());
                                // Adapter positions count header views, so the data index is
                                // shifted by the header count; the 0 payload asks for a partial
                                // rebind.
                                blogAdapter.notifyItemChanged(i + blogAdapter.getHeaderLayoutCount(), 0);
                                break;
                            }
                        }
                    }
                }
                break;
            case 24://删除动态
                // The data is cast to Integer; any failure, a non-Integer payload included, is
                // swallowed and leaves the list unchanged.
                try {
                    if (message.getData() != null) {
                        int id = (Integer) message.getData();
                        if (blogAdapter != null && !blogAdapter.getData().isEmpty()) {
                            int materialId = -1;
                            for (int i = 0; i < blogAdapter.getData().size(); i++) {
                                if (id == blogAdapter.getItem(i).getPostId()) {
                                    materialId = i;
                                    break;
                                }
                            }
                            // materialId stays -1 when no post matches, so nothing is removed
                            // then.
                            if (materialId >= 0 && materialId < blogAdapter.getData().size()) {
                                blogAdapter.removeAt(materialId);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R2.id.iv_left, R2.id.iv_add})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.iv_add) {
            // Publishing needs the loaded circle detail for the tag and a passing login check;
            // otherwise the tap does nothing.
            if (circleDetail == null || !LoginManager.getInstance().checkLogin()) {
                return;
            }
            // The new post is pre-tagged with this book: its id as a string, its name, and the
            // type value "1".
            ARouter.getInstance().build("/community/publish")
                    .withSerializable("fromTag", new TagItem(String.valueOf(circleDetail.getBookId()), circleDetail.getBookName(), "1")).navigation();
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar shows only at exactly 100dp of collapse; for example, where 100dp is 300px, an
        // offset of -300 shows it and -299 hides it.
        if (verticalOffset + SizeUtils.dp2px(100) == 0) {
            viewBar.setVisibility(View.VISIBLE);
        } else {
            viewBar.setVisibility(View.GONE);
        }
    }

    private void onBlogItemClick(BaseQuickAdapter adapter, View view, int position) {
        Blog blog = blogAdapter.getItem(position);
        if (blog != null) {
            ARouter.getInstance().build("/community/blog/detail")
                    .withInt("postId", blog.getPostId()).navigation();
        }
    }

    private void onSortChanged(boolean isNewest) {
        // Resetting to page 1 makes the reply replace the list; this is the only list request that
        // passes true as its last argument.
        this.isNewest = isNewest;
        page = 1;
        getPresenter().getBlogList(novelId, 1, page, 15, this.isNewest, true);
    }

    private void onBlogChildClick(BaseQuickAdapter adapter, View view, int position) {
        Blog blog = blogAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.rl_like) {
            // A post whose id string is already in likingIds gets no second request until its
            // first one answers.
            if (!likingIds.contains(String.valueOf(blog.getPostId()))) {
                likingIds.add(String.valueOf(blog.getPostId()));
                // The current thumb state picks the request: a liked post is unliked, any other is
                // liked and also plays the like effect.
                if (blog.isThumb()) {
                    getPresenter().unlikeBlog(blogAdapter.getItem(position).getPostId(), position);
                } else {
                    DialogHelper.playLikeEffect(this);
                    getPresenter().likeBlog(blogAdapter.getItem(position).getPostId(), position);
                }
            }
        } else if (id == R.id.tv_share) {
            DialogHelper.showDialog(this, new ShareBlogDialog(this, blogAdapter.getItem(position), this, new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    // The share request is sent 2 s after confirm, for the post's position at that
                    // time.
                    rvList.postDelayed(() -> {
                        // Because the list is searched again when the delay ends, a post removed
                        // meanwhile sends no share request at all.
                        for (int i = 0; i < blogAdapter.getData().size(); i++) {
                            if (blogAdapter.getItem(i).getPostId() == blog.getPostId()) {
                                getPresenter().shareBlog(blog.getPostId(), i);
                                break;
                            }
                        }
                    }, 2000L);
                }

                @Override
                public void onCancel() {
                }
            }));
        } else if (id == R.id.tv_comment) {
            // Opens the same detail page as a row tap, but with the scroll flag set to true.
            ARouter.getInstance().build("/community/blog/detail")
                    .withInt("postId", blog.getPostId()).withBoolean("scroll", true)
                    .navigation();
        }

    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the detail with isPost false and the list from page 1.
        getPresenter().getCircleDetail(novelId, false);
        // Resetting the page makes the list reply replace the current items; both replies end the
        // refresh animation through finishRefresh.
        page = 1;
        getPresenter().getBlogList(novelId, 1, page, 15, isNewest, false);
    }

    /**
     * 博客设置点击（删除、举报）
     */
    private void showBlogOptions(boolean isOwn, int position, int blogId, int measureHeight) {
        // The dialog hands a position back to its callbacks; delete sends that position with the
        // blogId captured here.
        DialogHelper.showDialog(this, new BlogListOptionDialog(this, position, measureHeight, isOwn,
                new BlogListOptionDialog.OnOptionClickListener() {
                    @Override
                    public void onDelete(int position) {
                        getPresenter().deleteBlog(position, blogId);
                    }

                    @Override
                    public void onReport(int position) {
                        // Reporting opens a second dialog, and the type id picked there goes to
                        // the presenter with the row position.
                        DialogHelper.showDialog(CircleActivity.this, new ReportDialog(CircleActivity.this,
                                typeId -> getPresenter().reportBlog(position, 3, 1, typeId)));
                    }
                }));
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
    public void onResult(CircleDetail circleDetail, boolean isAdd) {
        // Stored first so that the performClick below passes the null check in onClick.
        this.circleDetail = circleDetail;
        mFreshView.finishRefresh();
        viewDetail.setCircleDetail(circleDetail);
        viewBar.setCircleDetail(circleDetail);
        // The header background is the circle's image URL with a blur processing query appended.
        ImageLoader2.with(this).load(circleDetail.getImgUrl() + "?x-oss-process=image/blur,r_30,s_30").into(ivBg);
        // bookName is empty only before the first result, so the ad report runs once even across
        // refreshes.
        if (TextUtils.isEmpty(bookName)) {
            bookName = circleDetail.getBookName();
            AdReportHelper.report("书圈", bookName);
        }
        // isAdd makes the screen open the publish page at once, as if the add button were tapped,
        // login check included.
        if (isAdd) {
            ivAdd.performClick();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onFollowSucc() {
        isFollowPending = false;
        updateFollowState(true);
    }

    @Override
    public void onFollowError() {
        // A failed follow only clears the flag; circleDetail and the headers are left as they
        // were.
        isFollowPending = false;
    }

    @Override
    public void onRemoveSucc() {
        isFollowPending = false;
        updateFollowState(false);
    }

    @Override
    public void onRemoveError() {
        isFollowPending = false;
        // A failed unfollow re-applies the followed state through updateFollowState(true).
        updateFollowState(true);
    }

    @Override
    public void onListError() {
        mFreshView.finishRefresh();
        // Only a later page is rolled back: page drops by one and load-more is marked failed so a
        // retry asks for the same page; a failed first page just ends the refresh.
        if (page > 1) {
            page--;
            blogAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onListResult(List<Blog> list, boolean isTop) {
        // The footer, sort switch and grey background are reset first, so each reply starts from
        // the non-empty look and only an empty first page brings the empty state back.
        blogAdapter.removeAllFooterView();
        viewSort.setVisibility(View.VISIBLE);
        mFreshView.finishRefresh();
        rvList.setBackgroundColor(ContextCompat.getColor(this, nightMode ? R.color.color_white_night : R.color.color_bg));
        if (page == 1) {
            // An empty first page clears the list, ends load-more, hides the sort switch and shows
            // the footer on a white background.
            if (list.isEmpty()) {
                blogAdapter.setList(new ArrayList<>());
                blogAdapter.loadMoreEnd(true);
                viewSort.setVisibility(View.GONE);
                blogAdapter.setFooterView(footer);
                rvList.setBackgroundColor(ContextCompat.getColor(this, nightMode ? R.color.color_white_night : R.color.color_white));
            } else {
                blogAdapter.setList(list);
                // Fewer than 15 items marks the last page; for example 12 posts end load-more,
                // while exactly 15 leave it open for another request.
                if (list.size() < 15) {
                    blogAdapter.loadMoreEnd();
                } else {
                    blogAdapter.loadMoreComplete();
                }
                // When isTop is set the list is scrolled to its first row at zero offset.
                if (isTop) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        } else {
            if (list.isEmpty()) {
                // An empty later page means no more data, so page is stepped back to the last page
                // that had items.
                page--;
                blogAdapter.loadMoreEnd();
            } else {
                // The size check below uses the page as received, so a full page of 15 keeps
                // load-more open even if fewer items were appended.
                blogAdapter.addData(ListDiffHelper.getInstance().removeDuplicates(blogAdapter.getData(), list));
                if (list.size() < 15) {
                    blogAdapter.loadMoreEnd();
                } else {
                    blogAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onLikeBlogSucc(int position, String key, boolean isLiked) {
        // The key is cleared before the bounds check, so the post can be tapped again even when
        // the row update is skipped.
        likingIds.remove(key);
        // The position is the one sent with the request and is checked against the current size,
        // since the list may have changed since the tap.
        if (position >= 0 && position < blogAdapter.getData().size()) {
            // isLiked picks both the count change and the thumb flag, stored as "1" or "0".
            if (isLiked) {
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
    public void onError() {
        mFreshView.finishRefresh();
    }

    @Override
    public void onLikeError(Throwable throwable, String key) {
        // Clearing the key lets the user tap again; the item itself is left unchanged.
        likingIds.remove(key);
        ToastUtils.showShort(throwable.getMessage());
    }

    @Override
    public void onDeleteBlogSucc(int position) {
        // The position sent with the delete request is checked against the current list size
        // before removal.
        if (position >= 0 && position < blogAdapter.getData().size()) {
            blogAdapter.removeAt(position);
        }
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
    }

    @Override
    public void onShareSucc(int position) {
        if (position >= 0 && position < blogAdapter.getData().size()) {
            blogAdapter.getItem(position).addShare();
            // Unlike the like and event updates, this notify carries no payload, so the whole row
            // is rebound.
            blogAdapter.notifyItemChanged(position + blogAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Keeps circleDetail and both headers in step: following sets status "2" and unfollowing "1",
     * with addFollow given the same flag; the headers update even when circleDetail is null.
     */
    private void updateFollowState(boolean follow) {
        if (follow) {
            if (circleDetail != null) {
                circleDetail.setAttStatus("2");
                circleDetail.addFollow(true);
            }
            viewDetail.setFollowed(true);
            viewBar.setFollowed(true);
        } else {
            if (circleDetail != null) {
                circleDetail.setAttStatus("1");
                circleDetail.addFollow(false);
            }
            viewDetail.setFollowed(false);
            viewBar.setFollowed(false);
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onListenClick(String bookId, int position) {
        if (isFollowPending) {
            return;
        }
        if (circleDetail == null) {
            return;
        }
        // Following starts at once; unfollowing first asks for confirmation, and the pending flag
        // is set only on confirm, so cancelling leaves it clear.
        if (!circleDetail.isFollowed()) {

            isFollowPending = true;
            getPresenter().follow(bookId);
        } else {
            DialogHelper.showDialog(this, new CommonBottomDialog(this, "确定不再关注了吗", "不再关注", "取消",
                    new BaseBottomDialog.OnCommonListener() {
                        @Override
                        public void onConfirm() {
                            isFollowPending = true;
                            getPresenter().removeFollow(bookId);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
        }
    }

    private void initInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, (v, insets) -> {
            insets.getDisplayCutout();
            // The larger of notch and status bar height is used; only above 38dp is the header
            // made taller, to that height plus 165dp, e.g. at 3px per dp 130px is over 114px,
            // giving 130 + 495 = 625px.
            int height = Math.max(ImmersionBar.getNotchHeight(this), ImmersionBar.getStatusBarHeight(this));
            ViewGroup.LayoutParams ivBgLayoutParams = ivBg.getLayoutParams();
            if (height > SizeUtils.dp2px(38)) {
                ivBgLayoutParams.height = height + SizeUtils.dp2px(165);
                ivBg.setLayoutParams(ivBgLayoutParams);
                // blurView gets the same LayoutParams object as ivBg, so the two share one height.
                blurView.setLayoutParams(ivBgLayoutParams);
            }
            // The insets are returned as received, so the views below the app bar still get them.
            return insets;
        });
    }
}
