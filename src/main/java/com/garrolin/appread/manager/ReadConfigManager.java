/*
 * Lazily created singleton over the "read_config" preferences file. Persisted getters read the
 * file on every call and return fixed defaults. Enum settings are stored as ordinals and checked
 * against the enum's range when read. The change flags, scroll state, notch height, timer and
 * voice list live only in memory and start empty in each process.
 */
package com.garrolin.appread.manager;

import com.blankj.utilcode.util.SPUtils;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.TtsRes;
import com.garrolin.appread.server.entity.reading.SegmentMode;

import java.util.List;

/**
 * 阅读设置（小说与漫画共用）：背景风格、夜间、翻页方式、段评显示、字号、行距与边距档位、
 * 亮度、屏幕常亮、音量键翻页、目录顺序、听书音色与语速、漫画横屏/滚动/日漫方向等，存于本地偏好。
 */
public class ReadConfigManager {
    /**
     * volatile together with the second null check inside the lock means only one instance is ever
     * published, and other threads never see a partly built one.
     */
    private static volatile ReadConfigManager instance;

    private static final String SP_NAME = "read_config";
    private static final int DEFAULT_TEXT_SIZE = 27;

    /**
     * Obtained once per instance and shared by every getter and setter.
     */
    private final SPUtils sp = SPUtils.getInstance(SP_NAME);
    /** 本次启动内有效的状态 */
    private boolean styleChanged;
    private boolean voiceChanged;
    private boolean scrollState;
    private int notchHeight;
    private int listenTimer;
    private List<TtsRes> voiceList;

    private ReadConfigManager() {
    }

    public static ReadConfigManager getInstance() {
        if (instance == null) {
            synchronized (ReadConfigManager.class) {
                if (instance == null) {
                    instance = new ReadConfigManager();
                }
            }
        }
        return instance;
    }

    // ---- 背景与夜间 ----

    public PageStyle getPageStyle() {
        // Stored as an ordinal, so reordering PageStyle changes what saved values mean. Negative
        // or too-large values fall back to BG_WHITE.
        int index = sp.getInt("page_style", PageStyle.BG_WHITE.ordinal());
        return index >= 0 && index < PageStyle.values().length ? PageStyle.values()[index] : PageStyle.BG_WHITE;
    }

    /**
     * 选择日间风格时记下它，夜间关闭后回到该风格
     */
    public void setPageStyle(PageStyle style) {
        // Night is never saved as the day style, so day_style always names the last daytime
        // choice.
        if (style != PageStyle.BG_NIGHT) {
            sp.put("day_style", style.ordinal());
        }
        sp.put("page_style", style.ordinal());
        // The flag is raised even when the chosen style equals the current one; callers reset it
        // through setStyleChanged.
        styleChanged = true;
    }

    public String getStyleName() {
        return getPageStyle().name();
    }

    public int getThemeIndex() {
        return getPageStyle().ordinal();
    }

    public boolean isNight() {
        return getPageStyle() == PageStyle.BG_NIGHT;
    }

    /**
     * 1 夜间，0 日间
     */
    public int getNightMode() {
        return isNight() ? 1 : 0;
    }

    public void setNightMode(boolean night) {
        if (night) {
            setPageStyle(PageStyle.BG_NIGHT);
        } else {
            // With no daytime choice saved yet, the default BG_WHITE is used.
            int day = sp.getInt("day_style", PageStyle.BG_WHITE.ordinal());
            setPageStyle(PageStyle.values()[day]);
        }
    }

    public boolean isStyleChanged() {
        return styleChanged;
    }

    public void setStyleChanged(boolean changed) {
        styleChanged = changed;
    }

    // ---- 翻页与段评 ----

    public PageMode getPageMode() {
        // Unset or out-of-range values fall back to COVER.
        int index = sp.getInt("page_mode", PageMode.COVER.ordinal());
        return index >= 0 && index < PageMode.values().length ? PageMode.values()[index] : PageMode.COVER;
    }

    public void setPageMode(PageMode mode) {
        sp.put("page_mode", mode.ordinal());
    }

    /**
     * 上下滚动翻页
     */
    public boolean isScroll() {
        return getPageMode() == PageMode.SCROLL;
    }

    /**
     * 关闭滚动时回到覆盖翻页
     */
    public void setScroll(boolean scroll) {
        // Turning scroll off always gives COVER, not the mode used before scrolling.
        setPageMode(scroll ? PageMode.SCROLL : PageMode.COVER);
    }

    /**
     * 听书时临时记下的滚动状态
     */
    public void setScrollState(boolean state) {
        // Held in memory only, not in preferences.
        scrollState = state;
    }

    public boolean isScrollState() {
        return scrollState;
    }

    public SegmentMode getSegmentMode() {
        // Unset or out-of-range values fall back to RIGHT; PageLayoutManager skips dots only for
        // HIDE.
        int index = sp.getInt("segment_mode", SegmentMode.RIGHT.ordinal());
        return index >= 0 && index < SegmentMode.values().length ? SegmentMode.values()[index] : SegmentMode.RIGHT;
    }

    public void setSegmentMode(SegmentMode mode) {
        sp.put("segment_mode", mode.ordinal());
    }

    public boolean isAuthorWordsInline() {
        // Defaults to false when the key was never written.
        return sp.getBoolean("author_words_inline", false);
    }

    // ---- 字号、行距、边距 ----

    /**
     * 字号 12..40，默认 27
     */
    public int getTextSize() {
        // Returned as stored, in sp; PageLayoutManager converts it to pixels.
        return sp.getInt("text_size", DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int size) {
        sp.put("text_size", size);
    }

    public int getTipSize() {
        // Fixed and independent of every stored setting.
        return 12;
    }

    /**
     * 行距档位 0..4
     */
    public int getLineLevel() {
        // Defaults to level 2; PageLayoutManager adds 3 dp of spacing per level.
        return sp.getInt("line_level", 2);
    }

    public void setLineLevel(int level) {
        sp.put("line_level", level);
    }

    /**
     * 页边距档位 0..4
     */
    public int getSpaceLevel() {
        // Defaults to level 2; PageLayoutManager adds 3 dp of left margin per level.
        return sp.getInt("space_level", 2);
    }

    public void setSpaceLevel(int level) {
        sp.put("space_level", level);
    }

    /**
     * 段间距（ParaSeekBar 的值）
     */
    public int getParaSpacing() {
        // Defaults to 10, the same value setLightLevel writes for level 0.
        return sp.getInt("para_spacing", 10);
    }

    public void setParaSpacing(int spacing) {
        sp.put("para_spacing", spacing);
    }

    // ---- 亮度与屏幕 ----

    public int getBrightness() {
        // Defaults to 50 when never written.
        return sp.getInt("brightness", 50);
    }

    public void setBrightness(int brightness) {
        sp.put("brightness", brightness);
    }

    /**
     * 段间距条的档位 0..4：排版按它的行距档位，条上记住该档的值
     */
    public void setLightLevel(int level) {
        // Writes both keys, so the line level and the remembered value stay in step. Example:
        // level 3 stores line_level 3 and para_spacing 70.
        sp.put("line_level", level);
        sp.put("para_spacing", level * 20 + 10);
    }

    public boolean isFollowSystem() {
        // Defaults to true, so brightness follows the system until it is set.
        return sp.getBoolean("follow_system", true);
    }

    public void setFollowSystem(boolean follow) {
        sp.put("follow_system", follow);
    }

    /**
     * 手动调节亮度时关闭跟随系统
     */
    public void setAutoBrightness(boolean auto) {
        // Writes the same key as setFollowSystem.
        setFollowSystem(auto);
    }

    public boolean isKeepScreen() {
        return sp.getBoolean("keep_screen", false);
    }

    public void setKeepScreen(boolean keep) {
        sp.put("keep_screen", keep);
    }

    public boolean isVolumePage() {
        // Defaults to true when never written.
        return sp.getBoolean("volume_page", true);
    }

    public void setVolumePage(boolean volume) {
        sp.put("volume_page", volume);
    }

    /**
     * 音量键 / 方向键翻页
     */
    public boolean isKeyTurnPage() {
        // Reads the same preference as isVolumePage.
        return isVolumePage();
    }

    public boolean isSingleMode() {
        return sp.getBoolean("single_mode", false);
    }

    public void setSingleMode(boolean single) {
        sp.put("single_mode", single);
    }

    /**
     * 状态栏显示：0 隐藏，1 显示
     */
    public int getBarMode() {
        // Defaults to 0 when never written.
        return sp.getInt("bar_mode", 0);
    }

    /**
     * 页眉电量与时间：1 显示
     */
    public int getStatusBarMode() {
        // Defaults to 1 when never written.
        return sp.getInt("status_bar_mode", 1);
    }

    public int getScreenMode() {
        // Not stored separately; it is derived from the landscape flag.
        return isLandscape() ? 1 : 0;
    }

    public int getNotchHeight() {
        // Held in memory only, 0 until set.
        return notchHeight;
    }

    public void setNotchHeight(int height) {
        notchHeight = height;
    }

    // ---- 目录 ----

    public boolean isChapterAsc() {
        // Defaults to true when never written.
        return sp.getBoolean("chapter_asc", true);
    }

    public void setChapterAsc(boolean asc) {
        sp.put("chapter_asc", asc);
    }

    // ---- 听书 ----

    public int getVoiceIndex() {
        return sp.getInt("voice_index", 0);
    }

    public void setVoiceIndex(int index) {
        sp.put("voice_index", index);
        // Raised on every write, even if the index is unchanged; callers clear it through
        // setVoiceChanged.
        voiceChanged = true;
    }

    public boolean isVoiceChanged() {
        return voiceChanged;
    }

    public void setVoiceChanged(boolean changed) {
        voiceChanged = changed;
    }

    public int getEmotionIndex() {
        return sp.getInt("emotion_index", 0);
    }

    public void setEmotionIndex(int index) {
        sp.put("emotion_index", index);
    }

    public int getVoiceSpeed() {
        // Defaults to 50 when never written.
        return sp.getInt("voice_speed", 50);
    }

    public void setVoiceSpeed(int speed) {
        sp.put("voice_speed", speed);
    }

    public int getTimingIndex() {
        return sp.getInt("timing_index", 0);
    }

    public void setTimingIndex(int index) {
        sp.put("timing_index", index);
    }

    public void setListenTimer(int minutes) {
        // Held in memory only, so it is 0 in each new process.
        listenTimer = minutes;
    }

    public int getListenTimer() {
        return listenTimer;
    }

    /**
     * 听书提示已出现的次数，每问一次加一
     */
    public int getListenTipCount() {
        // Each call both increments and saves the count, so calling it is itself a use. The first
        // call returns 1 and the second returns 2.
        int count = sp.getInt("listen_tip_count", 0) + 1;
        sp.put("listen_tip_count", count);
        return count;
    }

    // ---- 来源（统计用）----

    /**
     * 正文字体（只用系统默认字体）
     */
    public String getFontName() {
        // A constant; no preference is read.
        return "default";
    }

    public String getChannel() {
        // These source values return an empty string or 0 when never written.
        return sp.getString("source_channel", "");
    }

    public String getSource() {
        return sp.getString("source", "");
    }

    public int getSourceId() {
        return sp.getInt("source_id", 0);
    }

    // ---- 漫画 ----

    public boolean isLandscape() {
        // Defaults to false, which also makes getScreenMode return 0.
        return sp.getBoolean("landscape", false);
    }

    public void setLandscape(boolean landscape) {
        sp.put("landscape", landscape);
    }

    public boolean isMangaScroll() {
        return sp.getBoolean("manga_scroll", false);
    }

    public void setMangaScroll(boolean scroll) {
        sp.put("manga_scroll", scroll);
    }

    public boolean isRightToLeft() {
        // Defaults to true when never written.
        return sp.getBoolean("right_to_left", true);
    }

    public void setRightToLeft(boolean rightToLeft) {
        sp.put("right_to_left", rightToLeft);
    }

    /**
     * 漫画页宽铺满
     */
    public boolean isPageWidthFull() {
        // Defaults to true when never written.
        return sp.getBoolean("page_width_full", true);
    }

    /**
     * 听书音色资源（本次启动内有效）
     */
    public List<TtsRes> getVoiceList() {
        // Null until setVoiceList is called in this process.
        return voiceList;
    }

    public void setVoiceList(List<TtsRes> voiceList) {
        this.voiceList = voiceList;
    }
}
