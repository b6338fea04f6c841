/*
 * Maps each of four reading backgrounds to Android resource ids for the reader screen. Nine ids
 * per style are fixed by each constant's constructor arguments. The tool bar, selection, segment
 * comment, progress, link, author and subscribe colors are picked by switch statements on the
 * constant itself. Most layouts come back the same for every style. The getters return resource
 * ids, not resolved colors, so resolving them against a Context is left to the caller.
 */
package com.garrolin.appread.server.entity.reading;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.garrolin.appread.R;

/**
 * 阅读背景风格：白、黄、绿、夜间。每种风格给出页面用的颜色与弹框布局。
 */
public enum PageStyle {
    /**
     * Arguments follow the constructor's order: background, font, option, time, selected
     * indicator, normal indicator, button, chapter list text, subscribe dialog layout. Every
     * parameter is an int, so two swapped arguments still compile.
     */
    BG_WHITE(R.color.read_white_bg, R.color.read_white_font, R.color.read_white_option, R.color.read_white_time,
            R.color.read_white_indicator, R.color.read_white_indicator_normal, R.color.read_white_button,
            R.color.read_chapter_text_day, R.layout.read_dialog_subscribe),
    /**
     * Yellow and green differ from white only in their first seven colors. The last two arguments
     * match white's.
     */
    BG_YELLOW(R.color.read_yellow_bg, R.color.read_yellow_font, R.color.read_yellow_option, R.color.read_yellow_time,
            R.color.read_yellow_indicator, R.color.read_yellow_indicator_normal, R.color.read_yellow_button,
            R.color.read_chapter_text_day, R.layout.read_dialog_subscribe),
    BG_GREEN(R.color.read_green_bg, R.color.read_green_font, R.color.read_green_option, R.color.read_green_time,
            R.color.read_green_indicator, R.color.read_green_indicator_normal, R.color.read_green_button,
            R.color.read_chapter_text_day, R.layout.read_dialog_subscribe),
    /**
     * Night is the only constant with its own chapter list color and subscribe dialog layout. The
     * three day styles share read_chapter_text_day and read_dialog_subscribe.
     */
    BG_NIGHT(R.color.read_night_bg, R.color.read_night_font, R.color.read_night_option, R.color.read_night_time,
            R.color.read_night_indicator, R.color.read_night_indicator_normal, R.color.read_night_button,
            R.color.read_chapter_text_night, R.layout.read_dialog_subscribe_night);

    /**
     * The eight fields from here through chapterListText hold color resource ids, fixed per
     * constant.
     */
    private final int bgColor;
    private final int fontColor;
    private final int optionColor;
    private final int timeColor;
    private final int indicatorSelected;
    private final int indicatorNormal;
    private final int buttonColor;
    private final int chapterListText;
    /**
     * A layout id, unlike the eight color ids above it.
     */
    private final int dialogSubscribe;

    /**
     * Enum constructors run once per constant while the class initializes. Because the fields are
     * final, these values never change afterwards.
     */
    PageStyle(int bgColor, int fontColor, int optionColor, int timeColor, int indicatorSelected, int indicatorNormal,
              int buttonColor, int chapterListText, int dialogSubscribe) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.optionColor = optionColor;
        this.timeColor = timeColor;
        this.indicatorSelected = indicatorSelected;
        this.indicatorNormal = indicatorNormal;
        this.buttonColor = buttonColor;
        this.chapterListText = chapterListText;
        this.dialogSubscribe = dialogSubscribe;
    }

    /** 页面背景色 */
    @ColorRes
    public int getBgColor() {
        return bgColor;
    }

    /** 正文、标题文字色 */
    @ColorRes
    public int getFontColor() {
        return fontColor;
    }

    /** 次要文字、图标色 */
    @ColorRes
    public int getOptionColor() {
        return optionColor;
    }

    /** 时间等弱提示文字色 */
    @ColorRes
    public int getTimeColor() {
        return timeColor;
    }

    /**
     * Color of the selected indicator, taken from the fifth constructor argument.
     */
    @ColorRes
    public int getIndicatorSelected() {
        return indicatorSelected;
    }

    /**
     * Color of an unselected indicator, taken from the sixth constructor argument.
     */
    @ColorRes
    public int getIndicatorNormal() {
        return indicatorNormal;
    }

    /** 按钮（强调）色 */
    @ColorRes
    public int getButtonColor() {
        return buttonColor;
    }

    /** 目录文字色（状态列表：选中为已锁或未下载） */
    @ColorRes
    public int getChapterListText() {
        return chapterListText;
    }

    /** 漫画批量订阅选项布局（各风格共用，颜色取本风格的取色方法） */
    @LayoutRes
    public int getItemSubscribeManga() {
        // Does not depend on this; every style gets the same id.
        return R.layout.read_item_subscribe_manga;
    }

    /** 批量订阅弹框布局 */
    @LayoutRes
    public int getDialogSubscribe() {
        return dialogSubscribe;
    }

    /** 菜单栏背景色 */
    @ColorRes
    public int getToolColor() {
        // Three explicit cases, so the default branch serves BG_WHITE, the one constant without
        // its own case.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_tool;
            case BG_GREEN:
                return R.color.read_reader_green_tool;
            case BG_NIGHT:
                return R.color.read_reader_night_tool;
            default:
                return R.color.read_reader_white_tool;
        }
    }

    /** 段落选中底色 */
    @ColorRes
    public int getSelectColor() {
        // Same shape as getToolColor: BG_WHITE reaches the default branch and gets the white
        // selection color.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_select;
            case BG_GREEN:
                return R.color.read_reader_green_select;
            case BG_NIGHT:
                return R.color.read_reader_night_select;
            default:
                return R.color.read_reader_white_select;
        }
    }

    /** 段评标记色 */
    @ColorRes
    public int getSegmentLine() {
        // Picked by switch instead of being stored in a field. BG_WHITE falls to the default
        // branch.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_segment_line;
            case BG_GREEN:
                return R.color.read_reader_green_segment_line;
            case BG_NIGHT:
                return R.color.read_reader_night_segment_line;
            default:
                return R.color.read_reader_white_segment_line;
        }
    }

    /** 段评气泡底色 */
    @ColorRes
    public int getSegmentBg() {
        // Pairs with getSegmentMaxBg below, which uses the same four-way choice with the max
        // variant of each color.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_segment_bg;
            case BG_GREEN:
                return R.color.read_reader_green_segment_bg;
            case BG_NIGHT:
                return R.color.read_reader_night_segment_bg;
            default:
                return R.color.read_reader_white_segment_bg;
        }
    }

    /** 段评多的气泡底色 */
    @ColorRes
    public int getSegmentMaxBg() {
        // Alternate bubble color. The style picks only the palette, and deciding when a bubble
        // counts as busy is left to the caller.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_segment_max;
            case BG_GREEN:
                return R.color.read_reader_green_segment_max;
            case BG_NIGHT:
                return R.color.read_reader_night_segment_max;
            default:
                return R.color.read_reader_white_segment_max;
        }
    }

    /** 进度条已走部分 */
    @ColorRes
    public int getProgressColor() {
        // Filled part of the progress bar. getProgressBgColor below gives the matching track color
        // for the same style.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_progress;
            case BG_GREEN:
                return R.color.read_reader_green_progress;
            case BG_NIGHT:
                return R.color.read_reader_night_progress;
            default:
                return R.color.read_reader_white_progress;
        }
    }

    /** 进度条底色 */
    @ColorRes
    public int getProgressBgColor() {
        // Its branches mirror getProgressColor, so the filled part and the track always come from
        // one palette.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_progress_bg;
            case BG_GREEN:
                return R.color.read_reader_green_progress_bg;
            case BG_NIGHT:
                return R.color.read_reader_night_progress_bg;
            default:
                return R.color.read_reader_white_progress_bg;
        }
    }

    /** 链接文字色 */
    @ColorRes
    public int getColorLink() {
        // Link color per style; the default branch covers BG_WHITE.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_link;
            case BG_GREEN:
                return R.color.read_reader_green_link;
            case BG_NIGHT:
                return R.color.read_reader_night_link;
            default:
                return R.color.read_reader_white_link;
        }
    }

    /** 作者名文字色 */
    @ColorRes
    public int getAuthorName() {
        // Author name color. As in the other switches, only yellow, green and night are named, and
        // white takes the default.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_author;
            case BG_GREEN:
                return R.color.read_reader_green_author;
            case BG_NIGHT:
                return R.color.read_reader_night_author;
            default:
                return R.color.read_reader_white_author;
        }
    }

    /** 作者的话背景 */
    @ColorRes
    public int getAuthorBg() {
        // Background behind the author's note; white again comes through the default branch.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_author_bg;
            case BG_GREEN:
                return R.color.read_reader_green_author_bg;
            case BG_NIGHT:
                return R.color.read_reader_night_author_bg;
            default:
                return R.color.read_reader_white_author_bg;
        }
    }

    /** 订阅选项选中色 */
    @ColorRes
    public int getColorSubscribeStroke() {
        // Outline color of a selected subscribe option; BG_WHITE uses the default.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_subscribe_stroke;
            case BG_GREEN:
                return R.color.read_reader_green_subscribe_stroke;
            case BG_NIGHT:
                return R.color.read_reader_night_subscribe_stroke;
            default:
                return R.color.read_reader_white_subscribe_stroke;
        }
    }

    /** 订阅选项不可选文字色 */
    @ColorRes
    public int getColorSubscribeDisable() {
        // Text color for subscribe options that cannot be chosen; BG_WHITE uses the default.
        switch (this) {
            case BG_YELLOW:
                return R.color.read_reader_yellow_subscribe_disable;
            case BG_GREEN:
                return R.color.read_reader_green_subscribe_disable;
            case BG_NIGHT:
                return R.color.read_reader_night_subscribe_disable;
            default:
                return R.color.read_reader_white_subscribe_disable;
        }
    }

    /** 拖动条滑块 */
    @DrawableRes
    public int getThumbDrawable() {
        // Only night has its own thumb drawable. The three day styles share read_reader_thumb.
        return this == BG_NIGHT ? R.drawable.read_reader_thumb_night : R.drawable.read_reader_thumb;
    }

    /** 目录章节行（颜色由代码按风格设置） */
    @LayoutRes
    public int getChapterListLayout() {
        // The same id for every style; the getters above supply the per-style colors.
        return R.layout.read_reader_item_chapter;
    }

    /** 目录分卷行（颜色由代码按风格设置） */
    @LayoutRes
    public int getVolumeListLayout() {
        // Also independent of the style, like the chapter row layout.
        return R.layout.read_reader_item_volume;
    }

    /** 页内单章订阅（颜色由代码按风格设置） */
    @LayoutRes
    public int getScrollSubscribe() {
        // Single-chapter subscribe layout, shared by all four styles.
        return R.layout.read_reader_scroll_subscribe;
    }

    /** 页内整本订阅（颜色由代码按风格设置） */
    @LayoutRes
    public int getScrollSubscribeAll() {
        // Whole-book subscribe layout, shared by all four styles.
        return R.layout.read_reader_scroll_subscribe_all;
    }

    /** 音色弹框（颜色由代码按风格设置） */
    @LayoutRes
    public int getVoiceLayout() {
        // Shared voice dialog layout, whatever the style.
        return R.layout.read_reader_dialog_voice;
    }

    /** 定时弹框（颜色由代码按风格设置） */
    @LayoutRes
    public int getTimingLayout() {
        return R.layout.read_reader_dialog_timing;
    }

    /** 段评显示弹框（颜色由代码按风格设置） */
    @LayoutRes
    public int getSegmentModeLayout() {
        // Shared by every style; only getDialogSubscribe has a separate night layout.
        return R.layout.read_reader_dialog_segment_mode;
    }

    /** 翻页方式弹框（颜色由代码按风格设置） */
    @LayoutRes
    public int getPageModeLayout() {
        return R.layout.read_reader_dialog_page_mode;
    }

    /** 更多选项弹框（颜色由代码按风格设置） */
    @LayoutRes
    public int getOptionsDialog() {
        // Shared options dialog layout, whatever the style.
        return R.layout.read_reader_dialog_options;
    }

    /** 情绪弹框（颜色由代码按风格设置） */
    @LayoutRes
    public int getEmotionLayout() {
        // Shared emotion dialog layout, whatever the style.
        return R.layout.read_reader_dialog_emotion;
    }
}
