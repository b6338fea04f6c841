/*
 * Shows a bottom sheet for buying one manga chapter. It displays the chapter name, a price label
 * checked against the reader's balance, an auto-buy toggle, the current time and the reader's VIP
 * level name. Taps are reported through OnBatchClickListener, and the single purchase carries the
 * toggle's current state. The batch option needs a logged-in user, and the VIP row opens a member
 * web page. The layout follows a yellow or white theme, and the night setting overrides both.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.util.text.TextFormatter;

public class SingleMangaDialog extends BaseBottomDialog {

    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R2.id.tv_batch)
    TextView tvBatch;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_user)
    TextView tvUser;
    @BindView(R2.id.tv_auto)
    TextView tvAuto;
    @BindView(R2.id.tv_chapter)
    TextView tvChapter;
    private UserAccount userAccount;
    private Chapter chapter;
    private boolean autoBuy;
    private OnBatchClickListener batchListener;
    /**
     * Picks the yellow rather than the white day layout; night mode uses the same layout either
     * way.
     */
    private boolean yellowTheme;


    public SingleMangaDialog(@NonNull Context context, Chapter chapter, UserAccount userAccount, boolean autoBuy, boolean yellowTheme, OnBatchClickListener batchListener) {
        super(context);
        this.chapter = chapter;
        this.userAccount = userAccount;
        this.autoBuy = autoBuy;
        this.yellowTheme = yellowTheme;
        this.batchListener = batchListener;
    }


    @Override
    public int getLayoutId() {
        if (yellowTheme) {
            return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_single_manga_night : R.layout.read_dialog_single_manga_yellow;
        } else {
            return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_single_manga_night : R.layout.read_dialog_single_manga_white;
        }
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        tvChapter.setText(chapter.getChapterName());
        if (userAccount != null) {
            // With an account, the chapter price is discounted by the account's discount string,
            // which must parse as a double. When the balance total is below that discounted price
            // the label switches to the insufficient-balance text; otherwise it offers the chapter
            // at the discounted price. Without an account the undiscounted price is shown.
            if (userAccount.getTotal() < TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount()))) {
                tvSubscribe.setText("余额不足：" + (TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount()))) + "书币");
            } else {
                tvSubscribe.setText("订阅本话：" + (TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount()))) + "书币");
            }
        } else {
            tvSubscribe.setText("订阅本话：" + chapter.getPrice() + "书币");
        }
        tvAuto.setSelected(autoBuy);
        // The clock text is set once, when the view is initialised, and is not refreshed while the
        // dialog stays open.
        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
        if (userAccount != null) {
            tvUser.setText(userAccount.getVipLevelName());
        }
    }

    @OnClick({R2.id.tv_subscribe, R2.id.tv_batch, R2.id.tv_user, R2.id.tv_auto})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_subscribe) {
            if (batchListener != null) {
                // Within this class the toggle's selected state equals autoBuy, because only the
                // auto click changes either and it updates both together.
                batchListener.onSingle(chapter, tvAuto.isSelected());
            }
            dismiss();
        } else if (id == R.id.tv_batch) {
            // When checkLogin returns false nothing is reported and the dialog stays open.
            if (LoginManager.getInstance().checkLogin()) {
                if (batchListener != null) {
                    batchListener.onBatch(chapter);
                }
                dismiss();
            }
        } else if (id == R.id.tv_user) {
            ARouter.getInstance().build("/service/web").withString("url", "/member?theme=1").navigation();
        } else if (id == R.id.tv_auto) {
            // The new value stays local until the reader taps subscribe, which passes it to
            // onSingle.
            autoBuy = !autoBuy;
            tvAuto.setSelected(autoBuy);
        }
    }

    public interface OnBatchClickListener {
        void onSingle(Chapter chapter, boolean autoBuy);

        void onBatch(Chapter chapter);
    }
}
