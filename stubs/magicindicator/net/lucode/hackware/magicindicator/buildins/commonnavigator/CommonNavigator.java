// Stands in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), which no
// registry reachable here serves. Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator drawn beneath them.
 * Titles and indicator are built when the navigator is put into a MagicIndicator. The current
 * title is kept at scrollPivotX of the visible width while the row can scroll.
 */
public class CommonNavigator extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0;

    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private final List<Rect> titleBounds = new ArrayList<>();
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean attached;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    /** Where the current title's centre sits, as a fraction of the visible width. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Called by MagicIndicator.setNavigator. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        titleContainer.removeAllViews();
        if (indicator instanceof View) {
            content.removeView((View) indicator);
        }
        indicator = null;
        titleBounds.clear();
        currentIndex = 0;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            // Index 0: drawn beneath the titles.
            content.addView((View) indicator, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        dispatchSelected(currentIndex);
        dispatchTitlesScrolled(currentIndex, 0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        titleBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            titleBounds.add(new Rect(titleContainer.getLeft() + title.getLeft(), titleContainer.getTop() + title.getTop(),
                    titleContainer.getLeft() + title.getRight(), titleContainer.getTop() + title.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(titleBounds);
        }
        // Once the titles have bounds, show the settled state of the current page.
        if (scrollState == SCROLL_STATE_IDLE) {
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dispatchTitlesScrolled(position, positionOffset);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (position >= 0 && position < titleBounds.size() && scrollView.getWidth() > 0) {
            Rect current = titleBounds.get(position);
            Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
            float center = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        dispatchSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Settle on the new page now: a direct call, or a pager whose scroll never runs, sends no
        // further scroll events; a running pager scroll overrides this with its next event.
        onPageScrolled(position, 0f, 0);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            onPageScrolled(currentIndex, 0f, 0);
        }
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void dispatchSelected(int position) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /** The title at position is leaving by positionOffset, the next one entering by as much. */
    private void dispatchTitlesScrolled(int position, float positionOffset) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, true);
            } else {
                title.onLeave(i, count, 1f, true);
            }
        }
    }
}
