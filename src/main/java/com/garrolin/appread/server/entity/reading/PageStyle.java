package com.garrolin.appread.server.entity.reading;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.garrolin.appread.R;

/**
 * 阅读背景风格：白、黄、绿、夜间。每种风格给出页面用的颜色与弹框布局。
 */
public enum PageStyle {
    BG_WHITE(R.color.read_white_bg, R.color.read_white_font, R.color.read_white_option, R.color.read_white_time,
            R.color.read_white_indicator, R.color.read_white_indicator_normal, R.color.read_white_button,
            R.color.read_chapter_text_day, R.layout.read_dialog_subscribe),
    BG_YELLOW(R.color.read_yellow_bg, R.color.read_yellow_font, R.color.read_yellow_option, R.color.read_yellow_time,
            R.color.read_yellow_indicator, R.color.read_yellow_indicator_normal, R.color.read_yellow_button,
            R.color.read_chapter_text_day, R.layout.read_dialog_subscribe),
    BG_GREEN(R.color.read_green_bg, R.color.read_green_font, R.color.read_green_option, R.color.read_green_time,
            R.color.read_green_indicator, R.color.read_green_indicator_normal, R.color.read_green_button,
            R.color.read_chapter_text_day, R.layout.read_dialog_subscribe),
    BG_NIGHT(R.color.read_night_bg, R.color.read_night_font, R.color.read_night_option, R.color.read_night_time,
            R.color.read_night_indicator, R.color.read_night_indicator_normal, R.color.read_night_button,
            R.color.read_chapter_text_night, R.layout.read_dialog_subscribe_night);

    private final int bgColor;
    private final int fontColor;
    private final int optionColor;
    private final int timeColor;
    private final int indicatorSelected;
    private final int indicatorNormal;
    private final int buttonColor;
    private final int chapterListText;
    private final int dialogSubscribe;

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

    @ColorRes
    public int getIndicatorSelected() {
        return indicatorSelected;
    }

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

    /** 批量订阅弹框布局 */
    @LayoutRes
    public int getDialogSubscribe() {
        return dialogSubscribe;
    }
}
