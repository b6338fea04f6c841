/*
 * Builds the screen shown when the reader reaches the end of a book or comic: its completion
 * status, an auto-subscribe switch, four gift counters, fan avatars, a rotating banner of
 * community posts with share, comment and like actions, and a horizontal list of recommended
 * titles. initView creates the adapters, banner and page colors, and initData sets labels from
 * isManga and isEnd and then fires four presenter requests keyed by bookId. The replies come back
 * through the ReadEndContract.IView callbacks, which fill the matching sections in whatever order
 * they arrive. blogList, currentBlog and currentBlogIndex track the banner's posts and its
 * selected page for the action bar, and likingPostIds blocks a second like request for a post
 * until the first one answers. Colors and drawables follow the page style held by
 * ReadConfigManager, and a restricted theme hides the social and recommendation sections.
 */
package com.garrolin.appread.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.ReadEndPresenter;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.ui.adapter.RecommendAdapter;
import com.garrolin.appread.ui.adapter.banner.EndCircleAdapter;
import com.garrolin.appread.ui.contract.ReadEndContract;
import com.garrolin.appread.ui.dialog.GiftDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.router.navigation.callback.ArrivalCallback;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.UserFans;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.ui.dialog.ShareBlogDialog;
import com.garrolin.libservice.util.text.TextFormatter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页尾页
 */
@Route(path = "/read/read/end")
public class ReadEndActivity extends BasePresenterActivity<ReadEndPresenter> implements ReadEndContract.IView {
    /**
     * Filled from the intent extra of the same name before use; bookId is the key passed to every
     * presenter request and to each navigation target that needs the title.
     */
    @Autowired(name = "bookId")
    String bookId;
    @Autowired(name = "bookName")
    String bookName;
    /**
     * Starts as the intent value and is replaced by the latest chapter name when onNovelDetail
     * arrives; tvUpdate shows it only while the title is not finished.
     */
    @Autowired(name = "lastChapter")
    String lastChapter;
    /**
     * Defaults to false when the extra is missing; onNovelDetail overwrites it from the server's
     * end state.
     */
    @Autowired(name = "isEnd")
    boolean isEnd;
    /**
     * Chooses comic or novel wording, hides the info and fans sections for comics, and picks the
     * detail route; no callback changes it.
     */
    @Autowired(name = "isManga")
    boolean isManga;

    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.iv_end_back)
    ImageView ivBack;

    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.tv_update)
    TextView tvUpdate;
    @BindView(R2.id.tv_auto)
    TextView tvAuto;
    @BindView(R2.id.tv_also)
    TextView tvAlso;
    @BindView(R2.id.iv_switch)
    ImageView ivSwitch;

    @BindView(R2.id.ll_reward)
    LinearLayout llReward;
    @BindView(R2.id.iv_reward)
    ImageView ivReward;
    @BindView(R2.id.tv_reward)
    TextView tvReward;
    @BindView(R2.id.tv_reward_num)
    TextView tvRewardNum;

    @BindView(R2.id.ll_month)
    LinearLayout llMonth;
    @BindView(R2.id.iv_month)
    ImageView ivMonth;
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.tv_month_num)
    TextView tvMonthNum;

    @BindView(R2.id.ll_knife)
    LinearLayout llKnife;
    @BindView(R2.id.iv_knife)
    ImageView ivKnife;
    @BindView(R2.id.tv_knife)
    TextView tvKnife;
    @BindView(R2.id.tv_knife_num)
    TextView tvKnifeNum;

    @BindView(R2.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R2.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R2.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R2.id.tv_recommend_num)
    TextView tvRecommendNum;

    @BindView(R2.id.tv_shelf)
    TextView tvShelf;
    @BindView(R2.id.tv_detail)
    TextView tvDetail;

    @BindView(R2.id.iv_fans_arrow)
    ImageView ivFansArrow;
    @BindView(R2.id.tv_rank)
    TextView tvRank;
    @BindView(R2.id.view_fans_one)
    HeaderView viewFansOne;
    @BindView(R2.id.view_fans_two)
    HeaderView viewFansTwo;
    @BindView(R2.id.view_fans_three)
    HeaderView viewFansThree;
    @BindView(R2.id.view_fans_four)
    HeaderView viewFansFour;
    @BindView(R2.id.tv_total)
    TextView tvTotal;

    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    @BindView(R2.id.banner_circle)
    Banner bannerCircle;
    @BindView(R2.id.tv_comments)
    TextView tvComments;
    @BindView(R2.id.iv_comments)
    ImageView ivComments;
    @BindView(R2.id.ll_circle_empty)
    LinearLayout llCircleEmpty;
    @BindView(R2.id.ll_share)
    LinearLayout llShare;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;
    @BindView(R2.id.iv_comment)
    ImageView ivComment;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.ll_like)
    LinearLayout llLike;
    @BindView(R2.id.iv_like)
    ImageView ivLike;
    @BindView(R2.id.tv_like)
    TextView tvLike;

    @BindView(R2.id.tv_empty_write)
    TextView tvEmptyWrite;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R2.id.iv_frame)
    ImageView ivFrame;
    @BindView(R2.id.scView)
    NestedScrollView scView;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_end)
    TextView tvEnd;

    @BindView(R2.id.rl_circle)
    RelativeLayout rlCircle;
    @BindView(R2.id.iv_comment_bg)
    ImageView ivCommentBg;
    @BindView(R2.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R2.id.rl_circle_content)
    RelativeLayout rlCircleContent;
    @BindView(R2.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R2.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R2.id.ll_info)
    LinearLayout llInfo;
    @BindView(R2.id.ll_rec)
    LinearLayout llRec;

    /**
     * Mirrors the server's auto-subscribe flag for this title; onNovelDetail and
     * onAutoSubscribeReset set it, and the switch click requests its opposite.
     */
    private boolean autoSubscribe;
    private RecommendAdapter recommendAdapter;
    private EndCircleAdapter circleAdapter;
    private GiftDialog giftDialog;
    /**
     * The posts from the last non-empty list load; like handling and onLikeSucc index into it by
     * banner position, so it must stay in the same order as the banner data.
     */
    private List<Blog> blogList;
    /**
     * Post ids, as String.valueOf(postId), that have a like request in flight; an id is added
     * before the request and removed in onLikeSucc or onLikeError, so removal only works if the
     * presenter reports likeId in that same string form.
     */
    private List<String> likingPostIds;
    /**
     * The banner's selected post and its index; both are set on page change and reset to the first
     * post on each non-empty list load, and currentBlog stays null until then, which disables
     * share, comment and like.
     */
    private Blog currentBlog;
    private int currentBlogIndex;


    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into the base activity's event delivery; handleEvent
        // below depends on it for code 35.
        return true;
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Status bar icons are dark on every page style except night, so they stay readable, and
        // the bar takes the page's background color so it merges with the page.
        ImmersionBar.with(this).statusBarDarkFont(ReadConfigManager.getInstance().getPageStyle() != PageStyle.BG_NIGHT)
                .statusBarColor(ReadConfigManager.getInstance().getPageStyle().getBgColor())
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_end;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both lists are created here, before any presenter reply can read them in onListResult or
        // onLikeSucc.
        blogList = new ArrayList<>();
        likingPostIds = new ArrayList<>();
        // Nested ternary traced: comic and finished gives 已完结, comic and unfinished gives 未完待续,
        // novel and finished gives 全书完, novel and unfinished gives 未完待续; onNovelDetail repeats
        // this with server values.
        tvState.setText(isManga ? isEnd ? "已完结" : "未完待续" : isEnd ? "全书完" : "未完待续");
        // For an unfinished title the line shows lastChapter from the intent, which may be null
        // until onNovelDetail supplies the real latest chapter name.
        tvUpdate.setText(isManga ? isEnd ? "本漫画已完结" : lastChapter : isEnd ? "本书已完结" : lastChapter);
        tvAuto.setText(isManga ? "自动订阅最新话" : "自动订阅最新章节");
        tvAlso.setText(isManga ? "阅读此漫的人还在看" : "阅读此书的人还在看");
        tvDetail.setText(isManga ? "漫画详情" : "书籍详情");
        tvCircle.setText(isManga ? "漫圈" : "书圈");
        tvEmptyWrite.setText(isManga ? "写漫评" : "写书评");
        llInfo.setVisibility(isManga ? View.GONE : View.VISIBLE);
        rlFans.setVisibility(isManga ? View.GONE : View.VISIBLE);
        // autoSubscribe is still false at this point, so the switch shows off until onNovelDetail
        // reports the real setting.
        ivSwitch.setSelected(autoSubscribe);
        // Four independent requests; each answer arrives through its own callback (onNovelDetail,
        // onFansList, onRecBooks, onListResult) in no guaranteed order, so each callback touches
        // only its own section.
        getPresenter().getNovelDetail(bookId);
        getPresenter().getFansList(bookId);
        getPresenter().getRecBooks(bookId);
        getPresenter().getBlogList(bookId);
        EventBus2.post(new EventMessage<Integer>(1));

        // Runs after the isManga visibility rules so it overrides them; onListResult checks the
        // same flag so it does not show the circle section again.
        if (ThemeManager.getInstance().isRestricted()) {
            llInfo.setVisibility(View.GONE);
            rlFans.setVisibility(View.GONE);
            rlCircle.setVisibility(View.GONE);
            rlComment.setVisibility(View.GONE);
            llRec.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Dereferences recommendAdapter, which is created only in initView, so initView must
        // already have run when this is called.
        recommendAdapter.setOnItemClickListener(this::openRecommendBook);
        // All four avatar headers open the same fans list; which fan was tapped is not passed on.
        viewFansOne.setOnHeaderClickListener(this::openFansOne);
        viewFansTwo.setOnHeaderClickListener(this::openFansTwo);
        viewFansThree.setOnHeaderClickListener(this::openFansThree);
        viewFansFour.setOnHeaderClickListener(this::openFansFour);
    }

    @Override
    protected void initView() {
        // Read once here for the banner indicator colors; applyReadStyle reads the style again for
        // everything else.
        PageStyle pageStyle = ReadConfigManager.getInstance().getPageStyle();
        recommendAdapter = new RecommendAdapter(this);
        // Horizontal list; nested scrolling is turned off so vertical drags inside it go to the
        // surrounding NestedScrollView.
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(recommendAdapter);
        rvList.setNestedScrollingEnabled(false);

        applyReadStyle();

        circleAdapter = new EndCircleAdapter(this);
        // Banner auto-advances every 4000 ms, and its page listener keeps currentBlog,
        // currentBlogIndex and the like, share and comment labels in step with the visible post.
        bannerCircle.setAdapter(circleAdapter)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorSelectedColor(ContextCompat.getColor(this, pageStyle.getIndicatorSelected()))
                .setIndicatorNormalColor(ContextCompat.getColor(this, pageStyle.getIndicatorNormal()))
                .setLoopTime(4000)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The range check ignores positions outside the adapter's items; the label
                        // updates repeat bindBlogStats inline.
                        if (position >= 0 && position < circleAdapter.getItemCount()) {
                            Blog blog = circleAdapter.getData(position);
                            currentBlog = blog;
                            currentBlogIndex = position;
                            ivLike.setSelected(blog.isLike());
                            tvLike.setText(blog.getThumbNum() == 0 ? "点赞" : TextFormatter.formatCount(blog.getThumbNum()));
                            tvShare.setText(blog.getShareNum() > 0 ? TextFormatter.formatCount(blog.getShareNum()) : "分享");
                            tvComment.setText(blog.getReplyNum() == 0 ? "评论" : TextFormatter.formatCount(blog.getReplyNum()));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener((data, position) -> {
                    // Only Blog items open a post, and the detail screen is keyed by its postId.
                    if (data != null && data instanceof Blog) {
                        Blog blog = ((Blog) data);
                        ARouter.getInstance().build("/community/blog/detail")
                                .withInt("postId", blog.getPostId())
                                .navigation();
                    }
                });
    }

    @Override
    protected void handleEvent(EventMessage eventMessage) {
        super.handleEvent(eventMessage);
        // Code 35 reloads the gift dialog only while it is showing; giftDialog holds the most
        // recently opened one, since every gift button replaces it.
        if (eventMessage.getCode() == 35) {
            if (giftDialog != null && giftDialog.isShow()) {
                giftDialog.reload();
            }
        }
    }

    @Override
    public void onAutoSubscribeReset(boolean auto) {
        autoSubscribe = auto;
        ivSwitch.setSelected(auto);
    }

    @OnClick({R2.id.iv_switch, R2.id.ll_reward, R2.id.iv_end_back, R2.id.ll_knife, R2.id.ll_month,
            R2.id.ll_recommend, R2.id.iv_fans_arrow, R2.id.tv_shelf, R2.id.tv_detail, R2.id.tv_comments,
            R2.id.iv_comments, R2.id.ll_share, R2.id.ll_comment, R2.id.ll_like, R2.id.tv_empty_write,
            R2.id.rl_fans})
    public void onClick(View view) {
        int id = view.getId();
        // Asks for the opposite of the current state: when autoSubscribe is false the call sends
        // "1" and true, and when it is true it sends "0" and false; the view changes only when
        // onAutoSubscribeReset reports back.
        if (id == R.id.iv_switch) {
            getPresenter().setAutoSubscribe("2", bookId, autoSubscribe ? "0" : "1", !autoSubscribe);
        } else if (id == R.id.ll_reward) {
            // The four gift buttons open the same dialog with type 0 to 3, and each passes a
            // callback that re-fetches the title detail 150 ms later so the counters refresh.
            giftDialog = new GiftDialog(this, 0, bookId, this::refreshRewardDelayed);
            DialogHelper.showDialog(this, true, giftDialog);
        } else if (id == R.id.ll_knife) {
            giftDialog = new GiftDialog(this, 1, bookId, this::refreshKnifeDelayed);
            DialogHelper.showDialog(this, true, giftDialog);
        } else if (id == R.id.ll_month) {
            giftDialog = new GiftDialog(this, 2, bookId, this::refreshMonthDelayed);
            DialogHelper.showDialog(this, true, giftDialog);
        } else if (id == R.id.ll_recommend) {
            giftDialog = new GiftDialog(this, 3, bookId, this::refreshRecommendDelayed);
            DialogHelper.showDialog(this, true, giftDialog);
        } else if (id == R.id.iv_end_back) {
            finish();
        } else if (id == R.id.iv_fans_arrow || id == R.id.rl_fans) {
            ARouter.getInstance().build("/read/novel/fans")
                    .withString("novel_id", bookId)
                    .withString("novel_name", bookName)
                    .navigation();
        } else if (id == R.id.tv_shelf) {
            // Navigates to the home route and, once navigation arrives, posts event code 19.
            ARouter.getInstance().build("/home/home").navigation(ReadEndActivity.this, new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    EventBus2.post(new EventMessage<Integer>(19));
                }
            });
        } else if (id == R.id.tv_detail) {
            // Comic titles open the comic detail route and novels the novel route, both tagged
            // with 书末页 as the source page.
            ARouter.getInstance().build(isManga ? "/read/manga/detail" : "/read/novel")
                    .withString("novel_id", bookId)
                    .withString("page_from", "书末页")
                    .withString("title_from", "书末页")
                    .navigation();
        } else if (id == R.id.tv_comments || id == R.id.iv_comments) {
            ARouter.getInstance().build("/community/tag/circle")
                    .withString("novel_id", bookId)
                    .navigation();
        } else if (id == R.id.ll_share) {
            // Takes the post from the banner adapter at the selected index, and keeps that index
            // in a local so the confirm callback shares the same post even if the banner moves on;
            // onShareSucc then reloads the whole list.
            if (currentBlog != null && currentBlogIndex != -1) {
                int blogIndex = currentBlogIndex;
                Blog blog = (Blog) bannerCircle.getAdapter().getData(blogIndex);
                ShareBlogDialog dialog = new ShareBlogDialog(this, blog, this, new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        getPresenter().shareBlog(blog.getPostId(), blogIndex);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                DialogHelper.showDialog(this, dialog);
            }
        } else if (id == R.id.ll_comment) {
            if (currentBlog != null) {
                ARouter.getInstance().build("/community/blog/detail")
                        .withInt("postId", currentBlog.getPostId())
                        .withBoolean("scroll", true)
                        .navigation();
            }
        } else if (id == R.id.ll_like) {
            // The index is checked against blogList, not the banner, before reading the post; a
            // post whose id is already in likingPostIds is ignored until its earlier request
            // answers.
            if (currentBlog != null && currentBlogIndex != -1 && currentBlogIndex < blogList.size()) {
                int blogIndex = currentBlogIndex;
                Blog blog = blogList.get(blogIndex);
                // skip while a like request for this post is still pending
                if (likingPostIds.contains(String.valueOf(blog.getPostId()))) {
                    return;
                }
                likingPostIds.add(String.valueOf(blog.getPostId()));
                // isThumb decides the direction: a post already thumbed sends false (unlike),
                // otherwise true; for example post 42 at index 1 with isThumb true calls
                // likeBlog(42, 1, false).
                if (blog.isThumb()) {
                    getPresenter().likeBlog(blog.getPostId(), blogIndex, false);
                } else {
                    getPresenter().likeBlog(blog.getPostId(), blogIndex, true);
                }
            }
        } else if (id == R.id.tv_empty_write) {
            ARouter.getInstance().build("/community/tag/circle")
                    .withString("novel_id", bookId)
                    .withBoolean("is_post", true)
                    .navigation();
        }
    }

    @Override
    public void onListError() {

    }

    @Override
    public void onFansError() {

    }

    @Override
    public void onLikeError(String likeId) {
        // Clears the pending mark so the user can tap like on that post again.
        likingPostIds.remove(likeId);
    }

    @Override
    public void onLikeSucc(int position, String likeId, boolean like) {
        // Position is checked against the current blogList, because a list reload can land between
        // the request and this reply; the pending id is cleared even when the position is out of
        // range.
        if (position >= 0 && position < blogList.size()) {
            if (like) {
                // addThumb and removeThumb adjust the local post, then the banner page is redrawn
                // and the action bar re-bound from the same post.
                blogList.get(position).addThumb();
            } else {
                blogList.get(position).removeThumb();
            }
            bannerCircle.getAdapter().notifyItemChanged(position);
            bindBlogStats(blogList.get(position));
        }
        likingPostIds.remove(likeId);
    }

    @Override
    public void onNovelDetail(NovelDetail detail) {
        // TextUtils.equals returns false for a null end state, so isEnd is true only when the
        // server sends exactly "1"; the intent-supplied isEnd, autoSubscribe and lastChapter are
        // all replaced here.
        isEnd = TextUtils.equals(detail.getEndState(), "1");
        autoSubscribe = detail.isAuto();
        lastChapter = detail.getLatestChapterName();
        tvState.setText(isManga ? isEnd ? "已完结" : "未完待续" : isEnd ? "全书完" : "未完待续");
        tvUpdate.setText(isManga ? isEnd ? "本漫画已完结" : lastChapter : isEnd ? "本书已完结" : lastChapter);
        ivSwitch.setSelected(autoSubscribe);
        // Each gift counter is rendered through TextFormatter.formatCount; the gift dialogs'
        // delayed refresh re-enters here, so any gift updates all four counters.
        tvRewardNum.setText(TextFormatter.formatCount(detail.getRewardAmount()));
        tvMonthNum.setText(TextFormatter.formatCount(detail.getTotalMonthCount()));
        tvKnifeNum.setText(TextFormatter.formatCount(detail.getBladeCount()));
        tvRecommendNum.setText(TextFormatter.formatCount(detail.getTicketDayCount()));
    }

    @Override
    public void onNovelError(Throwable e) {
        // Shows the throwable's message as a short toast; the rest of the page keeps its current
        // values.
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onRecBooks(List<NovelFrame> recBooks) {
        recommendAdapter.setList(recBooks);
    }

    @Override
    public void onFansList(List<UserFans> fansList) {
        // Fills up to four avatar headers from the first four entries and shows the count of
        // entries returned; for example three fans shows headers one to three, leaves the fourth
        // untouched and sets 共3位粉丝. Headers are only ever made visible here, never hidden.
        if (fansList != null && fansList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvTotal.setVisibility(View.VISIBLE);
            tvTotal.setText("共" + fansList.size() + "位粉丝");
            if (fansList.size() > 0) {
                viewFansOne.setVisibility(View.VISIBLE);
                viewFansOne.setUserInfo(fansList.get(0).getImgUrl(), "", String.valueOf(fansList.get(0).getCmUserId()), false);
            }
            if (fansList.size() > 1) {
                viewFansTwo.setVisibility(View.VISIBLE);
                viewFansTwo.setUserInfo(fansList.get(1).getImgUrl(), "", String.valueOf(fansList.get(1).getCmUserId()), false);
            }
            if (fansList.size() > 2) {
                viewFansThree.setVisibility(View.VISIBLE);
                viewFansThree.setUserInfo(fansList.get(2).getImgUrl(), "", String.valueOf(fansList.get(2).getCmUserId()), false);
            }
            if (fansList.size() > 3) {
                viewFansFour.setVisibility(View.VISIBLE);
                viewFansFour.setUserInfo(fansList.get(3).getImgUrl(), "", String.valueOf(fansList.get(3).getCmUserId()), false);
            }
        } else {
            // Null or empty lists show the empty text and hide the total.
            tvEmpty.setVisibility(View.VISIBLE);
            tvTotal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListResult(List<Blog> list) {
        // The circle section is revealed only on a list reply, and never in restricted mode.
        if (!ThemeManager.getInstance().isRestricted()) {
            rlCircle.setVisibility(View.VISIBLE);
        }
        // A non-empty reply replaces blogList in place, hands it to the banner, and selects the
        // first post; comment count text shows how many posts were loaded, e.g. 5 posts gives
        // 评论(5).
        if (list != null && !list.isEmpty()) {
            blogList.clear();
            blogList.addAll(list);
            bannerCircle.setDatas(blogList);
            bindBlogStats(list.get(0));
            currentBlog = list.get(0);
            currentBlogIndex = 0;
            tvComments.setText("评论(" + list.size() + ")");
            llCircleEmpty.setVisibility(View.GONE);
            rlCircleContent.setVisibility(View.VISIBLE);
        } else {
            // Null or empty replies show the empty placeholder and leave blogList, currentBlog and
            // currentBlogIndex as they were.
            rlCircleContent.setVisibility(View.GONE);
            llCircleEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShareSucc(int position) {
        // Refreshes the share count by reloading the whole list, which also resets the selection
        // to the first post through onListResult.
        getPresenter().getBlogList(bookId);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Same as the fans arrow click: opens the fans list for this title with bookId and bookName;
     * the next three methods are identical.
     */
    private void openFansOne() {
        ARouter.getInstance().build("/read/novel/fans")
                .withString("novel_id", bookId)
                .withString("novel_name", bookName)
                .navigation();
    }

    private void openFansTwo() {
        ARouter.getInstance().build("/read/novel/fans")
                .withString("novel_id", bookId)
                .withString("novel_name", bookName)
                .navigation();
    }

    private void openFansThree() {
        ARouter.getInstance().build("/read/novel/fans")
                .withString("novel_id", bookId)
                .withString("novel_name", bookName)
                .navigation();
    }

    private void openFansFour() {
        ARouter.getInstance().build("/read/novel/fans")
                .withString("novel_id", bookId)
                .withString("novel_name", bookName)
                .navigation();
    }

    private void refreshMonthInfo() {
        getPresenter().getNovelDetail(bookId);
    }

    /**
     * Each gift callback schedules getNovelDetail 150 ms later through tvReward's message queue;
     * all four variants fetch the full detail, so they differ only in name.
     */
    private void refreshMonthDelayed() {
        tvReward.postDelayed(this::refreshMonthInfo, 150L);
    }

    private void refreshRecommendInfo() {
        getPresenter().getNovelDetail(bookId);
    }

    private void refreshRecommendDelayed() {
        tvReward.postDelayed(this::refreshRecommendInfo, 150L);
    }

    private void refreshRewardInfo() {
        getPresenter().getNovelDetail(bookId);
    }

    private void refreshRewardDelayed() {
        tvReward.postDelayed(this::refreshRewardInfo, 150L);
    }

    private void refreshKnifeInfo() {
        getPresenter().getNovelDetail(bookId);
    }

    private void refreshKnifeDelayed() {
        tvReward.postDelayed(this::refreshKnifeInfo, 150L);
    }

    /**
     * Applies the current page style: colors shared by every style first, then per-style drawables
     * and button colors in the switch; a style not matched by any case keeps the layout's own
     * drawables for those views.
     */
    private void applyReadStyle() {
        PageStyle style = ReadConfigManager.getInstance().getPageStyle();
        rlContent.setBackgroundColor(ContextCompat.getColor(this, style.getBgColor()));
        rlTop.setBackgroundColor(ContextCompat.getColor(this, style.getBgColor()));
        tvState.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        tvAuto.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        tvAlso.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        ivBack.setColorFilter(ContextCompat.getColor(this, style.getFontColor()));

        tvKnifeNum.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        tvMonthNum.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        tvRecommendNum.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        tvRewardNum.setTextColor(ContextCompat.getColor(this, style.getFontColor()));

        tvRank.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        tvCircle.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        // The end text takes the style's time color, while the gift and post action labels use its
        // option color.
        tvEnd.setTextColor(ContextCompat.getColor(this, style.getTimeColor()));

        tvReward.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvMonth.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvKnife.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvRecommend.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvEmpty.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvTotal.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvComments.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvShare.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        ivShare.setColorFilter(ContextCompat.getColor(this, style.getOptionColor()));
        ivComments.setColorFilter(ContextCompat.getColor(this, style.getOptionColor()));
        tvComment.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        ivLike.setColorFilter(ContextCompat.getColor(this, style.getOptionColor()));
        tvLike.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));
        tvEmptyTip.setTextColor(ContextCompat.getColor(this, style.getOptionColor()));

        // Underlines the write-review link through its paint flag, which holds for every style.
        tvEmptyWrite.getPaint().setUnderlineText(true);
        // Switching on the enum value itself, so a newly added style falls through without
        // touching the per-style drawables.
        switch (style) {
            case BG_WHITE:
                tvUpdate.setTextColor(ContextCompat.getColor(this, R.color.read_color_end_update_white));
                ivSwitch.setImageResource(R.drawable.read_auto_white_selector);
                ivReward.setImageResource(R.drawable.read_end_reward_white);
                ivMonth.setImageResource(R.drawable.read_end_month_white);
                ivKnife.setImageResource(R.drawable.read_end_knife_white);
                ivRecommend.setImageResource(R.drawable.read_end_recommend_white);

                tvShelf.setBackgroundResource(R.drawable.read_end_shelf_button_white);
                tvDetail.setBackgroundResource(R.drawable.read_end_detail_button_white);
                tvShelf.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_white));
                tvEmptyWrite.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_white));
                tvDetail.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                ivFansArrow.setImageResource(R.drawable.icon_arrow_white);
                ivComments.setImageResource(R.drawable.icon_arrow_white);
                ivFrame.setImageResource(R.drawable.read_end_frame_white);
                ivCommentBg.setBackgroundResource(R.drawable.read_end_comment_bg_white);
                llCircleEmpty.setBackgroundResource(R.drawable.read_end_comment_bg_white);
                ivEmpty.setImageResource(R.drawable.read_comment_empty);
                break;
            case BG_YELLOW:
                tvUpdate.setTextColor(ContextCompat.getColor(this, R.color.read_color_end_update_yellow));
                ivSwitch.setImageResource(R.drawable.read_auto_yellow_selector);
                ivReward.setImageResource(R.drawable.read_end_reward_yellow);
                ivMonth.setImageResource(R.drawable.read_end_month_yellow);
                ivKnife.setImageResource(R.drawable.read_end_knife_yellow);
                ivRecommend.setImageResource(R.drawable.icon_recommend_yellow);

                tvShelf.setBackgroundResource(R.drawable.read_end_shelf_button_yellow);
                tvDetail.setBackgroundResource(R.drawable.read_end_detail_button_yellow);
                tvShelf.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_yellow));
                tvEmptyWrite.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_yellow));
                tvDetail.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                ivFansArrow.setImageResource(R.drawable.read_subscribe_arrow_yellow);
                ivComments.setImageResource(R.drawable.read_subscribe_arrow_yellow);
                ivFrame.setImageResource(R.drawable.read_end_frame_yellow);
                ivCommentBg.setBackgroundResource(R.drawable.read_end_comment_bg_yellow);
                llCircleEmpty.setBackgroundResource(R.drawable.read_end_comment_bg_yellow);
                ivEmpty.setImageResource(R.drawable.read_comment_empty);
                break;
            case BG_GREEN:
                tvUpdate.setTextColor(ContextCompat.getColor(this, R.color.read_color_end_update_green));
                ivSwitch.setImageResource(R.drawable.read_auto_green_selector);
                ivReward.setImageResource(R.drawable.read_end_reward_green);
                ivMonth.setImageResource(R.drawable.read_end_month_green);
                ivKnife.setImageResource(R.drawable.read_end_knife_green);
                ivRecommend.setImageResource(R.drawable.read_end_recommend_green);

                tvShelf.setBackgroundResource(R.drawable.read_end_shelf_button_green);
                tvDetail.setBackgroundResource(R.drawable.read_end_detail_button_green);
                tvShelf.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_green));
                tvEmptyWrite.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_green));
                tvDetail.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                ivFansArrow.setImageResource(R.drawable.read_subscribe_arrow_green);
                ivComments.setImageResource(R.drawable.read_subscribe_arrow_green);
                ivFrame.setImageResource(R.drawable.read_end_frame_green);
                ivCommentBg.setBackgroundResource(R.drawable.read_end_comment_bg_green);
                llCircleEmpty.setBackgroundResource(R.drawable.read_end_comment_bg_green);
                ivEmpty.setImageResource(R.drawable.read_comment_empty);
                break;
            case BG_NIGHT:
                tvUpdate.setTextColor(ContextCompat.getColor(this, R.color.read_color_end_update_night));
                ivSwitch.setImageResource(R.drawable.read_auto_night_selector);
                ivReward.setImageResource(R.drawable.read_end_reward_night);
                ivMonth.setImageResource(R.drawable.read_end_month_night);
                ivKnife.setImageResource(R.drawable.read_end_knife_night);
                ivRecommend.setImageResource(R.drawable.read_end_recommend_night);

                tvShelf.setBackgroundResource(R.drawable.read_end_shelf_button_night);
                tvDetail.setBackgroundResource(R.drawable.read_end_detail_button_night);
                tvShelf.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_night));
                tvEmptyWrite.setTextColor(ContextCompat.getColor(this, R.color.read_color_subscribe_stroke_night));
                tvDetail.setTextColor(ContextCompat.getColor(this, R.color.text_style_white_night));
                ivFansArrow.setImageResource(R.drawable.icon_arrow_night);
                ivComments.setImageResource(R.drawable.icon_arrow_night);
                ivFrame.setImageResource(R.drawable.read_end_frame_night);
                ivCommentBg.setBackgroundResource(R.drawable.read_end_comment_bg_night);
                llCircleEmpty.setBackgroundResource(R.drawable.read_end_comment_bg_night);
                ivEmpty.setImageResource(R.drawable.read_comment_empty_night);
                break;
        }
    }

    /**
     * Zero thumbs or replies show the word label instead of a number, and shares show the label
     * unless above zero; for example thumbNum 0 shows 点赞 and 1234 shows
     * TextFormatter.formatCount(1234).
     */
    private void bindBlogStats(Blog blog) {
        ivLike.setSelected(blog.isLike());
        tvLike.setText(blog.getThumbNum() == 0 ? "点赞" : TextFormatter.formatCount(blog.getThumbNum()));
        tvShare.setText(blog.getShareNum() > 0 ? TextFormatter.formatCount(blog.getShareNum()) : "分享");
        tvComment.setText(blog.getReplyNum() == 0 ? "评论" : TextFormatter.formatCount(blog.getReplyNum()));
    }

    /**
     * Reads the tapped item from recommendAdapter by position, ignoring the adapter argument, and
     * picks the comic or novel route from the item's own isManga flag, passing its numeric book id
     * as a string.
     */
    private void openRecommendBook(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame novelFrame = recommendAdapter.getItem(position);
        ARouter.getInstance().build(novelFrame.isManga() ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", String.valueOf(novelFrame.getBookId()))
                .withString("page_from", "书末页")
                .withString("title_from", "书末页")
                .navigation();
    }
}
