/*
 * Splits a chapter's text into screen-sized TxtPage objects and draws the current one onto bitmaps
 * owned by PageView, together with its header, footer, battery, paragraph markers, pictures and
 * author words. Size has to come first: onSizeChanged derives contentWidth and contentHeight, and
 * only after that can loadChapterPages read text from the subclass's openChapterReader and break
 * it into lines with TextPaint.breakText. The pages of three chapters are kept around
 * currentChapterIndex in prevPages, currentPages and nextPages. Page turns walk currentPages; at a
 * chapter edge, moveToNextChapter or moveToPrevChapter shift the lists and preload the neighbour,
 * and OnChapterChangeListener is asked to fetch any chapter that cannot be parsed locally. Drawing
 * goes through drawAll: drawPageContent records one ParaRect per paragraph in paraRects, then
 * drawSegmentClicks turns those rectangles into tap areas and saves the reading record, so the two
 * must run in that order for the same page.
 */
package com.garrolin.appread.component.reading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.util.IOUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.Line;
import com.garrolin.appread.server.entity.reading.PageParaRect;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.ParaRect;
import com.garrolin.appread.server.entity.reading.SegmentClick;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.server.entity.reading.SegmentNum;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.libbase.util.logger.Logger;
import com.garrolin.libservice.tools.DeviceInfo;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.helper.manager.AuthorWordManager;
import com.garrolin.libservice.helper.manager.BookSubscribeManager;
import com.garrolin.libservice.helper.manager.ReadRecordManager;
import com.garrolin.libservice.server.entity.read.AuthorWord;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelDraw;
import com.garrolin.libservice.server.entity.read.ReadRecord;
import com.garrolin.libservice.util.text.TextFormatter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PageLoader 抽象基类
 * 格式化解析章节 生成 TxtPage
 */
public abstract class PageLoader {
    protected static final String TAG = "PageLoader";
    /**
     * Load states kept in state. drawPageContent shows a centred tip for STATE_LOADING,
     * STATE_ERROR and STATE_EMPTY and draws page text only for STATE_SUCCESS. canTurnPage refuses
     * to turn in the loading, error and end states.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;
    public static final int STATE_END = 5;
    private static final int TITLE_PADDING_DP = 25;
    /**
     * The navigation bar height is taken off contentHeight twice, once for the top bar and once
     * for the bottom one; the bottom bar also places the footer strip that a partial header redraw
     * clears.
     */
    private static final int NAV_HEIGHT_DP = 44;
    /**
     * Text size of infoPaint, which draws the page number and clock; this size also sets the
     * battery body's height.
     */
    private static final int INFO_TEXT_SP = 12;

    //书籍的id
    protected String bookId;
    // 当前章节序号
    protected int currentChapterIndex;
    /**
     * Starts with only the chapter given to the constructor and is replaced wholesale by
     * onCategoryChapters. It is indexed by currentChapterIndex, which the constructor and
     * onCategoryChapters take from the chapter's sort number.
     */
    protected List<Chapter> chapters = new ArrayList<>();
    /**
     * Starts as loading, so canTurnPage blocks turning and drawPageContent shows the loading tip
     * until the first pagination finishes.
     */
    protected int state = STATE_LOADING;

    /*各种paint*/
    private Paint maskPaint;
    // 绘制电池的画笔
    private Paint batteryPaint;
    private Paint dividerPaint;
    private Paint tempPaint;
    // 当前选中
    private Paint selectPaint;
    // 绘制页眉页脚文字
    private Paint infoPaint;
    private Paint segmentLinePaint;
    private Paint segmentBgPaint;
    private Paint segmentMaxPaint;
    private TextPaint segmentNumPaint;
    // 作者发言排版的画笔
    private TextPaint pageInfoPaint;
    // 绘制章节
    private TextPaint chapterNamePaint;
    // 绘制当前页面内容的画笔
    private TextPaint contentPaint;
    // 绘制标题的画笔
    private TextPaint titlePaint;
    /**
     * One-shot flag. onFirstChapterLoaded fires at most once through it, and onSizeChanged uses it
     * to choose between the first full load and a reflow of the pages already shown.
     */
    private boolean firstChapterLoaded;
    protected OnPageChangeListener pageChangeListener;
    protected OnChapterChangeListener chapterChangeListener;

    /**
     * True until a load has moved to the page holding the recorded paragraph. loadCurrentChapter
     * and loadPages clear it after one restore, and switchChapter sets it to its isNext argument.
     */
    private boolean needRestoreRecord = true;

    private int contentWidthBackup;
    // 状态栏高度
    private int statusBarHeight;
    // 刘海高度
    private int notchHeight;
    // 阅读记录
    private ReadRecord readRecord;
    // 书籍绘制区域的宽高
    private int viewWidth;
    private int viewHeight;
    // 内容的宽高
    private int contentWidth;
    /**
     * Usable page height in pixels: the view height minus both navigation bars and the notch, and
     * also minus the status bar in status-bar mode 2. loadChapterPages and calcRemainHeight both
     * budget against it.
     */
    private int contentHeight;
    // 绘制内容距左边的距离
    private int paddingLeft;
    // 页内间距
    private int textGap;
    /**
     * textGap separates wrapped body lines and lineGap separates title lines. paraGap and
     * paraGapDouble are always twice those values and are added after a body paragraph and after
     * the title.
     */
    private int lineGap;
    private int paraGap;
    private int paraGapDouble;
    // 导航栏高度
    private int navHeight;
    // 插图的最大高度
    private int maxDrawHeight;
    /**
     * In SegmentMode.RIGHT this many pixels are taken off contentWidth, so text stops short of the
     * marker column at the right edge.
     */
    private int segmentRadius = SizeUtils.dp2px(23f);
    private int segmentNumTextSize = SizeUtils.sp2px(9f);
    /**
     * 1.4 times titleTextSize. It is both the title paint's text size and the height budgeted per
     * title line, while titleTextSize itself is the body text size and the per-line height for
     * body text.
     */
    private int titleLineHeight;
    private int titleTextSize;
    private int pageNumberTextSize = SizeUtils.sp2px(15f);
    /**
     * Added to a marker's vertical centre to get the baseline for segmentNumPaint; it is computed
     * once in initPaints.
     */
    private float baselineOffset;
    private int chapterNameSize;
    /**
     * curPage is the page shown. lastPage is the page shown before the most recent turn, and
     * refreshCurPage falls back to it.
     */
    private TxtPage curPage;
    private TxtPage lastPage;
    /**
     * Pages of the current chapter and of its cached neighbours; null means that chapter has not
     * been parsed. reflowPages, updateTextSize and switchChapter drop the neighbours.
     */
    private List<TxtPage> currentPages;
    private List<TxtPage> prevPages;
    private List<TxtPage> nextPages;
    /**
     * Per-paragraph totals, replaced by setSegmentNums and looked up by paragraph index when
     * markers are drawn.
     */
    private List<SegmentNum> segmentNums = new ArrayList<>();
    /**
     * Distinct paragraph indexes of the current page in drawing order, rebuilt by
     * drawSegmentClicks. The position of an index in this list is the position of that paragraph's
     * ParaRect in paraRects.
     */
    private List<Integer> commentIndexes = new ArrayList<>();
    private final PageView pageView;
    private final Context context;
    /**
     * Set once the full chapter list arrives. Until then, canTurnPage refuses any turn while the
     * last page of the chapter is shown.
     */
    protected boolean isCategory;
    private int whiteColor;
    private int segmentMaxColor;
    private int selectColor;
    private int segmentLineColor;
    private int textColor;
    private int bgColor;
    private int timeColor;
    private int segmentBgColor;
    // 电量
    private int readPercent;
    /**
     * Tap areas for the paragraph markers on the current page, rebuilt on every drawSegmentClicks.
     */
    private List<SegmentClick> segmentClicks = new ArrayList<>();

    /**
     * Rebuilt by each successful drawPageContent of a text page. The title's ParaRect comes first
     * when the page has title lines, then one per body paragraph, each holding one Rect per drawn
     * line.
     */
    public List<ParaRect> paraRects = new ArrayList<ParaRect>();//每个段落的矩形

    /**
     * Copies of paraRects keyed by page position within the chapter. Each entry also carries the
     * chapter id, since positions from different chapters share keys.
     */
    public Map<Integer, PageParaRect> pageParaRects = new HashMap<>();//存放每页的段落集合

    private Chapter curChapter;//当前章节
    protected String extraText;
    protected NovelDetail novelDetail;
    protected boolean isNightMode;
    /**
     * Chapter index before the last move. swapToPrevChapter, swapToNextChapter and refreshCurPage
     * compare it with currentChapterIndex or exchange the two.
     */
    private int previousChapterIndex;

    public PageLoader(PageView pageView, String bookId, Chapter chapter) {
        this.pageView = pageView;
        this.context = pageView.getContext();
        //初始化当前需要阅读的章节 以及 小说id
        this.bookId = bookId;
        // The given chapter is the only entry in chapters until onCategoryChapters supplies the
        // full list.
        this.chapters.add(chapter);
        this.curChapter = chapter;
        this.currentChapterIndex = chapter.getSortNum();
        // 初始化数据
        initConfig();
        // initPaints must follow initConfig, because it sizes contentPaint and titlePaint from
        // titleTextSize and titleLineHeight, which are computed there.
        initPaints();
        pageView.createAnimation();
    }

    /**
     * 左右边距
     */
    private int dpForLevel(int dpLevel) {
        // Margin per spacing level: levels 0 to 4 give 22, 25, 28, 31 and 33 dp. Any other level
        // falls back to 25 dp, the same as level 1.
        switch (dpLevel) {
            case 0:
                return SizeUtils.dp2px(22);
            case 1:
                return SizeUtils.dp2px(25);
            case 2:
                return SizeUtils.dp2px(28);
            case 3:
                return SizeUtils.dp2px(31);
            case 4:
                return SizeUtils.dp2px(33);
            default:
                return SizeUtils.dp2px(25);
        }
    }

    private TxtPage loadFirstPage() {
        // Callers need at least one page in currentPages, because get(0) on an empty list throws.
        // For this reason the loaders add a blank placeholder page when a chapter parses to
        // nothing.
        if (pageChangeListener != null && currentPages.size() > 0 && currentPages.get(0) != null) {
            pageChangeListener.onPageChange(0, curChapter, currentPages.get(0));
            pageChangeListener.onPageContent(getPageText(currentPages.get(0)));
        }

        return currentPages.get(0);
    }

    private TxtPage getNextPage() {
        // Returns null past the last page, so turnToNextPage falls through to the next chapter.
        // The listener is told only when a page exists.
        int pos = curPage.getPosition() + 1;
        if (pos >= currentPages.size()) {
            return null;
        }
        if (pageChangeListener != null && pos >= 0 && pos < currentPages.size() && currentPages.get(pos) != null) {
            pageChangeListener.onPageChange(pos, curChapter, currentPages.get(pos));
            pageChangeListener.onPageContent(getPageText(currentPages.get(pos)));
        }
        return currentPages.get(pos);
    }

    private TxtPage getLastPage() {
        // Last page of the current chapter, used after moving back a chapter. An empty
        // currentPages gives position -1, and get throws.
        int pos = currentPages.size() - 1;
        if (pageChangeListener != null && pos >= 0 && pos < currentPages.size() && currentPages.get(pos) != null) {
            pageChangeListener.onPageChange(pos, curChapter, currentPages.get(pos));
            pageChangeListener.onPageContent(getPageText(currentPages.get(pos)));
        }
        return currentPages.get(pos);
    }

    private TxtPage getPrevPage() {
        // Returns null before the first page, so turnToPrevPage falls through to the previous
        // chapter.
        int pos = curPage.getPosition() - 1;
        if (pos < 0) {
            return null;
        }
        if (pageChangeListener != null && pos < currentPages.size() && currentPages.get(pos) != null) {
            pageChangeListener.onPageChange(pos, curChapter, currentPages.get(pos));
            pageChangeListener.onPageContent(getPageText(currentPages.get(pos)));
        }

        return currentPages.get(pos);
    }

    /**
     * 正文行间距
     *
     * @param textLevel 间距等级
     * @return
     */
    private int textGapForLevel(int textLevel) {
        // Body line gap as a fraction of the body text size. With titleTextSize 54 px, levels 0 to
        // 4 give 27, 36, 40, 54 and 64 px (54 * 6 / 5 = 64.8, truncated). Unknown levels use level
        // 0.
        switch (textLevel) {
            case 0:
                return titleTextSize / 2;

            case 1:
                return titleTextSize * 2 / 3;
            case 2:
                return titleTextSize * 3 / 4;
            case 3:
                return titleTextSize;
            case 4:
                return titleTextSize * 6 / 5;
            default:
                return titleTextSize / 2;
        }
    }

    private int lineGapForLevel(int textLevel) {
        // The same fractions applied to titleLineHeight. With 75 px, levels 0 to 4 give 37, 50,
        // 56, 75 and 90 px. Unknown levels use level 0.
        switch (textLevel) {
            case 0:
                return titleLineHeight / 2;

            case 1:
                return titleLineHeight * 2 / 3;
            case 2:
                return titleLineHeight * 3 / 4;
            case 3:
                return titleLineHeight;
            case 4:
                return titleLineHeight * 6 / 5;
            default:
                return titleLineHeight / 2;
        }
    }

    private boolean hasNextChapter() {
        // Reports the end to the listener through onLastChapter as a side effect. Before the
        // catalog arrives chapters holds one entry, so any non-negative index reports no next
        // chapter.
        if (currentChapterIndex + 1 >= chapters.size()) {
            if (chapterChangeListener != null) {
                chapterChangeListener.onLastChapter();
            }
            return false;
        }
        return true;
    }

    private boolean hasPrevChapter() {
        // Only the index is checked; a toast tells the reader when they are already at the first
        // chapter.
        if (currentChapterIndex - 1 < 0) {
            ToastUtils.showShort("当前已是第一章");
            return false;
        }
        return true;
    }

    /**
     * 初始化书籍相关配置
     */
    private void initConfig() {
        // 获取阅读的进度
        readRecord = ReadRecordManager.getInstance().getRecord(Integer.parseInt(bookId));
        // The margin, bar heights and text metrics set here are read by initPaints and by every
        // later pagination.
        paddingLeft = dpForLevel(ReadConfigManager.getInstance().getSpaceLevel());
        navHeight = SizeUtils.dp2px(NAV_HEIGHT_DP);
        statusBarHeight = DeviceInfo.getStatusBarHeight();//状态栏的高度
        // 设置字体大小并重置相关字体属性
        updateTextMetrics(ReadConfigManager.getInstance().getTextSize());
    }

    /**
     * 设置字体
     */
    private void applyTypeface() {
        // Every text paint except infoPaint is set to the default typeface; infoPaint keeps the
        // typeface a new Paint starts with.
        Typeface typeface = Typeface.DEFAULT;
        contentPaint.setTypeface(typeface);
        titlePaint.setTypeface(typeface);
        chapterNamePaint.setTypeface(typeface);
        pageInfoPaint.setTypeface(typeface);
        segmentNumPaint.setTypeface(typeface);
    }

    private void initPaints() {
        infoPaint = new Paint();
        // The colour fields read in this method are still 0 on the constructor's call.
        // applyPageStyle, at the end of this method, sets the real colour on each paint.
        infoPaint.setColor(textColor);
        infoPaint.setTextAlign(Paint.Align.LEFT);
        infoPaint.setTextSize(SizeUtils.sp2px(INFO_TEXT_SP));
        infoPaint.setAntiAlias(true);
        infoPaint.setSubpixelText(true);

        contentPaint = new TextPaint();
        contentPaint.setColor(textColor);
        // Body text uses titleTextSize, the size loadChapterPages budgets per body line.
        contentPaint.setTextSize(titleTextSize);
        contentPaint.setAntiAlias(true);

        titlePaint = new TextPaint();
        titlePaint.setColor(textColor);
        // Title text is drawn at titleLineHeight, 1.4 times the body size, which matches the
        // height budgeted per title line.
        titlePaint.setTextSize(titleLineHeight);
        titlePaint.setAntiAlias(true);

        // 页眉章节名
        chapterNamePaint = new TextPaint();
        chapterNamePaint.setColor(timeColor);
        chapterNamePaint.setTextSize(chapterNameSize);
        chapterNamePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        chapterNamePaint.setTypeface(Typeface.DEFAULT);
        chapterNamePaint.setAntiAlias(true);

        // 初始化电池 电池的颜色
        batteryPaint = new Paint();
        batteryPaint.setColor(ContextCompat.getColor(context, R.color.read_reader_text));
        batteryPaint.setAntiAlias(true);
        batteryPaint.setDither(true);

        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.read_reader_text));
        // 初始化选中画笔
        selectPaint = new Paint();
        // The selection colour is read straight from the stored style here and is then overwritten
        // with the same style's colour by applyPageStyle below.
        selectPaint.setColor(ContextCompat.getColor(context, ReadConfigManager.getInstance().getPageStyle().getSelectColor()));
        //小红点
        segmentLinePaint = new Paint();
        segmentLinePaint.setColor(segmentLineColor);
        segmentLinePaint.setAntiAlias(true);
        segmentLinePaint.setDither(true);
        //小红点背景
        segmentBgPaint = new Paint();
        segmentBgPaint.setColor(segmentBgColor);
        segmentBgPaint.setAntiAlias(true);
        segmentBgPaint.setDither(true);
        //小红点大于99
        segmentMaxPaint = new Paint();
        segmentMaxPaint.setColor(segmentMaxColor);
        segmentMaxPaint.setAntiAlias(true);
        segmentMaxPaint.setDither(true);
        //小红点里的数字
        segmentNumPaint = new TextPaint();
        segmentNumPaint.setColor(whiteColor);
        segmentNumPaint.setTextSize(segmentNumTextSize);
        segmentNumPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        segmentNumPaint.setTypeface(Typeface.DEFAULT);
        segmentNumPaint.setFakeBoldText(true);
        segmentNumPaint.setAntiAlias(true);
        pageInfoPaint = new TextPaint();
        pageInfoPaint.setColor(textColor);
        pageInfoPaint.setTextSize(pageNumberTextSize);
        pageInfoPaint.setAntiAlias(true);
        //设置数字中心点  最终算出baselineOffset
        Paint.FontMetrics fontMetrics3 = segmentNumPaint.getFontMetrics();
        // (bottom - top) / 2 - bottom centres the glyphs on a point, and the added half text size
        // cancels the half of sp2px(9) that drawSegmentNum subtracts. With top -10, bottom 3 and
        // size 12 this gives 6.5 - 3 + 6 = 9.5, so a centre c gets a baseline of c - 6 + 9.5 = c +
        // 3.5 and glyphs spanning c - 6.5 to c + 6.5.
        baselineOffset = (fontMetrics3.bottom - fontMetrics3.top) / 2 - fontMetrics3.bottom + segmentNumTextSize / 2;
        maskPaint = new Paint();
        tempPaint = new Paint();
        // 设置当前的样式
        applyPageStyle(ReadConfigManager.getInstance().getPageStyle());
        applyTypeface();
    }

    private boolean isBlankText(String str) {
        // null and empty strings are reported as not blank. Otherwise newlines and then all regex
        // whitespace are stripped, so "  \r\n" is blank while "a\n" is not.
        if (str != null && !TextUtils.isEmpty(str)) {
            String newStr = str.replaceAll("\n", "");
            if (str.length() == 0) {
                return true;
            }
            newStr = newStr.replaceAll("\r\n", "");
            if (newStr.length() == 0) {
                return true;
            }
            // Java's \s matches only ASCII whitespace; loadChapterPages has already replaced the
            // ideographic space U+3000 with a plain space before text reaches here.
            newStr = newStr.replaceAll("\\s", "");
            if (newStr.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求当前章节
     */
    private void requestCurrentChapter(boolean isClear) {

        // state goes to loading before the request, so canTurnPage blocks turns until a loader
        // sets a new state. Nothing happens without a listener or with an index outside chapters.
        if (chapterChangeListener != null && (currentChapterIndex >= 0 && currentChapterIndex < chapters.size())) {
            state = STATE_LOADING;
            chapterChangeListener.requestChapters(chapters.get(currentChapterIndex), isClear, false);
        }
    }

    private List<TxtPage> loadChapterPages(Chapter chapter, BufferedReader br) {
        // A non-empty picture list is copied, so later work here does not touch the manager's
        // list. An empty or missing list becomes null, which findDraw treats as no pictures.
        List<NovelDraw> draws = BookSubscribeManager.getInstance().getDraws(chapter.getChapterId());
        if (draws != null && draws.size() > 0) {
            draws = new ArrayList<>(draws);
        } else {
            draws = null;
        }
        // 存储解析出来的一章
        List<TxtPage> pages = new ArrayList<>();
        // authorLines collects the Lines of the page being built. tempDraws holds the pictures
        // placed on that page, prevDraw a picture pushed to the top of the next page, and paraTxt
        // the lines of the paragraph in progress.
        List<Line> authorLines = new ArrayList<>();
        List<NovelDraw> tempDraws = new ArrayList<>();
        List<NovelDraw> prevDraw = new ArrayList<>();
        List<Line> paraTxt = new ArrayList<Line>();
        List<String> paraList = new ArrayList<String>();
        StringBuilder paraSb = new StringBuilder();

        // 每页剩余高度
        int txtHeight = contentHeight;
        // txtHeight holds the pixels left on the current page. Every line, gap and picture is
        // subtracted from it, and a page is closed once it reaches zero or less.
        String chapterName = chapter.getChapterName();
        paraList.add(chapter.getChapterName());
        // When novelDetail is set, a framed chapter gets a type 1 page at position 0, ahead of the
        // text pages. drawPageContent draws it as a frame, and drawHeader gives it only the
        // background.
        if (chapter.isFrame()) {//有图框
            if (novelDetail != null) {
                TxtPage page = new TxtPage();
                page.setChapter_id(chapter.getChapterId());
                page.setType(1);
                page.setPosition(0);
                page.setTitle(new Line(chapter.getChapterName(), 0));
                page.setLines(new ArrayList<>(authorLines));
                page.setTitleLines(0);
                pages.add(page);
            }
        }
        // The first pass handles the chapter name held in chapterName; every later pass reuses the
        // same variable for one line read from br.
        boolean isTitle = true;// 是否是标题
        // Pixels by which the last line overran the previous page; the value is stored on the next
        // page that is closed.
        int offset = 0;
        int tempTitleLines = 0;
        int tempLines = 0;
        // drawPos counts body paragraphs from 1, in step with the Line paragraph index tempLines,
        // and is matched against NovelDraw.getParagraphIndex. tempDrawPos equals drawPos only
        // while a deferred picture still needs its height reserved.
        int drawPos = 1;
        int tempDrawPos = 0;
        try {
            // 先处理章节名，之后逐行读取正文
            while (isTitle || (chapterName = br.readLine()) != null) {
                // isTitle short-circuits the loop condition, so no line is read from br until the
                // name has been laid out.
                if (isTitle) {
                    // 28 dp is reserved above the title, once per chapter.
                    txtHeight -= SizeUtils.dp2px(28);
                    if (!TextUtils.isEmpty(chapterName)) {
                        chapterName = chapterName.replace("\u3000", " ").trim();
                    }
                } else if (!TextUtils.isEmpty(chapterName)) {
                    // 正文首行缩进
                    chapterName = TextFormatter.formatSpace("  " + chapterName.replace("\u3000", " ").trim() + "\n");
                } else continue;
                // Body lines arrive indented with two spaces and ending in "\n", with empty ones
                // skipped, so the piece that ends a line ends with a newline and marks the
                // paragraph end. Each pass takes one screen line off the front. A pass that closes
                // a page leaves chapterName unchanged, so the same text is laid out again on the
                // fresh page.
                while (chapterName.length() > 0) {
                    //如果当前需要画图
                    if (drawPos == tempDrawPos) {
                        // Right after a picture has been pushed to a new page, its height is
                        // reserved once at the top of that page and tempDrawPos is cleared.
                        if (!prevDraw.isEmpty()) {
                            NovelDraw novelDraw = prevDraw.get(0);
                            int w = novelDraw.getWidthInt();
                            int h = novelDraw.getHeightInt();
                            //高度
                            int maxDrawHeight = this.maxDrawHeight;
                            // Pictures no taller than they are wide are scaled. With maxDrawHeight
                            // 648 px, an 800 by 400 picture gets 648 * 400 / 800 = 324 px, while a
                            // 400 by 800 picture keeps 648 px.
                            if (h <= w) {
                                maxDrawHeight = this.maxDrawHeight * h / w;
                            }
                            if (txtHeight >= maxDrawHeight + paraGap) {
                                // Each picture costs its height, two paragraph gaps and 40 dp of
                                // extra space.
                                txtHeight -= maxDrawHeight + 2 * paraGap + SizeUtils.dp2px(40);
                            }
                            tempDrawPos = 0;
                        }
                    }
                    // Title lines are budgeted at titleLineHeight and body lines at titleTextSize.
                    int tempSize = isTitle ? titleLineHeight : titleTextSize;
                    txtHeight -= tempSize;
                    // 剩余高度
                    int lineHeight = txtHeight + tempSize;
                    // lineHeight is the height left before this line; a negative value means the
                    // line overran, and its size becomes the next page's offset. When txtHeight
                    // reaches zero or less, the page collected so far is closed and the line
                    // itself is not consumed.
                    if (txtHeight <= 0) {
                        TxtPage page = new TxtPage();
                        page.setChapter_id(chapter.getChapterId());
                        page.setChapter(chapter);
                        page.setChapter_name(chapter.getChapterName());
                        page.setLock(chapter.isLock());
                        page.setChapterSort(chapter.getSortNum());
                        page.setPosition(pages.size());
                        page.setTitle(new Line(chapter.getChapterName(), 0));
                        // The lists are copied into the page because they are cleared right after
                        // for the next page.
                        page.setLines(new ArrayList<>(authorLines));
                        page.setDraws(new ArrayList<>(tempDraws));
                        // A picture pushed from the page before goes into this page's preDraws,
                        // and prevDraw is emptied.
                        if (!prevDraw.isEmpty()) {
                            page.setPreDraws(new ArrayList<>(prevDraw));
                            prevDraw.clear();
                        }
                        page.setTitleLines(tempTitleLines);
                        page.setOffset(offset);
                        pages.add(page);
                        authorLines.clear();
                        tempDraws.clear();
                        if (lineHeight < 0) {
                            offset = Math.abs(lineHeight);
                        } else {
                            offset = 0;
                        }

                        // Later pages start with contentHeight minus 7 dp, whereas the first page
                        // started from contentHeight and paid 28 dp for the title.
                        txtHeight = this.contentHeight - SizeUtils.dp2px(7);
                        // Title lines are counted for the first page only.
                        tempTitleLines = 0;
                    } else {
                        int readWidth = 0;
                        if (isTitle) {
                            // breakText returns how many characters fit into contentWidth at this
                            // paint's size.
                            readWidth = titlePaint.breakText(chapterName, true, contentWidth, null);
                        } else {
                            // Only the first 100 characters are measured, so one step never takes
                            // more than 100 characters, however wide the content area is.
                            if (chapterName.length() > 100) {
                                readWidth = contentPaint.breakText(chapterName.substring(0, 100), true, contentWidth, null);
                            } else {
                                readWidth = contentPaint.breakText(chapterName, true, contentWidth, null);
                            }
                        }
                        // If the character right after the cut is one of these punctuation marks,
                        // it is pulled onto this line so the next line does not start with it,
                        // even though the line may then run slightly past contentWidth. For "ab。c"
                        // with room for two characters, readWidth becomes 3.
                        if (chapterName.length() >= readWidth + 1 && (chapterName.substring(0, readWidth + 1).endsWith("，") || chapterName.substring(0, readWidth + 1).endsWith("。") || chapterName.substring(0, readWidth + 1).endsWith("？") || chapterName.substring(0, readWidth + 1).endsWith("……") || chapterName.substring(0, readWidth + 1).endsWith("…") || chapterName.substring(0, readWidth + 1).endsWith("—") || chapterName.substring(0, readWidth + 1).endsWith("——") || chapterName.substring(0, readWidth + 1).endsWith("”") || chapterName.substring(0, readWidth + 1).endsWith("“") || chapterName.substring(0, readWidth + 1).endsWith("！") || chapterName.substring(0, readWidth + 1).endsWith("：") || chapterName.substring(0, readWidth + 1).endsWith("、") || chapterName.substring(0, readWidth + 1).endsWith("【") || chapterName.substring(0, readWidth + 1).endsWith("】") || chapterName.substring(0, readWidth + 1).endsWith("；") || chapterName.substring(0, readWidth + 1).endsWith("·") || chapterName.substring(0, readWidth + 1).endsWith("～") || chapterName.substring(0, readWidth + 1).endsWith("（") || chapterName.substring(0, readWidth + 1).endsWith("》") || chapterName.substring(0, readWidth + 1).endsWith("）"))) {
                            readWidth += 1;
                        }

                        // A line break right after the cut is pulled into this line, two
                        // characters for "\r" and one for "\n", so the piece ends with the break.
                        // For "abc\n" with room for three characters, readWidth becomes 4 and the
                        // line reads "abc\n".
                        if (chapterName.length() >= readWidth + 2 && chapterName.substring(0, readWidth + 1).endsWith("\r")) {
                            readWidth += 2;
                        } else if (chapterName.length() >= readWidth + 2 && chapterName.substring(0, readWidth + 1).endsWith("\n")) {
                            readWidth += 1;
                        } else if (chapterName.length() >= readWidth + 1 && chapterName.substring(0, readWidth + 1).endsWith("\r")) {
                            readWidth += 2;
                        } else if (chapterName.length() >= readWidth + 1 && chapterName.substring(0, readWidth + 1).endsWith("\n")) {
                            readWidth += 1;
                        }

                        String lineStr = chapterName.substring(0, readWidth);
                        if (TextUtils.equals(lineStr, "\n")) {
                            // 单独的换行不占行
                        } else if (isBlankText(lineStr)) {
                            // A blank piece gets back the height reserved for it and adds no Line.
                            txtHeight += isTitle ? titleLineHeight : titleTextSize;
                        } else if (lineStr.contains("\n") || lineStr.contains("\r\n")) {
                            // 段落结束
                            paraList.add(paraSb.append(lineStr).toString());
                            paraSb = new StringBuilder();
                            // The Line carries the paragraph index tempLines: 0 for the title,
                            // then 1, 2 and so on for body paragraphs.
                            Line line = new Line(lineStr, tempLines);
                            paraTxt.add(line);
                            if (!paraTxt.isEmpty()) {
                                // Only a paragraph's last Line gets the joined paragraph text,
                                // which drawSegmentClicks hands to SegmentClick.
                                line.setParaContent(joinLines(paraTxt));
                            }
                            authorLines.add(line);
                            paraTxt.clear();

                            // tempLines moves on to the next paragraph index.
                            tempLines++;
                            if (!isTitle) {
                                txtHeight -= paraGap;
                                // drawPos here equals the number of the paragraph just closed, so
                                // this finds the first picture attached to it.
                                NovelDraw novelDraw = findDraw(draws, drawPos);
                                if (novelDraw != null) {
                                    int w = novelDraw.getWidthInt();
                                    int h = novelDraw.getHeightInt();
                                    int maxDrawHeight = this.maxDrawHeight;
                                    if (h <= w) {
                                        maxDrawHeight = this.maxDrawHeight * h / w;
                                    }
                                    int p = paraGap + maxDrawHeight;
                                    // The picture fits below the paragraph and is placed on this
                                    // page.
                                    if (txtHeight >= p) {
                                        txtHeight -= maxDrawHeight + 2 * paraGap + SizeUtils.dp2px(40);
                                        tempDraws.add(novelDraw);
                                    } else {
                                        // 本页放不下插图，插图放到下一页开头
                                        tempDrawPos = drawPos + 1;
                                        // tempDrawPos was set one past drawPos because drawPos is
                                        // incremented below. The two are equal when the next piece
                                        // is laid out, and the block at the top of the loop then
                                        // reserves the picture's height on the new page.
                                        TxtPage page = new TxtPage();
                                        page.setChapter_id(chapter.getChapterId());
                                        page.setChapter(chapter);
                                        page.setChapter_name(chapter.getChapterName());
                                        page.setLock(chapter.isLock());
                                        page.setChapterSort(chapter.getSortNum());
                                        page.setPosition(pages.size());
                                        page.setTitle(new Line(chapter.getChapterName(), 0));
                                        page.setLines(new ArrayList<>(authorLines));
                                        page.setDraws(new ArrayList<>(tempDraws));
                                        if (!prevDraw.isEmpty()) {
                                            page.setPreDraws(new ArrayList<>(prevDraw));
                                        }
                                        page.setTitleLines(tempTitleLines);
                                        page.setOffset(offset);
                                        pages.add(page);
                                        authorLines.clear();
                                        tempDraws.clear();
                                        if (lineHeight < 0) {
                                            offset = Math.abs(lineHeight);
                                        } else {
                                            offset = 0;
                                        }
                                        txtHeight = this.contentHeight - SizeUtils.dp2px(7);

                                        // The deferred picture becomes the only entry of prevDraw,
                                        // so the next closed page draws it at the top through
                                        // preDraws.
                                        prevDraw.clear();
                                        prevDraw.add(novelDraw);

                                        tempTitleLines = 0;
                                    }
                                }
                                // Advances once per body paragraph end, whether or not a picture
                                // was found.
                                drawPos++;
                            }
                        } else {
                            // Title pieces (paragraph 0) stay out of paraSb.
                            if (tempLines != 0) {
                                paraSb.append(lineStr);
                            }
                            paraTxt.add(new Line(lineStr, tempLines));
                            authorLines.add(new Line(lineStr, tempLines));
                            // Title lines are separated by lineGap and wrapped body lines by
                            // textGap; the larger paragraph gaps are charged when a paragraph
                            // ends.
                            if (isTitle) {
                                tempTitleLines++;
                                txtHeight -= lineGap;
                            } else {
                                txtHeight -= textGap;
                            }
                        }

                        // The measured characters are removed, and the loop continues with the
                        // rest of the line.
                        chapterName = chapterName.substring(readWidth);
                    }
                }
                if (isTitle) {
                    // After the title, the last lineGap is swapped for paraGap plus paraGapDouble,
                    // and the title becomes paragraph 0, so the first body paragraph is 1.
                    txtHeight -= paraGap + paraGapDouble - lineGap;
                    tempLines++;
                    paraTxt.clear();
                    isTitle = false;
                }
            }
            // 剩余内容组成最后一页
            if (authorLines.size() != 0 || !prevDraw.isEmpty()) {
                // Leftover lines, or a picture still waiting in prevDraw, form the final page,
                // which gets no offset.
                TxtPage page = new TxtPage();
                page.setChapter_id(chapter.getChapterId());
                page.setChapter(chapter);
                page.setChapter_name(chapter.getChapterName());
                page.setLock(chapter.isLock());
                page.setChapterSort(chapter.getSortNum());
                page.setPosition(pages.size());
                page.setTitle(new Line(chapter.getChapterName(), 0));
                page.setLines(new ArrayList<>(authorLines));
                page.setDraws(new ArrayList<>(tempDraws));
                if (!prevDraw.isEmpty()) {
                    page.setPreDraws(new ArrayList<>(prevDraw));
                    prevDraw.clear();
                }
                page.setTitleLines(tempTitleLines);
                pages.add(page);
                authorLines.clear();
            }
            // Author words are sorted by their index on a copy of the manager's list.
            List<AuthorWord> authorWords = AuthorWordManager.getInstance().getAuthorWords(chapter.getChapterId());
            if (authorWords != null && !authorWords.isEmpty()) {
                authorWords = new ArrayList<>(authorWords);
                Collections.sort(authorWords, (o1, o2) -> o1.getIndex() - o2.getIndex());
                // Outside inline mode, each word's split state is reset, book words are wrapped in
                // 《》 and user words are prefixed with @ before they are measured below.
                if (!ReadConfigManager.getInstance().isAuthorWordsInline() && authorWords.size() > 0) {
                    for (int i = 0; i < authorWords.size(); i++) {
                        AuthorWord authorWord = authorWords.get(i);
                        authorWord.setDivide(false);
                        authorWord.setSplit(false);
                        authorWord.setSplitIndex(0);
                        if (authorWord.isBook()) {
                            authorWord.setFormatContent("《" + authorWord.getContent() + "》");
                        } else if (authorWord.isUser()) {
                            authorWord.setFormatContent("@" + authorWord.getContent());
                        }
                    }
                }
            } else {
                authorWords = null;
            }
            // In inline mode the last page is flagged last and gets the unsplit words, unless the
            // chapter is locked.
            if (ReadConfigManager.getInstance().isAuthorWordsInline()) {
                if (pages.size() >= 1) {
                    pages.get(pages.size() - 1).setLast(true);
                    if (!chapter.isLock() && authorWords != null && !authorWords.isEmpty()) {
                        pages.get(pages.size() - 1).setAuthorWords(authorWords);
                    }
                }
            } else if (pages.size() > 0) {
                // A locked chapter, or one with no author words, only flags the last page.
                if (chapter.isLock() || authorWords == null || authorWords.isEmpty()) {
                    pages.get(pages.size() - 1).setLast(true);
                } else {
                    // maxWordLines counts the word lines that fit under this page's text. At 3 px
                    // per dp with 600 px left, it is (600 - 294) / (45 + 12) = 5.
                    TxtPage page = pages.get(pages.size() - 1);
                    // 最后一页剩余高度能写的作者发言行数
                    int maxWordLines = (calcRemainHeight(page) - SizeUtils.dp2px(98)) / (pageNumberTextSize + SizeUtils.dp2px(4));
                    // 整页能写的作者发言行数
                    int maxWordLines2 = (contentHeight - SizeUtils.dp2px(98)) / (pageNumberTextSize + SizeUtils.dp2px(5));
                    // maxWordLines2 counts lines on a fresh page at 5 dp spacing; a contentHeight
                    // of 2004 px gives (2004 - 294) / (45 + 15) = 28. Words wrap at the view width
                    // minus 72 dp, not at contentWidth.
                    int maxWordWidth = viewWidth - SizeUtils.dp2px(72);// 每行最大宽度
                    try {
                        List<AuthorWord> curLineWords = new ArrayList<>();
                        List<AuthorWord> pageAuthorWords = new ArrayList<>();
                        pageAuthorWords.addAll(authorWords);
                        // Start time for the 200 ms limit on the splitting passes below.
                        long timeFlag = System.currentTimeMillis();
                        boolean needSplit = true;
                        // 按行宽拆分跨行的作者发言，最多耗时200ms
                        while (needSplit) {
                            // Each pass joins the words, wraps the text with pageInfoPaint, marks
                            // the word crossing each wrap point and lets splitAuthorWords cut that
                            // word in two. Passes repeat while a cut happened and the 200 ms have
                            // not run out.
                            curLineWords.clear();
                            String text = buildAuthorText(pageAuthorWords);
                            // Reading the joined text back line by line splits it at the newlines
                            // buildAuthorText put between paragraphs.
                            BufferedReader textReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
                            boolean hasSplit = false;
                            int textProgress = 0;
                            int lastIndex = -1;
                            String lineText;
                            while ((lineText = textReader.readLine()) != null) {
                                int lineLength;
                                // Each step takes as many characters as fit in maxWordWidth.
                                // textProgress is the running character count over all lines,
                                // newlines excluded, which matches the word lengths summed below
                                // because buildAuthorText stripped their newlines.
                                for (; !TextUtils.isEmpty(lineText); lineText = lineText.substring(lineLength)) {
                                    lineLength = pageInfoPaint.breakText(lineText, true, maxWordWidth, null);
                                    lineText.substring(0, lineLength);
                                    textProgress += lineLength;
                                    if (!pageAuthorWords.isEmpty()) {
                                        int index = 0;
                                        int total = 0;
                                        // total is the running length of the words. Words ending
                                        // before textProgress join curLineWords in order, and the
                                        // first word reaching it gets splitIndex = total -
                                        // textProgress. With words "abcd" and "efghij" and seven
                                        // characters per line, the second word gets splitIndex 3.
                                        while (index < pageAuthorWords.size()) {
                                            AuthorWord word = pageAuthorWords.get(index);
                                            total += word.getFormatContent().length();
                                            if (total < textProgress) {
                                                if (!curLineWords.contains(word) && index > lastIndex) {
                                                    curLineWords.add(word);
                                                    lastIndex++;
                                                }
                                                index++;
                                                continue;
                                            }
                                            if (!curLineWords.contains(word) && index > lastIndex) {
                                                // A word ending exactly at the wrap gets splitIndex
                                                // 0: it is flagged divided, so it will end a line,
                                                // but it is not split.
                                                int splitIndex = total - textProgress;
                                                word.setDivide(true);
                                                word.setSplit(splitIndex > 0);
                                                word.setSplitIndex(splitIndex);
                                                curLineWords.add(word);
                                                if (!hasSplit && splitIndex > 0) {
                                                    hasSplit = true;
                                                }
                                                lastIndex++;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            // An empty result means no word was collected, and the previous list
                            // stays.
                            List<AuthorWord> splitWords = splitAuthorWords(curLineWords);
                            if (!splitWords.isEmpty()) {
                                pageAuthorWords.clear();
                                pageAuthorWords.addAll(splitWords);
                                curLineWords.clear();
                            }
                            // The loop stops once a pass made no cut or after 200 ms, whichever
                            // comes first.
                            needSplit = System.currentTimeMillis() - timeFlag <= 200L && hasSplit;
                        }
                        if (!pageAuthorWords.isEmpty()) {
                            List<AuthorWord> authorWordListN = new ArrayList<>();
                            List<AuthorWord> otherAuthorWords = new ArrayList<>();
                            // maxWordLines above zero means the last text page has room for at
                            // least one line of words.
                            if (maxWordLines > 0) {
                                int curCount = 0;
                                for (int i1 = 0; i1 < pageAuthorWords.size(); i1++) {
                                    int lineNum = curCount + 1;
                                    AuthorWord word = pageAuthorWords.get(i1);
                                    int next = i1 + 1;
                                    // A word ends a line when the next word starts a different
                                    // paragraph and the word does not already end with a newline,
                                    // or when it is flagged left or divided. Such a word gets a
                                    // trailing newline, and curCount moves to its line number.
                                    if (next < pageAuthorWords.size() && (word.getParagraphIndex() != pageAuthorWords.get(next).getParagraphIndex() && !word.getFormatContent().endsWith("\n")) || (word.isLeft() || word.isDivide())) {
                                        if (!word.getFormatContent().endsWith("\n")) {
                                            pageAuthorWords.get(i1).setFormatContent(word.getFormatContent() + "\n");
                                        }
                                        curCount = lineNum;
                                    }
                                    // The final word ends the last line in every case.
                                    if (i1 == pageAuthorWords.size() - 1) {
                                        if (!word.getFormatContent().endsWith("\n")) {
                                            pageAuthorWords.get(i1).setFormatContent(word.getFormatContent() + "\n");
                                        }
                                        curCount++;
                                    }
                                    // Words on lines up to maxWordLines stay on the last page; the
                                    // rest go to otherAuthorWords.
                                    if (lineNum <= maxWordLines) {
                                        authorWordListN.add(pageAuthorWords.get(i1));
                                    } else {
                                        otherAuthorWords.add(pageAuthorWords.get(i1));
                                    }
                                }
                                // Everything fits on the last text page.
                                if (maxWordLines >= curCount) {
                                    page.setAuthorWords(pageAuthorWords);
                                    page.setAuthor(true);
                                } else {
                                    // Words are split between the last text page and one new page
                                    // flagged last.
                                    if (!authorWordListN.isEmpty()) {
                                        page.setAuthorWords(authorWordListN);
                                        page.setAuthor(true);
                                    }
                                    if (!otherAuthorWords.isEmpty()) {
                                        TxtPage txtPage = new TxtPage();
                                        txtPage.setAuthor(true);
                                        txtPage.setChapter_id(page.getChapter_id());
                                        txtPage.setChapter(page.getChapter());
                                        txtPage.setChapterSort(page.getChapterSort());
                                        txtPage.setChapter_name(page.getChapter_name());
                                        txtPage.setLock(chapter.isLock());
                                        txtPage.setTitle(new Line(chapter.getChapterName(), 0));//用来标注是哪个章节
                                        txtPage.setLast(true);
                                        txtPage.setPosition(pages.size());
                                        txtPage.setAuthorWords(otherAuthorWords);
                                        txtPage.setTitleLines(0);
                                        txtPage.setLines(new ArrayList<>());
                                        pages.add(txtPage);
                                    }
                                }
                            } else {
                                // 最后一页放不下，作者发言另起新页
                                int curCount = 0;
                                // The same line counting as above, but against maxWordLines2, the
                                // capacity of a whole new page.
                                for (int i1 = 0; i1 < pageAuthorWords.size(); i1++) {
                                    int lineNum = curCount + 1;
                                    AuthorWord word = pageAuthorWords.get(i1);
                                    int next = i1 + 1;
                                    if (next < pageAuthorWords.size() && (word.getParagraphIndex() != pageAuthorWords.get(next).getParagraphIndex() && !word.getFormatContent().endsWith("\n")) || (word.isLeft() || word.isDivide())) {
                                        if (!word.getFormatContent().endsWith("\n")) {
                                            pageAuthorWords.get(i1).setFormatContent(word.getFormatContent() + "\n");
                                        }
                                        curCount = lineNum;
                                    }
                                    if (i1 == pageAuthorWords.size() - 1) {
                                        if (!word.getFormatContent().endsWith("\n")) {
                                            pageAuthorWords.get(i1).setFormatContent(word.getFormatContent() + "\n");
                                        }
                                        curCount++;
                                    }
                                    if (lineNum <= maxWordLines2) {
                                        authorWordListN.add(pageAuthorWords.get(i1));
                                    } else {
                                        otherAuthorWords.add(pageAuthorWords.get(i1));
                                    }
                                }
                                // All words fit on one new page, which is flagged last.
                                if (otherAuthorWords.isEmpty()) {
                                    TxtPage txtPage = new TxtPage();
                                    txtPage.setAuthor(true);
                                    txtPage.setChapter_id(page.getChapter_id());
                                    txtPage.setChapter(page.getChapter());
                                    txtPage.setChapterSort(page.getChapterSort());
                                    txtPage.setChapter_name(page.getChapter_name());
                                    txtPage.setLock(chapter.isLock());
                                    txtPage.setTitle(new Line(chapter.getChapterName(), 0));
                                    txtPage.setLast(true);
                                    txtPage.setPosition(pages.size());
                                    txtPage.setAuthorWords(pageAuthorWords);
                                    txtPage.setTitleLines(0);
                                    txtPage.setLines(new ArrayList<>());
                                    pages.add(txtPage);
                                } else {
                                    // The words overflow one page. The first new page takes the
                                    // lines that fit and is not last; the second takes the rest
                                    // and is last.
                                    TxtPage txtPage = new TxtPage();
                                    txtPage.setAuthor(true);
                                    txtPage.setChapter_id(page.getChapter_id());
                                    txtPage.setChapter(page.getChapter());
                                    txtPage.setChapterSort(page.getChapterSort());
                                    txtPage.setChapter_name(page.getChapter_name());
                                    txtPage.setLock(chapter.isLock());
                                    txtPage.setTitle(new Line(chapter.getChapterName(), 0));
                                    txtPage.setLast(false);
                                    txtPage.setPosition(pages.size());
                                    txtPage.setAuthorWords(authorWordListN);
                                    txtPage.setTitleLines(0);
                                    txtPage.setLines(new ArrayList<>());
                                    pages.add(txtPage);
                                    TxtPage otherPage = new TxtPage();
                                    otherPage.setAuthor(true);
                                    otherPage.setChapter_id(page.getChapter_id());
                                    otherPage.setChapter(page.getChapter());
                                    otherPage.setChapterSort(page.getChapterSort());
                                    otherPage.setChapter_name(page.getChapter_name());
                                    otherPage.setLock(chapter.isLock());
                                    otherPage.setTitle(new Line(chapter.getChapterName(), 0));
                                    otherPage.setLast(true);
                                    otherPage.setPosition(pages.size());
                                    otherPage.setAuthorWords(otherAuthorWords);
                                    otherPage.setTitleLines(0);
                                    otherPage.setLines(new ArrayList<>());
                                    pages.add(otherPage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 作者发言排版失败时保留已解析出的页面
                    }
                }
            }
        } catch (IOException e) {
            // A read error keeps the pages built so far.
            e.printStackTrace();
        } finally {
            // The reader is closed on every path, including returns through the catch.
            IOUtils.close(br);
        }
        paraList.size();
        return pages;
    }

    /**
     * The count is always reported, as zero when there are no pages, but the list only when it has
     * pages. That path reads curChapter, so curChapter has to be set.
     */
    private void notifyPageListChanged(int requestLine) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageCountChange(currentPages != null ? currentPages.size() : 0);
            if (currentPages != null && !currentPages.isEmpty()) {
                pageChangeListener.onPageListChanged(currentPages, curChapter.getSortNum(), curChapter.getChapterName(), requestLine);
            }
        }
    }

    /**
     * 是否可以翻页
     *
     * @return
     */
    private boolean canTurnPage() {
        // Before the catalog arrives, any turn from the last page of a chapter is refused, as
        // chapters holds only that one chapter.
        if (!isCategory) {//目录还没准备完成
            if (curPage != null && !currentPages.isEmpty() && curPage.getPosition() == currentPages.size() - 1) {
                return false;
            }
        }
        // Turning is refused in the end, error and loading states.
        if (state == STATE_END) {
            return false;
        } else {
            if (state == PageLoader.STATE_ERROR) {
                return false;
            }

            if (state == PageLoader.STATE_LOADING) {
                return false;
            }

        }
        return true;
    }

    private void swapToPrevChapter() {
        // Exchanging currentChapterIndex with previousChapterIndex returns to the chapter left by
        // the last move. refreshCurPage calls this only when the current index is above the
        // previous one.
        int temp = previousChapterIndex;
        previousChapterIndex = currentChapterIndex;
        currentChapterIndex = temp;
        // The chapter being left becomes the cached next chapter. curChapter is refreshed before
        // getLastPage, so the listener receives the restored chapter.
        nextPages = currentPages;
        currentPages = prevPages;
        prevPages = null;
        notifyChapterChange();
        curPage = getLastPage();
        lastPage = null;
    }

    private void swapToNextChapter() {
        // Mirror of swapToPrevChapter: the indexes are exchanged, the chapter left becomes the
        // cached previous one, and the first page of the restored chapter is shown.
        int temp = previousChapterIndex;
        previousChapterIndex = currentChapterIndex;
        currentChapterIndex = temp;
        prevPages = currentPages;
        currentPages = nextPages;
        nextPages = null;
        notifyChapterChange();
        curPage = loadFirstPage();
        lastPage = null;
    }

    private void notifyChapterChange() {
        // Chapter moves report action 0; the loaders call dispatchChapterChange with the current
        // page position instead.
        dispatchChapterChange(0);
    }

    private void dispatchChapterChange(int action) {
        // Does nothing until curChapter is set. Otherwise curChapter is re-read from chapters when
        // currentChapterIndex is in range, so the listener sees the chapter for the new index.
        if (curChapter == null) {
            return;
        }
        if (!chapters.isEmpty() && currentChapterIndex < chapters.size()) {
            curChapter = chapters.get(currentChapterIndex);
        }
        if (chapterChangeListener != null) {
            chapterChangeListener.onChapterChange(curChapter, action);
        }
    }

    /**
     * 查找段落对应的插图
     *
     * @return
     */
    private NovelDraw findDraw(List<NovelDraw> tempDraws, int lineIndex) {
        // Returns the first picture attached to the given paragraph, or null for a null or empty
        // list.
        if (tempDraws != null && tempDraws.size() > 0) {
            for (int i = 0; i < tempDraws.size(); i++) {
                NovelDraw novelDraw = tempDraws.get(i);
                if (novelDraw.getParagraphIndex() == lineIndex) {
                    //找到该段所对应的第一张图
                    return novelDraw;
                }
            }
        }
        return null;
    }

    private boolean isSegmentParagraph(int paragraphIndex) {
        // Markers apply only when there is a current page from a chapter with a non-zero id and
        // some totals are loaded; the index is compared with each entry's paragraph index.
        if (curPage != null && curPage.getChapter_id() != 0 && segmentNums != null && segmentNums.size() > 0) {
            for (int i = 0; i < segmentNums.size(); i++) {
                if (paragraphIndex == segmentNums.get(i).getParagraphIndex()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 提取整个 TxtPage  拼接成一个 String
     *
     * @param page
     * @return
     */
    private String getPageText(TxtPage page) {
        // Joins the raw text of the page's Lines, newlines kept; a null page gives "".
        StringBuilder content = new StringBuilder();
        if (page == null) {
            return "";
        }
        Line title = page.getTitle();
        List<Line> lines = page.getLines();
        if (title != null) {
            if (TextUtils.isEmpty(title.getText())) {
                content.append(title.getText());
            }
        }
        if (lines != null && !lines.isEmpty()) {
            for (int i = 0; i < lines.size(); i++) {
                content.append(lines.get(i).getText());
            }
        }
        return content.toString();
    }


    /**
     * 绘制页眉页脚
     *
     * @param bitmap
     * @param isUpdate
     */
    private void drawHeader(Bitmap bitmap, boolean isUpdate) {
        // Status-bar mode 2 pushes the header down by the status bar height. Otherwise the header
        // starts below the notch, or 16 dp from the top when there is no notch.
        int showBattery = ReadConfigManager.getInstance().getStatusBarMode();
        Canvas c = new Canvas(bitmap);
        int paddingBottom = SizeUtils.dp2px(16);
        int headerH = (notchHeight > 0 ? notchHeight : SizeUtils.dp2px(16));
        if (showBattery == 2) {
            headerH = headerH + statusBarHeight;
        }
        // A full draw clears the whole background; an update keeps it and repaints only the footer
        // area below.
        if (!isUpdate) {
            tempPaint.setColor(bgColor);
            c.drawColor(bgColor);
        }
        // Only text pages (type 0) get a header and footer; frame pages get only the background
        // fill.
        if (curPage != null && curPage.getType() == 0) {
            if (!isUpdate) {
                if (!chapters.isEmpty()) {
                    // 章节名，固定一行，从上向下画
                    float baseLine = headerH - infoPaint.getFontMetrics().top;
                    // The baseline subtracts the negative font top, so glyph tops sit at headerH.
                    // While the state is not success, the name comes from the catalog, which needs
                    // isCategory and an index inside chapters.
                    if (state != STATE_SUCCESS) {
                        if (isCategory && currentChapterIndex < chapters.size() && currentChapterIndex > -1) {
                            if (!TextUtils.isEmpty(chapters.get(currentChapterIndex).getChapterName())) {
                                String chapterName = chapters.get(currentChapterIndex).getChapterName();
                                chapterName = chapterName.replace("\u3000", " ").trim();
                                c.drawText(chapterName, paddingLeft, baseLine, chapterNamePaint);
                            }
                        }
                    } else if (curPage != null && curPage.getTitle() != null && !TextUtils.isEmpty(curPage.getTitle().getText())) {
                        c.drawText(curPage.getTitle().getText().replace("\u3000", " ").trim(), paddingLeft, baseLine, chapterNamePaint);
                    }
                    // 画页码
                    float pageBaseLine = viewHeight - infoPaint.getFontMetrics().bottom - paddingBottom;
                    if (state == STATE_SUCCESS) {
                        // The page number is shown as position + 1 over the page count, for
                        // example "3/12" on the third of twelve pages.
                        c.drawText(curPage.getPosition() + 1 + "/" + currentPages.size(), paddingLeft, pageBaseLine, infoPaint);
                    }
                }
            } else {
                // An update clears the right half of the footer, from 7 dp below the top of the
                // bottom bar to the bottom edge, and the battery and clock are then drawn again
                // over it.
                tempPaint.setColor(bgColor);
                int top = viewHeight - navHeight + SizeUtils.dp2px(7);
                c.drawRect(viewWidth / 2, top, viewWidth, viewHeight, tempPaint);
            }

            // The battery's right edge lines up with the right margin. Its body is as wide as
            // "xxx" in infoPaint and as tall as that text size, with a small filled head on its
            // right.
            int j = viewWidth - paddingLeft;
            int batteryBottom = viewHeight - paddingBottom;
            int batteryWidth = (int) infoPaint.measureText("xxx");
            int batteryHeight = (int) infoPaint.getTextSize();
            int headHeight = SizeUtils.dp2px(6);
            int headLeft = j - SizeUtils.dp2px(2);
            int headTop = batteryBottom - (batteryHeight + headHeight) / 2;
            // 电池头
            Rect rectBattery = new Rect(headLeft, headTop, j, headHeight + headTop - SizeUtils.dp2px(2));
            batteryPaint.setStyle(Paint.Style.FILL);
            c.drawRect(rectBattery, batteryPaint);

            int alphaBottomLeft = headLeft - batteryWidth;
            int bodyTop = batteryBottom - batteryHeight;
            int bodyBottom = batteryBottom - SizeUtils.dp2px(2);
            Rect rect = new Rect(alphaBottomLeft, bodyTop, headLeft, bodyBottom);
            batteryPaint.setStyle(Paint.Style.STROKE);
            batteryPaint.setStrokeWidth(1);
            // 外
            c.drawRect(rect, batteryPaint);
            // 内
            float len2 = (rect.width() - 2 - 1) * (readPercent / 100.0F);
            // The fill leaves a 2 px inset inside the 1 px outline. A 40 px wide body at 50
            // percent gets (40 - 3) * 0.5 = 18.5 px of fill.
            float innerLeft = alphaBottomLeft + 1 + 1;
            RectF rect2 = new RectF(innerLeft, bodyTop + 1 + 1, len2 + innerLeft, bodyBottom - 1 - 1);
            batteryPaint.setStyle(Paint.Style.FILL);
            c.drawRect(rect2, batteryPaint);
            float baseTime = viewHeight - infoPaint.getFontMetrics().bottom - paddingBottom;
            // The clock, in 24-hour HH:mm, sits 4 dp left of the battery body, on the page-number
            // baseline.
            String time = TimeFormatter.format(System.currentTimeMillis(), "HH:mm");
            c.drawText(time, alphaBottomLeft - infoPaint.measureText(time) - SizeUtils.dp2px(4), baseTime, infoPaint);
        }
    }


    private void drawPageContent(Bitmap bitmap, boolean isUpdate) {
        int showBattery = ReadConfigManager.getInstance().getStatusBarMode();
        SegmentMode segmentMode = ReadConfigManager.getInstance().getSegmentMode();
        Canvas c = new Canvas(bitmap);
        // The tips are centred horizontally. textHeight is negative (top minus bottom), so the
        // baseline lands half a text height below the middle; a 2000 px view with top -40 and
        // bottom 10 gives y = 1025.
        if (state == STATE_LOADING) {
            String tip = "正在拼命加载中...";
            Paint.FontMetrics fontMetrics = contentPaint.getFontMetrics();
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float len = contentPaint.measureText(tip);
            c.drawText(tip, (viewWidth - len) / 2, (viewHeight - textHeight) / 2, contentPaint);

        } else if (state == STATE_ERROR) {
            String tip = "加载失败";
            Paint.FontMetrics fontMetrics = contentPaint.getFontMetrics();
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float len = contentPaint.measureText(tip);
            c.drawText(tip, (viewWidth - len) / 2, (viewHeight - textHeight) / 2, contentPaint);
        } else if (state == STATE_EMPTY) {
            String tip = "文章内容为空";
            Paint.FontMetrics fontMetrics = contentPaint.getFontMetrics();
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float len = contentPaint.measureText(tip);
            c.drawText(tip, (viewWidth - len) / 2, (viewHeight - textHeight) / 2, contentPaint);
        } else if (state == STATE_SUCCESS) {
            // 绘制正文
            Paint.FontMetrics contentFontMetrics = contentPaint.getFontMetrics();
            Paint.FontMetrics titleFontMetrics = titlePaint.getFontMetrics();

            // Offset from a line slot's top to a baseline that centres the glyphs in the slot,
            // titleTextSize tall for body lines and titleLineHeight for title lines; it uses the
            // same formula as baselineOffset.
            float contentFontMetricsY = -contentFontMetrics.bottom + (contentFontMetrics.bottom - contentFontMetrics.top) / 2 + titleTextSize / 2;
            float titleFontMetricsY = -titleFontMetrics.bottom + (titleFontMetrics.bottom - titleFontMetrics.top) / 2 + titleLineHeight / 2;
            // 间隔
            int titleTextStep = titleTextSize + textGap;
            // These steps match the deductions loadChapterPages made while paginating, and
            // calcRemainHeight repeats them. A change here needs the same change there for
            // predicted heights to stay right.
            int contentTextStep = titleTextSize + paraGap;
            int titleLineStep = titleLineHeight + lineGap;
            int contentTitleStep = titleLineHeight + paraGapDouble;

            // paraRects is rebuilt on each successful draw, so drawSegmentClicks must follow this
            // method for the same page.
            paraRects.clear();
            ParaRect paraRect = new ParaRect();
            // 避免 crash
            if (curPage == null) {
                return;
            }
            // Frame page: two nested outlines, 11 dp and 15 dp in from the edges, and then
            // pageView adds the frame content for novelDetail.
            if (curPage.getType() == 1) {
                // 图框页
                Rect topRec = new Rect(SizeUtils.dp2px(11), SizeUtils.dp2px(11), viewWidth - SizeUtils.dp2px(11), viewHeight - SizeUtils.dp2px(11));
                Rect bottomRec = new Rect(SizeUtils.dp2px(15), SizeUtils.dp2px(15), viewWidth - SizeUtils.dp2px(15), viewHeight - SizeUtils.dp2px(15));
                batteryPaint.setStyle(Paint.Style.STROKE);
                c.drawRect(topRec, batteryPaint);
                c.drawRect(bottomRec, batteryPaint);
                pageView.addNovelFrame(bitmap, novelDetail);
            } else {
                List<NovelDraw> novelDraws = curPage.getDraws();
                List<NovelDraw> preDraws = curPage.getPreDraws();
                float startY;
                // A page with title lines starts 72 dp down, plus the notch and, in mode 2, the
                // status bar. A page without title lines starts 51 dp down, set further below.
                if (curPage.getTitleLines() > 0) {
                    //段落开始位置书的第一行
                    startY = SizeUtils.dp2px(72) + Math.max(notchHeight, 0);
                    if (showBattery == 2) {
                        startY += statusBarHeight;
                    }
                } else {
                    startY = 0;
                }
                //若为小红点模式 则画出段落的竖线
                if (segmentMode == SegmentMode.RIGHT) {
                    // In SegmentMode.RIGHT a 1 px line is drawn from the text top down to the
                    // bottom bar, 22 to 23 dp from the right edge; the paragraph dots sit on it.
                    tempPaint.setColor(bgColor);
                    c.drawRect((viewWidth - SizeUtils.dp2px(23f)), startY, (viewWidth - SizeUtils.dp2px(22)), (viewHeight - navHeight), segmentLinePaint);
                }

                for (int i = 0; i < curPage.getTitleLines(); i++) {
                    String text = curPage.getLines().get(i).getText();
                    String line = curPage.getLines().get(i).getFormatText();
                    c.drawText(line, paddingLeft, startY + titleFontMetricsY, titlePaint);

                    //计算段落点击区域并加入段落集合
                    Rect paraRec2 = new Rect();
                    // Each title line's tap area is its text bounds shifted by the left margin,
                    // running from startY down titleLineHeight; all title lines go into one
                    // ParaRect.
                    titlePaint.getTextBounds(line, 0, line.length(), paraRec2);
                    Rect paraRec = new Rect();
                    paraRec.left = paraRec2.left + paddingLeft;
                    paraRec.right = paraRec2.right + paddingLeft;
                    paraRec.top = (int) startY;

                    paraRec.bottom = paraRec.top + titleLineHeight;
                    paraRect.getList().add(paraRec);
                    // The last title line is followed by the paragraph gap and the title-to-body
                    // step; the other title lines are followed by a title line step.
                    int currentStep = i == curPage.getTitleLines() - 1 ? paraGap + contentTitleStep : titleLineStep;
                    startY += currentStep;

                }
                if (paraRect.getList() != null && paraRect.getList().size() > 0) {
                    paraRects.add(paraRect);
                }
                if (curPage.getTitleLines() == 0) {
                    startY = SizeUtils.dp2px(51) + Math.max(notchHeight, 0);
                    if (showBattery == 2) {
                        startY += statusBarHeight;
                    }
                }
                // A picture pushed from the previous page is drawn first at startY, and its scaled
                // height plus gaps is skipped.
                if (preDraws != null && preDraws.size() > 0) {
                    // 上一页移过来的插图
                    NovelDraw novelDraw = preDraws.get(0);
                    if (curPage != null) {
                        pageView.addScrollDraws((int) startY, bitmap, novelDraw, this.maxDrawHeight);
                    }

                    int maxDrawHeight = this.maxDrawHeight;
                    if (!novelDraw.isVertical()) {
                        int w = novelDraw.getWidthInt();
                        int h = novelDraw.getHeightInt();
                        maxDrawHeight = this.maxDrawHeight * h / w;
                    }
                    startY += maxDrawHeight + paraGap + SizeUtils.dp2px(40);
                }

                // pr collects the Rects of the body paragraph in progress. It is created at the
                // first body line and renewed after every paragraph end.
                ParaRect pr = null;
                int i = curPage.getTitleLines();
                String text0 = "";
                while (i < curPage.getLines().size()) {
                    Line lineTxt = curPage.getLines().get(i);
                    text0 = lineTxt.getText();
                    String text = lineTxt.getFormatText();
                    //计算段落点击区域
                    Rect paraRec1 = new Rect();
                    contentPaint.getTextBounds(text, 0, text.length(), paraRec1);

                    if (i == curPage.getTitleLines()) {
                        pr = new ParaRect();
                    }
                    //将点击区域加入段落集合
                    if (pr != null) {
                        Rect paraRec = new Rect();
                        paraRec.left = paraRec1.left + paddingLeft;
                        paraRec.right = paraRec1.right + paddingLeft;
                        paraRec.top = (int) startY;
                        paraRec.bottom = paraRec.top + titleTextSize;
                        pr.getList().add(paraRec);
                    }
                    pr.setCommentIndex(lineTxt.getCommentIndex());
                    // A line ending in a newline closes its paragraph: its dot is drawn, the
                    // paragraph step is taken, and any picture attached to that paragraph follows.
                    if (text0.endsWith("\n")) {
                        //小红点模式  右边的切割点
                        if (segmentMode == SegmentMode.RIGHT) {
                            float radius = SizeUtils.dp2px(5f);
                            // RIGHT mode puts the dot on the side line; END mode puts it 12 dp
                            // right of the line's ink. Both modes place it on the line's vertical
                            // middle.
                            c.drawCircle((viewWidth - SizeUtils.dp2px(22.5f)), titleTextSize / 2 + startY, radius, segmentLinePaint);
                        } else if (segmentMode == SegmentMode.END) {
                            //段落结尾小红点模式
                            int left = paddingLeft + paraRec1.right + SizeUtils.dp2px(12);
                            float radius = SizeUtils.dp2px(5f);
                            c.drawCircle(left, titleTextSize / 2 + startY, radius, segmentLinePaint);
                        }

                        c.drawText(text, paddingLeft, startY + contentFontMetricsY, contentPaint);

                        startY += contentTextStep;
                        NovelDraw novelDraw = findDraw(novelDraws, lineTxt.getCommentIndex());
                        if (novelDraw != null) {
                            if (curPage != null) {
                                pageView.addScrollDraws((int) startY, bitmap, novelDraw, this.maxDrawHeight);
                            }

                            // On an author page whose last line has a picture, the side line is
                            // painted over below the picture.
                            if (curPage != null && curPage.getLines() != null && i == curPage.getLines().size() - 1 && curPage.isAuthor()) {
                                tempPaint.setColor(bgColor);
                                c.drawRect(viewWidth - SizeUtils.dp2px(23), startY, viewWidth - SizeUtils.dp2px(22), (viewHeight - navHeight), tempPaint);
                            }
                            boolean isVertical = novelDraw.isVertical();
                            int maxDrawHeight = this.maxDrawHeight;
                            if (!isVertical) {
                                int w = novelDraw.getWidthInt();
                                int h = novelDraw.getHeightInt();
                                maxDrawHeight = this.maxDrawHeight * h / w;
                            }
                            startY += maxDrawHeight + paraGap + SizeUtils.dp2px(40);

                        }
                        // The finished paragraph is stored with needConcat false, and a fresh
                        // ParaRect starts for the next one.
                        if (pr != null) {
                            pr.setNeedConcat(false);
                            paraRects.add(pr);
                        }
                        pr = new ParaRect();
                    } else {
                        c.drawText(text, paddingLeft, startY + contentFontMetricsY, contentPaint);
                        startY += titleTextStep;
                    }

                    i++;
                }
                // On author pages the side line is painted over from 15 dp below the text
                // downwards.
                if (curPage.isAuthor()) {
                    tempPaint.setColor(bgColor);
                    c.drawRect(viewWidth - SizeUtils.dp2px(23), startY + SizeUtils.dp2px(15), viewWidth - SizeUtils.dp2px(22), (viewHeight - navHeight), tempPaint);
                }

                // A page holding only author words has the whole side line painted over. Otherwise
                // the words start 32 dp below the text, the same gap calcRemainHeight allows.
                if (curPage.isAuthor()) {
                    if (curPage.getLines().isEmpty() && curPage.getTitleLines() <= 0) {
                        tempPaint.setColor(bgColor);
                        c.drawRect(viewWidth - SizeUtils.dp2px(23), 0, viewWidth - SizeUtils.dp2px(22), (viewHeight - navHeight), tempPaint);
                    } else {
                        startY += SizeUtils.dp2px(32);
                    }
                    pageView.addWordView((int) startY, curPage.getAuthorWords(), curPage.hasTop(), bookId, bitmap, extraText);
                }
                // A paragraph cut off at the page bottom has no closing line here, so its Rects
                // are added at the end.
                if (pr != null && pr.getList() != null && !pr.getList().isEmpty() && !paraRects.contains(pr)) {
                    paraRects.add(pr);
                }
                if (!paraRects.isEmpty()) {
                    if (curPage != null) {
                        // A copy is stored per page position, tagged with the chapter id.
                        pageParaRects.put(curPage.getPosition(), new PageParaRect(curPage.getPosition(), new ArrayList<>(paraRects), curPage.getChapter_id()));
                    }
                }
            }
        }


        // drawAll passes its isNext flag here and drawSelection passes true, so redraws for a
        // selection do not report onPageDraw.
        if (curPage != null && !isUpdate) {
            pageChangeListener.onPageDraw(curPage.getPosition(), curChapter, curPage);
        }
    }


    //设置小红点点击区域
    private void drawSegmentClicks(Bitmap bitmap) {
        // Runs after drawPageContent, whose paraRects it reads, and acts only in STATE_SUCCESS.
        if (state != STATE_SUCCESS) {
            return;
        }
        Canvas c = new Canvas(bitmap);

        segmentClicks.clear();
        commentIndexes.clear();
        SegmentMode segmentMode = ReadConfigManager.getInstance().getSegmentMode();
        if (curPage == null) {
            return;
        }
        List<Line> lines = curPage.getLines();
        if (lines == null) {
            return;
        }
        if (lines.size() > 0) {
            for (int j = 0; j < lines.size(); j++) {
                int paragraphIndex = lines.get(j).getCommentIndex();
                // A line counts when it ends a paragraph or belongs to the title (paragraph 0). A
                // paragraph continuing onto the next page has no such line here and gets no tap
                // area.
                if (lines.get(j).getText().endsWith("\r\n") || lines.get(j).getText().endsWith("\r") || lines.get(j).getText().endsWith("\n") || paragraphIndex == 0) {
                    int paragraphIndex2 = lines.get(j).getCommentIndex();
                    // Each paragraph index is added once, so its position in commentIndexes is the
                    // position of its ParaRect in paraRects; both lists are in drawing order.
                    if (!commentIndexes.contains(paragraphIndex2)) {
                        commentIndexes.add(paragraphIndex);
                    }
                    int index = commentIndexes.indexOf(paragraphIndex);
                    if (index != -1) {
                        if (index < paraRects.size()) {
                            ParaRect paraRect = paraRects.get(index);
                            List<Rect> rects = paraRect.getList();
                            if (rects != null && rects.size() > 0) {
                                // The marker sits on the paragraph's last line.
                                Rect paraRec = rects.get(rects.size() - 1);
                                //点击区域
                                Rect clickRec = new Rect();
                                // In END mode the tap area is 24 dp wide, starting 12 dp right of
                                // the line's ink. In RIGHT mode it is 24 dp wide, centred on the
                                // side line. Vertically it is 18 dp, centred on the line.
                                if (segmentMode == SegmentMode.END) {
                                    clickRec.left = paraRec.right + SizeUtils.dp2px(12);
                                    clickRec.right = paraRec.right + SizeUtils.dp2px(24) + SizeUtils.dp2px(12);
                                } else {
                                    clickRec.left = (viewWidth - SizeUtils.dp2px(22.5f)) - SizeUtils.dp2px(12);
                                    clickRec.right = (viewWidth - SizeUtils.dp2px(22.5f)) + SizeUtils.dp2px(12);
                                }
                                clickRec.top = (int) (paraRec.top + contentPaint.getTextSize() / 2 - SizeUtils.dp2px(9));
                                clickRec.bottom = (int) (paraRec.top + contentPaint.getTextSize() / 2 + SizeUtils.dp2px(9));
                                SegmentClick segmentClick = null;
                                // A marker with its total is drawn only for paragraphs that have
                                // an entry in segmentNums; other paragraphs still get a tap area
                                // with total 0.
                                if (isSegmentParagraph(paragraphIndex)) {
                                    SegmentNum segmentNum = findSegmentNum(paragraphIndex, segmentNums);
                                    if (segmentNum != null) {
                                        segmentClick = new SegmentClick(paragraphIndex, clickRec, segmentNum.getTotal(), lines.get(j).getParaContent(), curPage.getChapter_id());
                                        segmentClick.setSegmentId(segmentNum.getParagraphId());
                                        //绘制小红点
                                        drawSegmentNum(paraRec, clickRec, paragraphIndex, c, curPage);
                                    } else {
                                        segmentClick = new SegmentClick(paragraphIndex, clickRec, 0, lines.get(j).getParaContent(), curPage.getChapter_id());
                                    }
                                } else {
                                    segmentClick = new SegmentClick(paragraphIndex, clickRec, 0, lines.get(j).getParaContent(), curPage.getChapter_id());
                                }

                                segmentClicks.add(segmentClick);
                            }
                        }
                    }
                }
            }
        }
        // The first paragraph index on the page is saved as the reading position for this chapter.
        // A page with title lines saves 0, which the loaders skip when restoring, so such a page
        // opens at page 0.
        if (curChapter != null) {
            if (!commentIndexes.isEmpty()) {
                // 保存阅读记录
                readRecord = new ReadRecord(Integer.parseInt(bookId), curChapter.getChapterId(), commentIndexes.get(0));
                ReadRecordManager.getInstance().saveRecord(readRecord);
            }
        }

    }

    public SegmentNum findSegmentNum(int paragraphIndex, List<SegmentNum> segmentNums) {
        // Linear search that returns the first entry for the paragraph, or null; the list must not
        // be null.
        for (int i = 0; i < segmentNums.size(); i++) {
            if (segmentNums.get(i).getParagraphIndex() == paragraphIndex) {
                return segmentNums.get(i);
            }
        }
        return null;
    }

    private void updateTextMetrics(int fontSizeSp) {
        // At 3 px per sp, size 18 gives titleTextSize 54 and titleLineHeight 75 (75.6 truncated).
        // The gap helpers read these two fields, so they are set first.
        titleTextSize = SizeUtils.sp2px(fontSizeSp);
        titleLineHeight = (int) (titleTextSize * 1.4f);
        chapterNameSize = SizeUtils.sp2px(12f);
        textGap = textGapForLevel(ReadConfigManager.getInstance().getLineLevel());
        lineGap = lineGapForLevel(ReadConfigManager.getInstance().getLineLevel());
        // paraGap is twice textGap, for example 54 px at level 0 with a 54 px body.
        paraGap = 2 * textGap;
        paraGapDouble = 2 * lineGap;
        paddingLeft = dpForLevel(ReadConfigManager.getInstance().getSpaceLevel());
        navHeight = SizeUtils.dp2px(NAV_HEIGHT_DP);
    }

    public TxtPage getCurPage() {
        return curPage;
    }

    /**
     * 绘制小红点
     *
     * @param canvas
     */
    private void drawSegmentNum(Rect paraBound, Rect segmentBound, int lineIndex, Canvas canvas, TxtPage txtPage) {
        SegmentMode segmentMode = ReadConfigManager.getInstance().getSegmentMode();
        // Nothing is drawn in HIDE mode or for the title (paragraph 0).
        if (segmentMode == SegmentMode.HIDE) {
            return;
        }
        if (lineIndex == 0) {
            return;
        }
        SegmentNum segmentNum = findSegmentNum(lineIndex, segmentNums);
        if (segmentNum != null) {
            if (segmentMode == SegmentMode.RIGHT) {
                // Totals above 99 show "99+" in the segmentMaxPaint colour; other totals show the
                // number on segmentBgPaint. The circle has a 9 dp radius and sits on the line's
                // middle, and the text is centred by half its measured width.
                String num = segmentNum.getTotal() > 99 ? "99+" : String.valueOf(segmentNum.getTotal());
                if (segmentNum.getTotal() > 99) {

                    float radius = SizeUtils.dp2px(9) ;
                    canvas.drawCircle((viewWidth - SizeUtils.dp2px(22.5f)), paraBound.top + contentPaint.getTextSize() / 2, radius, segmentMaxPaint);
                } else {
                    float radius = SizeUtils.dp2px(9) ;
                    canvas.drawCircle((viewWidth - SizeUtils.dp2px(22.5f)), paraBound.top + contentPaint.getTextSize() / 2, radius, segmentBgPaint);
                }
                canvas.drawText(num, (viewWidth - SizeUtils.dp2px(22.5f)) - segmentNumPaint.measureText(num) / 2, (int) (paraBound.top + contentPaint.getTextSize() / 2 - SizeUtils.sp2px(9) / 2) + baselineOffset, segmentNumPaint);

            } else if (segmentMode == SegmentMode.END) {
                // END mode draws the same badge, centred on the tap area's left edge, 12 dp right
                // of the line's ink.
                String num = segmentNum.getTotal() > 99 ? "99+" : String.valueOf(segmentNum.getTotal());
                if (segmentNum.getTotal() > 99) {
                    canvas.drawCircle(segmentBound.left, paraBound.top + contentPaint.getTextSize() / 2, SizeUtils.dp2px(9), segmentMaxPaint);
                } else {
                    canvas.drawCircle(segmentBound.left, paraBound.top + contentPaint.getTextSize() / 2, SizeUtils.dp2px(9), segmentBgPaint);
                }
                canvas.drawText(num, segmentBound.left - segmentNumPaint.measureText(num) / 2, (int) (paraBound.top + contentPaint.getTextSize() / 2 - SizeUtils.sp2px(9) / 2) + baselineOffset, segmentNumPaint);

            }

        }
    }

    /**
     * 拼接段落内容，去掉换行
     *
     * @param lines
     * @return
     */
    private String joinLines(List<Line> lines) {
        // Joins the Lines' text, drops newlines and trims: "  ab" and "cd\n" give "abcd", with the
        // indent removed by trim.
        StringBuilder sb = new StringBuilder();
        if (lines != null && lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
                sb.append(lines.get(i).getText());
            }
        }
        return sb.toString().replaceAll("\n", "").replaceAll("\r\n", "").trim();
    }

    private List<AuthorWord> splitAuthorWords(List<AuthorWord> authorWords) {

        // Words not marked split pass through. A split word is cut at length - splitIndex into the
        // part that fit on the line and the splitIndex characters past the wrap, so "efghij" with
        // splitIndex 3 becomes "efg" and "hij".
        List<AuthorWord> authorWordListN = new ArrayList<>();
        if (authorWords != null && !authorWords.isEmpty()) {
            for (int i = 0; i < authorWords.size(); i++) {
                AuthorWord authorWord = authorWords.get(i);
                if (!authorWord.isSplit()) {
                    authorWordListN.add(authorWord);
                } else {
                    int index = authorWord.getFormatContent().length() - authorWord.getSplitIndex();
                    // An out-of-range cut keeps the word whole.
                    if (index <= 0 || index > authorWord.getFormatContent().length()) {
                        authorWordListN.add(authorWord);
                    } else {

                        String textNext = authorWord.getFormatContent().substring(index);
                        String text = authorWord.getFormatContent().substring(0, index);
                        // Both halves copy the original's other fields, so they keep its paragraph
                        // and index.
                        AuthorWord authorWord1 = new AuthorWord(authorWord.getNovelId(), authorWord.getChapterId(), authorWord.getIsJump(), authorWord.getConnType(), authorWord.getJumpParam(), authorWord.getConnUrl(), authorWord.getSendDoorType(), authorWord.getTargetId(), text, authorWord.getImgUrl(), authorWord.getParagraphIndex(), authorWord.getIndex(), false, false, index != authorWord.getFormatContent().length());
                        authorWordListN.add(authorWord1);
                        AuthorWord authorWord2 = new AuthorWord(authorWord.getNovelId(), authorWord.getChapterId(), authorWord.getIsJump(), authorWord.getConnType(), authorWord.getJumpParam(), authorWord.getConnUrl(), authorWord.getSendDoorType(), authorWord.getTargetId(), textNext, authorWord.getImgUrl(), authorWord.getParagraphIndex(), authorWord.getIndex(), false, false, false);
                        authorWordListN.add(authorWord2);
                    }
                }
            }
        }
        return authorWordListN;
    }

    public TxtPage jumpToPage(int position) {
        // position must lie within currentPages; outside it the listener is skipped and get
        // throws.
        if (pageChangeListener != null && position >= 0 && position < currentPages.size() && currentPages.get(position) != null) {
            pageChangeListener.onPageChange(position, curChapter, currentPages.get(position));
            pageChangeListener.onPageContent(getPageText(currentPages.get(position)));
        }

        return currentPages.get(position);
    }

    public String buildAuthorText(List<AuthorWord> authorWords) {
        // Newlines are first stripped from each word's formatContent, in place, and one newline is
        // put between words with different paragraph indexes. "a" and "b" in paragraph 1 and "c"
        // in paragraph 2 give "ab\nc".
        StringBuilder as = new StringBuilder();
        for (int i1 = 0; i1 < authorWords.size(); i1++) {
            AuthorWord authorWord = authorWords.get(i1);
            String text = authorWord.getFormatContent().replaceAll("\n", "");
            authorWord.setFormatContent(text);
            authorWords.get(i1).setFormatContent(text);
            as.append(authorWord.getFormatContent());
            int next = i1 + 1;
            if (next < authorWords.size() && authorWords.get(i1).getParagraphIndex() != authorWords.get(next).getParagraphIndex()) {
                if (!authorWord.getFormatContent().endsWith("\n")) {
                    as.append("\n");
                }
            }
        }
        return as.toString();
    }

    public List<ParaRect> getParaRects() {
        return paraRects;
    }

    public List<TxtPage> loadChapterPages(Chapter chapter) throws Exception {
        // Before the first size change there is no width to break lines at, and pagination would
        // never consume any text. onSizeChanged loads the current chapter once the size is known.
        if (contentWidth <= 0 || contentHeight <= 0) {
            throw new IllegalStateException("page not measured yet");
        }
        // Any exception from the subclass propagates to the caller, which decides whether to
        // request the chapter or show an error.
        BufferedReader bufferedReader = openChapterReader(chapter, bookId);
        List<TxtPage> pages = loadChapterPages(chapter, bufferedReader);
        if (pages != null && !pages.isEmpty()) {
            // Only the first author-word page of the chapter is flagged hasTop; drawPageContent
            // passes that flag on to pageView.addWordView.
            for (int i1 = 0; i1 < pages.size(); i1++) {
                if (pages.get(i1).isAuthor()) {
                    pages.get(i1).setHasTop(true);
                    break;
                }
            }
        }
        return pages;
    }

    public boolean turnToNextPage() {
        // Turns within the chapter when possible. Otherwise the next chapter is entered at its
        // first page, or at an empty placeholder page while it is still being fetched.
        if (!canTurnPage()) {
            return false;
        }
        if (state == STATE_SUCCESS) {
            TxtPage nextPage = getNextPage();
            if (nextPage != null) {
                lastPage = curPage;
                curPage = nextPage;
                pageView.resetAnimation();
                return true;
            }
        }

        if (!hasNextChapter()) {
            return false;
        }
        lastPage = curPage;

        if (moveToNextChapter()) {

            curPage = loadFirstPage();
        } else {
            curPage = new TxtPage();
        }
        pageView.resetAnimation();
        // After a chapter move, the chapter after the new one is preloaded at once.
        preloadNextChapter();
        return true;
    }

    public void notifyFirstChapterLoaded() {
        // Guards onFirstChapterLoaded so it fires only once across this method and the loaders.
        if (firstChapterLoaded) {
            return;
        }
        firstChapterLoaded = true;
        if (chapterChangeListener != null) {
            chapterChangeListener.onFirstChapterLoaded();
        }
    }

    public void loadCurrentChapter() {
        // Nothing happens until pageView reports ready; the loading tip is drawn before parsing
        // starts.
        if (!pageView.isReady()) {
            return;
        }
        state = STATE_LOADING;
        pageView.updatePage(false);
        int requestLine = -1;
        try {
            currentPages = loadChapterPages(curChapter);

            // An empty chapter gets one placeholder page with no lines, so page lookups have
            // something to return.
            if (currentPages.isEmpty()) {
                state = STATE_EMPTY;
                TxtPage page = new TxtPage();
                page.setLines(new ArrayList<>(1));
                currentPages.add(page);
            } else {
                state = STATE_SUCCESS;
                // The saved paragraph is looked up only while needRestoreRecord is set and only
                // for the chapter it was saved in; a saved paragraph of 0 opens page 0.
                if (readRecord != null && curChapter != null && readRecord.getChapter_id() == curChapter.getChapterId() && readRecord.getPara() != 0 && needRestoreRecord) {
                    // 先记录找到段落id的这一页
                    int idPosition = -1;
                    for (int i = 0; i < currentPages.size(); i++) {
                        TxtPage txtPage = currentPages.get(i);
                        List<Line> lines = txtPage.getLines();
                        if (lines == null || lines.isEmpty()) {
                            continue;
                        }
                        //找出对应的段落id
                        List<Line> pageLines = txtPage.getLines();
                        if (pageLines != null && !pageLines.isEmpty()) {
                            for (int j = 0; j < pageLines.size(); j++) {
                                // The last page containing a line of the paragraph wins: a
                                // paragraph spread over pages 2 and 3 gives 3.
                                if (pageLines.get(j).getCommentIndex() == readRecord.getPara()) {
                                    idPosition = i;
                                }

                            }
                        }
                    }
                    if (idPosition != -1 && idPosition < currentPages.size()) {
                        curPage = jumpToPage(idPosition);
                        requestLine = idPosition;
                    } else {
                        curPage = jumpToPage(0);
                    }
                    needRestoreRecord = false;

                } else {
                    curPage = jumpToPage(0);
                }
                lastPage = curPage;
            }
            // Locked chapters are handed to the listener to request; other chapters report the
            // chapter change and the page list.
            if (curChapter != null) {
                if (curChapter.isLock()) {
                    // 收费章节 向服务端请求
                    if (chapterChangeListener != null) {
                        chapterChangeListener.requestChapters(curChapter, false, false);
                    }
                } else {
                    if (!firstChapterLoaded) {
                        firstChapterLoaded = true;
                        if (chapterChangeListener != null) {
                            chapterChangeListener.onFirstChapterLoaded();
                        }
                    }
                    dispatchChapterChange(curPage == null ? 0 : curPage.getPosition());
                    notifyPageListChanged(requestLine);
                }
            }
        } catch (Exception e) {
            // Any failure, including an unmeasured page, asks the listener for the chapter.
            if (chapterChangeListener != null) {
                chapterChangeListener.requestChapters(curChapter, false, false);
            }
        }
        pageView.updatePage(false);
    }

    void refreshCurPage() {
        // On the first page of a chapter entered forwards, this goes back to the previous
        // chapter's last page. On the last page of a chapter entered backwards, or with no pages,
        // it goes forward to the next chapter's first page. Otherwise lastPage is shown again.
        if (curPage.getPosition() == 0 && currentChapterIndex > previousChapterIndex) {
            // 处理上一章
            if (prevPages != null) {
                // Cached pages are swapped in directly; without them moveToPrevChapter requests
                // the chapter and a blank placeholder page is shown.
                swapToPrevChapter();
            } else {
                if (moveToPrevChapter(false)) {
                    curPage = getLastPage();
                } else {
                    curPage = new TxtPage();
                }
            }
        } else if (currentPages == null || (curPage.getPosition() == currentPages.size() - 1 && currentChapterIndex < previousChapterIndex)) {
            // 处理下一章
            if (nextPages != null) {
                swapToNextChapter();
            } else {
                if (moveToNextChapter()) {
                    curPage = loadFirstPage();
                } else {
                    curPage = new TxtPage();
                }
            }
        } else {
            curPage = lastPage;
        }
    }

    public void setSegmentNums(int contentId, List<SegmentNum> segmentNums) {
        // Replaces the totals wholesale; the markers change on the next draw.
        this.segmentNums.clear();
        this.segmentNums.addAll(segmentNums);
    }

    boolean moveToNextChapter() {

        // The chapter index advances, and the current pages become the cached previous chapter. A
        // preloaded next chapter is used at once, but a locked one is still requested from the
        // listener.
        int temp = currentChapterIndex;
        int value = temp + 1;
        previousChapterIndex = currentChapterIndex;
        currentChapterIndex = value;
        // 将当前章赋值前一章
        prevPages = currentPages;
        // 如果有预载
        if (nextPages != null) {
            currentPages = nextPages;
            nextPages = null;
            // chapters.get(value) needs the new index inside the list; turnToNextPage and
            // turnToNextChapter check this through hasNextChapter first.
            if (chapters.get(value).isLock()) {
                requestCurrentChapter(false);
            }
        } else {
            // Without preloaded pages, currentPages becomes null and the return value is false, so
            // callers show a placeholder until the chapter arrives.
            currentPages = null;
            requestCurrentChapter(false);
        }
        notifyChapterChange();

        return currentPages != null;
    }

    boolean moveToPrevChapter(boolean isNext) {

        // Mirror of moveToNextChapter; the request's isClear flag is the opposite of isNext.
        int temp = currentChapterIndex;
        int value = temp - 1;
        previousChapterIndex = currentChapterIndex;
        currentChapterIndex = value;

        // 将当前章缓存到 nextPages
        nextPages = currentPages;
        if (prevPages != null) {
            currentPages = prevPages;
            prevPages = null;
            if (chapters.get(value).isLock()) {
                requestCurrentChapter(!isNext);
            }
        } else {
            currentPages = null;
            requestCurrentChapter(!isNext);
        }
        notifyChapterChange();

        return currentPages != null;
    }

    public void preloadNextChapter() {
        // Nothing is preloaded from the last chapter.
        if (currentChapterIndex == chapters.size() - 1) {
            return;
        }
        Logger.e(TAG, "预先加载下一章");
        try {
            // Parsing runs on the caller's thread. If it throws, the listener is asked to fetch
            // the chapter through preloadNext with the current index, which
            // onNextChapterDownloaded later compares against.
            nextPages = loadChapterPages(chapters.get(currentChapterIndex+1));
            Logger.e(TAG, "下一章本地有");

        } catch (Exception e) {
            e.printStackTrace();
            nextPages = null;
            if (chapters != null && chapters.size() > currentChapterIndex + 1 && currentChapterIndex >= 0) {
                if (chapterChangeListener != null) {
                    chapterChangeListener.preloadNext(chapters.get(currentChapterIndex+1), currentChapterIndex);
                    Logger.e(TAG, "下一章本地没有，去下载");

                }
            }
        }
        // onNextChapter is reported after both outcomes.
        chapterChangeListener.onNextChapter(chapters.get(currentChapterIndex+1), currentChapterIndex);
    }

    public void preloadPrevChapter() {
        Logger.e(TAG, "预先加载上一章");
        // Nothing is preloaded before the first chapter.
        if (currentChapterIndex == 0) {
            return;
        }
        try {
            prevPages = loadChapterPages(chapters.get(currentChapterIndex-1));
            Logger.e(TAG, "上一章本地有");

        } catch (Exception e) {
            e.printStackTrace();
            prevPages = null;
            if (chapters != null && chapters.size() > currentChapterIndex - 1 && currentChapterIndex > 0 ) {
                if (chapterChangeListener != null) {
                    chapterChangeListener.preloadPrev(chapters.get(currentChapterIndex-1), currentChapterIndex);
                    Logger.e(TAG, "上一章本地没有，去下载");

                }
            }
        }
    }


    /**
     * 高度宽度改变重新计算
     * @param w
     * @param h
     */
    void onSizeChanged(int w, int h) {
        int showBattery = ReadConfigManager.getInstance().getStatusBarMode();
        // The notch lookup needs the context to be an Activity; the cast throws otherwise.
        notchHeight = ImmersionBar.getNotchHeight((Activity) context);
        this.viewWidth = w;
        this.viewHeight = h;
        // Example at 3 px per dp with a 1080 by 2340 view, 25 dp margins and no notch:
        // contentWidth is 1080 - 150 = 930, or 861 after taking off 69 in RIGHT mode, and
        // maxDrawHeight is 648. contentHeight is 2340 - 264 = 2076, or 2004 with a 72 px status
        // bar in mode 2.
        contentWidth = w - paddingLeft * 2;
        contentWidthBackup = w - paddingLeft * 2;
        maxDrawHeight = w * 3 / 5;
        if (ReadConfigManager.getInstance().getSegmentMode() == SegmentMode.RIGHT) {
            contentWidth -= segmentRadius;
        }
        // 去除上下导航栏以及刘海所占的高度
        contentHeight = (viewHeight - navHeight * 2) - Math.max(notchHeight, 0);
        if (showBattery == 2) {
            contentHeight = (contentHeight - statusBarHeight);
        }
        pageView.createAnimation();
        // The first size change triggers the first load; later ones re-paginate the chapter being
        // shown.
        if (!firstChapterLoaded) {
            pageView.updatePage(false);
            loadCurrentChapter();
        } else {
            reflowPages();
        }
    }

    public void clearSegmentNums() {
        this.segmentNums.clear();
    }

    public boolean turnToPrevPage() {
        // Mirror of turnToNextPage: a chapter move lands on the previous chapter's last page and
        // preloads the chapter before it.
        if (!canTurnPage()) {
            return false;
        }
        if (state == STATE_SUCCESS) {
            TxtPage prevPage = getPrevPage();
            if (prevPage != null) {
                lastPage = curPage;
                curPage = prevPage;
                pageView.resetAnimation();
                return true;
            }
        }
        if (!hasPrevChapter()) {
            return false;
        }
        lastPage = curPage;

        if (moveToPrevChapter(false)) {

            curPage = getLastPage();
        } else {
            curPage = new TxtPage();
        }
        pageView.resetAnimation();
        preloadPrevChapter();
        return true;
    }


    /**
     * 重新绘制下一页
     */
    public void drawNextPage() {

        // Draws into the bitmap pageView hands out as the next page.
        Bitmap bitmap = pageView.getNextBitmap();
        drawPage(bitmap, false);
    }

    public void reflowPages() {
        // Recomputes gaps, margins and the content area from the stored config and view size,
        // without reading the text size. It drops both cached neighbours and re-paginates only if
        // the current chapter was shown successfully.
        int showBattery = ReadConfigManager.getInstance().getStatusBarMode();
        if (this.pageView != null) {
            pageView.createAnimation();
        }
        textGap = textGapForLevel(ReadConfigManager.getInstance().getLineLevel());
        lineGap = lineGapForLevel(ReadConfigManager.getInstance().getLineLevel());
        paraGap = 2 * textGap;
        paraGapDouble = 2 * lineGap;
        paddingLeft = dpForLevel(ReadConfigManager.getInstance().getSpaceLevel());
        navHeight = SizeUtils.dp2px(NAV_HEIGHT_DP);

        contentWidth = viewWidth - paddingLeft * 2;
        contentWidthBackup = viewWidth - paddingLeft * 2;
        maxDrawHeight = viewWidth * 3 / 5;//宽度的五分之三
        if (ReadConfigManager.getInstance().getSegmentMode() == SegmentMode.RIGHT) {
            contentWidth -= segmentRadius;
        }
        contentHeight = (viewHeight - navHeight * 2) - Math.max(notchHeight, 0);
        if (showBattery == 2) {
            contentHeight = (contentHeight - statusBarHeight);
        }
        prevPages = nextPages = null;
        if (state == STATE_SUCCESS) {
            reloadChapter(false, null, false);
        }

        if (this.pageView != null) {
            pageView.updatePage(false);
        }
    }

    public void reloadChapter(boolean lastPage, Chapter chapter, boolean isClick) {
        // The lastPage parameter shadows the field of the same name, so the field is written as
        // this.lastPage below.
        try {
            int requestLine = -1;

            if (chapter != null) {
                curChapter = chapter;
            }
            // The saved position is re-read on every reload. isClick skips restoring it, and
            // lastPage jumps to the chapter's end instead.
            readRecord = ReadRecordManager.getInstance().getRecord(Integer.parseInt(bookId));
            currentPages = loadChapterPages(curChapter);

            if (currentPages.isEmpty()) {
                state = STATE_EMPTY;
                TxtPage page = new TxtPage();
                page.setLines(new ArrayList<>(1));
                currentPages.add(page);
            } else {
                state = STATE_SUCCESS;
                if (lastPage) {//跳到最后一页
                    curPage = jumpToPage(currentPages.size() - 1);
                } else {
                    if (readRecord != null && curChapter != null && readRecord.getChapter_id() == curChapter.getChapterId() && readRecord.getPara() != 0 && !isClick) {
                        int idPosition = -1;
                        for (int i = 0; i < currentPages.size(); i++) {
                            TxtPage txtPage = currentPages.get(i);
                            List<Line> lines = txtPage.getLines();
                            if (lines == null || lines.isEmpty()) {
                                continue;
                            }
                            //找出对应的段落id
                            List<Line> pageLines = txtPage.getLines();
                            if (pageLines != null && !pageLines.isEmpty()) {
                                for (int j = 0; j < pageLines.size(); j++) {
                                    if (pageLines.get(j).getCommentIndex() == readRecord.getPara()) {
                                        idPosition = i;
                                    }

                                }
                            }
                        }
                        if (idPosition != -1 && idPosition < currentPages.size()) {
                            curPage = jumpToPage(idPosition);
                            requestLine = idPosition;
                        } else {
                            curPage = jumpToPage(0);
                        }
                    } else {
                        curPage = jumpToPage(0);
                    }
                }

                this.lastPage = curPage;
            }
            if (!firstChapterLoaded) {
                firstChapterLoaded = true;
                if (chapterChangeListener != null) {
                    chapterChangeListener.onFirstChapterLoaded();
                }
            }
            dispatchChapterChange(curPage == null ? 0 : curPage.getPosition());
            notifyPageListChanged(isClick ? 0 : requestLine);
        } catch (Exception e) {
            // Failure leaves currentPages null and the error state, which drawPageContent shows as
            // a tip.
            currentPages = null;
            state = STATE_ERROR;
        }
        pageView.updatePage(false);
    }

    public void setNightMode(boolean val) {
        isNightMode = val;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void onNextChapterDownloaded(int startIndex, String isFee, String isBuy, String contentUpdateTime) {
        // A download that finishes after the reader has moved on is ignored; startIndex is the
        // chapter index sent with preloadNext.
        if (startIndex != currentChapterIndex) {
            return;
        }
        try {
            // Fee, purchase and update-time values are stored on the chapter before it is parsed.
            Chapter chapter = chapters.get(currentChapterIndex + 1);
            chapter.setIsBuy(isBuy);
            chapter.setIsFee(isFee);
            chapter.setContentUpdateTime(contentUpdateTime);
            nextPages = loadChapterPages(chapter);
            Logger.e(TAG, "解析下载后的下一章");

        } catch (Exception e) {
            nextPages = null;
            Logger.e(TAG, "解析下载后的下一章失败");
        }
    }

    public void setCurChapter(Chapter curChapter) {
        this.curChapter = curChapter;
        // The index follows the chapter's sort number only once the catalog has filled chapters.
        if (chapters.size() > 1){
            currentChapterIndex = this.curChapter.getSortNum();
        }
    }

    public void onPrevChapterDownloaded(int startIndex, String isFee, String isBuy, String contentUpdateTime) {
        // Same as onNextChapterDownloaded, for the previous chapter.
        if (startIndex != currentChapterIndex) {
            return;
        }
        try {
            Chapter chapter = chapters.get(currentChapterIndex - 1);
            chapter.setIsFee(isFee);
            chapter.setIsBuy(isBuy);
            chapter.setContentUpdateTime(contentUpdateTime);
            prevPages = loadChapterPages(chapter);
            Logger.e(TAG, "解析下载后的上一章");

        } catch (Exception e) {
            prevPages = null;
            Logger.e(TAG, "解析下载后的上一章失败");

        }
    }

    /**
     * 目录加载完成
     */
    public void onCategoryChapters(List<Chapter> chapters) {
        isCategory = true;
        // The index is taken from the current chapter's sort number. Once the list is in place,
        // both neighbours are preloaded synchronously.
        currentChapterIndex = curChapter.getSortNum();
        isCategory = true;
        this.chapters.clear();
        this.chapters.addAll(chapters);

        if (chapterChangeListener != null) {
            chapterChangeListener.onCategoryFinish(this.chapters);
        }
        preloadPrevChapter();
        preloadNextChapter();
    }

    public void setNovelDetail(NovelDetail novelDetail) {
        this.novelDetail = novelDetail;
    }

    public void setChapterChangeListener(OnChapterChangeListener listener) {
        chapterChangeListener = listener;
    }

    void drawPage(Bitmap bitmap, boolean isUpdate) {
        // A normal draw: isNext is false, so drawPageContent reports onPageDraw.
        drawAll(bitmap, isUpdate, false);
    }


    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    void drawAll(Bitmap bitmap, boolean isUpdate, boolean isNext) {
        // The header always goes to the background bitmap. Content and tap areas are drawn only on
        // full draws, content first, because drawSegmentClicks reads the paraRects it leaves.
        drawHeader(pageView.getBgBitmap(), isUpdate);
        if (!isUpdate) {
            drawPageContent(bitmap, isNext);
            drawSegmentClicks(bitmap);
        }
        pageView.invalidate();
    }


    /**
     * 应用页面样式
     */
    public void applyPageStyle(PageStyle style) {
        // The style is stored in config, its colours are resolved and set on every paint, and
        // pageView is asked to rebuild its bitmaps.
        ReadConfigManager.getInstance().setPageStyle(style);
        textColor = ContextCompat.getColor(context, style.getFontColor());
        timeColor = ContextCompat.getColor(context, style.getTimeColor());
        whiteColor = ContextCompat.getColor(context, R.color.white);
        bgColor = ContextCompat.getColor(context, style.getBgColor());
        selectColor = ContextCompat.getColor(context, style.getSelectColor());
        segmentLineColor = ContextCompat.getColor(context, style.getSegmentLine());
        segmentBgColor = ContextCompat.getColor(context, style.getSegmentBg());
        segmentMaxColor = ContextCompat.getColor(context, style.getSegmentMaxBg());
        segmentMaxColor = ContextCompat.getColor(context, style.getSegmentMaxBg());
        // 页头和页脚的颜色
        infoPaint.setColor(timeColor);
        titlePaint.setColor(textColor);
        contentPaint.setColor(textColor);
        batteryPaint.setColor(timeColor);
        dividerPaint.setColor(timeColor);
        chapterNamePaint.setColor(timeColor);
        segmentNumPaint.setColor(whiteColor);
        segmentLinePaint.setColor(segmentLineColor);
        segmentBgPaint.setColor(segmentBgColor);
        segmentMaxPaint.setColor(segmentMaxColor);
        selectPaint.setColor(selectColor);
        pageView.updatePageBitmap(false, true);
    }


    public void updateTextSize(int fontSize) {
        // New sizes are applied to both text paints, the cached neighbours are dropped, and a
        // chapter being shown is re-paginated.
        updateTextMetrics(fontSize);

        contentPaint.setTextSize(titleTextSize);
        titlePaint.setTextSize(titleLineHeight);
        prevPages = nextPages = null;
        if (state == STATE_SUCCESS) {
            reloadChapter(false, null, false);
            //存在 当前页面处于尾页 且重新分页后，当前页的pos大于分页总数 的情况
            if (currentPages != null && curPage.getPosition() >= currentPages.size()) {
                curPage.setPosition(currentPages.size() - 1);
            }
            //重新分页后 curPage 对应pos 的 curPage 已经变了
            if (currentPages != null && curPage != null && curPage.getPosition() < currentPages.size()) {
                curPage = currentPages.get(curPage.getPosition());
            }
        }

        pageView.updatePage(false);
    }

    void drawSelection(ParaRect paraRect) {
        // The background is fully redrawn, then each line of the paragraph gets a rectangle in the
        // selection colour, 6 px larger on every side, behind the text.
        Bitmap bitmap = pageView.getBgBitmap();
        drawHeader(bitmap, false);
        List<Rect> list = paraRect.getList();
        if (list != null && !list.isEmpty()) {
            Canvas c = new Canvas(pageView.getBgBitmap());
            for (int i = 0; i < list.size(); i++) {
                Rect bounds = list.get(i);
                c.drawRect(new Rect(bounds.left - 6, bounds.top - 6, bounds.right + 6, bounds.bottom + 6), selectPaint);

            }
        }
        // Content goes to the next bitmap with isUpdate true, so onPageDraw is not reported, and
        // tap areas are rebuilt from the fresh paraRects.
        drawPageContent(pageView.getNextBitmap(), true);
        //重新设置小红点点击区域
        drawSegmentClicks(pageView.getNextBitmap());

        pageView.invalidate();
    }

    public void loadPages(boolean isClick) {
        // Same flow as loadCurrentChapter without the locked-chapter branch. isClick makes the
        // page list report position 0 and is passed on when the chapter has to be requested.
        if (!pageView.isReady()) {
            return;
        }
        state = STATE_LOADING;
        pageView.updatePage(false);
        int requestLine = -1;

        try {
            currentPages = loadChapterPages(curChapter);

            if (currentPages.isEmpty()) {
                state = STATE_EMPTY;
                TxtPage page = new TxtPage();
                page.setLines(new ArrayList<>(1));
                currentPages.add(page);
            } else {
                state = STATE_SUCCESS;
                if (readRecord != null && curChapter != null && readRecord.getChapter_id() == curChapter.getChapterId() && readRecord.getPara() != 0 && needRestoreRecord) {
                    //先记录找到段落id的这一页
                    int idPosition = -1;
                    for (int i = 0; i < currentPages.size(); i++) {
                        TxtPage txtPage = currentPages.get(i);
                        List<Line> lines = txtPage.getLines();
                        if (lines == null || lines.isEmpty()) {
                            continue;
                        }
                        //找出对应的段落id
                        List<Line> pageLines = txtPage.getLines();
                        if (pageLines != null && !pageLines.isEmpty()) {
                            for (int j = 0; j < pageLines.size(); j++) {
                                if (pageLines.get(j).getCommentIndex() == readRecord.getPara()) {
                                    idPosition = i;
                                }

                            }
                        }
                    }
                    if (idPosition != -1 && idPosition < currentPages.size()) {
                        curPage = jumpToPage(idPosition);
                        requestLine = idPosition;
                    } else {
                        curPage = jumpToPage(0);
                    }
                    needRestoreRecord = false;

                } else {
                    curPage = jumpToPage(0);
                }

                lastPage = curPage;
            }
            dispatchChapterChange(curPage == null ? 0 : curPage.getPosition());
            notifyPageListChanged(isClick ? 0 : requestLine);
        } catch (Exception e) {
            if (chapterChangeListener != null) {
                chapterChangeListener.requestChapters(curChapter, false, isClick);
            }
        }

        pageView.updatePage(false);
    }

    /**
     * 点击下一章    返回：下一章加载成功
     *
     * @return
     */
    public boolean turnToNextChapter() {
        // Jumps to the next chapter's first page; refused at the last chapter and while loading.
        if (!hasNextChapter()) {
            return false;
        }

        if (state == STATE_LOADING) {
            return false;
        }
        if (moveToNextChapter()) {
            curPage = jumpToPage(0);
        } else {
            curPage = new TxtPage();
        }
        pageView.updatePage(false);
        return true;
    }

    /*
        点击上一章  返回：上一章加载成功
        */
    public boolean turnToPrevChapter(boolean isNext) {
        // Goes to the previous chapter's first page, unlike a page turn, which lands on its last
        // page.
        if (!hasPrevChapter()) {
            return false;
        }

        if (state == STATE_LOADING) {
            return false;
        }

        if (moveToPrevChapter(isNext)) {
            curPage = jumpToPage(0);

        } else {
            curPage = new TxtPage();

        }
        pageView.updatePage(false);
        return true;
    }

    /**
     * 计算当前page剩余高度
     *
     * @param currentPage
     * @return
     */
    public int calcRemainHeight(TxtPage currentPage) {
        // 间隔
        int titleTextStep = titleTextSize + textGap;
        // Replays drawPageContent's vertical steps for a page and returns the height left after a
        // 32 dp gap, never below 0. At 3 px per dp, with no title, six wrapped lines and four
        // paragraph ends, a 54 px body and a 27 px gap: 153 + 6 * 81 + 4 * 108 + 96 = 1167,
        // leaving 837 of 2004.
        int contentTextStep = titleTextSize + paraGap;
        int titleLineStep = titleLineHeight + lineGap;
        int contentTitleStep = titleLineHeight + paraGapDouble;
        List<NovelDraw> novelDraws = currentPage.getDraws();
        List<NovelDraw> preDraws = currentPage.getPreDraws();
        int startY = 0;
        if (currentPage.getTitleLines() > 0) {
            //段落开始位置书的第一行
            startY = SizeUtils.dp2px(72) + Math.max(notchHeight, 0);
        }
        for (int i = 0; i < currentPage.getTitleLines(); i++) {
            int currentStep = i == currentPage.getTitleLines() - 1 ? paraGap + contentTitleStep : titleLineStep;
            startY += currentStep;
        }
        if (currentPage.getTitleLines() == 0) {
            startY = SizeUtils.dp2px(51) + Math.max(notchHeight, 0);
        }
        if (preDraws != null && preDraws.size() > 0) {
            NovelDraw novelDraw = preDraws.get(0);
            int maxDrawHeight = this.maxDrawHeight;
            if (!novelDraw.isVertical()) {
                int w = novelDraw.getWidthInt();
                int h = novelDraw.getHeightInt();
                maxDrawHeight = this.maxDrawHeight * h / w;
            }
            startY = startY + maxDrawHeight + paraGap + SizeUtils.dp2px(40);
        }
        int i = currentPage.getTitleLines();
        String text0 = "";
        while (i < currentPage.getLines().size()) {
            Line lineTxt = currentPage.getLines().get(i);
            text0 = lineTxt.getText();
            if (text0.endsWith("\n")) {
                startY += contentTextStep;
                NovelDraw novelDraw = findDraw(novelDraws, lineTxt.getCommentIndex());
                if (novelDraw != null) {
                    int maxDrawHeight = this.maxDrawHeight;
                    if (!novelDraw.isVertical()) {
                        int w = novelDraw.getWidthInt();
                        int h = novelDraw.getHeightInt();
                        maxDrawHeight = this.maxDrawHeight * h / w;
                    }
                    startY = startY + maxDrawHeight + paraGap + SizeUtils.dp2px(40);
                }
                i++;
            } else {
                startY += titleTextStep;
                i++;
            }
        }
        startY += SizeUtils.dp2px(32);
        int remain = contentHeight - startY;
        return Math.max(remain, 0);

    }


    public void jumpToChapter(int pos, boolean isNext) {

        // Loads the chapter at pos with isClick false.
        switchChapter(pos, isNext, false);
    }

    public List<TxtPage> getCurrentPages() {
        return currentPages;
    }

    public void switchChapter(int position, boolean isNext, boolean isClick) {
        // The cached neighbours are dropped; isNext decides whether the saved position is re-read
        // and restored.
        currentChapterIndex = position;
        nextPages = prevPages = null;
        if (chapters == null || position <= -1 || position >= chapters.size()) return;
        curChapter = chapters.get(position);
        needRestoreRecord = isNext;
        if (isNext) {
            readRecord = ReadRecordManager.getInstance().getRecord(Integer.parseInt(bookId));
        }

        loadPages(isClick);

    }

    public void setReadPercent(int percent) {
        // The new level is kept even when the redraw below is skipped, so the next footer draw
        // uses it.
        this.readPercent = percent;
        // 动画进行中不需要重新绘制
        if (pageView.isAnimationRunning()) {
            return;
        }
        pageView.updatePage(true);
    }

    public List<SegmentClick> getSegmentClicks() {
        return segmentClicks;
    }

    public void refreshHeader() {
        // The header refresh is skipped while a page animation runs.
        if (!pageView.isAnimationRunning()) {
            pageView.updatePage(true);
        }
    }


    /**
     * 获取当前章节内容
     *
     * @param bookId 书籍 id
     * @return 按 \n 分段的章节内容
     * @throws Exception 加载失败时抛出异常
     */
    protected abstract BufferedReader openChapterReader(Chapter chapter, String bookId) throws Exception;


    /*****************************************interface*****************************************/

    public interface OnPageChangeListener {
        /**
         * Fired by every page lookup (first, next, previous, last or by position) with the page's
         * position in the current chapter; onPageContent follows with the page's joined text.
         */
        void onPageChange(int pos, Chapter chapter, TxtPage txtPage);

        void onPageContent(String content);

        /**
         * Receives 0 when there are no pages.
         */
        void onPageCountChange(int count);

        /**
         * pageIndex receives the chapter's sort number. selction receives the restored page
         * position, -1 when there is none and 0 after a click load.
         */
        void onPageListChanged(List<TxtPage> txtPages, int pageIndex, String chapterName, int selction);

        /**
         * Fired after a full content draw, not for selection redraws.
         */
        void onPageDraw(int pos, Chapter chapter, TxtPage txtPage);
    }

    public interface OnChapterChangeListener {

        /**
         * action is 0 for chapter moves and the current page position after a load.
         */
        void onChapterChange(Chapter chapter, int action);

        void onLastChapter();

        void onFirstChapterLoaded();

        /**
         * isClean is the opposite of isNext on backward moves and false elsewhere; isClick is true
         * only from a click load.
         */
        void requestChapters(Chapter chapter, boolean isClean, boolean isClick);

        /**
         * index is the current chapter index, handed back as startIndex to
         * onNextChapterDownloaded.
         */
        void preloadNext(Chapter chapter, int index);

        void preloadPrev(Chapter chapter, int index);

        /**
         * Receives the loader's own chapter list, not a copy.
         */
        void onCategoryFinish(List<Chapter> chapters);

        /**
         * Reported after each preloadNextChapter attempt, with the chapter after the current one.
         */
        void onNextChapter(Chapter chapter, int index);

    }

}
