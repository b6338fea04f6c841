/*
 * Plain view that renders one stored text page by passing it and the canvas to the shared
 * PageLayoutManager on every draw, so what it shows depends wholly on that manager.
 */
package com.garrolin.appread.component;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.garrolin.appread.manager.PageLayoutManager;
import com.garrolin.appread.server.entity.reading.TxtPage;

/**
 * @Description 滑动阅读-图片
 */

public class ScrollImageView extends View {
    private TxtPage txtPage;
    public ScrollImageView(Context context,TxtPage txtPage) {
        super(context,null, 0);
        this.txtPage = txtPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PageLayoutManager.getInstance().drawPage(txtPage,canvas);
    }
}
