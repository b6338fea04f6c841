/*
 * Full-screen image preview built on the preview library's GPreviewActivity: it supplies its own
 * layout, styles the status bar black with light icons, reports a preview event, and lets a back
 * press through only when LoginManager's canClick check passes.
 */
package com.garrolin.libservice.component.preview;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.wight.PhotoViewPager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.report.AdReportHelper;

public class PreviewActivity extends GPreviewActivity {

    @Override
    public void onBackPressed() {
        // When canClick(400) returns false the back press is dropped and the activity stays open.
        if (LoginManager.getInstance().canClick(400)) {
            super.onBackPressed();
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_preview;
    }

    // 设置 PhotoViewPager
    @Override
    public PhotoViewPager getViewPager() {
        // Returns the pager the base class holds when it has one; otherwise a new PhotoViewPager
        // is returned.
        if (super.getViewPager() != null) {
            return super.getViewPager();
        } else {
            return new PhotoViewPager(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_black)
                .init();
        setContentLayout();
        AdReportHelper.report("图片预览");
    }
}
