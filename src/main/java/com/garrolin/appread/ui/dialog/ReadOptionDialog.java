/*
 * Shows a positioned panel of reading options. The layout comes from the current page style, and
 * the labels and selected states of the segment-comment and auto-buy toggles are set from the
 * reading config and a flag passed in. A tap on any of the five option views sends that view's id
 * to the listener given to the constructor, and the dialog then closes.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.libbase.base.dialog.BasePositionDialog;
import com.garrolin.libservice.tools.DeviceInfo;

public class ReadOptionDialog extends BasePositionDialog {
    @BindView(R2.id.dialog_content)
    RelativeLayout rlContent;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_segment)
    TextView tvSegment;
    @BindView(R2.id.tv_detail)
    TextView tvDetail;
    @BindView(R2.id.tv_auto)
    TextView tvAuto;

    /**
     * Fixed when the dialog is built. It only decides how the auto-buy toggle looks, and a click
     * does not change it.
     */
    private boolean autoBuy;

    public ReadOptionDialog(@NonNull Context context, boolean autoBuy, OnItemClickListener listener) {
        super(context, listener);
        this.autoBuy = autoBuy;
    }

    @Override
    protected void applyStyle() {
        // push the content below the status bar
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
        // Example: with a 24px status bar on a device where 40dp is 120px, the margin is 144px.
        params.topMargin = SizeUtils.dp2px(40) + DeviceInfo.getStatusBarHeight();
        llContent.setLayoutParams(params);

        // The toggle is selected for every segment mode except HIDE. Its label offers the opposite
        // action, "close" while comments are shown.
        tvSegment.setSelected(ReadConfigManager.getInstance().getSegmentMode() != SegmentMode.HIDE);
        tvSegment.setText(ReadConfigManager.getInstance().getSegmentMode() != SegmentMode.HIDE ? "关闭段评" : "开启段评");

        tvAuto.setSelected(autoBuy);
        tvAuto.setText(autoBuy ? "关闭自动购买" : "开启自动购买");
    }

    @Override
    protected int getLayoutId() {
        // Each page style supplies its own layout, and every such layout must contain all the ids
        // that the binder looks up.
        return ReadConfigManager.getInstance().getPageStyle().getReadOptionDialog();
    }

    @OnClick({R2.id.tv_detail, R2.id.tv_auto, R2.id.tv_segment, R2.id.tv_refresh, R2.id.tv_report})
    public void onClick(View view) {
        // listener comes from the base dialog and may be null. In that case the click only closes
        // the dialog.
        if (listener != null) {
            listener.onChildClick(view.getId());
        }
        // The dialog closes after any option is tapped, whether or not a listener was set.
        dismiss();
    }
}
