/*
 * Bottom dialog offering to buy one manga chapter. It shows the chapter name, a price line
 * comparing the account balance with the discounted chapter price, the user's VIP level name and
 * the current time. Subscribe reports the chapter and the auto-subscribe toggle to
 * OnBatchClickListener.onSingle, and batch reports through onBatch. The VIP name opens a web
 * route, and the auto toggle flips local state only. The caller carries out purchases; the dialog
 * only closes itself after subscribe or batch.
 */
package com.garrolin.appread.userinterfaces.dialogs;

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
import com.garrolin.libservice.util.text.TextFormatter;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.read.Chapter;

public class SingleMangaDialog extends BaseBottomDialog {
    public interface OnBatchClickListener {
        /**
         * autoSubscribe carries tvAuto's selected state at the moment of the click.
         */
        void onSingle(Chapter chapter, boolean autoSubscribe);
        void onBatch(Chapter chapter);
    }
    @BindView(R2.id.tv_user)
    TextView tvUser;
    @BindView(R2.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R2.id.tv_auto)
    TextView tvAuto;
    @BindView(R2.id.tv_batch)
    TextView tvBatch;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_chapter)
    TextView tvChapter;
    @BindView(R2.id.tv_info)
    TextView tvInfo;

    private Chapter chapter;
    private UserAccount userAccount;
    /**
     * Chooses the white or yellow day layout; at night both choices map to the same night layout.
     */
    private boolean yellowTheme;
    private boolean autoSubscribe;
    private OnBatchClickListener listener;

    public SingleMangaDialog(@NonNull Context context, Chapter chapter, UserAccount userAccount, boolean autoSubscribe, boolean yellowTheme, OnBatchClickListener listener) {
        super(context);
        this.chapter = chapter;
        this.userAccount = userAccount;
        this.autoSubscribe = autoSubscribe;
        this.yellowTheme = yellowTheme;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        if (!yellowTheme)
            return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_single_manga_night : R.layout.read_dialog_single_manga_white;
        else
            return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_single_manga_night : R.layout.read_dialog_single_manga_yellow;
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
        // The price is TextFormatter.getDiscountPrice of the chapter price and the account
        // discount parsed as a double. A balance below that price switches the label to the
        // insufficient-balance text; otherwise the subscribe text is shown. For example, a total
        // of 8 against a discounted price of 10 gives the insufficient label.
        if (userAccount != null && userAccount.getTotal() < TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount()))) {
            tvSubscribe.setText("余额不足：" + TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount())) + "书币");
        } else {
            tvSubscribe.setText("订阅本话：" + TextFormatter.getDiscountPrice(chapter.getPrice(), Double.parseDouble(userAccount.getDiscount())) + "书币");
        }
        // The initial toggle state comes from the constructor argument.
        tvAuto.setSelected(autoSubscribe);
        // The time is formatted once, as HH:mm, when the view is set up; it does not update while
        // the dialog stays open.
        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
        if (userAccount != null)
        tvUser.setText(userAccount.getVipLevelName());
    }

    @OnClick({R2.id.tv_subscribe, R2.id.tv_batch, R2.id.tv_user, R2.id.tv_auto})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_subscribe) {
            // The reported flag is tvAuto's selected state, which the tv_auto branch keeps equal
            // to autoSubscribe.
            if (listener != null)
                listener.onSingle(chapter, tvAuto.isSelected());
            dismiss();
        } else if (id == R.id.tv_batch) {
            // Batch runs only when LoginManager.canClick(500) returns true; otherwise the tap is
            // ignored and the dialog stays open.
            if (LoginManager.getInstance().canClick(500)){
                if (listener != null)
                    listener.onBatch(chapter);
                dismiss();
            }
        } else if (id == R.id.tv_user) {
            // Opens the /service/web route with the member page path; the dialog stays open.
            ARouter.getInstance().build("/service/web").withString("url", "/member?theme=1").navigation();
        } else if (id == R.id.tv_auto) {
            // Flipping the field and the selection together keeps them equal. Nothing reaches the
            // listener until subscribe is tapped.
            autoSubscribe = !autoSubscribe;
            tvAuto.setSelected(autoSubscribe);
        }
    }
}
