package com.garrolin.appread.component;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.util.text.TextFormatter;

/**
 * 封面植入
 */
public class NovelFrameView extends BaseView {

    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;
    @BindView(R2.id.tv_word)
    TextView tvWord;
    @BindView(R2.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_fame)
    TextView tvFame;
    @BindView(R2.id.tv_copy)
    TextView tvCopy;

    /**
     * May be null, in which case initView skips all the text and image filling.
     */
    private NovelDetail detail;

    public NovelFrameView(@NonNull Context context, NovelDetail detail) {
        super(context, null, 0);
        this.detail = detail;
    }

    @Override
    protected void initView() {
        // The view must already have layout params here, or this line throws NullPointerException.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = ScreenUtils.getScreenHeight();
        setLayoutParams(lp);
        if (detail != null) {
            tvTitle.setText(detail.getBookName());
            tvAuthor.setText(detail.getAuthorName());
            // The poster is loaded asynchronously into ivPoster.
            ImageLoader2.with(getContext())
                    .load(detail.getImgUrl(), 6)
                    .into(ivPoster);
            tvType.setText(detail.getFirstClassifyName());
            tvFame.setText(TextFormatter.formatCount(detail.getPvCount()));
            // The unit and status text sits next to tvWordNum, which shows the formatted word
            // count.
            tvWord.setText("万字/" + detail.getStatus());
            tvWordNum.setText(TextFormatter.formatCount(detail.getWordCount()));
            if (detail.isCopyRight()) {
                tvCopy.setText("本作品由星河书社进行电子制作与发行\n版权所有 侵权必究");
            } else {
                tvCopy.setText("本作品授权星河书社进行电子制作与发行\n版权所有 侵权必究");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // BG_WHITE and any other page style both fall back to the white layout.
        switch (ReadConfigManager.getInstance().getPageStyle()) {
            case BG_GREEN:
                return R.layout.read_view_frame_green;
            case BG_YELLOW:
                return R.layout.read_view_frame_yellow;
            case BG_NIGHT:
                return R.layout.read_view_frame_night;
            case BG_WHITE:
            default:
                return R.layout.read_view_frame_white;
        }
    }
}
