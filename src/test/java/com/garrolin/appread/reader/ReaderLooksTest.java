/*
 * These tests drive ReadingActivity's appearance panel and ReadConfigActivity, checking the
 * results in ReadConfigManager, the window attributes, on-screen labels and PageLoader's page
 * count. The first test works through brightness, font size, paragraph spacing, background style,
 * page-turn mode and the "more" button in that order, all from the menu opened by its first tap.
 * The second builds the settings screen from the intent the reader started, toggles six controls,
 * ends that screen's life cycle, and checks that the reader has applied each change.
 */
package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.ui.activity.ReadConfigActivity;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.PageModeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Backend;

/** The appearance panel and the reading settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ReaderLooksTest {
    @Rule
    public Backend backend = new Backend();

    /** Brightness and follow-system, font size, paragraph spacing, background styles, page-turn mode, "more". */
    @Test
    public void appearancePanelChangesThePage() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        assertEquals("menu shown", View.VISIBLE, reader.findViewById(R.id.rl_top).getVisibility());

        click(reader.findViewById(R.id.iv_light));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_light).getVisibility());
        // Dragging pb_light to its end sets the window's brightness above one half.
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_light), 1f);
        assertTrue("brightness set", reader.getWindow().getAttributes().screenBrightness > 0.5f);
        click(reader.findViewById(R.id.tv_follow));
        assertTrue(reader.findViewById(R.id.tv_follow).isSelected());
        // A screenBrightness of -1 tells the window to leave brightness to the system setting.
        assertEquals("follows the system", -1f, reader.getWindow().getAttributes().screenBrightness, 0f);

        click(reader.findViewById(R.id.iv_setting));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_setting).getVisibility());
        // The page count is taken before enlarging the font, so the growth in pages can be
        // compared.
        int pages = ReaderTestSupport.loader(reader).getCurrentPages().size();
        ReaderTestSupport.drag(reader.findViewById(R.id.pbFont), 1f);
        // The end of the font bar maps to text size 40, and the end of the paragraph bar below
        // maps to line level 4.
        assertEquals(40, ReadConfigManager.getInstance().getTextSize());
        int bigPages = ReaderTestSupport.loader(reader).getCurrentPages().size();
        assertTrue(pages + " -> " + bigPages, bigPages > pages);
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_para), 1f);
        assertEquals(4, ReadConfigManager.getInstance().getLineLevel());
        assertTrue("wider spacing, more pages", ReaderTestSupport.loader(reader).getCurrentPages().size() > bigPages);

        RecyclerView styles = reader.findViewById(R.id.rv_colors);
        // There are four background styles: row 3 picks BG_NIGHT and row 1 the second PageStyle
        // constant.
        assertEquals(4, styles.getAdapter().getItemCount());
        click(ReaderTestSupport.row(styles, 3));
        assertEquals(PageStyle.BG_NIGHT, ReadConfigManager.getInstance().getPageStyle());
        // The top bar's background is a ColorDrawable that takes the style's tool colour.
        assertEquals("the menu takes the style's colour", reader.getColor(PageStyle.BG_NIGHT.getToolColor()),
                ((android.graphics.drawable.ColorDrawable) reader.findViewById(R.id.rl_top).getBackground()).getColor());
        click(ReaderTestSupport.row(styles, 1));
        assertEquals(PageStyle.values()[1], ReadConfigManager.getInstance().getPageStyle());

        click(reader.findViewById(R.id.ll_page));
        PageModeDialog modes = ReaderTestSupport.popup(reader, PageModeDialog.class);
        assertNotNull("page-turn modes", modes);
        click(modes.findViewById(R.id.rl_cover));
        assertEquals(PageMode.COVER, ReadConfigManager.getInstance().getPageMode());
        assertEquals("左右滑动", ((TextView) reader.findViewById(R.id.tv_page)).getText().toString());

        // nextStarted is called once before the click so that the intent read afterwards is the
        // one started by ll_setting_more.
        ReaderTestSupport.nextStarted();
        click(reader.findViewById(R.id.ll_setting_more));
        Intent more = ReaderTestSupport.nextStarted();
        assertEquals(ReadConfigActivity.class.getName(), more.getComponent().getClassName());
    }

    /** The settings screen saves line level, spacing, page mode, segment mode, keep screen on and volume keys; the reader applies them on return. */
    @Test
    public void settingsAreSavedAndAppliedOnReturn() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_setting));
        ReaderTestSupport.nextStarted();
        click(reader.findViewById(R.id.ll_setting_more));
        // The intent the reader started is used to build the settings activity, which is set up
        // through its full start.
        ActivityController<ReadConfigActivity> settings = Robolectric.buildActivity(ReadConfigActivity.class, ReaderTestSupport.nextStarted()).setup();
        ReadConfigActivity screen = settings.get();
        // The current values are saved first so the toggles below can be checked as flips,
        // whatever state they started in.
        boolean keep = ReadConfigManager.getInstance().isKeepScreen();
        boolean volume = ReadConfigManager.getInstance().isVolumePage();
        for (int id : new int[]{R.id.tv_line_1, R.id.tv_space_5, R.id.tv_vertical, R.id.tv_seg_end, R.id.iv_keep, R.id.iv_volume}) {
            click(screen.findViewById(id));
        }
        assertTrue(screen.findViewById(R.id.tv_line_1).isSelected());
        // Ending the settings screen's life cycle and then settling is how the test returns to the
        // reader.
        settings.pause().stop().destroy();
        Backend.settle();

        // tv_line_1 stores line level 0 and tv_space_5 stores space level 4, one below the number
        // in each id.
        assertEquals(0, ReadConfigManager.getInstance().getLineLevel());
        assertEquals(4, ReadConfigManager.getInstance().getSpaceLevel());
        assertEquals(SegmentMode.END, ReadConfigManager.getInstance().getSegmentMode());
        assertEquals(!volume, ReadConfigManager.getInstance().isVolumePage());
        assertEquals(PageMode.VERTICAL, ReadConfigManager.getInstance().getPageMode());
        assertEquals("上下翻页", ((TextView) reader.findViewById(R.id.tv_page)).getText().toString());
        assertEquals("段尾", ((TextView) reader.findViewById(R.id.tv_segment)).getText().toString());
        // The keep-screen-on window flag must be the opposite of the saved setting, since iv_keep
        // was clicked once.
        assertEquals("keep screen on", !keep, (reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
