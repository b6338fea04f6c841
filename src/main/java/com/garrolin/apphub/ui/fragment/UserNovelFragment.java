/*
 * Lists the works fetched for authorId in one unpaged request and opens the novel reader route for
 * a tapped work. initData asks the presenter once. onNovelSucc replaces the whole list and ends
 * load-more in both branches. onNovelFailed shows the error state only when nothing is listed. An
 * event-bus message repeats the same request.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.mvp.presenter.UserNovelPresenter;
import com.garrolin.apphub.ui.adapter.WorksAdapter;
import com.garrolin.apphub.ui.adapter.deco.NovelDecoration;
import com.garrolin.apphub.ui.contract.UserNovelContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/user/novel")
public class UserNovelFragment extends BasePresenterFragment<UserNovelPresenter> implements UserNovelContract.IView {

    /**
     * Passed unchanged to every getNovels call; it is null when the "authorId" argument is
     * missing.
     */
    @Autowired(name = "authorId")
    String authorId;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;

    private WorksAdapter worksAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_user_novel;
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getNovels(authorId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // initView must run first, because this dereferences worksAdapter.
        worksAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    protected void initView() {
        worksAdapter = new WorksAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(worksAdapter);
        rvList.addItemDecoration(new NovelDecoration());
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (worksAdapter.getItem(position) != null) {
            // The book id goes as a string under "novel_id", and both source labels are set to the
            // same fixed text.
            ARouter.getInstance().build("/read/novel").withString("novel_id", String.valueOf(worksAdapter.getItem(position).getBookId()))
                    .withString("page_from", "主页作品")
                    .withString("title_from", "主页作品")
                    .navigation();
        }
    }

    @Override
    public void onNovelSucc(List<NovelFrame> list) {
        stateView.hide();
        // The whole list arrives in one reply, so load-more is ended whether or not it is empty.
        if (list.isEmpty()) {
            worksAdapter.setList(new ArrayList<>());
            worksAdapter.loadMoreEnd(true);
            stateView.showEmpty();
        } else {
            worksAdapter.setList(list);
            worksAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onNovelFailed(Throwable e) {
        // Works already shown stay after a failed reload; only an empty list switches to the error
        // view.
        if (worksAdapter.getData().isEmpty()) {
            stateView.showError(e);
        } else {
            worksAdapter.loadMoreEnd();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage msg) {
        // reload the works list on event code 32
        if (msg.getCode() == 32) {
            // Reloads with the same authorId; onNovelSucc then replaces the list rather than
            // appending to it.
            getPresenter().getNovels(authorId);
        }
    }
}
