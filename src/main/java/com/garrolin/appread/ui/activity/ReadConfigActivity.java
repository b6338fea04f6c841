/*
 * Reading settings screen: on open it reads the stored line level, space level, page mode, segment
 * mode and three switches from ReadConfigManager and marks the matching views selected. Taps then
 * update both the views and the manager. Line and space choices are written inside selectLine and
 * selectSpace, and segment mode and the switches are written in onClick, while a chosen page mode
 * is kept only in the pageMode field. Every tap sets configChanged, and when the screen is
 * destroyed that flag decides whether an EventMessage carrying pageMode is posted on EventBus2.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.libbase.base.activity.BaseRxActivity;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.helper.bus.EventBus2;

import java.util.List;

/**
 * Opened through the ARouter path /read/read_config rather than by naming the class in an Intent.
 */
@Route(path = "/read/read_config")
public class ReadConfigActivity extends BaseRxActivity {

    @BindView(R2.id.tv_line_1)
    TextView tvLine1;
    @BindView(R2.id.tv_line_2)
    TextView tvLine2;
    @BindView(R2.id.tv_line_3)
    TextView tvLine3;
    @BindView(R2.id.tv_line_4)
    TextView tvLine4;
    @BindView(R2.id.tv_line_5)
    TextView tvLine5;
    @BindView(R2.id.tv_space_1)
    TextView tvSpace1;
    @BindView(R2.id.tv_space_2)
    TextView tvSpace2;
    @BindView(R2.id.tv_space_3)
    TextView tvSpace3;
    @BindView(R2.id.tv_space_4)
    TextView tvSpace4;
    @BindView(R2.id.tv_space_5)
    TextView tvSpace5;
    @BindView(R2.id.tv_none)
    TextView tvNone;
    @BindView(R2.id.tv_cover)
    TextView tvCover;
    @BindView(R2.id.tv_simulate)
    TextView tvSimulate;
    @BindView(R2.id.tv_vertical)
    TextView tvVertical;
    @BindView(R2.id.tv_scroll)
    TextView tvScroll;
    @BindView(R2.id.tv_seg_hide)
    TextView tvSegHide;
    @BindView(R2.id.tv_seg_end)
    TextView tvSegEnd;
    @BindView(R2.id.tv_seg_right)
    TextView tvSegRight;
    @BindView(R2.id.iv_keep)
    ImageView ivKeep;
    @BindView(R2.id.iv_volume)
    ImageView ivVolume;
    @BindView(R2.id.iv_single)
    ImageView ivSingle;
    @BindView(R2.id.ll_segment)
    LinearLayout llSegment;

    /**
     * Each list holds the same views as the single fields above, in the listed order. The select
     * helpers treat a position as an index into it, so reordering ids here changes which entry a
     * stored level or enum ordinal highlights.
     */
    @BindViews({R2.id.tv_line_1, R2.id.tv_line_2, R2.id.tv_line_3, R2.id.tv_line_4, R2.id.tv_line_5})
    List<TextView> viewLines;
    @BindViews({R2.id.tv_space_1, R2.id.tv_space_2, R2.id.tv_space_3, R2.id.tv_space_4, R2.id.tv_space_5})
    List<TextView> viewSpaces;
    /**
     * Order here is none, cover, scroll, simulate, vertical, so index 2 is scroll. onClick passes
     * indices that depend on this order, and initData also indexes the list with a PageMode
     * ordinal.
     */
    @BindViews({R2.id.tv_none, R2.id.tv_cover, R2.id.tv_scroll, R2.id.tv_simulate, R2.id.tv_vertical})
    List<TextView> viewPages;
    /**
     * Order is hide, end, right, indexed both by the literal 0 to 2 in onClick and by the
     * SegmentMode ordinal in initData.
     */
    @BindViews({R2.id.tv_seg_hide, R2.id.tv_seg_end, R2.id.tv_seg_right})
    List<TextView> viewSegments;

    /**
     * Set by any tap in onClick, including switch taps that are already saved, and read once in
     * onDestroy.
     */
    private boolean configChanged;
    /**
     * Page mode picked on this screen; it is never written to ReadConfigManager here, only carried
     * in the event from onDestroy.
     */
    private PageMode pageMode;

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_config;
    }

    @Override
    protected void initView() {
        // Only the row is removed from layout; its views stay bound and are still given a
        // selection in initData.
        if (AppConfigManager.getInstance().isSegmentHidden()) {
            llSegment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // scroll mode is shown on the scroll entry regardless of the stored page mode
        if (ReadConfigManager.getInstance().isScroll()) {
            selectPage(2);
        } else {
            // Uses the ordinal directly as a list index, so a stored mode with ordinal 1
            // highlights tv_cover; PageMode's declaration order has to match viewPages for the
            // right entry to light up.
            selectPage(ReadConfigManager.getInstance().getPageMode().ordinal());
        }
        // selectSegment only changes selection, so restoring here writes nothing back. selectSpace
        // and selectLine below also call their setters, rewriting the same stored levels; those
        // levels must be 0 to 4, the list size, because the helpers index the lists directly.
        selectSegment(ReadConfigManager.getInstance().getSegmentMode().ordinal());
        selectSpace(ReadConfigManager.getInstance().getSpaceLevel());
        selectLine(ReadConfigManager.getInstance().getLineLevel());
        ivVolume.setSelected(ReadConfigManager.getInstance().isVolumePage());
        ivKeep.setSelected(ReadConfigManager.getInstance().isKeepScreen());
        ivSingle.setSelected(ReadConfigManager.getInstance().isSingleMode());
        // The selector drawable is chosen per theme, so the switch images follow night mode, while
        // the selected state set above picks the on or off look.
        ivVolume.setImageResource(ThemeManager.getInstance().isNight() ? R.drawable.switch_selector_night : R.drawable.switch_selector);
        ivKeep.setImageResource(ThemeManager.getInstance().isNight() ? R.drawable.switch_selector_night : R.drawable.switch_selector);
        ivSingle.setImageResource(ThemeManager.getInstance().isNight() ? R.drawable.switch_selector_night : R.drawable.switch_selector);
    }

    @OnClick({R2.id.tv_line_1, R2.id.tv_line_2, R2.id.tv_line_3, R2.id.tv_line_4, R2.id.tv_line_5,
            R2.id.tv_space_1, R2.id.tv_space_2, R2.id.tv_space_3, R2.id.tv_space_4, R2.id.tv_space_5,
            R2.id.tv_none, R2.id.tv_cover, R2.id.tv_simulate, R2.id.tv_vertical, R2.id.tv_scroll,
            R2.id.tv_seg_hide, R2.id.tv_seg_end, R2.id.tv_seg_right,
            R2.id.iv_keep, R2.id.iv_volume, R2.id.iv_single})
    public void onClick(View view) {
        // Compared against R.id values at runtime, while the annotation lists R2 ids for
        // ButterKnife; both name the same views.
        int id = view.getId();
        // Set before dispatch, so even a tap on the entry that is already selected counts as a
        // change.
        configChanged = true;
        if (id == R.id.tv_line_1) {
            selectLine(0);
        } else if (id == R.id.tv_line_2) {
            selectLine(1);
        } else if (id == R.id.tv_line_3) {
            selectLine(2);
        } else if (id == R.id.tv_line_4) {
            selectLine(3);
        } else if (id == R.id.tv_line_5) {
            selectLine(4);
        } else if (id == R.id.tv_space_1) {
            selectSpace(0);
        } else if (id == R.id.tv_space_2) {
            selectSpace(1);
        } else if (id == R.id.tv_space_3) {
            selectSpace(2);
        } else if (id == R.id.tv_space_4) {
            selectSpace(3);
        } else if (id == R.id.tv_space_5) {
            selectSpace(4);
        } else if (id == R.id.tv_none) {
            // Page taps only move the highlight and record the mode; nothing is saved to
            // ReadConfigManager in these branches.
            selectPage(0);
            pageMode = PageMode.NONE;
        } else if (id == R.id.tv_cover) {
            selectPage(1);
            pageMode = PageMode.COVER;
        } else if (id == R.id.tv_scroll) {
            // Scroll uses index 2 because that is its place in viewPages, not its place in this
            // branch chain.
            selectPage(2);
            pageMode = PageMode.SCROLL;
        } else if (id == R.id.tv_simulate) {
            selectPage(3);
            pageMode = PageMode.SIMULATION;
        } else if (id == R.id.tv_vertical) {
            selectPage(4);
            pageMode = PageMode.VERTICAL;
        } else if (id == R.id.tv_seg_hide) {
            selectSegment(0);
            // Segment mode, unlike page mode, is saved at once.
            ReadConfigManager.getInstance().setSegmentMode(SegmentMode.HIDE);
        } else if (id == R.id.tv_seg_end) {
            selectSegment(1);
            ReadConfigManager.getInstance().setSegmentMode(SegmentMode.END);
        } else if (id == R.id.tv_seg_right) {
            selectSegment(2);
            ReadConfigManager.getInstance().setSegmentMode(SegmentMode.RIGHT);
        } else if (id == R.id.iv_keep) {
            // Toggles by reading the stored flag, negating it and writing it back, then reads it
            // again so the switch shows what the manager now holds; false becomes true and the
            // switch turns selected.
            ReadConfigManager.getInstance().setKeepScreen(!ReadConfigManager.getInstance().isKeepScreen());
            ivKeep.setSelected(ReadConfigManager.getInstance().isKeepScreen());
        } else if (id == R.id.iv_volume) {
            ReadConfigManager.getInstance().setVolumePage(!ReadConfigManager.getInstance().isVolumePage());
            ivVolume.setSelected(ReadConfigManager.getInstance().isVolumePage());
        } else if (id == R.id.iv_single) {
            ReadConfigManager.getInstance().setSingleMode(!ReadConfigManager.getInstance().isSingleMode());
            ivSingle.setSelected(ReadConfigManager.getInstance().isSingleMode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageMode stays null unless a page mode was picked on this screen
        if (configChanged) {
            // Event code 71 with pageMode as payload, sent after super.onDestroy has run and only
            // if at least one tap happened.
            EventBus2.post(new EventMessage<PageMode>(71, pageMode));
        }
    }

    /**
     * Clears every line entry, selects the one at position and stores position as the line level;
     * a position outside 0 to 4 makes List.get throw.
     */
    private void selectLine(int position) {
        for (int i = 0; i < viewLines.size(); i++) {
            viewLines.get(i).setSelected(false);
        }
        viewLines.get(position).setSelected(true);
        ReadConfigManager.getInstance().setLineLevel(position);
    }

    /**
     * Same pattern for the space entries, persisting position through setSpaceLevel.
     */
    private void selectSpace(int position) {
        for (int i = 0; i < viewSpaces.size(); i++) {
            viewSpaces.get(i).setSelected(false);
        }
        viewSpaces.get(position).setSelected(true);
        ReadConfigManager.getInstance().setSpaceLevel(position);
    }

    /**
     * Only updates selection; unlike selectLine and selectSpace it stores nothing.
     */
    private void selectPage(int position) {
        for (int i = 0; i < viewPages.size(); i++) {
            viewPages.get(i).setSelected(false);
        }
        viewPages.get(position).setSelected(true);
    }

    /**
     * Selection only; the segment mode itself is saved by the caller in onClick.
     */
    private void selectSegment(int position) {
        for (int i = 0; i < viewSegments.size(); i++) {
            viewSegments.get(i).setSelected(false);
        }
        viewSegments.get(position).setSelected(true);
    }
}
