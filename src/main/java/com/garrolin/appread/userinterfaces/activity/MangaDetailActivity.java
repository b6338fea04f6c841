/*
 * Shows one manga's detail screen. Loads go out through the presenter, and results come back
 * through the NovelContract view callbacks. Those callbacks store shared state (novelDetail,
 * chapters, blogs, account, chargeItems, readRecord) that the click handlers read later. initData
 * loads charge options, recommendations and the account once, while onResume reloads the detail,
 * chapters and posts every time the screen returns. The header turns from transparent to solid
 * past a scroll offset, limited offers run a per-second countdown that reloads the detail at zero,
 * and payments go through Alipay on a worker thread or through a WeChat request.
 */
package com.garrolin.appread.userinterfaces.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.NovelPresenter;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.ui.adapter.NovelRecAdapter;
import com.garrolin.appread.ui.adapter.NovelTagAdapter;
import com.garrolin.appread.ui.adapter.banner.NovelCircleAdapter;
import com.garrolin.appread.ui.contract.NovelContract;
import com.garrolin.appread.userinterfaces.dialogs.BatchMangaDialog;
import com.garrolin.appread.userinterfaces.dialogs.ShareNovelDialog;
import com.garrolin.libbase.base.activity.BasicPresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.GlideApp;
import com.garrolin.libbase.widget.decoration.HorizontalDeco;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.component.text.MyExpandTextView;
import com.garrolin.libservice.component.wife.LuckyFloating;
import com.garrolin.libservice.util.TimeFormatter;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.UserFans;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.ui.dialog.ShareBlogDialog;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import com.garrolin.libservice.util.text.TextFormatter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@Route(path = "/read/manga/detail")
public class MangaDetailActivity extends BasicPresenterActivity<NovelPresenter> implements NovelContract.IView {
    /**
     * Message code that tags the Alipay result posted from the worker thread in onCreate, so
     * payHandler can pick it out.
     */
    private static final int PAY_MSG_WHAT = 1;
    /**
     * Scroll offset in pixels, converted from 201dp once when the class loads; past it the header
     * switches from transparent to solid. At density 3 this is 603 px.
     */
    public static final int SCROLL_THRESHOLD = SizeUtils.dp2px(201);
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.rv_tags)
    MyRecyclerView rvTags;
    @BindView(R2.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R2.id.tv_shell)
    TextView tvShell;
    @BindView(R2.id.tv_download)
    TextView tvDownload;
    @BindView(R2.id.tv_read)
    TextView tvRead;
    @BindView(R2.id.banner)
    Banner<Blog, NovelCircleAdapter> mBanner;
    @BindView(R2.id.tv_circle_empty)
    TextView tvCircleEmpty;
    @BindView(R2.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_comments)
    TextView tvComments;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.ll_chapter)
    LinearLayout llChapter;
    @BindView(R2.id.tv_chapters)
    TextView tvChapters;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.rl_circle)
    RelativeLayout rlCircle;
    @BindView(R2.id.tv_desc)
    MyExpandTextView tvDesc;
    @BindView(R2.id.ll_read)
    RelativeLayout llRead;
    @BindView(R2.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R2.id.iv_member)
    ImageView ivMember;
    @BindView(R2.id.tv_discount)
    TextView tvDiscount;
    @BindView(R2.id.tv_read_free)
    TextView tvReadFree;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_min)
    TextView tvMin;
    @BindView(R2.id.tv_sec)
    TextView tvSec;
    @BindView(R2.id.ll_count)
    LinearLayout llCount;
    @BindView(R2.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R2.id.rl_rec)
    RelativeLayout rlRec;
    @BindView(R2.id.rv_rec)
    MyRecyclerView rvRec;
    @BindView(R2.id.iv_frame_rec)
    ImageView ivFrameRec;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_author_top)
    TextView tvAuthorTop;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.tv_update)
    TextView tvUpdate;
    @BindView(R2.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_name_bar)
    TextView tvNameBar;
    @BindView(R2.id.tv_like)
    TextView tvLike;
    @BindView(R2.id.mRefresh)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.view_floating)
    LuckyFloating viewFloating;
    @BindView(R2.id.sc_view)
    NestedScrollView scView;
    /**
     * Filled from the intent extras of the same names by the ARouter injector. novelId goes as a
     * string to every presenter call and is parsed as an int only for the read record.
     */
    @Autowired(name = "novel_id")
    String novelId;
    @Autowired(name = "page_from")
    String pageFrom;
    @Autowired(name = "title_from")
    String titleFrom;
    /**
     * Latest detail from onDetailSucc. It is null until the first load succeeds, and while it is
     * null most click handlers do nothing or trigger a reload.
     */
    private NovelDetail novelDetail;
    private List<Chapter> chapters;
    /**
     * Post ids whose like or unlike request is still in flight. An id is added before the request
     * and removed in onLikeSucc or onLikeError, so repeated taps send one request at a time per
     * post.
     */
    private List<String> pendingLikeIds;
    /**
     * Account from onDiscount, passed to the batch download dialog. The download click requests it
     * again while it is null.
     */
    private UserAccount account;
    private NovelTagAdapter tagAdapter;
    private NovelRecAdapter recAdapter;
    /**
     * Current countdown subscription. Each new countdown, and each detail without a limited offer,
     * disposes it first, so only one timer writes to the clock views.
     */
    private Disposable disposable;
    /**
     * Last read position from ReadRecordManager. It stays unchanged when novelId cannot be parsed.
     */
    private ReadRecord readRecord;
    /**
     * Chapter the read button opens: the chapter matching readRecord if one is found, otherwise
     * the first chapter.
     */
    private Chapter currentChapter;
    private NovelCircleAdapter circleAdapter;
    private List<Blog> blogs;
    /**
     * Index of the banner post that the like, share and comment buttons act on. It is -1 until
     * posts load or a page is selected.
     */
    private int currentBlogIndex = -1;
    private Blog currentBlog;
    private ShareNovelDialog shareFragment;
    private List<ChargeItem> chargeItems;
    /**
     * Keeps a second batch download dialog from opening. It is set when the dialog is created and
     * cleared when the dialog is dismissed.
     */
    private boolean batchShow = false;
    private BatchMangaDialog batchDialog;
    /**
     * Set from the first successful detail, so the page report in onDetailSucc is sent once per
     * activity instance.
     */
    private String title;
    /**
     * True while the header has its transparent style. The scroll listener restyles only when the
     * offset crosses the threshold and this flag disagrees, so ordinary scrolling does no work.
     */
    private boolean colorFlag = true;

    @Override
    protected void initData() {
        // The lists are created here because later callbacks clear and refill them in place rather
        // than replacing them.
        super.initData();
        blogs = new ArrayList<>();
        chapters = new ArrayList<>();
        chargeItems = new ArrayList<>();
        pendingLikeIds = new ArrayList<>();
        getPresenter().loadChargeList();
        getPresenter().loadRecBooks(novelId);
        // Loads the account once without showing anything; onDiscount only stores it.
        getPresenter().loadDiscount(novelId, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh repeats the onResume loads and adds recommendations. The read record is
        // reloaded first so that loadChapters receives the current position. The refresh indicator
        // stops in onDetailSucc, onDetailError or onRecBooksError.
        mFreshView.setOnRefreshListener(refresh -> {
            loadReadRecord();
            getPresenter().loadDetail(novelId);
            getPresenter().loadBlogs(novelId);
            getPresenter().loadRecBooks(novelId);
            getPresenter().loadChapters(novelId, false, readRecord);
        });
        scView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example with a 603 px threshold: scrolling to 700 while colorFlag is true switches
            // to the solid bar once, scrolling back to 500 switches back once, and further
            // scrolling on the same side triggers nothing.
            if (scrollY > SCROLL_THRESHOLD) {
                if (colorFlag) {
                    // Any night tint left from an earlier switch is cleared before the dark icons
                    // are set. The tint is reapplied only when the theme is night.
                    ivShare.clearColorFilter();
                    ivBack.clearColorFilter();
                    colorFlag = false;
                    if (null != novelDetail) {
                        tvNameBar.setText(novelDetail.getBookName());
                    }
                    rlBar.setBackgroundColor(ContextCompat.getColor(this, nightMode ? R.color.color_bg_night : R.color.colors_white));
                    tvNameBar.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.drawable.read_novel_back_dark);
                    ivShare.setImageResource(R.drawable.read_novel_share_dark);
                    if (ThemeManager.getInstance().isNight()) {
                        ivShare.setColorFilter(ContextCompat.getColor(this, R.color.text_white_night));
                        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.text_white_night));
                    }
                    // The status bar follows the bar colour, with dark text only in day mode so it
                    // stays readable on white.
                    ImmersionBar.with(this).statusBarColor(nightMode ? R.color.color_bg_night : R.color.colors_white).statusBarDarkFont(!nightMode).init();
                }
            } else {
                if (!colorFlag) {
                    ivBack.clearColorFilter();
                    ivShare.clearColorFilter();
                    colorFlag = true;
                    tvNameBar.setVisibility(View.GONE);
                    rlBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colors_trans));
                    ivBack.setImageResource(R.drawable.icon_bar_back_white);
                    ivShare.setImageResource(R.drawable.read_novel_share_white);
                    ImmersionBar.with(this).statusBarColor(R.color.colors_trans).statusBarDarkFont(false).init();
                }
            }
        });
        // Relies on tagAdapter and recAdapter, which are created in initView. This method must run
        // after initView or these calls hit null.
        tagAdapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/community/tag/detail")
                        .withString("tagId", tagAdapter.getItem(position).getTagId())
                        .withString("tagName", tagAdapter.getItem(position).getTagName()).navigation());
        recAdapter.setOnItemClickListener((adapter, view, position) -> {
            NovelFrame frame = recAdapter.getItem(position);
            // Recommended titles open this same route again with the novel id as a string, so
            // detail pages can stack.
            ARouter.getInstance().build("/read/manga/detail").withString("novel_id", String.valueOf(frame.getBookId()))
                    .withString("page_from", "书籍详情")
                    .withString("title_from", "书籍详情").navigation();
        });
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent with light text so the cover image in the header shows
        // through it.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.colors_trans).init();
        ViewGroup.LayoutParams lp = rlTop.getLayoutParams();
        // The header adds the status bar height because it draws under the transparent status bar.
        // For example, 245dp at density 3 is 735 px; with a 72 px status bar the height becomes
        // 807 px.
        lp.height = SizeUtils.dp2px(245) + ImmersionBar.getStatusBarHeight(this);
        rlTop.setLayoutParams(lp);
        tagAdapter = new NovelTagAdapter(this);
        rvTags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTags.setAdapter(tagAdapter);
        rvTags.addItemDecoration(new HorizontalDeco(0, 7));
        recAdapter = new NovelRecAdapter(this);
        rvRec.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvRec.setAdapter(recAdapter);
        rvRec.addItemDecoration(new HorizontalDeco(0, 7));
        circleAdapter = new NovelCircleAdapter(this);
        // The banner cycles posts every 4000 ms. Each page selection updates currentBlog,
        // currentBlogIndex and the like, share and comment labels; a label shows a word instead of
        // a count when the count is zero.
        mBanner.setAdapter(circleAdapter)
                .setIndicator(new CircleIndicator(this))
                .setLoopTime(4000)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The bounds check against the adapter's item count keeps getData from
                        // being called with a position outside the data.
                        if (position >= 0 && position < circleAdapter.getItemCount()) {
                            Blog blog = circleAdapter.getData(position);
                            currentBlog = blog;
                            currentBlogIndex = position;
                            tvLike.setSelected(blog.isLike());
                            tvLike.setText(blog.getThumbNum() == 0 ? "点赞" : TextFormatter.formatCount(blog.getThumbNum()));
                            tvShare.setText(blog.getShareNum() > 0 ? TextFormatter.formatCount(blog.getShareNum()) : "分享");
                            tvComment.setText(blog.getReplyNum() == 0 ? "评论" : TextFormatter.formatCount(blog.getReplyNum()));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }).setOnBannerListener((data, position) -> {
            // Only Blog items open the post detail; null data and other types are ignored.
            if (null == data) {
                return;
            }
            if (data instanceof Blog) {
                Blog blog = (Blog) data;
                ARouter.getInstance().build("/community/blog/detail").withInt("postId", blog.getPostId()).navigation();
            }
        });
        // Both horizontal lists are taken out of nested scrolling inside the outer
        // NestedScrollView.
        rvRec.setNestedScrollingEnabled(false);
        rvTags.setNestedScrollingEnabled(false);
        // In restricted mode the tags, post circle, download button and recommendations are
        // hidden. Nothing in this class makes them visible again.
        if (ThemeManager.getInstance().isRestricted()) {
            rvTags.setVisibility(View.GONE);
            llCircle.setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
            rlRec.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_manga_detail;
    }

    /**
     * Counts down from countdownTime seconds, ticking once per second on the io scheduler and
     * delivering on the main thread. interval emits 0, 1, 2 and so on; take keeps countdownTime +
     * 1 values, and map turns them into countdownTime down to 0. For example, 3 gives 3, 2, 1, 0.
     * Non-zero values update the clock, and 0 reloads the detail, where showDetail decides whether
     * a new countdown starts.
     */
    private void countDown(int countdownTime) {
        // Disposes any running timer so two countdowns never write to the same views.
        if (null != disposable) {
            disposable.dispose();
        }
        Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .take(countdownTime + 1) // 设置要发送的数据数量
                .map(aLong -> countdownTime - aLong) // 使用map操作符来生成要发射的值
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle so a later countDown call, or a detail without offers, can stop
                // this timer.
                disposable = d;
            }

            @Override
            public void onNext(Long time) {
                if (time == 0L) {
                    getPresenter().loadDetail(novelId);
                } else {
                    // Converts the Long to an int through its string form. Values never exceed
                    // countdownTime, which is an int, so the parse fits.
                    onCountDownFinish(Integer.parseInt(time.toString()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Created during activity construction on the main thread, so the Alipay result posted from
     * the payment thread is handled on the main thread, where the toasts and the presenter call
     * run.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_MSG_WHAT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only the status 9000 counts as success; it reloads the discount account with
                    // the flag set to true. Any other status, including null, shows the retry
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功！");
                        getPresenter().loadDiscount(novelId, true);
                    } else {
                        ToastUtils.showShort("支付失败，请重试!");
                    }
                    break;
            }
        }
    };

    /**
     * Fills the header from the detail, rebuilds the share dialog, then sets up the offer area.
     * The visibility blocks run in order, and later ones overwrite earlier ones.
     */
    private void showDetail(NovelDetail detail) {
        tvName.setText(detail.getBookName());
        tvAuthorTop.setText(detail.getAuthorName());
        tvRight.setText(detail.getCopyrightNotes());
        tvInfo.setText(detail.getStatus() + " | " + detail.getFirstClassifyName()
                + " | " + detail.getChapterCount() + "话");
        GlideApp.with(this).load(detail.getImgUrl()).transition(DrawableTransitionOptions.withCrossFade(900)).into(ivBg);
        // Errors from the expandable description view are swallowed so the rest of the detail
        // still binds.
        try {
            if (!TextUtils.isEmpty(detail.getNotes())) {
                tvDesc.setContent(detail.getNotes());
            }
        } catch (Exception ignored) {
        }
        // A missing or empty tag list leaves the adapter's previous tags in place.
        if (null != detail.getTagList() && !detail.getTagList().isEmpty()) {
            tagAdapter.setList(detail.getTagList());
        }
        if (detail.isEnd()) {
            tvUpdate.setText("目录 共" + detail.getChapterCount() + "话");
            tvChapters.setText("已完结");
            tvChapters.setTextColor(ContextCompat.getColor(this, nightMode ? R.color.text_888_night : R.color.text_888));
        } else {
            tvUpdate.setText("目录 连载至" + detail.getLatestChapterName());
            // For an ongoing series, the chapters label shows the formatted latest update time
            // instead of the completed text, in the accent colour.
            tvChapters.setText(TimeFormatter.formatTime(detail.getLatestUpdateTime()));
            tvChapters.setTextColor(ContextCompat.getColor(this, nightMode ? R.color.text_style_night : R.color.text_style));
        }
        tvShell.setSelected(detail.isShelf());
        tvShell.setText(detail.isShelf() ? "已在书架" : "加入书架");
        // Passes the novelDetail field, not the detail argument, so onDetailSucc must assign the
        // field before calling here. The report action also reads novelDetail.getBookId() when it
        // is confirmed.
        shareFragment = new ShareNovelDialog(this, novelDetail, this, new BaseBottomDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
                DialogHelper.showDialog(MangaDetailActivity.this, new ReportDialog(MangaDetailActivity.this, type -> {
                    getPresenter().report(novelDetail.getBookId(), type);
                }));
            }

            @Override
            public void onCancel() {

            }
        });

        // Without a limited free or limited discount offer, any countdown is stopped, and only the
        // plain read button remains.
        if (detail.isLimitFree() || detail.isLimitDiscount()) {

        } else {
            if (null != disposable) {
                disposable.dispose();
            }
            rlDiscount.setVisibility(View.GONE);
            llRead.setVisibility(View.GONE);
            tvRead.setVisibility(View.VISIBLE);
            ivMember.setVisibility(View.GONE);
        }
        if (detail.isFree()) {

        } else {
            // Checks run in the order discount, member, limited free; the last one that matches
            // decides the views. Example: a book with a limited discount at 60 s left and limited
            // free at 30 s left ends up showing the free-reading text. The second countDown call
            // disposes the discount timer, so the clock counts from 30.
            if (detail.isLimitDiscount() && detail.getDiscountCountdownTime() > 0) {
                rlDiscount.setVisibility(View.VISIBLE);
                llRead.setVisibility(View.VISIBLE);
                llCount.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.GONE);
                ivMember.setVisibility(View.GONE);
                tvDiscount.setText("限时 " + detail.getDiscountInt() + " 折");
                tvReadFree.setText(detail.getDiscountInt() + "折阅读");
                countDown(detail.getDiscountCountdownTime());
            }
            // For member books, the card text depends on whether the user is VIP. The member icon
            // becomes visible, and the rl_discount click checks that icon.
            if (detail.isMember()) {
                tvDiscount.setText(UserManager.getInstance().isVip() ? "已开通畅读卡，可免费阅读此书" : "开通畅读卡，免费阅读此书");
                rlDiscount.setVisibility(View.VISIBLE);
                llCount.setVisibility(View.GONE);
                llRead.setVisibility(View.GONE);
                tvRead.setVisibility(View.VISIBLE);
                ivMember.setVisibility(View.VISIBLE);
            }
            if (detail.isLimitFree() && detail.getFreeCountdownTime() > 0) {
                rlDiscount.setVisibility(View.VISIBLE);
                llRead.setVisibility(View.VISIBLE);
                llCount.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.GONE);
                ivMember.setVisibility(View.GONE);
                tvDiscount.setText("限时免费");
                tvReadFree.setText("免费阅读");
                countDown(detail.getFreeCountdownTime());
            }
        }
    }

    /**
     * Splits a remaining second count into hour, minute and second text through TimeFormatter, for
     * the separate clock views and the combined read-time label.
     */
    private void onCountDownFinish(int seconds) {
        tvSec.setText(TimeFormatter.getSecond(seconds));
        tvMin.setText(TimeFormatter.getMinute(seconds));
        tvHour.setText(TimeFormatter.getHour(seconds));
        tvReadTime.setText(TimeFormatter.getHour(seconds) + "时"
                + TimeFormatter.getMinute(seconds) + "分"
                + TimeFormatter.getSecond(seconds) + "秒");
    }

    @Override
    public void onBuySucc(String chapters) {

    }

    @Override
    public void onBuyError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    /**
     * Starts payment for a created order. For Alipay, payV2 runs on a new thread because it blocks
     * until payment ends, and its result map is posted to payHandler. For WeChat, the order info
     * is parsed as JSON and sent as a PayReq.
     */
    @Override
    public void onCreate(Payment payment, boolean wechat) {
        if (!wechat) {
            Runnable payRunnable = () -> {
                PayTask alipay1 = new PayTask(this);
                Map<String, String> result = alipay1.payV2(payment.getOrderInfo(), true);
                Message msg = new Message();
                // The message code lets handleMessage pick out this result; the map is cast back
                // to Map there.
                msg.what = PAY_MSG_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            try {
                // The WeChat order info is a JSON object with these keys. If any key is missing or
                // the JSON can't be parsed, no request is sent and the failure toast is shown.
                JSONObject jsonObject = new JSONObject(payment.getOrderInfo());
                PayReq request = new PayReq();
                request.appId = jsonObject.getString("appid");
                request.partnerId = jsonObject.getString("partnerid");
                request.prepayId = jsonObject.getString("prepayid");
                request.packageValue = jsonObject.getString("package");
                request.nonceStr = jsonObject.getString("noncestr");
                request.timeStamp = jsonObject.getString("timestamp");
                request.sign = jsonObject.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(request);
            } catch (Exception ignored) {
                ToastUtils.showShort("支付失败，请重试!");
            }
        }
    }

    @Override
    public void onShellSucc() {
        // Updates the cached detail's rack flag and the button without reloading the detail.
        novelDetail.setIsRack("1");
        tvShell.setSelected(true);
        tvShell.setText("已在书架");
    }

    @Override
    public void onChapterDownload(String url, String id) {

    }

    @Override
    public void onShareSucc(int BookId) {
        // A successful share reloads the posts so their counts refresh. Through onListResult, this
        // also resets the banner selection to the first post.
        getPresenter().loadBlogs(novelId);
    }

    @Override
    public void onDetailError(Throwable e) {
        mFreshView.finishRefresh();
    }

    @Override
    public void onListError() {
        // A failed post load hides the circle and shows the empty text, the same as an empty
        // result.
        rlCircle.setVisibility(View.GONE);
        tvCircleEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecBooksError() {
        mFreshView.finishRefresh();
    }

    @Override
    public void onShellError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onLikeError(String id) {
        // Frees the post id so the user can tap like again after a failure; the shown count is
        // left as it was.
        pendingLikeIds.remove(id);
    }

    /**
     * Reads the local record for this book. A null or non-numeric novelId makes parseInt throw;
     * the exception is ignored, and the previous record is kept.
     */
    private void loadReadRecord() {
        try {
            readRecord = ReadRecordManager.getInstance().getRecord(Integer.parseInt(novelId));
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return so the detail, chapters and posts reflect changes made on other
        // screens. The record is read first because loadChapters receives it.
        loadReadRecord();
        MobclickAgent.onPageStart("MangaDetail");
        getPresenter().loadDetail(novelId);
        getPresenter().loadChapters(novelId, false, readRecord);
        getPresenter().loadBlogs(novelId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MangaDetail");
    }

    @Override
    public void onChaptersError(Throwable e) {

    }

    @Override
    public void onChaptersEmpty() {
        // With no chapters, the download button is shown selected and disabled.
        tvDownload.setSelected(true);
        tvDownload.setEnabled(false);
    }

    @Override
    public void onReadChapter(Chapter chapter) {

    }

    @Override
    public void onDownload() {

    }

    @Override
    public void onDiscount(UserAccount account, boolean isShow) {
        // Stores the account for the batch dialog and the download click.
        this.account = account;
    }

    @Override
    public void onChargeList(List<ChargeItem> chargeItems) {
        // Cleared first so a null or empty response leaves no stale items; the list object itself
        // is kept.
        this.chargeItems.clear();
        if (chargeItems == null || chargeItems.isEmpty()) {
            return;
        }
        this.chargeItems.addAll(chargeItems);
    }

    @Override
    public void onChargeListError(Throwable e) {

    }

    @Override
    public void onShortage(List<NovelFrame> frames) {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCreateError(Throwable e) {

    }

    @Override
    public void onDetailSucc(NovelDetail detail) {
        // Assigns novelDetail before showDetail because the share dialog built there reads the
        // field. The first success also sets title and sends the page report with the source page,
        // source title, shelf flag ("1" or "0") and status; later reloads skip it.
        mFreshView.finishRefresh();
        this.novelDetail = detail;
        showDetail(detail);
        if (TextUtils.isEmpty(title)) {
            title = detail.getBookName();
            AdReportHelper.report(novelId, title, pageFrom, titleFrom, detail.isShelf() ? "1" : "0", detail.getStatus());
        }
    }

    @Override
    public void onRecBooks(List<NovelFrame> frames) {
        // A null result changes nothing; an empty list hides the recommendation frame image.
        if (null != frames) {
            recAdapter.setList(frames);
            ivFrameRec.setVisibility(frames.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onChapters(List<Chapter> chapterList, boolean isDown) {
        // Replaces the chapter list and picks currentChapter: the first chapter by default, or the
        // one whose id equals the read record's chapter id.
        chapters.clear();
        chapters.addAll(chapterList);
        currentChapter = chapters.get(0);
        if (null != readRecord) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).getChapterId() == readRecord.getChapter_id()) {
                    currentChapter = chapters.get(i);
                    break;
                }
            }
        }
        // When isDown is set, chapters are split by isPay into two id lists, joined with IdJoiner,
        // and sent as two download requests, the second flagged as paid. Example: chapters 1 and 2
        // free and chapter 3 paid give one request for 1 and 2 and one for 3.
        if (isDown && chapters.size() > 0) {
            List<String> ids = new ArrayList<>();
            List<String> payIds = new ArrayList<>();
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (!chapter.isPay()) {
                    ids.add(String.valueOf(chapter.getChapterId()));
                } else {
                    payIds.add(String.valueOf(chapter.getChapterId()));
                }
            }
            String joinStr = IdJoiner.join(ids);
            String payStr = IdJoiner.join(payIds);
            getPresenter().download(joinStr, novelId, false);
            getPresenter().download(payStr, novelId, true);
        }
        onDownload();
    }

    @Override
    public void onFansError() {

    }

    @Override
    public void onFansList(List<UserFans> fans) {

    }

    @Override
    public void onLikeSucc(int position, String postId, boolean isLike) {
        // Applies the confirmed like or unlike to the local post, redraws that banner item and
        // rebinds the stats. The post id is freed from pendingLikeIds even when the position no
        // longer fits the list.
        if (position >= 0 && position < blogs.size()) {
            if (isLike) {
                blogs.get(position).addThumb();
            } else {
                blogs.get(position).removeThumb();
            }
            mBanner.getAdapter().notifyItemChanged(position);
            bindBlogStats(blogs.get(position));
        }
        pendingLikeIds.remove(postId);
    }

    @Override
    public void onListResult(List<Blog> blogList) {
        // A non-empty list replaces the banner data and resets the selection and stats to the
        // first post, since the previous index may not exist in the new list.
        if (null != blogList && !blogList.isEmpty()) {
            rlCircle.setVisibility(View.VISIBLE);
            blogs.clear();
            blogs.addAll(blogList);
            mBanner.setDatas(blogs);
            bindBlogStats(blogList.get(0));
            currentBlog = blogList.get(0);
            currentBlogIndex = 0;
            tvCircleEmpty.setVisibility(View.GONE);
        } else {
            rlCircle.setVisibility(View.GONE);
            tvCircleEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same label rules as onPageSelected: zero likes or replies show a word, and shares
     * show a count only when above zero.
     */
    private void bindBlogStats(Blog blog) {
        tvLike.setSelected(blog.isLike());
        tvLike.setText(blog.getThumbNum() == 0 ? "点赞" : TextFormatter.formatCount(blog.getThumbNum()));
        tvShare.setText(blog.getShareNum() > 0 ? TextFormatter.formatCount(blog.getShareNum()) : "分享");
        tvComment.setText(blog.getReplyNum() == 0 ? "评论" : TextFormatter.formatCount(blog.getReplyNum()));
    }

    @OnClick({R2.id.tv_shell, R2.id.tv_download, R2.id.tv_read, R2.id.iv_share, R2.id.iv_back,
            R2.id.tv_comments, R2.id.tv_share, R2.id.rl_like, R2.id.tv_comment,
            R2.id.tv_chapters, R2.id.ll_chapter, R2.id.rl_discount, R2.id.ll_read})
    public void onClick(View v) {
        // Routes every bound view by id. Handlers that need the detail do nothing, or trigger a
        // reload, while novelDetail is null.
        int id = v.getId();
        if (id == R.id.tv_comments) {
            ARouter.getInstance().build("/community/tag/circle").withString("novel_id", novelId).navigation();
        } else if (id == R.id.tv_chapters

                || id == R.id.ll_chapter) {
            if (null != novelDetail) {
                // The chapter list opens at the read record's chapter, or at the first chapter id
                // when there is no record.
                ARouter.getInstance().build("/read/chapters_manga").withString("bookId", novelId)
                        .withString("bookName", novelDetail.getBookName())
                        .withInt("current", readRecord == null ? novelDetail.getFirstChapterId() : readRecord.getChapter_id())
                        .withBoolean("onShelf", novelDetail.isShelf())
                        .withBoolean("isLocal", novelDetail.isLocal())
                        .withBoolean("isJap", novelDetail.isMangaJap()).navigation();
            }
        } else if (id == R.id.tv_shell) {
            if (novelDetail == null) {
                return;
            }
            // Adds the book only when it is not already on the shelf; onShellSucc then updates the
            // button.
            if (!novelDetail.isShelf()) {
                getPresenter().addShelf(String.valueOf(novelDetail.getBookId()));
                AdReportHelper.report("书籍详情", "加入书架", String.valueOf(novelDetail.getBookId()), novelDetail.getBookName());
            }
        } else if (id == R.id.tv_download) {
            // Order matters here. Without chapters, the click only loads them and returns. A
            // missing account is requested, but the click goes on. Without the detail, the click
            // loads it and returns. Each of these cases needs another tap once loading finishes.
            if (chapters.isEmpty()) {
                getPresenter().loadChapters(novelId, false, readRecord);
                return;
            }
            if (account == null) {
                getPresenter().loadDiscount(novelId, false);
            }
            if (novelDetail == null) {
                getPresenter().loadDetail(novelId);
                return;
            }
            // Limited-free books, and member books for VIP users, only get a toast. Otherwise the
            // first chapter that is locked or not yet downloaded opens the batch dialog, with that
            // chapter as the start.
            if (novelDetail.isLimitFree()) {
                ToastUtils.showShort("限免书籍暂不支持下载");
            } else if (novelDetail.isMember() && UserManager.getInstance().isVip()) {
                ToastUtils.showShort("畅读书籍暂不支持下载");
            } else {
                for (int i = 0; i < chapters.size(); i++) {
                    if (chapters.get(i).isLock() || !ChapterManager.getInstance().isDownloaded(chapters.get(i), novelId)) {
                        // batchShow stops repeated taps from stacking dialogs. If every chapter is
                        // unlocked and downloaded, the loop ends without showing anything.
                        if (!batchShow) {
                            batchShow = true;
                            // From the dialog, onBatch buys chapters, onCharge creates a recharge
                            // order whose payment info arrives in onCreate, and onDownloadAll
                            // downloads the given ids.
                            batchDialog = new BatchMangaDialog(this, chapters.get(i), account, chapters, novelId, chargeItems, true, new BatchMangaDialog.OnSubscribeListener() {
                                @Override
                                public void onBatch(Chapter chapter, int current, String chapterId) {
                                    getPresenter().subscribeBatch(novelId, String.valueOf(chapter.getChapterId()), current, chapterId);
                                }

                                @Override
                                public void onCharge(ChargeItem item, boolean alipay) {
                                    getPresenter().createOrder(item.getGearId(), "4", novelId, alipay);
                                }

                                @Override
                                public void onDownloadAll(String chapterIds, boolean isPay) {
                                    getPresenter().download(chapterIds, novelId, isPay);
                                }
                            });
                            DialogHelper.showDialog(MangaDetailActivity.this, false, batchDialog, new SimpleCallback() {
                                @Override
                                public void onShow(BasePopupView popupView) {
                                    super.onShow(popupView);
                                    batchShow = true;
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    batchShow = false;
                                }
                            });
                        }
                        break;
                    }
                }
            }
        } else if (id == R.id.tv_read
                || id == R.id.ll_read) {
            // With a chosen chapter, a detail whose isLocal is false only shows the off-shelf
            // toast; otherwise the reader opens at that chapter. Without a chapter, ChapterManager
            // loads the chapters behind a loading overlay and shows any message it returns.
            if (novelDetail != null) {
                if (currentChapter != null) {
                    if (!novelDetail.isLocal()) {
                        ToastUtils.showShort("书籍已下架");
                        return;
                    }
                    ARouter.getInstance().build("/read/manga").withString("bookId", novelId)
                            .withSerializable("chapter", currentChapter).withBoolean("isLocal", true)
                            .withString("bookName", novelDetail.getBookName()).withBoolean("isJap", novelDetail.isMangaJap()).withBoolean("onShelf", novelDetail.isShelf()).withParcelable("detail", novelDetail).navigation();
                } else {
                    ChapterManager.getInstance().loadChapters(true, novelDetail.isMangaJap(), String.valueOf(novelDetail.getBookId())
                            , "", novelDetail.isLocal(), novelDetail.isShelf(), new ChapterManager.OnChaptersListener() {
                                @Override
                                public void onStart() {
                                    showLoading();
                                }

                                @Override
                                public void onEnd(String message) {
                                    dismissLoading();
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showShort(message);
                                    }
                                }
                            });
                }
            }
        } else if (id == R.id.iv_share) {
            // shareFragment exists only after the first showDetail.
            if (null != novelDetail && null != shareFragment) {
                DialogHelper.showDialog(this, shareFragment);
            }
        } else if (id == R.id.iv_back) {
            goBack();
        } else if (id == R.id.tv_share) {
            // The index is copied at tap time, so a banner page change while the dialog is open
            // does not change which post the share is counted against.
            if (null != currentBlog && currentBlogIndex != -1) {
                int position = currentBlogIndex;
                Blog blog = (Blog) mBanner.getAdapter().getData(currentBlogIndex);
                DialogHelper.showDialog(this, new ShareBlogDialog(this, blog, this, new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        getPresenter().shareBlog(blog.getPostId(), position);
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
            }
        } else if (id == R.id.tv_comment) {
            if (null != currentBlog) {
                ARouter.getInstance().build("/community/blog/detail")
                        .withInt("postId", currentBlog.getPostId())
                        .withBoolean("scroll", true).navigation();
            }
        } else if (id == R.id.rl_like) {
            // Sends an unlike if the post is already thumbed, otherwise a like. A post id still in
            // pendingLikeIds is ignored until its reply arrives.
            if (null != currentBlog && currentBlogIndex != -1 && currentBlogIndex < blogs.size()) {
                int position = currentBlogIndex;
                Blog blog = blogs.get(position);
                if (!pendingLikeIds.contains(String.valueOf(blog.getPostId()))) {
                    pendingLikeIds.add(String.valueOf(blog.getPostId()));
                    if (blog.isThumb()) {
                        getPresenter().likeBlog(blog.getPostId(), position, false);
                    } else {
                        getPresenter().likeBlog(blog.getPostId(), position, true);
                    }
                }
            }
        } else if (id == R.id.rl_discount) {
            // The VIP web page opens only when the member icon is visible, meaning the member
            // branch of showDetail was the last to set the views.
            if (ivMember.getVisibility() == View.VISIBLE) {
                ARouter.getInstance().build("/service/web").withString("url", "/vip?theme=1").navigation();
            }
        }
    }

    /**
     * When the screen was opened from the welcome page, this opens home first and finishes the
     * activity only once home is reached. For any other source it just finishes.
     */
    private void goBack() {
        if (TextUtils.equals("欢迎页", pageFrom)) {
            ARouter.getInstance().build("/home/home").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

}
