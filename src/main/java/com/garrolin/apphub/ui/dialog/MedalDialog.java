/*
 * A centred dialog that shows one medal: its image, name, a line about when or whether it was
 * earned, and a remark. All content is filled in by initView from the MedalInfo passed in. Only
 * the close icon reacts to taps.
 */
package com.garrolin.apphub.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.server.entity.MedalInfo;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.util.image.ImageLoader;

/**
 * <p>
 * 勋章
 */
public class MedalDialog extends BaseCenterDialog {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.iv_medal)
    ImageView ivMedal;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_from)
    TextView tvFrom;

    /**
     * Must be non-null by the time initView runs, since every displayed value is read from it.
     */
    private MedalInfo medal;

    public MedalDialog(@NonNull Context context, MedalInfo medal) {
        super(context);
        this.medal = medal;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ImageLoader.with(getContext()).load(medal.getImgUrl()).into(ivMedal);
        tvTitle.setText(medal.getMedalName());
        // An earned medal shows its get time with a fixed suffix added; any other medal shows a
        // fixed not-earned label instead of a time.
        tvTime.setText(medal.isGot() ? medal.getGetTime() + "获得" : "未获得");
        tvFrom.setText(medal.getRemark());
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.community_dialog_medal;
    }

    @OnClick(R2.id.iv_close)
    public void onClick(View v) {
        // The id check keeps this handler closing the dialog only for the close icon, even if more
        // ids are bound to it later.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
