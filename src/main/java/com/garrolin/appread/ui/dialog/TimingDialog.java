/*
 * Bottom dialog offering six reading timer choices. initView marks the choice stored in
 * ReadConfigManager; a row tap moves the mark, passes the matching minutes to the listener, stores
 * the new index and closes. The stored value is the position in the check-mark list, while the
 * listener receives minutes.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindViews;
import butterknife.OnClick;

import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;

import java.util.List;

public class TimingDialog extends BaseBottomDialog {
  // order matches the timing index: none, 15, 30, 45, 60, 90 minutes
  @BindViews({R.id.iv_none, R.id.iv_quarter, R.id.iv_half, R.id.iv_most, R.id.iv_hour, R.id.iv_ninety})
  List<ImageView> selects;
  private OnTimingListener listener;

  public TimingDialog(@NonNull Context context, OnTimingListener listener) {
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
    setCurrent(ReadConfigManager.getInstance().getTimingIndex());
  }

  /**
   * Hides every check mark and shows only the one at index, which must lie in 0 to 5 or get
   * throws; the stored timing index comes straight in from initView.
   */
  private void setCurrent(int index) {
    for (int i = 0; i < selects.size(); i++) {
      selects.get(i).setVisibility(View.GONE);
    }
    selects.get(index).setVisibility(View.VISIBLE);
  }

  @Override
  public int getLayoutId() {
    return ReadConfigManager.getInstance().getPageStyle().getTimingLayout();
  }

  @OnClick({
          R.id.rl_none,
          R.id.rl_half,
          R.id.rl_quarter,
          R.id.rl_hour,
          R.id.rl_most,
          R.id.rl_ninety
  })
  public void onClick(View view) {
    // Dispatch is by id, so the order of the @OnClick list does not matter. Each branch pairs an
    // index with minutes, e.g. rl_most gives index 3 and 45 minutes, and notifies the listener
    // before saving the index.
    if (view.getId() == R.id.rl_none) {
      setCurrent(0);
      if (listener != null) {
        listener.onTiming(0);
      }
      ReadConfigManager.getInstance().setTimingIndex(0);
      dismiss();
    } else if (view.getId() == R.id.rl_quarter) {
      setCurrent(1);
      if (listener != null) {
        listener.onTiming(15);
      }
      ReadConfigManager.getInstance().setTimingIndex(1);
      dismiss();
    } else if (view.getId() == R.id.rl_half) {
      setCurrent(2);
      if (listener != null) {
        listener.onTiming(30);
      }
      ReadConfigManager.getInstance().setTimingIndex(2);
      dismiss();
    } else if (view.getId() == R.id.rl_most) {
      setCurrent(3);
      if (listener != null) {
        listener.onTiming(45);
      }
      ReadConfigManager.getInstance().setTimingIndex(3);
      dismiss();
    } else if (view.getId() == R.id.rl_hour) {
      setCurrent(4);
      if (listener != null) {
        listener.onTiming(60);
      }
      ReadConfigManager.getInstance().setTimingIndex(4);
      dismiss();
    }else if(view.getId() == R.id.rl_ninety){
      setCurrent(5);
      if (listener != null) {
        listener.onTiming(90);
      }
      ReadConfigManager.getInstance().setTimingIndex(5);
      dismiss();
    }

  }

  public interface OnTimingListener {
    /**
     * The value is minutes, 0 for no timer, not a list position.
     */
    void onTiming(int position);
  }
}
