/*
 * Shows one book's detail page. It asks NovelPresenter for the detail, chapter list, fans,
 * community posts, recommendations, charge items and discount info, and each NovelContract.IView
 * callback fills its own section of the layout. bindDetail picks which read button, countdown and
 * lowest-discount label appear. The download button scans a copy of the chapter list on a
 * background thread to build subscription batches and lists of chapter ids not yet downloaded,
 * then shows a SubscribeDialog whose callbacks go back to the presenter. Charge orders are paid
 * through WeChat with a PayReq or through Alipay on a worker thread, and either route reloads the
 * discount info on success.
 */
package com.garrolin.appread.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.NovelPresenter;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.SubscribeBatch;
import com.garrolin.appread.ui.adapter.NovelFansAdapter;
import com.garrolin.appread.ui.adapter.NovelRecAdapter;
import com.garrolin.appread.ui.adapter.NovelTagAdapter;
import com.garrolin.appread.ui.adapter.banner.NovelCircleAdapter;
import com.garrolin.appread.ui.contract.NovelContract;
import com.garrolin.appread.ui.dialog.GiftDialog;
import com.garrolin.appread.ui.dialog.ShareNovelDialog;
import com.garrolin.appread.ui.dialog.SubscribeDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.decoration.HorizontalDeco;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.text.MyExpandTextView;
import com.garrolin.libservice.component.wife.LuckyFloating;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.AuthorWordManager;
import com.garrolin.libservice.helper.manager.BookSubscribeManager;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.UserFans;
import com.garrolin.libservice.server.entity.home.MessageBody;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.read.AuthorInfo;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.ui.dialog.DownloadDialog;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.ui.dialog.ShareBlogDialog;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import com.garrolin.libservice.util.text.TextFormatter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/read/novel")
public class NovelActivity extends BasePresenterActivity<NovelPresenter> implements NovelContract.IView {
    /**
     * Worked out once as 201 dp in pixels for the device density, for example 603 px at density 3.
     * onScrollChanged turns the top bar opaque once the scroll position passes this value.
     */
    public static final int scrollThreshold = SizeUtils.dp2px(201);

    /**
     * Its background switches between transparent and opaque in onScrollChanged, together with the
     * back and share icons and tvNameBar.
     */
    @BindView(R2.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_name_bar)
    TextView tvNameBar;
    @BindView(R2.id.sc_view)
    NestedScrollView scView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.tv_author_top)
    TextView tvAuthorTop;
    @BindView(R2.id.ll_reward)
    LinearLayout llReward;
    @BindView(R2.id.tv_reward)
    TextView tvReward;
    @BindView(R2.id.ll_knife)
    LinearLayout llKnife;
    @BindView(R2.id.tv_knife)
    TextView tvKnife;
    @BindView(R2.id.ll_month)
    LinearLayout llMonth;
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.ll_rec)
    LinearLayout llRec;
    @BindView(R2.id.tv_rec)
    TextView tvRec;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.iv_member)
    ImageView ivMember;
    @BindView(R2.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_frame)
    TextView tvFrame;
    @BindView(R2.id.rv_tags)
    MyRecyclerView rvTags;
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.tv_desc)
    MyExpandTextView tvDesc;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_chapters)
    TextView tvChapters;
    @BindView(R2.id.tv_update)
    TextView tvUpdate;
    @BindView(R2.id.ll_author)
    LinearLayout llAuthor;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;
    @BindView(R2.id.tv_author_desc)
    TextView tvAuthorDesc;
    @BindView(R2.id.iv_author)
    ImageView ivAuthor;
    @BindView(R2.id.ll_fans)
    LinearLayout llFans;
    @BindView(R2.id.tv_fans)
    TextView tvFans;
    @BindView(R2.id.rv_fans)
    MyRecyclerView rvFans;
    @BindView(R2.id.tv_fans_empty)
    TextView tvFansEmpty;
    @BindView(R2.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R2.id.tv_comments)
    TextView tvComments;
    /**
     * Shows the community posts set by onListResult. Its page listener keeps currentBlog,
     * currentBlogIndex and the like, share and comment row in step with the visible post.
     */
    @BindView(R2.id.banner)
    Banner<Blog, NovelCircleAdapter> mBanner;
    @BindView(R2.id.rl_circle)
    RelativeLayout rlCircle;
    @BindView(R2.id.tv_circle_empty)
    TextView tvCircleEmpty;
    @BindView(R2.id.iv_frame_rec)
    ImageView ivFrameRec;
    @BindView(R2.id.rl_rec)
    RelativeLayout rlrec;
    @BindView(R2.id.rv_rec)
    MyRecyclerView rvRec;
    @BindView(R2.id.iv_shortage_rec)
    ImageView ivShortageRec;
    @BindView(R2.id.rv_shortage)
    MyRecyclerView rvShortage;
    @BindView(R2.id.tv_read_free)
    TextView tvReadFree;
    @BindView(R2.id.ll_read)
    RelativeLayout llRead;
    @BindView(R2.id.tv_min)
    TextView tvMin;
    @BindView(R2.id.tv_sec)
    TextView tvSec;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_read)
    TextView tvRead;
    @BindView(R2.id.tv_like)
    TextView tvLike;
    @BindView(R2.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.rl_short)
    RelativeLayout rlShort;

    @BindView(R2.id.tv_shell)
    TextView tvShell;
    @BindView(R2.id.tv_download)
    TextView tvDownload;
    @BindView(R2.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R2.id.tv_discount)
    TextView tvDiscount;
    @BindView(R2.id.tv_lowest)
    TextView tvLowest;
    @BindView(R2.id.view_floating)
    LuckyFloating viewFloating;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Kept as a string for routing and presenter calls. loadReadRecord parses it as an int, and a
     * non-numeric value leaves readRecord unchanged.
     */
    @Autowired(name = "novel_id")
    String novelId;
    /**
     * exitPage compares it with the welcome-page label, and onDetailSucc sends it with the first
     * visit report.
     */
    @Autowired(name = "page_from")
    String pageFrom;
    /**
     * Used only in the visit report sent from onDetailSucc.
     */
    @Autowired(name = "title_from")
    String titleFrom;
    @BindView(R2.id.ll_account)
    LinearLayout llAccount;
    @BindView(R2.id.ll_count)
    LinearLayout llCount;

    @BindView(R2.id.line_account)
    View lineAccount;
    private NovelTagAdapter tagAdapter;
    private NovelFansAdapter fansAdapter;
    private NovelCircleAdapter circleAdapter;
    private NovelRecAdapter recAdapter;
    private NovelRecAdapter shortageAdapter;
    /**
     * Holds the GiftDialog most recently opened from one of the four gift rows. Each tap replaces
     * it with a new dialog.
     */
    private GiftDialog giftDialog;
    /**
     * Set by onReadChapter. While it is null, tapping read asks ChapterManager to load chapters
     * instead of opening the reader.
     */
    private Chapter readChapter;
    /**
     * Stays null until the first onDetailSucc. The click handlers, tag navigation and scroll code
     * check it before reading book fields.
     */
    private NovelDetail detail;
    private SubscribeDialog subscribeDialog;
    /**
     * Empty until the first detail arrives. Filling it in onDetailSucc is what limits the visit
     * report to once per activity instance.
     */
    private String novelName;
    /**
     * Records the bar's current look so onScrollChanged restyles only when the scroll crosses the
     * threshold, not on every scroll event.
     */
    private boolean barTransparent = true;
    private Blog currentBlog;
    /**
     * -1 means no post is selected. onListResult resets it to 0 and onPageSelected moves it, and
     * the share and like handlers check it before indexing.
     */
    private int currentBlogIndex = -1;
    /**
     * The same list instance is handed to the banner in onListResult. onLikeSucc changes its
     * entries in place by index and then asks the banner to redraw that item.
     */
    private List<Blog> blogs;
    /**
     * Post ids whose like or unlike request is still in flight. A second tap on the same post is
     * ignored until onLikeSucc or onLikeError removes the string the presenter returns.
     */
    private List<String> likingPostIds = new ArrayList<>();
    /**
     * Refilled by onChargeList and passed to every SubscribeDialog, so a dialog opened before the
     * list arrives gets whatever the list holds at that moment.
     */
    private List<ChargeItem> chargeItems = new ArrayList<>();
    /**
     * Rebuilt on every bindDetail so it wraps the latest detail object. iv_share shows it only
     * once both it and detail exist.
     */
    private ShareNovelDialog shareDialog;

    /**
     * Set to true when the download scan starts and again by the subscribe dialog's onShow, and
     * cleared on its dismiss. While it is true, further download taps do nothing.
     */
    private boolean downloading;//是否正在处理下载逻辑
    /**
     * Filled by comparing sortNum with the first locked chapter, so a locked entry that sorts
     * earlier than that chapter goes only into lockedChapters.
     */
    private List<Chapter> unlockedChapters;//从首个锁定章节起的锁定章节
    private List<Chapter> batchChapters20;//前20个锁定章节
    private List<Chapter> batchChapters100;//前100个锁定章节
    private List<Chapter> batchChapters200;//前200个锁定章节
    private List<Chapter> lockedChapters;//全部锁定章节
    private List<SubscribeBatch> subscribeBatches;//批量订阅条件
    private List<String> payChapterIds;//收费已订阅并且没有下载的章节id集合
    private List<String> freeChapterIds;//免费并且没有下载的章节id集合
    /**
     * Keeps the single active countdown subscription. It is disposed before a new countdown
     * starts, when the book has no time-limited offer, and in onDestroy.
     */
    private Disposable countdownDisposable;
    /**
     * Stays null until onDiscount. The download button refuses to build batches without it,
     * because every batch except the last two takes its discount value.
     */
    private UserAccount userAccount;
    /**
     * One list instance for the activity's lifetime. onChapters refills it in place, and the
     * background tasks copy it before iterating.
     */
    private List<Chapter> chapters;
    /**
     * Passed to every loadChapters call and used for the chapter list's current position.
     * loadReadRecord must run before those calls so they see a fresh value.
     */
    private ReadRecord readRecord;

    /**
     * Progress dialog for long chapter lists and large batches. It is closed by
     * refreshDownloadState, onChaptersEmpty, the back key, or 300 ms after a subscribe dialog
     * appears.
     */
    private DownloadDialog downloadDialog;


    /**
     * The what value used by payByAlipay and matched in payHandler.
     */
    private static final int MSG_PAY = 1;
    //非 UI 线程拿到结果去刷新 UI
    private Handler payHandler = new Handler() {
        // The handler is created during field initialization, so it is bound to the main thread's
        // Looper and can touch views and toasts. Success reloads the discount info with true, the
        // same call the WeChat path in onMessageEvent makes.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtils.showShort("支付成功！");
                        getPresenter().loadDiscount(novelId, true);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtils.showShort("支付失败，请重试!");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Enables or disables the download button. A single-thread task walks a copy of the chapters
     * and returns true at the first one ChapterManager reports as not downloaded. For example,
     * with three chapters where the second is missing, it stops after two checks and the button is
     * enabled. With everything downloaded it returns false, and the button is disabled and shown
     * selected.
     */
    private void refreshDownloadState() {
        if (Objects.nonNull(chapters) && !chapters.isEmpty()) {
            // The copy lets onChapters clear and refill the field while the background loop is
            // still running.
            List<Chapter> chapters = new ArrayList<>(this.chapters);
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public void onSuccess(Boolean exists) {
                    // The flag is true when something remains to download, so it enables the
                    // button and clears the selected look.
                    tvDownload.setSelected(!exists);
                    tvDownload.setEnabled(exists);
                }

                @Override
                public Boolean doInBackground() throws Throwable {
                    for (int i1 = 0; i1 < chapters.size(); i1++) {
                        if (!ChapterManager.getInstance().isDownloaded(chapters.get(i1), novelId)) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // This runs right after the task is scheduled, without waiting for its result, and also
        // runs when the chapter list is empty.
        if (Objects.nonNull(downloadDialog) && downloadDialog.isShow()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * When the page was opened from the welcome page, it routes to the home screen and finishes
     * this activity only once the router reports arrival. From any other source it simply
     * finishes.
     */
    private void exitPage() {
        if (TextUtils.equals("欢迎页", pageFrom)) {
            ARouter.getInstance().build("/home/home").navigation(NovelActivity.this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Takes a count in seconds and lets TimeFormatter split it into hour, minute and second parts.
     * These fill the three countdown boxes and the combined text in tvReadTime.
     */
    private void updateCountdownText(int countdown) {
        tvSec.setText(TimeFormatter.getSecond(countdown));
        tvMin.setText(TimeFormatter.getMinute(countdown));
        tvHour.setText(TimeFormatter.getHour(countdown));
        tvReadTime.setText(TimeFormatter.getHour(countdown) + "时" + TimeFormatter.getMinute(countdown) + "分" + TimeFormatter.getSecond(countdown) + "秒");
    }

    /**
     * A zero count shows the plain action label instead of a number. Share uses a
     * greater-than-zero test, so any non-positive share count also shows its label.
     */
    private void updateBlogActions(Blog blog) {
        tvLike.setSelected(blog.isLike());
        tvLike.setText(blog.getThumbNum() == 0 ? "点赞" : TextFormatter.formatCount(blog.getThumbNum()));
        tvShare.setText(blog.getShareNum() > 0 ? TextFormatter.formatCount(blog.getShareNum()) : "分享");
        tvComment.setText(blog.getReplyNum() == 0 ? "评论" : TextFormatter.formatCount(blog.getReplyNum()));
    }

    /**
     * Counts down once a second, starting at once. For countdown 3, interval emits 0, 1, 2, 3,
     * take(4) stops there, and the map turns these into 3, 2, 1, 0. The first three values update
     * the text and the 0 triggers a reload. Disposing the previous subscription first keeps one
     * timer writing to the views, and bindUntilDestroy ends it with the activity.
     */
    private void startCountdown(int countdown) {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // The ticks are produced on the io scheduler, and observeOn moves each value to the main
        // thread before views are touched.
        Observable.interval(0, 1, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                .take(countdown + 1)
                .map(integer -> countdown - integer)
                .compose(this.bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // The last tick reloads the detail instead of showing zero. The reload
                        // runs bindDetail again, which picks the read button and any new countdown
                        // for the book's updated state.
                        if (value == 0) {
                            getPresenter().loadDetail(novelId);
                        } else {
                            // Each value is at most the starting int countdown, so parsing it back
                            // to int cannot overflow.
                            updateCountdownText(Integer.parseInt(value.toString()));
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
     * Fills every view that depends on the book. The read-button blocks run in order and each
     * later match overrides the earlier ones, so limited-free wins over member, and member wins
     * over the discount offers. For example, a paid book that is both full-discount and member
     * ends with the plain read button and the member icon, yet its full-discount countdown is
     * still started.
     */
    private void bindDetail(NovelDetail detail) {
        tvReward.setText(TextFormatter.formatCount(detail.getRewardAmount()));
        tvKnife.setText(TextFormatter.formatCount(detail.getBladeCount()));
        tvMonth.setText(TextFormatter.formatCount(detail.getTotalMonthCount()));
        tvRec.setText(TextFormatter.formatCount(detail.getTicketDayCount()));
        tvName.setText(detail.getBookName());
        tvAuthorTop.setText(detail.getAuthorName());
        tvRight.setText(detail.getCopyrightNotes());
        // The second category and its dot separator appear only when present. With an empty second
        // category the line reads first category, then word count, then status, each separated by
        // a bar.
        tvInfo.setText(detail.getFirstClassifyName() + (TextUtils.isEmpty(detail.getSecondClassifyName()) ? "" : " · ") + (TextUtils.isEmpty(detail.getSecondClassifyName()) ? "" : detail.getSecondClassifyName()) + " | " + TextFormatter.formatWordCount(detail.getWordCount()) + " | " + detail.getStatus());
        tvValue.setText(TextFormatter.formatCount(detail.getPvCount()));
        tvFrame.setText("人气    " + detail.getTopStr());
        ImageLoader2.with(this).load(detail.getImgUrl(), 8).into(ivPoster);
        // The appended query asks the image host for a blurred copy of the cover, which fades in
        // over 900 ms as the header background.
        ImageLoader.with(this).load(detail.getImgUrl() + "?x-oss-process=image/blur,r_30,s_30")
                .transition(DrawableTransitionOptions.withCrossFade(900))
                .into(ivBg);
        // Any exception from setContent is swallowed, leaving the previous description on screen.
        // An empty note also leaves the old text in place.
        try {
            if (!TextUtils.isEmpty(detail.getNotes())) {
                tvDesc.setContent(detail.getNotes());
            }
        } catch (Exception e) {
        }
        // Tags are replaced only when the new list is non-empty, so an empty or missing list keeps
        // the tags already shown.
        if (Objects.nonNull(detail.getTagList()) && !detail.getTagList().isEmpty()) {
            tagAdapter.setList(detail.getTagList());
        }
        tvAuthor.setText(detail.getAuthorName());
        tvAuthorDesc.setText(detail.getAuthorNotes());
        Glide.with(this).load(detail.getAuthorPhoto())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new CircleCrop()))
                .transition(DrawableTransitionOptions.withCrossFade()).into(ivAuthor);
        // A finished book shows its total chapter count. An ongoing one shows the latest chapter
        // name and its formatted update time.
        if (detail.isEnd()) {
            tvUpdate.setText("共" + detail.getChapterCount() + "章");
            tvChapters.setText(" · 已完结");
        } else {
            tvUpdate.setText("连载至" + detail.getLatestChapterName());
            tvChapters.setText(" · " + TimeFormatter.formatTime(detail.getLatestUpdateTime()));
        }
        tvShell.setSelected(detail.isShelf());
        tvShell.setText(detail.isShelf() ? "已在书架" : "加入书架");
        // The report action reads the detail field when it is clicked, not the bound parameter, so
        // it uses whichever detail was loaded last.
        shareDialog = new ShareNovelDialog(this, detail, this, new BaseBottomDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
                //举报
                DialogHelper.showDialog(NovelActivity.this, new ReportDialog(NovelActivity.this, reason -> getPresenter().report(NovelActivity.this.detail.getBookId(), reason)));
            }

            @Override
            public void onCancel() {
            }
        });
        // Neither time-limited offer applies, so the countdown stops and the plain read button
        // returns. Full discount is not tested here, so the block below can still show its own
        // countdown.
        if (!detail.isLimitFree() && !detail.isLimitDiscount()) {
            if (Objects.nonNull(countdownDisposable)) {
                countdownDisposable.dispose();
            }
            llRead.setVisibility(View.GONE);
            tvRead.setVisibility(View.VISIBLE);
            ivMember.setVisibility(View.GONE);
        }
        // The remaining button choices and the lowest-discount label apply only to paid books. A
        // free book keeps what the block above set.
        if (!detail.isFree()) {
            if (detail.isLimitDiscount() && detail.getDiscountCountdownTime() > 0) {
                llRead.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.GONE);
                ivMember.setVisibility(View.GONE);
                String discount1 = detail.getDiscountInt() + "折阅读";
                tvReadFree.setText(discount1);
                startCountdown(detail.getDiscountCountdownTime());
            }
            if (detail.isFullDiscount()) {
                llRead.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.GONE);
                ivMember.setVisibility(View.GONE);
                tvReadFree.setText("开始阅读");
                startCountdown(detail.getFullDiscountCountdownTime());
            }
            if (detail.isMember()) {
                llRead.setVisibility(View.GONE);
                tvRead.setVisibility(View.VISIBLE);
                ivMember.setVisibility(View.VISIBLE);
            }
            if (detail.isLimitFree() && detail.getFreeCountdownTime() > 0) {
                llRead.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.GONE);
                ivMember.setVisibility(View.GONE);
                tvReadFree.setText("免费阅读");
                startCountdown(detail.getFreeCountdownTime());
            }
            tvDownload.setText(detail.isBatch() ? "整本订阅" : "批量下载");
            //计算最低折扣
            if (detail.isFullDiscount() || detail.isLimitDiscount() || (Objects.nonNull(userAccount) && userAccount.hasDiscount())) {
                if (detail.isLimitFree() || detail.isFree()) {
                    tvLowest.setVisibility(View.GONE);
                } else {
                    double fullDiscount = detail.getFullDiscount();
                    double discount = detail.getDiscount();
                    double minDiscount;
                    if (Objects.nonNull(userAccount) && userAccount.hasDiscount()) {
                        minDiscount = Math.min(fullDiscount, discount * Double.parseDouble(userAccount.getDiscount()));
                    } else {
                        minDiscount = Math.min(fullDiscount, discount);
                    }
                    // A minimum of exactly 1 means no reduction, so the label is hidden.
                    if (minDiscount != 1) {
                        tvLowest.setVisibility(View.VISIBLE);
                        double tenfold = minDiscount * 10;
                        int tenfoldInt = (int) tenfold;
                        if (tenfoldInt == tenfold) {
                            tvLowest.setText("最低 " + tenfoldInt + " 折");
                        } else {
                            tvLowest.setText("最低" + NumberUtils.format(tenfold, 1) + "折");
                        }
                    } else {
                        tvLowest.setVisibility(View.GONE);
                    }
                }
            } else {
                tvLowest.setVisibility(View.GONE);
            }
        }
        // The count row is hidden on every bind, and the yearly VIP banner shows only for users
        // who are not yearly VIP.
        llCount.setVisibility(View.GONE);
        tvDiscount.setText("开通包年VIP，免费阅读此书");
        if (!UserManager.getInstance().isYearVip()) {
            rlDiscount.setVisibility(View.VISIBLE);
        } else {
            rlDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Parses novelId and asks ReadRecordManager for the saved reading position. A parse or lookup
     * exception is swallowed, leaving readRecord as it was.
     */
    private void loadReadRecord() {
        try {
            readRecord = ReadRecordManager.getInstance().getRecord(Integer.parseInt(novelId));
        } catch (Exception e) {
        }
    }

    /**
     * Pull-to-refresh handler. It loads the read record first so loadChapters receives it. The
     * refresh indicator is stopped by onDetailSucc or onDetailError, or by onRecBooksError if it
     * is still running.
     */
    private void reloadAll(RefreshLayout layout) {
        loadReadRecord();
        getPresenter().loadDetail(novelId);
        getPresenter().loadFans(novelId);
        getPresenter().loadBlogs(novelId);
        getPresenter().loadRecBooks(novelId);
        getPresenter().loadShortage(novelId);
        getPresenter().loadChapters(novelId, false, readRecord);
    }

    /**
     * Acts only when the scroll crosses scrollThreshold in either direction, because
     * barTransparent remembers the current look. Going down sets an opaque bar, the book title and
     * dark icons, tinted white in night mode. Going up restores the transparent bar, white icons
     * and light status text. Clearing the color filters first stops a night tint staying on the
     * white icons.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > scrollThreshold) {
            if (barTransparent) {
                ivShare.clearColorFilter();
                ivBack.clearColorFilter();
                barTransparent = false;
                if (detail != null) {
                    tvNameBar.setText(detail.getBookName());
                }
                rlBar.setBackgroundColor(ContextCompat.getColor(this, nightMode ? R.color.color_bg_night : R.color.color_white));
                tvNameBar.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.drawable.read_novel_back_dark);
                ivShare.setImageResource(R.drawable.read_novel_share_dark);
                if (ThemeManager.getInstance().isNight()) {
                    ivShare.setColorFilter(ContextCompat.getColor(this, R.color.text_white_night));
                    ivBack.setColorFilter(ContextCompat.getColor(this, R.color.text_white_night));
                }
                ImmersionBar.with(this).statusBarColor(nightMode ? R.color.color_bg_night : R.color.color_white).statusBarDarkFont(!nightMode).init();
            }
        } else {
            if (!barTransparent) {
                ivBack.clearColorFilter();
                ivShare.clearColorFilter();
                barTransparent = true;
                tvNameBar.setVisibility(View.GONE);
                rlBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trans));
                ivBack.setImageResource(R.drawable.icon_bar_back_white);
                ivShare.setImageResource(R.drawable.read_novel_share_white);
                ImmersionBar.with(this).statusBarColor(R.color.color_trans).statusBarDarkFont(false).init();
            }
        }
    }

    /**
     * book_type falls back to an empty string when the tag is tapped before the detail has loaded.
     */
    private void onTagClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/community/tag/detail")
                .withString("tagId", tagAdapter.getItem(position).getTagId())
                .withString("tagName", tagAdapter.getItem(position).getTagName())
                .withString("book_type", detail == null ? "" : detail.getBookType())
                .navigation();
    }

    /**
     * Manga items open the manga detail route. Others open this same route as a new instance,
     * tagged with the book-detail label as both source and title.
     */
    private void onRecClick(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame item = recAdapter.getItem(position);
        ARouter.getInstance().build(item.isManga() ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", String.valueOf(item.getBookId()))
                .withString("page_from", "书籍详情")
                .withString("title_from", "书籍详情")
                .navigation();
    }

    /**
     * Same routing as onRecClick, for the second recommendation list.
     */
    private void onShortageClick(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame item = shortageAdapter.getItem(position);
        ARouter.getInstance().build(item.isManga() ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", String.valueOf(item.getBookId()))
                .withString("page_from", "书籍详情")
                .withString("title_from", "书籍详情")
                .navigation();
    }

    /**
     * When both id strings are empty, it only shows the already-downloaded toast. Otherwise each
     * non-empty string starts its own presenter download, with false for the free ids and true for
     * the paid ones.
     */
    private void downloadChapters(String freeAdd, String payAdd) {
        if (TextUtils.isEmpty(freeAdd) && TextUtils.isEmpty(payAdd)) {
            ToastUtils.showLong("已下载");
        } else {
            if (!TextUtils.isEmpty(freeAdd)) {
                getPresenter().download(freeAdd, novelId, false);
            }
            if (!TextUtils.isEmpty(payAdd)) {
                getPresenter().download(payAdd, novelId, true);
            }
        }
    }

    /**
     * Reloads the detail so onDetailSucc refreshes the gift counters in the header.
     */
    private void refreshDetailAfterChapterGift() {
        getPresenter().loadDetail(novelId);
    }

    /**
     * Completion callback for the reward-row GiftDialog. It reloads the detail after 250 ms on
     * tvReward's message queue, and logs a report event when the book is not on the shelf. The
     * detail's shelf flag is not changed here.
     */
    private void onRewardGiftDone() {
        tvReward.postDelayed(this::refreshDetailAfterChapterGift, 250);
        if (detail != null && !detail.isShelf()) {
            AdReportHelper.report("书籍详情", "打赏加入书架", String.valueOf(detail.getBookId()), detail.getBookName());
        }
    }

    private void refreshDetailAfterKnifeGift() {
        getPresenter().loadDetail(novelId);
    }

    /**
     * Same flow as onRewardGiftDone, for the knife-row dialog.
     */
    private void onKnifeGiftDone() {
        tvReward.postDelayed(this::refreshDetailAfterKnifeGift, 250);
        if (detail != null && !detail.isShelf()) {
            AdReportHelper.report("书籍详情", "打赏加入书架", String.valueOf(detail.getBookId()), detail.getBookName());
        }
    }

    private void refreshDetailAfterMonthGift() {
        getPresenter().loadDetail(novelId);
    }

    /**
     * Same flow as onRewardGiftDone, for the month-row dialog.
     */
    private void onMonthGiftDone() {
        tvReward.postDelayed(this::refreshDetailAfterMonthGift, 250);
        if (detail != null && !detail.isShelf()) {
            AdReportHelper.report("书籍详情", "打赏加入书架", String.valueOf(detail.getBookId()), detail.getBookName());
        }
    }

    private void refreshDetailAfterRecGift() {
        getPresenter().loadDetail(novelId);
    }

    /**
     * Same flow as onRewardGiftDone, for the rec-row dialog.
     */
    private void onRecGiftDone() {
        tvReward.postDelayed(this::refreshDetailAfterRecGift, 250);
        if (detail != null && !detail.isShelf()) {
            AdReportHelper.report("书籍详情", "打赏加入书架", String.valueOf(detail.getBookId()), detail.getBookName());
        }
    }

    /**
     * Runs on the thread started in onCreate. payV2 blocks until the Alipay flow returns its
     * result map, which is then handed to payHandler for the main-thread toast and reload.
     */
    private void payByAlipay(Payment payment) {
        PayTask alipay = new PayTask(NovelActivity.this);

        // 支付宝获取支付结果
        Map<String, String> result = alipay.payV2(payment.getOrderInfo(), true);

        //该回调非主线程，需要从子线程到主线程，Handler就起作用了
        Message msg = new Message();
        msg.what = MSG_PAY;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_novel;
    }

    /**
     * Creates the lists that later callbacks clear and refill. onChapters and onListResult call
     * clear() on chapters and blogs, so those must exist before any result arrives. Detail,
     * chapters, fans and posts are not requested here, because onResume loads them.
     */
    @Override
    protected void initData() {
        super.initData();
        blogs = new ArrayList<>();
        chapters = new ArrayList<>();
        getPresenter().loadChargeList();//获取充值列表
        getPresenter().loadRecBooks(novelId);
        getPresenter().loadShortage(novelId);
        //获取折扣信息
        getPresenter().loadDiscount(novelId, false);
        // The subscribe and author-word managers are told about this book up front, before any
        // chapter list arrives.
        BookSubscribeManager.getInstance().loadBook(novelId);
        AuthorWordManager.getInstance().loadBook(novelId);
        batchChapters20 = new ArrayList<>();
        batchChapters100 = new ArrayList<>();
        batchChapters200 = new ArrayList<>();
        unlockedChapters = new ArrayList<>();
        lockedChapters = new ArrayList<>();
        subscribeBatches = new ArrayList<>();
        payChapterIds = new ArrayList<>();
        freeChapterIds = new ArrayList<>();
    }

    /**
     * Relies on tagAdapter, recAdapter and shortageAdapter having been built in initView, because
     * each one gets a click listener here.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::reloadAll);
        // The cast selects NestedScrollView's own listener type, so the five-argument method
        // reference matches it.
        scView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
        tagAdapter.setOnItemClickListener(this::onTagClick);
        recAdapter.setOnItemClickListener(this::onRecClick);
        shortageAdapter.setOnItemClickListener(this::onShortageClick);
    }

    /**
     * Keeps the status bar transparent and makes the header 245 dp plus the status bar height, so
     * the cover background reaches under the status bar.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.color_trans).init();
        ViewGroup.LayoutParams params = rlTop.getLayoutParams();
        params.height = SizeUtils.dp2px(245) + ImmersionBar.getStatusBarHeight(this);
        rlTop.setLayoutParams(params);
        tagAdapter = new NovelTagAdapter(this);
        rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTags.setAdapter(tagAdapter);
        rvTags.addItemDecoration(new HorizontalDeco(0, 7));
        fansAdapter = new NovelFansAdapter(this);
        rvFans.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFans.setAdapter(fansAdapter);
        recAdapter = new NovelRecAdapter(this);
        rvRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRec.setAdapter(recAdapter);
        rvRec.addItemDecoration(new HorizontalDeco(0, 7));
        shortageAdapter = new NovelRecAdapter(this);
        rvShortage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvShortage.setAdapter(shortageAdapter);
        rvShortage.addItemDecoration(new HorizontalDeco(0, 7));
        if (AppConfigManager.getInstance().isCircleHidden()) {
            llCircle.setVisibility(View.GONE);
        }
        circleAdapter = new NovelCircleAdapter(this);
        // The banner loops every 4 s. onPageSelected ignores out-of-range positions, then records
        // the visible post and refreshes the action row from it. A banner tap opens the post's
        // detail page.
        mBanner.setAdapter(circleAdapter).setIndicator(new CircleIndicator(this))
                .setLoopTime(4000)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (position >= 0 && position < circleAdapter.getItemCount()) {
                            Blog item = circleAdapter.getData(position);
                            currentBlog = item;
                            currentBlogIndex = position;
                            tvLike.setSelected(item.isLike());
                            tvLike.setText(item.getThumbNum() == 0 ? "点赞" : TextFormatter.formatCount(item.getThumbNum()));
                            tvShare.setText(item.getShareNum() > 0 ? TextFormatter.formatCount(item.getShareNum()) : "分享");
                            tvComment.setText(item.getReplyNum() == 0 ? "评论" : TextFormatter.formatCount(item.getReplyNum()));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener((data, position) -> {
                    if (data != null && data instanceof Blog) {
                        Blog blog = (Blog) data;
                        ARouter.getInstance().build("/community/blog/detail").withInt("postId", blog.getPostId()).navigation();
                    }
                });
        // Turning off nested scrolling on the inner lists lets the outer NestedScrollView handle
        // every scroll, which the bar threshold logic depends on.
        rvRec.setNestedScrollingEnabled(false);
        rvShortage.setNestedScrollingEnabled(false);
        rvFans.setNestedScrollingEnabled(false);
        rvTags.setNestedScrollingEnabled(false);
        // Restricted mode hides the account, tags, community, fans, recommendation, download and
        // author sections in one place.
        if(ThemeManager.getInstance().isRestricted()){
            llAccount.setVisibility(View.GONE);
            lineAccount.setVisibility(View.GONE);
            rvTags.setVisibility(View.GONE);
            llCircle.setVisibility(View.GONE);
            llFans.setVisibility(View.GONE);
            rlrec.setVisibility(View.GONE);
            rlShort.setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
            llAuthor.setVisibility(View.GONE);
            tvAuthorTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleEvent(EventMessage message) {
        super.handleEvent(message);
        // Only event code 54 is handled here. Its payload is cast to MessageBody for the floating
        // view, and a failed cast or display error is swallowed.
        if (message.getCode() == 54) {
            try {
                viewFloating.showMessage((MessageBody) message.getData());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBuyError(Throwable msg) {
        ToastUtils.showShort(msg.getMessage());
    }

    /**
     * After a successful purchase the book is marked as shelved locally and a report is logged
     * when it was not on the shelf. The chapters are then reloaded with true, which leads through
     * onChapters and onDownload to a refreshed download button.
     */
    @Override
    public void onBuySucc(String orderId) {
        if (detail != null && !detail.isShelf()) {
            AdReportHelper.report("书籍详情", "订阅加入书架", String.valueOf(detail.getBookId()), detail.getBookName());
            detail.setIsRack("1");
            tvShell.setSelected(true);
            tvShell.setText("已在书架");
        }
        getPresenter().loadChapters(novelId, true, readRecord);
    }

    /**
     * runOnUiThread runs the block at once when already on the main thread and otherwise posts it,
     * so downloadChapters always shows its toast and calls the presenter from the main thread.
     */
    @Override
    public void onChapterDownload(String freeAdd, String payAdd) {
        runOnUiThread(() -> {
            downloadChapters(freeAdd, payAdd);
        });
    }

    /**
     * Replaces the contents of the shared list instead of the reference, then schedules
     * refreshDownloadState through onDownload.
     */
    @Override
    public void onChapters(List<Chapter> chapters, boolean local) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        onDownload();
    }

    /**
     * With no chapters there is nothing to download, so the button is disabled and shown selected,
     * and any progress dialog is closed.
     */
    @Override
    public void onChaptersEmpty() {
        tvDownload.setSelected(true);
        tvDownload.setEnabled(false);
        if (Objects.nonNull(downloadDialog) && downloadDialog.isShow()) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void onChaptersError(Throwable msg) {
        ToastUtils.showShort(msg.getMessage());
    }

    /**
     * A null or empty result leaves chargeItems empty rather than keeping the old items.
     */
    @Override
    public void onChargeList(List<ChargeItem> items) {
        chargeItems.clear();
        if (items != null && !items.isEmpty()) {
            chargeItems.addAll(items);
        }
    }

    /**
     * One handler for every clickable view. The annotation binds R2 ids and the branches compare
     * the clicked view's R id, with the first matching branch deciding the action.
     */
    @OnClick({R2.id.iv_poster, R2.id.ll_author, R2.id.tv_shell, R2.id.tv_download, R2.id.tv_read, R2.id.ll_read, R2.id.iv_share, R2.id.iv_back,
            R2.id.tv_fans, R2.id.tv_comments, R2.id.tv_share, R2.id.rl_like, R2.id.tv_comment,
            R2.id.tv_chapters, R2.id.tv_author_top, R2.id.ll_reward, R2.id.ll_knife, R2.id.ll_month, R2.id.ll_rec, R2.id.ll_chapter, R2.id.rl_discount})
    public void onClick(View v) {
        int id = v.getId();
        // novelName is null until the first detail arrives, so an early tap passes a null name.
        if (id == R.id.tv_fans) {
            ARouter.getInstance().build("/read/novel/fans")
                    .withString("novel_id", String.valueOf(novelId))
                    .withString("novel_name", novelName)
                    .navigation();
        } else if (id == R.id.tv_comments) {
            ARouter.getInstance().build("/community/tag/circle")
                    .withString("novel_id", novelId)
                    .navigation();
        } else if (id == R.id.tv_author_top || id == R.id.ll_author) {
            if (detail != null) {
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", String.valueOf(detail.getAuthorId()))
                        .withBoolean("isAuthor", true)
                        .navigation();
            }
        } else if (id == R.id.tv_chapters || id == R.id.ll_chapter) {
            // The chapter list opens at the saved reading chapter, or at the book's first chapter
            // when there is no record.
            if (detail != null) {
                ARouter.getInstance().build("/read/chapters")
                        .withString("bookId", novelId)
                        .withString("bookName", detail.getBookName())
                        .withInt("current", readRecord == null ? detail.getFirstChapterId() : readRecord.getChapter_id())
                        .withBoolean("onShelf", detail.isShelf())
                        .withBoolean("isLocal", detail.isLocal())
                        .withBoolean("isLimit", detail.isLimitFree())
                        .withBoolean("isMember", detail.isMember())
                        .withBoolean("subscribeAll", TextUtils.equals(detail.getFeeStyle(), "2"))
                        .navigation();
            }
        } else if (id == R.id.tv_shell) {
            // Only adds the book. When it is already shelved nothing happens, and the button text
            // changes only in onShellSucc.
            if (detail == null) {
                return;
            }
            if (!detail.isShelf()) {
                getPresenter().addShelf(String.valueOf(detail.getBookId()));
                AdReportHelper.report("书籍详情", "加入书架", String.valueOf(detail.getBookId()), detail.getBookName());
            }
        } else if (id == R.id.tv_download) {
            //下载
            if (chapters.isEmpty()) {
                ToastUtils.showShort("正在获取章节列表");
                getPresenter().loadChapters(novelId, false, readRecord);
            } else if (Objects.isNull(userAccount)) {
                ToastUtils.showShort("正在获取折扣信息");
                getPresenter().loadDiscount(novelId, false);
            } else if (Objects.isNull(detail)) {
                ToastUtils.showShort("正在获取作品详情");
                getPresenter().loadDetail(novelId);
            } else if (detail.isLimitFree()) {
                ToastUtils.showShort("限免书籍暂不支持下载");
            } else if (detail.isMember() && UserManager.getInstance().isVip()) {
                ToastUtils.showShort("畅读书籍暂不支持下载");
            } else if (!downloading) {
                downloading = true;
                // Lists over 500 chapters show a progress dialog, which onSuccess dismisses 300 ms
                // after the subscribe dialog appears.
                if (chapters.size() > 500) {
                    downloadDialog = new DownloadDialog(this, "章节获取中");
                    DialogHelper.showDialog(this, true, false, true, downloadDialog);
                }
                // The scan works on a copy, so onChapters can refill the field list meanwhile.
                List<Chapter> chapters = new ArrayList<>(this.chapters);
                // The batches and the dialog are built off the main thread, and onSuccess shows
                // the finished dialog on the main thread.
                ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<SubscribeDialog>() {
                    @Override
                    public void onSuccess(SubscribeDialog result) {
                        subscribeDialog = result;
                        DialogHelper.showDialog(NovelActivity.this, false, subscribeDialog, new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                downloading = false;
                            }

                            @Override
                            public void onShow(BasePopupView popupView) {
                                super.onShow(popupView);
                                downloading = true;
                            }
                        });
                        tvDownload.postDelayed(() -> {
                            if (Objects.nonNull(downloadDialog) && downloadDialog.isShow()) {
                                downloadDialog.dismiss();
                            }
                        }, 300);
                    }

                    @Override
                    public SubscribeDialog doInBackground() throws Throwable {
                        payChapterIds.clear();
                        freeChapterIds.clear();
                        batchChapters20.clear();
                        batchChapters100.clear();
                        batchChapters200.clear();
                        unlockedChapters.clear();
                        lockedChapters.clear();
                        Chapter startChapter = null;
                        int firstLockedIndex = 0;
                        int count = 0;
                        for (int i = 0; i < chapters.size(); i++) {
                            Chapter chapter = chapters.get(i);
                            if (chapter.isLock()) {
                                if (Objects.isNull(startChapter)) {
                                    firstLockedIndex = chapter.getSortNum();
                                    startChapter = chapter;
                                }
                                if (chapter.getSortNum() >= firstLockedIndex) {
                                    unlockedChapters.add(chapters.get(i));
                                    // count starts at 0, so the tests count <= 19, 99 and 199
                                    // admit the first 20, 100 and 200 locked chapters.
                                    if (count <= 19) {
                                        batchChapters20.add(chapters.get(i));
                                    }
                                    if (count <= 99) {
                                        batchChapters100.add(chapters.get(i));
                                    }
                                    if (count <= 199) {
                                        batchChapters200.add(chapters.get(i));
                                    }
                                    count++;
                                }
                                lockedChapters.add(chapters.get(i));
                            }
                            if (!ChapterManager.getInstance().isDownloaded(chapter, novelId)) {
                                if (chapter.isPay()) {
                                    if (chapter.isSubscribe()) {
                                        payChapterIds.add(String.valueOf(chapters.get(i).getChapterId()));
                                    }
                                } else {
                                    freeChapterIds.add(String.valueOf(chapters.get(i).getChapterId()));
                                }
                            }
                        }
                        // Six batch choices are built. Batches 0 to 3 take the user's discount,
                        // batch 4 covers every locked chapter at the book's full discount with the
                        // true flag, and batch 5 carries no chapter list.
                        subscribeBatches.clear();
                        subscribeBatches.add(new SubscribeBatch(batchChapters20, 0, userAccount.getDiscountDouble(), false));
                        subscribeBatches.add(new SubscribeBatch(batchChapters100, 1, userAccount.getDiscountDouble(), false));
                        subscribeBatches.add(new SubscribeBatch(batchChapters200, 2, userAccount.getDiscountDouble(), false));
                        subscribeBatches.add(new SubscribeBatch(unlockedChapters, 3, userAccount.getDiscountDouble(), false));
                        subscribeBatches.add(new SubscribeBatch(lockedChapters, 4, detail.getFullDiscount(), true));
                        subscribeBatches.add(new SubscribeBatch(null, 5));
                        // The last text argument is the name of the first locked chapter from the
                        // threshold on, or an empty string when the book has no locked chapters.
                        return new SubscribeDialog(NovelActivity.this, startChapter, userAccount, chapters, novelId, chargeItems,
                                true, true, detail.getDiscount(), detail.getFullDiscount(),
                                subscribeBatches, payChapterIds, freeChapterIds, unlockedChapters.isEmpty() ? "" : unlockedChapters.get(0).getChapterName(), new SubscribeDialog.OnSubscribeListener() {
                            @Override
                            public void onBatch(Chapter startChapter, int batch, String numbers, boolean isEnd) {
                                if (batch > 300) {
                                    downloadDialog = new DownloadDialog(NovelActivity.this, "订阅下载中");
                                    DialogHelper.showDialog(NovelActivity.this, true, false, true, downloadDialog);
                                }
                                if (!isEnd) {
                                    getPresenter().subscribeBatch(novelId, String.valueOf(startChapter.getChapterId()), batch, numbers);
                                } else {
                                    getPresenter().subscribeAll(novelId, numbers);
                                }
                            }

                            @Override
                            public void onCharge(ChargeItem item, boolean isWechat) {
                                getPresenter().createOrder(item.getGearId(), "4", novelId, isWechat);
                            }

                            @Override
                            public void onDownloadAll(String numbers, boolean isEnd) {
                                if (Objects.nonNull(downloadDialog) && !downloadDialog.isShow()) {
                                    downloadDialog = new DownloadDialog(NovelActivity.this, "章节下载中");
                                    DialogHelper.showDialog(NovelActivity.this, true, false, true, downloadDialog);
                                }
                                getPresenter().download(numbers, novelId, isEnd);
                            }
                        });
                    }
                });
            }
        } else if (id == R.id.tv_read || id == R.id.ll_read) {
            // Before onReadChapter has set a chapter, tapping read asks ChapterManager to load the
            // chapters with a loading indicator and toasts any message it returns. After that,
            // books whose local flag is false show the delisted-book toast, and others open the
            // reader at readChapter.
            if (detail != null) {
                if (readChapter == null) {
                    ChapterManager.getInstance().loadChapters(false, false, String.valueOf(detail.getBookId()), "", detail.isLocal(), detail.isShelf(), new ChapterManager.OnChaptersListener() {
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
                } else {
                    if (!detail.isLocal()) {
                        ToastUtils.showShort("书籍已下架");
                    } else {
                        ARouter.getInstance().build("/read/read")
                                .withString("bookId", novelId)
                                .withSerializable("chapter", readChapter)
                                .withBoolean("isLocal", true)
                                .withString("bookName", detail.getBookName())
                                .withBoolean("subscribeAll", TextUtils.equals(detail.getFeeStyle(), "2"))
                                .withBoolean("onShelf", detail.isShelf())
                                .withParcelable("detail", detail)
                                .navigation();
                    }
                }
            }
        } else if (id == R.id.iv_back) {
            exitPage();
        } else if (id == R.id.iv_share) {
            if (detail != null && Objects.nonNull(shareDialog)) {
                DialogHelper.showDialog(this, shareDialog);
            }
        } else if (id == R.id.tv_share) {
            // The index and post are captured now, so a banner page change while the share dialog
            // is open does not change which post shareBlog updates.
            if (currentBlog != null && currentBlogIndex != -1) {
                int index = currentBlogIndex;
                Blog item = circleAdapter.getData(index);
                DialogHelper.showDialog(this, new ShareBlogDialog(this, item, this, new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        getPresenter().shareBlog(item.getPostId(), index);
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
            }
        } else if (id == R.id.tv_comment) {
            if (currentBlog != null) {
                ARouter.getInstance().build("/community/blog/detail").withInt("postId", currentBlog.getPostId()).withBoolean("scroll", true).navigation();
            }
        } else if (id == R.id.rl_like) {
            // The size check guards against an index left over from a longer, earlier list. A post
            // already marked as liked sends an unlike (false), and any other post sends a like
            // (true).
            if (currentBlog != null && currentBlogIndex != -1 && currentBlogIndex < blogs.size()) {
                Blog blog = blogs.get(currentBlogIndex);
                if (!likingPostIds.contains(String.valueOf(blog.getPostId()))) {
                    likingPostIds.add(String.valueOf(blog.getPostId()));
                    if (blog.isThumb()) {
                        getPresenter().likeBlog(blog.getPostId(), currentBlogIndex, false);
                    } else {
                        getPresenter().likeBlog(blog.getPostId(), currentBlogIndex, true);
                    }
                }
            }
        } else if (id == R.id.ll_reward) {
            // Each gift row opens a new GiftDialog with its own completion method, and the dialog
            // is stored in giftDialog.
            DialogHelper.showDialog(this, true, giftDialog = new GiftDialog(this, 0, novelId, this::onRewardGiftDone));
        } else if (id == R.id.ll_knife) {
            DialogHelper.showDialog(this, true, giftDialog = new GiftDialog(this, 1, novelId, this::onKnifeGiftDone));
        } else if (id == R.id.ll_month) {
            DialogHelper.showDialog(this, true, giftDialog = new GiftDialog(this, 2, novelId, this::onMonthGiftDone));
        } else if (id == R.id.ll_rec) {
            DialogHelper.showDialog(this, true, giftDialog = new GiftDialog(this, 3, novelId, this::onRecGiftDone));
        } else if (id == R.id.rl_discount) {
            ARouter.getInstance()
                    .build("/service/web")
                    .withString("url", "/yearVip")
                    .navigation();
        }
    }

    @Override
    public void onCreate(Payment payment, boolean isWeChat) {
        if (isWeChat) {
            try {
                // Each signed field is read from the order JSON. If any key is missing, getString
                // throws, no payment request is sent and the failure toast is shown.
                JSONObject json = new JSONObject(payment.getOrderInfo());
                PayReq request = new PayReq();
                request.appId = json.getString("appid");
                request.partnerId = json.getString("partnerid");
                request.prepayId = json.getString("prepayid");
                request.packageValue = json.getString("package");
                request.nonceStr = json.getString("noncestr");
                request.timeStamp = json.getString("timestamp");
                request.sign = json.getString("sign");
                WechatManager.getInstance().getWxApi().sendReq(request);
            } catch (Exception e) {
                ToastUtils.showShort("支付失败，请重试!");
            }
        } else {
            // payV2 blocks, so it runs on a plain new thread and its result returns to the main
            // thread through payHandler.
            Runnable payRunnable = () -> payByAlipay(payment);
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onCreateError(Throwable msg) {
        ToastUtils.showShort(msg.getMessage());
    }

    /**
     * The countdown is disposed here as well as through bindUntilDestroy, so no tick reloads the
     * detail after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Only stops the refresh indicator. The views keep whatever detail was last bound.
     */
    @Override
    public void onDetailError(Throwable msg) {
        mFreshView.finishRefresh();
    }

    /**
     * The detail is stored before bindDetail because click handlers and the share dialog's report
     * action read the field. The visit report goes out only while novelName is still empty. The
     * AuthorInfo saved in Hawk under the book id is overwritten on every detail load.
     */
    @Override
    public void onDetailSucc(NovelDetail detail) {
        mFreshView.finishRefresh();
        this.detail = detail;
        bindDetail(detail);
        if (TextUtils.isEmpty(novelName)) {
            novelName = detail.getBookName();
            AdReportHelper.report(novelId, novelName, pageFrom, titleFrom, detail.isShelf() ? "1" : "0", detail.getStatus());
        }
        Hawk.put(String.valueOf(detail.getBookId()), new AuthorInfo(
                String.valueOf(detail.getBookId()),
                detail.getBookName(),
                detail.getAuthorPhoto(),
                detail.getAuthorId(),
                detail.getAuthorName()));
    }

    /**
     * Replaces the account on every discount load. bindDetail reads it only when it next runs, so
     * the lowest-discount label updates after the following detail load.
     */
    @Override
    public void onDiscount(UserAccount ua, boolean hasDiscount) {
        userAccount = ua;
    }

    /**
     * Waits 300 ms before checking the download state.
     */
    @Override
    public void onDownload() {
        tvDownload.postDelayed(this::refreshDownloadState, 300);
    }

    /**
     * Clears the fans list and shows the empty label, leaving tvFans as it was.
     */
    @Override
    public void onFansError() {
        fansAdapter.setList(new ArrayList<>());
        tvFansEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFansList(List<UserFans> fans) {
        // A null or empty list hides the fans entry link and shows the empty label.
        if (fans == null || fans.isEmpty()) {
            fansAdapter.setList(new ArrayList<>());
            tvFansEmpty.setVisibility(View.VISIBLE);
            tvFans.setVisibility(View.GONE);
        } else {
            fansAdapter.setList(fans);
            tvFansEmpty.setVisibility(View.GONE);
            tvFans.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a progress dialog is showing, the first back press only closes it and is consumed.
        // Otherwise the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Objects.nonNull(downloadDialog) && downloadDialog.isShow()) {
                downloadDialog.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removing the in-flight marker lets the user tap like on that post again.
     */
    @Override
    public void onLikeError(String msg) {
        likingPostIds.remove(msg);
    }

    @Override
    public void onLikeSucc(int index, String msg, boolean update) {
        if (index >= 0 && index < blogs.size()) {
            if (update) {
                blogs.get(index).addThumb();
            } else {
                blogs.get(index).removeThumb();
            }
            mBanner.getAdapter().notifyItemChanged(index);
            updateBlogActions(blogs.get(index));
        }
        likingPostIds.remove(msg);
    }

    @Override
    public void onListError() {
        rlCircle.setVisibility(View.GONE);
        tvCircleEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onListResult(List<Blog> result) {
        if (result != null && !result.isEmpty()) {
            rlCircle.setVisibility(View.VISIBLE);
            blogs.clear();
            blogs.addAll(result);
            mBanner.setDatas(blogs);
            updateBlogActions(result.get(0));
            currentBlog = result.get(0);
            currentBlogIndex = 0;
            tvCircleEmpty.setVisibility(View.GONE);
        } else {
            rlCircle.setVisibility(View.GONE);
            tvCircleEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onChargeListError(Throwable msg) {

    }

    /**
     * WeChat responses arrive through EventBus on the main thread. errCode 0 is success, which
     * reloads the discount info the same way the Alipay path does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {
        //收到微信返回信息处理
        if (resp.errCode == 0) {
            ToastUtils.showShort("支付成功！");
            getPresenter().loadDiscount(novelId, true);
        } else {
            ToastUtils.showShort("支付失败，请重试!");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with EventBus2.resume in onResume.
        EventBus2.pause(this);
    }

    @Override
    public void onReadChapter(Chapter chapter) {
        readChapter = chapter;
    }

    @Override
    public void onRecBooks(List<NovelFrame> books) {
        // A null list leaves the previous recommendations on screen. An empty list hides the
        // section's header image.
        if (books != null) {
            recAdapter.setList(books);
            ivFrameRec.setVisibility(books.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRecBooksError() {
        // Stops the pull-to-refresh indicator if it is still running.
        mFreshView.stopRefreshIfActive();
    }

    /**
     * Reloads the read record, detail, chapters, fans and posts on every return to the page.
     * Recommendations are loaded only in initData and on pull-to-refresh. The record is read
     * before loadChapters so that call receives it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus2.resume(this);
        loadReadRecord();
        getPresenter().loadDetail(novelId);
        getPresenter().loadChapters(novelId, false, readRecord);
        getPresenter().loadFans(novelId);
        getPresenter().loadBlogs(novelId);
    }

    /**
     * Reloads the whole post list to pick up the new counts. onListResult then moves the banner
     * selection back to the first post.
     */
    @Override
    public void onShareSucc(int count) {
        getPresenter().loadBlogs(novelId);
    }

    @Override
    public void onShellError(Throwable msg) {
        ToastUtils.showShort(msg.getMessage());
    }

    /**
     * Marks the book as shelved locally, and updates the button without reloading the detail.
     */
    @Override
    public void onShellSucc() {
        detail.setIsRack("1");
        tvShell.setSelected(true);
        tvShell.setText("已在书架");
    }

    @Override
    public void onShortage(List<NovelFrame> books) {
        // Same handling as onRecBooks, for the second recommendation list.
        if (books != null) {
            shortageAdapter.setList(books);
            ivShortageRec.setVisibility(books.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
