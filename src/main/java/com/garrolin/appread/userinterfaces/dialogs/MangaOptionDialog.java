/*
 * Bottom-sheet menu for a manga title. It shows the cover, title and author from a NovelDetail,
 * plus two subscription toggles whose state the caller passes in. The layout follows
 * ReadConfigManager's orientation and night flags. Each tap becomes a resource id handed to
 * OnOptionsClickListener, and then the dialog closes. The caller carries out every action,
 * including changing the toggle settings; the dialog never writes them back.
 */
package com.garrolin.appread.userinterfaces.dialogs;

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
    /**
     * Receives one of iv_poster, tv_auto_next, tv_auto_new, tv_share or tv_report. Taps on the
     * poster, title and detail all arrive as iv_poster.
     */
    public interface OnOptionsClickListener {
        void onClick(int id);
    }

    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_auto_next)
    TextView tvAutoNext;
    @BindView(R2.id.tv_auto_new)
    TextView tvAutoNew;
    @BindView(R2.id.iv_detail)
    ImageView ivDetail;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_share)
    TextView tvShare;

    private NovelDetail novelDetail;
    /**
     * This flag and the next are the enabled states as given by the caller. They are read only in
     * initView, to pick each toggle's selection and label.
     */
    private boolean autoNewEnabled;
    private boolean autoNextEnabled;
    private OnOptionsClickListener listener;

    public MangaOptionDialog(@NonNull Context context, NovelDetail novelDetail,
                             boolean autoNewEnabled, boolean autoNextEnabled,
                             OnOptionsClickListener listener) {
        super(context);
        this.novelDetail = novelDetail;
        this.autoNewEnabled = autoNewEnabled;
        this.autoNextEnabled = autoNextEnabled;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // Picks one of four layouts: landscape or portrait, crossed with night or the yellow day
        // theme. For example, landscape at night gives read_dialog_option_manga_night_land.
        if (ReadConfigManager.getInstance().isLandscape()) {
            return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_option_manga_night_land : R.layout.read_dialog_option_manga_yellow_land;
        }
        return ReadConfigManager.getInstance().isNight() ? R.layout.read_dialog_option_manga_night : R.layout.read_dialog_option_manga_yellow;
    }

    @Override
    public void initData(){}

    @Override
    public void initListener(){

    }

    @Override
    public void initView(){
        // The selected state is the inverse of enabled, so a disabled setting shows its button
        // selected.
        tvAutoNew.setSelected(!autoNewEnabled);
        tvAutoNext.setSelected(!autoNextEnabled);
        // Each label offers the opposite action: it reads as turning the setting off when it is
        // enabled, and as turning it on when it is disabled.
        tvAutoNew.setText(autoNewEnabled ? "关闭自动\n订阅最新话" : "开启自动\n订阅最新话");
        tvAutoNext.setText(autoNextEnabled ? "关闭自动\n订阅下一话" : "开启自动\n订阅下一话");
        // Without a NovelDetail, the title, author and poster keep their layout defaults.
        if (novelDetail != null){
            tvTitle.setText(novelDetail.getBookName());
            tvAuthor.setText(novelDetail.getAuthorName());
            ImageLoader2.with(getContext()).load(novelDetail.getImgUrl(), 4).into(ivPoster);
        }
    }

    @OnClick({R2.id.iv_poster, R2.id.tv_title, R2.id.iv_detail, R2.id.tv_auto_next, R2.id.tv_auto_new, R2.id.tv_share, R2.id.tv_report})
    public void onClick(View view){
        int id = view.getId();
        // Poster, title and detail clicks are all reported as iv_poster
        if (id == R.id.iv_poster){
            if (listener != null)
                listener.onClick(R.id.iv_poster);
            // The dialog is dismissed even when no listener is set.
            dismiss();
        }else if (id == R.id.tv_title){
            if (listener != null){
                listener.onClick(R.id.iv_poster);
            }
            dismiss();
        }else if (id == R.id.iv_detail){
            if (listener != null){
                listener.onClick(R.id.iv_poster);
            }
            dismiss();
        }else if (id == R.id.tv_auto_next){
            if (listener != null){
                listener.onClick(R.id.tv_auto_next);
            }
            dismiss();
        }else if (id == R.id.tv_auto_new){
            if (listener != null){
                listener.onClick(R.id.tv_auto_new);
            }
            dismiss();
        }else if (id == R.id.tv_share){
            if (listener != null){
                listener.onClick(R.id.tv_share);
            }
            dismiss();
        }else if (id == R.id.tv_report){
            if (listener != null){
                listener.onClick(R.id.tv_report);
            }
            dismiss();
        }
    }
}
