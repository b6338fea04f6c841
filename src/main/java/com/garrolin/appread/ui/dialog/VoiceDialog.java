/*
 * Shows a bottom dialog for picking one of eight reading voices. When it opens, it marks the
 * current voice from ReadConfigManager and shows only the group that holds it. Tapping a voice row
 * reports an index from 0 to 7 to the listener and closes the dialog. Tapping one of the two group
 * tabs switches which group is visible and leaves the dialog open.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

import java.util.List;

public class VoiceDialog extends BaseBottomDialog {
    /**
     * The index passed in follows row order, from 0 for rl_one to 7 for rl_eight.
     */
    public interface OnVoiceListener {
        void onVoice(int index);
    }

    @BindView(R2.id.tv_quality)
    TextView tvQuality;
    @BindView(R2.id.ll_quality)
    LinearLayout llQuality;
    @BindView(R2.id.tv_standard)
    TextView tvStandard;
    @BindView(R2.id.ll_standard)
    LinearLayout llStandard;
    /**
     * The id order fixes the list positions, so position n is the check mark of the voice whose
     * index is n.
     */
    @BindViews({R2.id.iv_one, R2.id.iv_two, R2.id.iv_three, R2.id.iv_four, R2.id.iv_five, R2.id.iv_six, R2.id.iv_seven, R2.id.iv_eight})
    List<ImageView> selects;

    /**
     * May be null; onClick checks for it and still dismisses the dialog when it is null.
     */
    private OnVoiceListener listener;

    public VoiceDialog(@NonNull Context context, OnVoiceListener listener) {
        super(context);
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
        // The stored voice index must lie between 0 and 7, otherwise selects.get throws inside
        // setCurrent.
        setCurrent(ReadConfigManager.getInstance().getVoiceIndex());
        // voices 0-3 belong to the quality group, the rest to the standard group
        boolean isQuality = ReadConfigManager.getInstance().getVoiceIndex() < 4;
        chooseTeam(isQuality);
    }

    @Override
    public int getLayoutId() {
        // The layout depends on the current page style, so every style's voice layout must contain
        // all the bound ids, or binding fails.
        return ReadConfigManager.getInstance().getPageStyle().getVoiceLayout();
    }

    /**
     * Selects exactly one tab and shows only its group. For example, voice index 5 gives false
     * here, so the standard tab is selected and its group is the visible one.
     */
    private void chooseTeam(boolean isQuality) {
        tvQuality.setSelected(isQuality);
        tvStandard.setSelected(!isQuality);
        llQuality.setVisibility(isQuality ? View.VISIBLE : View.GONE);
        llStandard.setVisibility(isQuality ? View.GONE : View.VISIBLE);
    }

    private void setCurrent(int index) {
        // Hiding every marker first leaves exactly one marker visible once the chosen one is shown
        // again.
        for (ImageView imageView : selects) {
            imageView.setVisibility(View.GONE);
        }
        selects.get(index).setVisibility(View.VISIBLE);
    }

    @OnClick({R2.id.rl_one, R2.id.rl_two, R2.id.rl_three, R2.id.rl_four,
            R2.id.rl_five, R2.id.rl_six, R2.id.rl_seven, R2.id.rl_eight,
            R2.id.tv_standard, R2.id.tv_quality
    })
    public void onClick(View view) {
        // Row ids map to voice indexes in order and close the dialog. The two tab ids only switch
        // groups, and any other id does nothing.
        int id = view.getId();
        if (id == R.id.rl_one) {
            if (listener != null) {
                listener.onVoice(0);
            }
            dismiss();
        } else if (id == R.id.rl_two) {
            if (listener != null) {
                listener.onVoice(1);
            }
            dismiss();
        } else if (id == R.id.rl_three) {
            if (listener != null) {
                listener.onVoice(2);
            }
            dismiss();
        } else if (id == R.id.rl_four) {
            if (listener != null) {
                listener.onVoice(3);
            }
            dismiss();
        } else if (id == R.id.rl_five) {
            if (listener != null) {
                listener.onVoice(4);
            }
            dismiss();
        } else if (id == R.id.rl_six) {
            if (listener != null) {
                listener.onVoice(5);
            }
            dismiss();
        } else if (id == R.id.rl_seven) {
            if (listener != null) {
                listener.onVoice(6);
            }
            dismiss();
        } else if (id == R.id.rl_eight) {
            if (listener != null) {
                listener.onVoice(7);
            }
            dismiss();
        } else if (id == R.id.tv_standard) {
            // The tab handlers leave the dialog open so the user can still choose a voice from the
            // group just shown.
            chooseTeam(false);
        } else if (id == R.id.tv_quality) {
            chooseTeam(true);
        }
    }
}
