/*
 * Header row for a library section: it shows the frame's title and icon, routes a tap on the
 * "more" row to "/home/more" with the frame name, page and region id, and can show a live
 * countdown for limited-free or discounted frames. setData stores the frame and page, fills the
 * title and icon, and decides whether the countdown row appears and starts. The countdown keeps
 * one Disposable, so starting a new one first stops the old one. setData must be called before the
 * more row is tapped, because onClick reads the stored frame.
 */
package com.garrolin.apphome.component.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.base.view.BaseRxView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.server.entity.home.LibraryFrame;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LibraryTitleView extends BaseRxView {
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_min)
    TextView tvMin;
    @BindView(R2.id.tv_sec)
    TextView tvSec;

    /**
     * Handle of the running countdown stream. Keeping it lets the next start dispose it, so at
     * most one countdown drives the text views.
     */
    private Disposable countdown;
    private LibraryFrame frame;
    private String page;

    public LibraryTitleView(Context context) {
        this(context, null);
    }

    public LibraryTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibraryTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For seconds = 3, interval emits 0 at once and then 1, 2, 3 a second apart. take(4) stops
     * after those, and map turns them into 3, 2, 1, 0. The lifecycle binding from the base class
     * is composed in, so the stream ends with that binding.
     */
    private void startCountdown(int seconds) {
        if (countdown != null) {
            countdown.dispose();
        }
        // emits the remaining seconds once per second, down to 0
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(elapsed -> seconds - elapsed)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The handle is stored here rather than from subscribe's return value,
                        // because this Observer form of subscribe returns nothing.
                        countdown = disposable;
                    }

                    @Override
                    public void onNext(Long s) {
                        // At zero the whole discount row is hidden rather than showing an all-zero
                        // time.
                        if (s == 0) {
                            llDiscount.setVisibility(GONE);
                        } else {
                            // The value came from an int countdown, so parsing its text back to
                            // int cannot overflow.
                            setCountString(Integer.parseInt(s.toString()));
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
     * Each formatter gets the same total number of seconds and derives its own part of the time.
     */
    private void setCountString(int seconds) {
        tvSec.setText(TimeFormatter.getSecond(seconds));
        tvMin.setText(TimeFormatter.getMinute(seconds));
        tvHour.setText(TimeFormatter.getHour(seconds));
    }

    @Override
    protected void initView() {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().isNight() ? R.color.text_title_night : R.color.text_title));
        tvMore.setTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().isNight() ? R.color.text_333_night : R.color.text_333));
        // The tint is cleared first, so the day theme leaves the arrow untinted even if an earlier
        // call applied the night tint.
        ivMore.clearColorFilter();
        if (ThemeManager.getInstance().isNight()) {
            ivMore.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_333_night));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_library_title;
    }

    @OnClick(R2.id.ll_more)
    public void onClick(View v) {
        // The binding wires only ll_more to this method, so this check always matches for bound
        // clicks.
        if (v.getId() == R.id.ll_more) {
            ARouter.getInstance().build("/home/more")
                    .withString("title", frame.getName())
                    .withString("page", page)
                    .withInt("regionId", frame.getRegionId())
                    .navigation();
        }
    }

    public void setData(LibraryFrame frame, String page) {
        this.frame = frame;
        this.page = page;
        // tvMore serves as the test for whether the views are bound. When it is null, the title
        // and icon are left unset.
        if (tvMore != null) {
            tvTitle.setText(frame.getName());
            ImageLoader.with(getContext()).load(this.frame.getIcon()).into(ivIcon);
        }
        // The row shows only for a limited-free or limited-discount frame with a positive
        // countdown. For example, a limited-free frame with a countdown of 0 hides it.
        if ((frame.isLimitFree() || frame.isLimitDiscount()) && frame.getCountdownTime() > 0) {
            llDiscount.setVisibility(VISIBLE);
            startCountdown(frame.getCountdownTime());
        } else {
            llDiscount.setVisibility(GONE);
        }
    }
}
