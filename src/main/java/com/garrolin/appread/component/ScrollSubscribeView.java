/*
 * Subscription panel for a paid chapter in scroll reading. The constructor stores the chapter,
 * account, pricing, ad result and click listener, and the layout comes from the page style.
 * initView fills the texts through bindChapter once the views are bound. bindChapter, setResult
 * and setCommentNum can be called again later to refresh; each one checks for unbound views first.
 * The reward row is visible only when the ad result says to show. A report is sent whenever it is
 * shown and an ad config is present. Taps go through onClick to the listener or to web routes.
 */
package com.garrolin.appread.component;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.util.text.TextFormatter;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.text.TextFormatter;

/**
 * @Description 滑动阅读订阅
 */

public class ScrollSubscribeView extends BaseView {
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.tv_auto)
    TextView tvAuto;
    @BindView(R2.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R2.id.tv_batch)
    TextView tvBatch;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_user)
    TextView tvUser;
    @BindView(R2.id.tv_member)
    TextView tvMember;
    @BindView(R2.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R2.id.rl_reward)
    RelativeLayout rlReward;
    @BindView(R2.id.tv_discount)
    TextView tvDiscount;
    private Chapter chapter;
    private UserAccount userAccount;
    /**
     * Toggled locally by the auto tap; its current state is what onSingle receives.
     */
    private boolean autoSubscribe;
    private boolean isMember;
    /**
     * Compared against 0 and 1 in bindChapter when the balance is enough, so it must be non-null
     * then, or unboxing throws NullPointerException.
     */
    private Double discount;
    private OnBatchClickListener listener;
    private int commentCount = 0;
    private AdShowResult adResult;
    private AdConfig adConfig;

    public ScrollSubscribeView(@NonNull Context context,
                               Chapter chapter, UserAccount userAccount,
                               boolean autoSubscribe,
                               boolean isMember, int commentCount,
                               Double discount,
                               AdShowResult adResult, AdConfig adConfig,
                               OnBatchClickListener listener
    ) {
        super(context, null, 0);
        this.chapter = chapter;
        this.userAccount = userAccount;
        this.autoSubscribe = autoSubscribe;
        this.isMember = isMember;
        this.discount = discount;
        this.listener = listener;
        this.commentCount = commentCount;
        this.adResult = adResult;
        this.adConfig = adConfig;
    }

    @Override
    protected int getLayoutId() {
        // Each page style supplies its own layout resource for this panel.
        return ReadConfigManager.getInstance().getPageStyle().getScrollSubscribe();
    }

    @Override
    protected void initView() {
        bindChapter(chapter, userAccount);
        boolean show = adResult != null && adResult.shouldShow();
        rlReward.setVisibility(show ? VISIBLE : GONE);
        // True when bindChapter got past its guard. It then already reported a shown ad itself, so
        // the report here is skipped to avoid sending it twice.
        boolean reported = chapter != null && userAccount != null && tvInfo != null && tvSubscribe != null;
        if (show && adConfig != null && !reported) {
            AdReportHelper.report(adConfig.getIsRule(), adResult.getLevelName());
        }
    }

    /**
     * Stores the result even before views exist. Visibility updates only if bound, and every call
     * that ends up showing with a config reports again.
     */
    public void setResult(AdShowResult result) {
        this.adResult = result;
        boolean show = adResult != null && adResult.shouldShow();
        if (rlReward != null)
            rlReward.setVisibility(show ? VISIBLE : GONE);
        if (show && adConfig != null) {
            AdReportHelper.report(adConfig.getIsRule(), result.getLevelName());
        }
    }

    /**
     * A null config is ignored, so the previous one stays.
     */
    public void setConfig(AdConfig config) {
        if (config != null)
            this.adConfig = config;
    }


    /**
     * Fields are stored before the guard, so a call made before binding still leaves the data for
     * the call from initView.
     */
    public void bindChapter(Chapter chapter, UserAccount userAccount) {
        this.chapter = chapter;
        this.userAccount = userAccount;
        if (chapter == null || userAccount == null || tvInfo == null || tvSubscribe == null) {
            return;
        }
        tvInfo.setText("次元说：" + commentCount + "条");
        // The balance is checked against the full price (factor 1.0). The discount neither changes
        // affordability nor the shown price, and only drives the badge.
        if (this.userAccount.getTotal() < TextFormatter.getDiscountPrice(chapter.getPrice(), 1.0)) {
            tvSubscribe.setText("余额不足：" + TextFormatter.getDiscountPrice(chapter.getPrice(), 1.0) + "书币");
        } else {
            // The badge appears only for a discount strictly between 0 and 1. A discount of 0.8 is
            // passed as 8.0 to the formatter, while 0, 1 or more hide the badge.
            if (discount > 0 && discount < 1) {
                tvDiscount.setVisibility(VISIBLE);
                tvDiscount.setText("限时" + TextFormatter.formatDiscount(discount * 10) + "折");
                tvSubscribe.setText("订阅本章：" + TextFormatter.getDiscountPrice(chapter.getPrice(), 1.0) + "书币");
            } else {
                tvDiscount.setVisibility(GONE);
                tvSubscribe.setText("订阅本章：" + TextFormatter.getDiscountPrice(chapter.getPrice(), 1.0) + "书币");
            }
        }
        tvAuto.setSelected(autoSubscribe);
        tvUser.setText(this.userAccount.getVipLevelName());
        // The label text is set but the view is then hidden, so it is not visible after binding.
        tvUser.setVisibility(GONE);
        // The year-VIP promotion row is shown only to users who aren't year VIPs.
        if (!UserManager.getInstance().isYearVip()) {
            rlMember.setVisibility(VISIBLE);
            tvMember.setText("开通包年VIP，免费阅读此书");
        } else {
            rlMember.setVisibility(GONE);
        }
        // Time is taken once at bind time, in HH:mm, and not refreshed by this class.
        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
        boolean show = adResult != null && adResult.shouldShow();
        if (rlReward != null) {
            rlReward.setVisibility(show ? VISIBLE : GONE);
        }
        if (show && adConfig != null) {
            AdReportHelper.report(adConfig.getIsRule(), adResult.getLevelName());
        }
    }

    /**
     * The count is kept for later binds even when views aren't bound yet; the label updates right
     * away only when they are.
     */
    public void setCommentNum(int num) {
        commentCount = num;
        if (tvInfo == null) {
            return;
        }
        tvInfo.setText("段评：" + num + "条");
    }

    /**
     * Updates membership and discount without refreshing views; the new discount shows at the next
     * bindChapter. detail must be non-null.
     */
    public void setDetail(NovelDetail detail) {
        isMember = detail.isMember();
        discount = detail.getDiscount();
    }

    /**
     * Handles six views by id. The listener callbacks are skipped when no listener was given,
     * while the auto toggle and web navigation don't need one.
     */
    @OnClick({R2.id.rl_subscribe, R2.id.tv_batch, R2.id.tv_user, R2.id.tv_auto, R2.id.tv_member, R2.id.rl_reward})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_subscribe) {
            if (listener != null) {
                listener.onSingle(chapter, tvAuto.isSelected());
            }
        } else if (id == R.id.tv_batch) {
            if (listener != null) {
                listener.onBatch(chapter);
            }
        } else if (id == R.id.tv_user) {
            ARouter.getInstance()
                    .build("/service/web")
                    .withString("url", "/member?theme=1")
                    .navigation();
        } else if (id == R.id.tv_auto) {
            autoSubscribe = !autoSubscribe;
            tvAuto.setSelected(autoSubscribe);
        } else if (id == R.id.tv_member) {
            // Year VIPs tapping the promotion get no navigation.
            if (!UserManager.getInstance().isYearVip()) {
                ARouter.getInstance().build("/service/web")
                        .withString("url", "/yearVip")
                        .navigation();
            }
        } else if (id == R.id.rl_reward) {
            if (listener != null) {
                listener.onReward();
            }
        }
    }

    /**
     * Callbacks for batch purchase, single-chapter subscribe (with the current auto state) and the
     * reward row.
     */
    public interface OnBatchClickListener {
        void onBatch(Chapter chapter);

        void onSingle(Chapter chapter, boolean auto);

        void onReward();
    }
}
