/*
 * Shows one user's book lists as a paged list, with collect, share, delete and report actions on
 * each row and cover taps that open single books. initListener wires the adapter that initView
 * creates, so initView must run first; initData then asks the presenter for the page in the
 * inherited page counter. The counter rises on load-more and returns to 1 on refresh or on bus
 * events 119 and 105. It steps back when a later page fails or comes back empty. Presenter
 * callbacks carry the row position taken at tap time and bounds-check it before changing the
 * adapter.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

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
import com.garrolin.apphub.mvp.presenter.UserCollectionPresenter;
import com.garrolin.apphub.ui.adapter.CollectionAdapter;
import com.garrolin.apphub.ui.adapter.deco.BlogDecoration;
import com.garrolin.apphub.ui.contract.UserCollectionContract;
import com.garrolin.apphub.ui.dialog.BlogListOptionDialog;
import com.garrolin.apphub.ui.dialog.ShareCollectionDialog;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.util.list.ListDiffHelper;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.ui.dialog.ReportDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户书单
 */
@Route(path = "/community/user/collection")
public class UserCollectionFragment
        extends BasePresenterFragment<UserCollectionPresenter>
        implements UserCollectionContract.IView {
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    /**
     * Set from the "userId" argument by the ARouter injector and passed to every list request in
     * this class.
     */
    @Autowired(name = "userId")
    int userId;

    private CollectionAdapter collectionAdapter;

    /**
     * List ids, as strings, whose collect or uncollect request is still running; the callbacks
     * remove the key they receive.
     */
    private List<String> pendingLikeIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_user_collection;
    }

    @Override
    protected void initData() {
        super.initData();
        // The reply arrives in onResult or onError, which use the same counter to choose between
        // replacing and appending.
        getPresenter().getUserCollections(userId, page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // collectionAdapter exists only after initView, so this wiring depends on that order.
        collectionAdapter.setOnItemClickListener(this::openCollectionDetail);
        collectionAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreCollections);
        collectionAdapter.setOnItemChildClickListener(this::onCollectionChildClick);
        collectionAdapter.setOptionListener(this::showOptionDialog);
        stateView.setOnStateListener(this::refreshCollections);
    }

    @Override
    protected void initView() {
        collectionAdapter = new CollectionAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(collectionAdapter);
        rvList.addItemDecoration(new BlogDecoration());
        // A zero change duration drops the cross-fade on notifyItemChanged, so count updates
        // redraw in place.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0L);
        }
        // The four cover slots are registered along with the row actions, so taps on any of them
        // reach onCollectionChildClick.
        collectionAdapter.addChildClickViewIds(R.id.iv_list_1, R.id.iv_list_2, R.id.iv_list_3, R.id.iv_list_4, R.id.rl_like, R.id.iv_option, R.id.tv_share, R.id.tv_comment);
    }

    @Override
    protected void onEvent(EventMessage message) {
        // The base handler sees every event before the refresh check.
        super.onEvent(message);
        // 刷新列表
        if (message.getCode() == 119 || message.getCode() == 105) {
            // Resetting before the request makes onResult replace the list instead of appending.
            page = 1;
            getPresenter().getUserCollections(userId, page);
        }
    }

    /**
     * 取消收藏成功
     */
    @Override
    public void onCancelCollect(int position, String key) {
        // The key is freed before the range check, so a stale position still lets the user tap
        // again.
        pendingLikeIds.remove(key);
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            // The count and flag are changed locally from the confirmation instead of being
            // refetched.
            collectionAdapter.getItem(position).cancelCollection();
            collectionAdapter.getItem(position).setIsCollect("0");
            // The item index is shifted by getHeaderLayoutCount(). The payload allows a partial bind of the existing
            // holder.
            collectionAdapter.notifyItemChanged(position + collectionAdapter.getHeaderLayoutCount(), 0);
        }
    }

    @Override
    public void onCollectError(String message, String key) {
        // Clears the pending key so the row can be tapped again, then shows the message.
        pendingLikeIds.remove(key);
        onMessage(message);
    }

    /**
     * 收藏成功
     */
    @Override
    public void onCollect(int position, String key) {
        pendingLikeIds.remove(key);
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            collectionAdapter.getItem(position).addCollection();
            collectionAdapter.getItem(position).setIsCollect("1");
            // Same header-shifted refresh with a payload as in onCancelCollect.
            collectionAdapter.notifyItemChanged(position + collectionAdapter.getHeaderLayoutCount(), 0);
        }
    }

    /**
     * 删除书单成功
     */
    @Override
    public void onDelete(int position) {
        // The position was kept when the option dialog opened; if the list has since shrunk below
        // it, nothing is removed.
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            collectionAdapter.removeAt(position);
        }
    }

    /**
     * 获取书单列表异常
     */
    @Override
    public void onError(Throwable e) {
        // Failures toast on every page; a failed load-more also steps the page back. Unlike the
        // blog list, no error state is shown here.
        ToastUtils.showShort(e.getMessage());
        // A failed first page leaves the counter alone; a later page steps back so load-more
        // retries it, so a failed page 3 leaves page at 2.
        if (page > 1) {
            page--;
            collectionAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 显示toast
     */
    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 举报成功
     */
    @Override
    public void onReportSucc() {
        ToastUtils.showShort("举报成功,系统将会核实处理");
    }

    /**
     * 获取书单列表
     */
    @Override
    public void onResult(List<CollectionList> data) {
        // Hidden for every reply and shown again only for an empty first page.
        stateView.hide();
        if (page == 1) {
            if (data.isEmpty()) {
                collectionAdapter.setList(new ArrayList<>());
                // The true argument hides the load-more footer behind the empty state.
                collectionAdapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                collectionAdapter.setList(data);
                // Fewer than 15 rows ends paging: 9 rows calls loadMoreEnd, and 15 calls
                // loadMoreComplete.
                if (data.size() < 15) {
                    collectionAdapter.loadMoreEnd();
                } else {
                    collectionAdapter.loadMoreComplete();
                }
            }
        } else {
            if (data.isEmpty()) {
                // An empty later page is not kept: if page 5 is empty the counter goes back to 4,
                // and the next load-more asks for 5 again.
                page--;
                collectionAdapter.loadMoreEnd();
            } else {
                // The new page is passed through ListDiffHelper.getNewCollections together with
                // the current list before it reaches addData().
                collectionAdapter.addData(ListDiffHelper.getInstance().removeDuplicates(collectionAdapter.getData(), data));
                // The end test counts the page as received, before duplicates were taken out.
                if (data.size() < 15) {
                    collectionAdapter.loadMoreEnd();
                } else {
                    collectionAdapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * 分享成功
     */
    @Override
    public void onShareSucc(int position) {
        // The position is the one captured when share was tapped, and the range check skips the
        // row if the list has shrunk below it.
        if (position >= 0 && position < collectionAdapter.getData().size()) {
            collectionAdapter.getItem(position).addShare();
            // No payload here, so the whole row rebinds.
            collectionAdapter.notifyItemChanged(position + collectionAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * item 选项
     */
    private void showOptionDialog(boolean hasDiffStatus, int top, final int position, int id) {
        // position stays in the closure for deleteCollection, and onDelete bounds-checks it when
        // the reply arrives.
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
                                getPresenter().deleteCollection(id, position);
                            }

                            @Override
                            public void onReport(int id) {
                                // The report is sent only after a type is picked in this second
                                // dialog.
                                DialogHelper.showDialog(getActivity(), new ReportDialog(
                                        getActivity(),
                                        type -> {
                                            applyOption(id, type);
                                        }
                                ));
                            }

                            private void applyOption(int id, int type) {
                                // A success is reported through onReportSucc.
                                getPresenter().reportCollection(id, 3, 1, type);
                            }
                        })
        );
    }

    /**
     * item点击
     */
    private void openCollectionDetail(BaseQuickAdapter a, View view, int position) {
        CollectionList collectionList = collectionAdapter.getItem(position);
        // Opens the detail screen keyed by list id.
        ARouter.getInstance()
                .build("/community/collection/detail")
                .withInt("collection_id", collectionList.getListId())
                .navigation();
    }

    /**
     * item 内View 点击
     */
    private void onCollectionChildClick(BaseQuickAdapter a, View view, int position) {
        CollectionList collectionList = collectionAdapter.getItem(position);
        // Cover slots 1 to 4 map to books 0 to 3, and each slot checks the list length, so with 2
        // books, taps on slots 3 and 4 do nothing.
        List<NovelFrame> imgs = collectionList.getBookList();
        if (view.getId() == R.id.iv_list_1) {
            if (imgs != null && imgs.size() > 0) {
                // The book id is sent as a string, with the same fixed source label in page_from
                // and title_from.
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(imgs.get(0).getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        } else if (view.getId() == R.id.iv_list_2) {
            if (imgs != null && imgs.size() > 1) {
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(imgs.get(1).getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        } else if (view.getId() == R.id.iv_list_3) {
            if (imgs != null && imgs.size() > 2) {
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(imgs.get(2).getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        } else if (view.getId() == R.id.iv_list_4) {
            if (imgs != null && imgs.size() > 3) {
                ARouter.getInstance()
                        .build("/read/novel")
                        .withString("novel_id", String.valueOf(imgs.get(3).getBookId()))
                        .withString("page_from", "主页书单")
                        .withString("title_from", "主页书单")
                        .navigation();
            }
        } else if (view.getId() == R.id.rl_like) {
            // The id is added before the request and removed in onCollect, onCancelCollect or
            // onCollectError.
            if (!pendingLikeIds.contains(String.valueOf(collectionList.getListId()))) {
                pendingLikeIds.add(String.valueOf(collectionList.getListId()));
                // The current collect flag picks the request, and collecting also plays the like
                // effect.
                if (collectionList.isCollect()) {
                    getPresenter().cancelCollect(collectionAdapter.getItem(position).getListId(), position);
                } else {
                    DialogHelper.playLikeEffect(getActivity());
                    getPresenter().collect(collectionAdapter.getItem(position).getListId(), position);
                }
            }
        } else if (view.getId() == R.id.tv_share) {
            ShareCollectionDialog shareDialog = new ShareCollectionDialog(getActivity(), collectionList, getActivity(), new BaseBottomDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    // The share is reported as soon as the user confirms, using the tap-time
                    // position.
                    getPresenter().shareCollection(collectionList.getListId(), position);
                }

                @Override
                public void onCancel() {

                }
            });
            DialogHelper.showDialog(getActivity(), shareDialog);
        } else if (view.getId() == R.id.tv_comment) {
            // Same detail route as an item tap, with scroll=true added for the comment button.
            ARouter.getInstance()
                    .build("/community/collection/detail")
                    .withInt("collection_id", collectionList.getListId())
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
    private void loadMoreCollections() {
        // Advanced before the request; onError or an empty page brings it back.
        page++;
        getPresenter().getUserCollections(userId, page);
    }

    /**
     * 刷新
     */
    private void refreshCollections() {
        // Called from the state view's listener; page 1 makes onResult replace the list.
        page = 1;
        getPresenter().getUserCollections(userId, page);
    }
}
