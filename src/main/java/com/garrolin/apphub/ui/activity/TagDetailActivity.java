/*
 * Shows a topic's detail screen: two header views that both offer follow, and a pager with a posts
 * tab and a books tab. The tab fragments come from route paths and get the intent's tagId, and the
 * books tab also gets tagName and book_type. initData asks the presenter for the detail by
 * tagName, and onTagResult stores it and fills both headers. A follow tap from either header goes
 * through onListenClick. The presenter's success callbacks then update the stored detail and both
 * headers together, so the two headers always show the same state.
 */
package com.garrolin.apphub.ui.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.header.TagBarHeader;
import com.garrolin.apphub.component.header.TagDetailHeader;
import com.garrolin.apphub.mvp.presenter.TagDetailPresenter;
import com.garrolin.apphub.server.entity.TagDetail;
import com.garrolin.apphub.ui.contract.TagDetailContract;
import com.garrolin.apphub.ui.interfaces.OnFollowClickListener;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

/**
 * 话题详情：头部（关注）、话题下的帖子与书籍
 */
@Route(path = "/community/tag/detail")
public class TagDetailActivity extends BasePresenterActivity<TagDetailPresenter> implements TagDetailContract.IView, OnFollowClickListener {

    private TagDetailHeader viewDetail;
    private TagBarHeader viewBar;
    private ViewPager vpTag;
    private TagDetail tagDetail;
    private boolean refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_tag_detail;
    }

    @Override
    protected void initView() {
        viewDetail = findViewById(R.id.viewDetail);
        viewBar = findViewById(R.id.viewBar);
        vpTag = findViewById(R.id.vp_tag);
        // tagId is passed on to both tab fragments, but the detail request in initData uses
        // tagName instead.
        String tagId = getIntent().getStringExtra("tagId");
        FragmentPagerTabAdapter<Fragment> adapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        // The order in which tabs are added fixes the page indexes used by the tv_blog and
        // tv_novel handlers below: 0 is posts and 1 is books.
        adapter.addFragment((Fragment) ARouter.getInstance().build("/community/tag/blog").withString("tagId", tagId).navigation(), "帖子");
        adapter.addFragment((Fragment) ARouter.getInstance().build("/community/tag/novel").withString("tagId", tagId)
                .withString("tagName", getIntent().getStringExtra("tagName"))
                .withString("book_type", getIntent().getStringExtra("book_type")).navigation(), "书籍");
        vpTag.setAdapter(adapter);
        TextView tvBlog = findViewById(R.id.tv_blog);
        TextView tvNovel = findViewById(R.id.tv_novel);
        tvBlog.setOnClickListener(v -> vpTag.setCurrentItem(0));
        tvNovel.setOnClickListener(v -> vpTag.setCurrentItem(1));
        // Both headers share this activity as their listener, so a tap on either one ends up in
        // onListenClick.
        viewDetail.setOnFollowClickListener(this);
        viewBar.setOnFollowClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getTagDetail(getIntent().getStringExtra("tagName"));
    }

    /** 话题帖子列表刷新时是否按刷新处理 */
    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public void onListenClick(String id, int position) {
        // Taps are ignored until onTagResult has stored a detail, and also while checkLogin fails.
        // The current isFollowed flag is sent along, so the presenter knows the state the tap
        // starts from.
        if (tagDetail != null && LoginManager.getInstance().checkLogin()) {
            getPresenter().follow(tagDetail.getTagName(), tagDetail.isFollowed());
        }
    }

    @Override
    public void onTagResult(TagDetail tagDetail) {
        // Kept so that later follow taps can read the name and the current state, and so the
        // follow callbacks can update it.
        this.tagDetail = tagDetail;
        viewDetail.setDetail(tagDetail);
        viewBar.setDetail(tagDetail);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFollowSucc() {
        // The stored detail is updated first, so the next tap sends the new state; then both
        // headers are updated so they stay in step.
        tagDetail.addFollow(true);
        viewDetail.setFollowed(true);
        viewBar.setFollowed(true);
    }

    @Override
    public void onFollowError() {
    }

    @Override
    public void onRemoveError() {
    }

    @Override
    public void onRemoveSucc() {
        // Mirrors onFollowSucc with false, keeping the stored detail and both headers in
        // agreement.
        tagDetail.addFollow(false);
        viewDetail.setFollowed(false);
        viewBar.setFollowed(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }
}
