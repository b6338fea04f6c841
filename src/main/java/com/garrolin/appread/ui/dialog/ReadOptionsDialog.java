/*
 * Shows a bottom sheet of reading options for one novel. The constructor stores the novel, the two
 * auto-subscribe flags and a listener. initView paints the toggle labels and states from those
 * flags and from the reading config, and fills the header with the book's title, author and cover
 * when a novel was given. getLayoutId picks the night layout before the page-style layout. onClick
 * turns the tapped view into an id for the listener and then dismisses the sheet, while cancel
 * only dismisses it.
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
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.util.image.ImageLoader2;

public class ReadOptionsDialog extends BaseBottomDialog {
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_detail)
    ImageView ivDetail;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_auto_next)
    TextView tvAutoNext;
    @BindView(R2.id.tv_auto_new)
    TextView tvAutoNew;
    @BindView(R2.id.tv_segment)
    TextView tvSegment;
    @BindView(R2.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.tv_download)
    TextView tvDownload;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;

    /**
     * May be null. In that case initView leaves the title, author and poster as the layout defines
     * them.
     */
    private NovelDetail novelDetail;
    private boolean autoSubscribeNew;
    private boolean autoSubscribeNext;
    /**
     * May be null. Taps then only close the sheet.
     */
    private OnOptionsClickListener optionsListener;

    public ReadOptionsDialog(@NonNull Context context, NovelDetail novelDetail, boolean subNew, boolean subNext, OnOptionsClickListener listener) {
        super(context);
        this.novelDetail = novelDetail;
        this.autoSubscribeNew = subNew;
        this.autoSubscribeNext = subNext;
        this.optionsListener = listener;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Selected means comments are shown, which is any mode other than HIDE. The label offers
        // the opposite action.
        tvSegment.setSelected(ReadConfigManager.getInstance().getSegmentMode() != SegmentMode.HIDE);
        tvSegment.setText(ReadConfigManager.getInstance().getSegmentMode() == SegmentMode.HIDE ? "显示段评" : "关闭段评");

        // For the subscription toggles, selected is the inverse of the flag. With autoSubscribeNew
        // true the view is unselected and reads "close auto subscribe", and with false it is
        // selected and reads "open".
        tvAutoNew.setSelected(!autoSubscribeNew);
        tvAutoNext.setSelected(!autoSubscribeNext);
        tvAutoNew.setText(autoSubscribeNew ? "关闭自动\n订阅最新章" : "开启自动\n订阅最新章");
        tvAutoNext.setText(autoSubscribeNext ? "关闭自动\n订阅下一章" : "开启自动\n订阅下一章");

        // The three header views are filled only when a novel was supplied.
        if (novelDetail != null) {
            tvTitle.setText(novelDetail.getBookName());
            tvAuthor.setText(novelDetail.getAuthorName());
            ImageLoader2.with(getContext()).load(novelDetail.getImgUrl(), 4).into(ivPoster);
        }
    }

    @Override
    public int getLayoutId() {
        // Night mode takes priority. The BG_NIGHT options layout is used whatever page style is
        // set.
        if (ReadConfigManager.getInstance().isNight()) {
            return PageStyle.BG_NIGHT.getOptionsDialog();
        }
        return ReadConfigManager.getInstance().getPageStyle().getOptionsDialog();
    }

    @OnClick({R2.id.iv_poster, R2.id.tv_title, R2.id.iv_detail, R2.id.tv_comment, R2.id.tv_segment, R2.id.tv_auto_next,
            R2.id.tv_auto_new, R2.id.tv_share, R2.id.tv_refresh, R2.id.tv_download, R2.id.tv_report, R2.id.tv_cancel})
    public void onClick(View view) {
        // the poster, the title and the detail icon all report the poster's id
        if (view.getId() == R.id.iv_poster) {
            // Each branch checks the listener for null and then dismisses, so the sheet closes
            // even when nobody is told about the tap.
            if (optionsListener != null) {
                optionsListener.onClick(R.id.iv_poster);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_title) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.iv_poster);
            }
            dismiss();
        } else if (view.getId() == R.id.iv_detail) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.iv_poster);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_comment) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_comment);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_segment) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_segment);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_auto_next) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_auto_next);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_auto_new) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_auto_new);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_share) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_share);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_refresh) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_refresh);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_download) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_download);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_report) {
            if (optionsListener != null) {
                optionsListener.onClick(R.id.tv_report);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }

    }

    /**
     * Receives the R.id of the chosen option. iv_poster stands for the poster, the title and the
     * detail icon alike, and tv_cancel is never delivered.
     */
    public interface OnOptionsClickListener {
        void onClick(int id);
    }
}
