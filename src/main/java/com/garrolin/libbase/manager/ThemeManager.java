package com.garrolin.libbase.manager;

import com.orhanobut.hawk.Hawk;

/**
 * 界面与偏好设置：夜间模式、渠道、书架布局与排序、广告轮换等，保存在 Hawk 中，重启后仍在。
 * 夜间模式的键 "modeNight" 也被 BaseActivity、BarView 直接读取。
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private static final String NIGHT = "modeNight";
    private static final String FOLLOW_SYSTEM = "followSystem";
    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String LAUNCH_FLAG = "launchFlag";
    private static final String CHANNEL = "channel";
    private static final String CHANNEL_TYPE = "channelType";
    private static final String BAR_HEIGHT_PX = "barHeightPx";
    private static final String USE_TT_AD = "useTtAd";
    private static final String AD_DISABLED = "adDisabled";
    private static final String RESTRICTED = "restricted";
    private static final String SKIP_PREFER = "skipPrefer";
    private static final String SORT_HOT = "sortHot";
    private static final String SORT_BY_READ = "sortByRead";
    private static final String SORT_BY_UPDATE = "sortByUpdate";
    private static final String SHELF_SORT = "shelfSort";
    private static final String SHELF_GRID = "shelfGrid";
    private static final String LIST_LAYOUT = "listLayout";
    private static final String SHELF_COUNT = "shelfCount";
    private static final String MSG_NUM = "msgNum";
    private static final String SEARCH_HIDDEN = "searchHidden";
    private static final String TOP_BAR_HIDDEN = "topBarHidden";
    private static final String ALBUM_TIP_SHOWN = "albumTipShown";

    /** 广告 SDK 每个进程初始化一次 */
    private boolean adSdkInited;
    /** 首页当前选中的页签 */
    private int currentTab;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean isNight() {
        return Hawk.get(NIGHT, false);
    }

    public void setNightMode(boolean night) {
        Hawk.put(NIGHT, night);
    }

    /**
     * 白色主题（日间），图标按它取色
     */
    public boolean isWhiteTheme() {
        return !isNight();
    }

    public boolean isFollowSystem() {
        return Hawk.get(FOLLOW_SYSTEM, false);
    }

    public void setFollowSystem(boolean follow) {
        Hawk.put(FOLLOW_SYSTEM, follow);
    }

    public boolean isFirstLaunch() {
        return Hawk.get(FIRST_LAUNCH, true);
    }

    /**
     * 首次启动的隐私同意完成后置为 false
     */
    public void setFirstLaunch(boolean first) {
        Hawk.put(FIRST_LAUNCH, first);
    }

    public void setLaunchFlag(boolean flag) {
        Hawk.put(LAUNCH_FLAG, flag);
    }

    public String getChannel() {
        return Hawk.get(CHANNEL, "");
    }

    public void setChannel(String channel) {
        Hawk.put(CHANNEL, channel);
    }

    public String getChannelType() {
        return Hawk.get(CHANNEL_TYPE, "");
    }

    /**
     * 顶部刘海与状态栏中较高者，px
     */
    public void setBarHeightPx(int height) {
        Hawk.put(BAR_HEIGHT_PX, height);
    }

    public int getNotchHeight() {
        return Hawk.get(BAR_HEIGHT_PX, 0);
    }

    /**
     * 激励视频在穿山甲与广点通之间轮换：true 为本次用穿山甲
     */
    public boolean isUseTtAd() {
        return Hawk.get(USE_TT_AD, true);
    }

    public void setUseTtAd(boolean useTtAd) {
        Hawk.put(USE_TT_AD, useTtAd);
    }

    public boolean isAdDisabled() {
        return Hawk.get(AD_DISABLED, false);
    }

    public boolean isAdSdkInited() {
        return adSdkInited;
    }

    public void setAdSdkInited(boolean inited) {
        adSdkInited = inited;
    }

    /**
     * 青少年模式
     */
    public boolean isRestricted() {
        return Hawk.get(RESTRICTED, false);
    }

    /**
     * 跳过阅读偏好选择
     */
    public void skipPrefer() {
        Hawk.put(SKIP_PREFER, true);
    }

    public boolean isSortHot() {
        return Hawk.get(SORT_HOT, true);
    }

    public void setSortHot(boolean hot) {
        Hawk.put(SORT_HOT, hot);
    }

    public boolean isSortByRead() {
        return Hawk.get(SORT_BY_READ, true);
    }

    public void setSortByRead(boolean byRead) {
        Hawk.put(SORT_BY_READ, byRead);
    }

    public boolean isSortByUpdate() {
        return Hawk.get(SORT_BY_UPDATE, false);
    }

    public void setSortByUpdate(boolean byUpdate) {
        Hawk.put(SORT_BY_UPDATE, byUpdate);
    }

    public boolean isShelfSort() {
        return Hawk.get(SHELF_SORT, true);
    }

    public void setShelfSort(boolean sort) {
        Hawk.put(SHELF_SORT, sort);
    }

    public boolean isGrid() {
        return Hawk.get(SHELF_GRID, true);
    }

    public void setGrid(boolean grid) {
        Hawk.put(SHELF_GRID, grid);
    }

    public boolean isListLayout() {
        return Hawk.get(LIST_LAYOUT, false);
    }

    public void setListLayout(boolean list) {
        Hawk.put(LIST_LAYOUT, list);
    }

    public int getShelfCount() {
        return Hawk.get(SHELF_COUNT, 0);
    }

    public void setMsgNum(int num) {
        Hawk.put(MSG_NUM, num);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public boolean isSearchHidden() {
        return Hawk.get(SEARCH_HIDDEN, false);
    }

    public boolean isTopBarHidden() {
        return Hawk.get(TOP_BAR_HIDDEN, false);
    }

    /**
     * 相册权限说明是否还要显示（同意后不再显示）
     */
    public boolean needAlbumPermissionTip() {
        return !Hawk.get(ALBUM_TIP_SHOWN, false);
    }

    public void setAlbumPermissionTipShown() {
        Hawk.put(ALBUM_TIP_SHOWN, true);
    }
}
