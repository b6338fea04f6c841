/*
 * Bottom options sheet for a comic. It shows the title, author and cover from the NovelDetail,
 * plus two toggles for automatic subscription. Every tapped option reports a view id to the
 * listener and closes the sheet. The dialog changes no setting itself: the caller decides what
 * each reported id means and holds the real toggle states, which it passes in through the
 * constructor.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.util.image.ImageLoader2;

public class MangaOptionDialog extends BaseBottomDialog {
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;
    @BindView(R2.id.iv_detail)
    ImageView ivDetail;
    @BindView(R2.id.tv_auto_next)
    TextView tvAutoNext;
    @BindView(R2.id.tv_auto_new)
    TextView tvAutoNew;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    private NovelDetail novelDetail;
    /**
     * Current auto-subscribe states supplied by the caller. They only shape the two toggle labels
     * and are not updated here.
     */
    private boolean autoNext, autoNew;
    private OnOptionsClickListener listener;

    public MangaOptionDialog(@NonNull Context context, NovelDetail novelDetail, boolean autoNew, boolean autoNext, OnOptionsClickListener listener) {
        super(context);
        this.novelDetail = novelDetail;
        this.autoNew = autoNew;
        this.autoNext = autoNext;
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Selected is the inverse of the flag. For example, autoNew false gives selected true and
        // the second of the two labels below.
        tvAutoNew.setSelected(!autoNew);
        tvAutoNext.setSelected(!autoNext);
        // The embedded newline splits each label onto two lines.
        tvAutoNew.setText(autoNew ? "关闭自动\n订阅最新话" : "开启自动\n订阅最新话");
        tvAutoNext.setText(autoNext ? "关闭自动\n订阅下一话" : "开启自动\n订阅下一话");
        // With a null detail, the header keeps whatever the layout shows; the toggles are still
        // set.
        if (novelDetail != null) {
            tvTitle.setText(novelDetail.getBookName());
            tvAuthor.setText(novelDetail.getAuthorName());
            ImageLoader2.with(getContext()).load(novelDetail.getImgUrl(), 4).into(ivPoster);
        }
    }

    @Override
    public int getLayoutId() {
        // Four layouts exist: orientation picks the landscape or portrait pair, then night mode
        // picks within that pair.
        if (ReadConfigManager.getInstance().isLandscape()) {
            return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_option_manga_night_land : R.layout.read_dialog_option_manga_yellow_land;
        }
        return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_option_manga_night : R.layout.read_dialog_option_manga_yellow;
    }

    @OnClick({R2.id.iv_poster, R2.id.tv_title, R2.id.iv_detail, R2.id.tv_auto_next, R2.id.tv_auto_new, R2.id.tv_share, R2.id.tv_report})
    public void onClick(View view) {
        // poster, title and detail all report the poster id
        if (view.getId() == R.id.iv_poster) {
            // Each branch dismisses even when no listener is set, so a tap always closes the
            // sheet.
            if (listener != null) listener.onClick(R.id.iv_poster);
            dismiss();
        } else if (view.getId() == R.id.tv_title) {
            if (listener != null) listener.onClick(R.id.iv_poster);
            dismiss();
        } else if (view.getId() == R.id.iv_detail) {
            if (listener != null) listener.onClick(R.id.iv_poster);
            dismiss();
        } else if (view.getId() == R.id.tv_auto_next) {
            // The listener gets only the id, not a new state, so flipping the setting is up to it.
            if (listener != null) listener.onClick(R.id.tv_auto_next);
            dismiss();
        } else if (view.getId() == R.id.tv_auto_new) {
            if (listener != null) listener.onClick(R.id.tv_auto_new);
            dismiss();
        } else if (view.getId() == R.id.tv_share) {
            if (listener != null) listener.onClick(R.id.tv_share);
            dismiss();
        } else if (view.getId() == R.id.tv_report) {
            if (listener != null) listener.onClick(R.id.tv_report);
            dismiss();
        }
    }

    /**
     * The int is an R.id value from this dialog's layout. Only five distinct values occur, since
     * poster, title and detail share one.
     */
    public interface OnOptionsClickListener {
        void onClick(int view);
    }
}
