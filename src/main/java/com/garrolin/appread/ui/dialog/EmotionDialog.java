/*
 * Shows a bottom dialog of six emotion rows, each paired with a check image, and keeps one of them
 * marked. On open it reads the saved emotion index from ReadConfigManager and marks that row.
 * Tapping a row marks it, saves its index back, hands the listener a string key for that emotion
 * and closes the dialog. The page style in ReadConfigManager picks the layout, and the position of
 * each image in selects must match the indices used in onClick.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

import java.util.List;

/**
 * 情绪选择
 */
public class EmotionDialog extends BaseBottomDialog {
    private OnEmotionListener emotionListener;
    /**
     * The order of these ids fixes list positions: 0 none, 1 conniving, 2 tsundere, 3 charming, 4
     * story, 5 radio. onClick and the saved emotion index use the same numbering.
     */
    @BindViews({R2.id.iv_none,R2.id.iv_conniving,R2.id.iv_tsundere,R2.id.iv_charming,R2.id.iv_story,R2.id.iv_radio})
    List<ImageView> selects;
    public EmotionDialog(@NonNull Context context, OnEmotionListener listener) {
        super(context);
        this.emotionListener = listener;
    }

    @Override
    public void initView() {
        // setCurrent indexes into selects, so the saved index must lie in 0..5. Any other value
        // throws.
        setCurrent(ReadConfigManager.getInstance().getEmotionIndex());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        // Each page style can supply its own layout, but that layout must contain all six row ids
        // and all six image ids bound here.
        return ReadConfigManager.getInstance().getPageStyle().getEmotionLayout();
    }

    @OnClick({R2.id.rl_none,R2.id.rl_conniving,R2.id.rl_tsundere,R2.id.rl_charming,R2.id.rl_story,R2.id.rl_radio})
    public void onClick(View v) {
        // Each branch follows the same order: mark and save the index, notify the listener if
        // there is one, then dismiss. The "none" row sends an empty key, and the story row sends
        // "storytelling". The index is saved even when no listener is set.
        if (v.getId() == R.id.rl_none) {
            setCurrent(0);
            if (emotionListener != null) {
                emotionListener.onEmotion("");
            }
            dismiss();
        }else if (v.getId() == R.id.rl_conniving) {
            setCurrent(1);
            if (emotionListener != null) {
                emotionListener.onEmotion("conniving");
            }
            dismiss();
        }else if (v.getId() == R.id.rl_tsundere) {
            setCurrent(2);
            if (emotionListener != null) {
                emotionListener.onEmotion("tsundere");
            }
            dismiss();
        }else if (v.getId() == R.id.rl_charming) {
            setCurrent(3);
            if (emotionListener != null) {
                emotionListener.onEmotion("charming");
            }
            dismiss();
        }else if (v.getId() == R.id.rl_story) {
            setCurrent(4);
            if (emotionListener != null) {
                emotionListener.onEmotion("storytelling");
            }
            dismiss();
        }else if (v.getId() == R.id.rl_radio) {
            setCurrent(5);
            if (emotionListener != null) {
                emotionListener.onEmotion("radio");
            }
            dismiss();
        }
    }

    // Marks only the chosen emotion as selected and stores the choice
    private void setCurrent(int position) {
        for (int i = 0; i < selects.size(); i++) {
            selects.get(i).setVisibility(View.GONE);
        }
        // A position outside 0..5 throws here after the images have already been hidden.
        selects.get(position).setVisibility(View.VISIBLE);
        ReadConfigManager.getInstance().setEmotionIndex(position);
    }

    /**
     * Receives the key of the chosen emotion, or an empty string for none.
     */
    public interface OnEmotionListener {
        void onEmotion(String type);
    }
}
