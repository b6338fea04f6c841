/*
 * Singleton that lays out scroll-mode pages from the current ReadConfigManager settings. Page
 * height, text drawing and dot placement all get line positions from lineBottom, so they line up.
 * measurePageHeight also resizes a side view to the computed height. The dot methods rebuild the
 * comment-count column from scratch on every call. Both paints are shared and reset on each
 * drawPage call.
 */
package com.garrolin.appread.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.garrolin.appread.server.entity.reading.Line;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.server.entity.reading.SegmentNum;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.libservice.server.entity.read.NovelDraw;

import java.util.List;

/**
 * 滚动阅读的排版：按当前字号、行距与边距量出一页的高度，把页的标题与正文画到画布上，
 * 并在页右侧放段评数气泡（点击打开该段的段评）。
 */
public class PageLayoutManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PageLayoutManager INSTANCE = new PageLayoutManager();

    /**
     * Reused for every page; drawPage sets colour and size on both paints before each page is
     * drawn.
     */
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    private PageLayoutManager() {
    }

    public static PageLayoutManager getInstance() {
        return INSTANCE;
    }

    private int textSize() {
        // Settings are read on every call, so a change applies to the next measure or draw without
        // resetting anything.
        return SizeUtils.sp2px(ReadConfigManager.getInstance().getTextSize());
    }

    private int lineHeight() {
        // Example: text size 27 sp and line level 2 give 27 sp plus 12 dp.
        return textSize() + SizeUtils.dp2px(6 + 3 * ReadConfigManager.getInstance().getLineLevel());
    }

    private int titleLineHeight() {
        // The factor 1.4 matches the title paint's text size in drawPage, and 8 dp is added as
        // extra spacing.
        return (int) (textSize() * 1.4f) + SizeUtils.dp2px(8);
    }

    private int paddingLeft() {
        // Example: space level 2 gives a 28 dp left margin.
        return SizeUtils.dp2px(22 + 3 * ReadConfigManager.getInstance().getSpaceLevel());
    }

    /**
     * 行在页中的纵向位置（行底）
     */
    private int lineBottom(int index, int titleLines) {
        // Example with one title line and index 2: 16 dp, plus one title line height, plus two
        // body line heights.
        int top = SizeUtils.dp2px(16);
        if (index < titleLines) {
            return top + titleLineHeight() * (index + 1);
        }
        return top + titleLineHeight() * titleLines + lineHeight() * (index - titleLines + 1);
    }

    /**
     * 一页的高度：标题行、正文行、插图，加上首页上边距；未解锁章的最后一页留出订阅区
     */
    public int measurePageHeight(List<Line> lines, int position, int titleLines, List<NovelDraw> draws, List<NovelDraw> preDraws,
                                 boolean isLast, boolean isFirst, View viewLineRight, boolean isLock, boolean isFrame, boolean member) {
        // A frame page always takes the full display height, whatever its content.
        if (isFrame) {
            return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        }
        int count = lines == null ? 0 : lines.size();
        // An empty page is only the 16 dp top offset; otherwise the height is the bottom of the
        // last line.
        int height = count == 0 ? SizeUtils.dp2px(16) : lineBottom(count - 1, titleLines);
        if (draws != null) {
            // Each illustration adds a flat 200 dp.
            height += draws.size() * SizeUtils.dp2px(200);
        }
        if (isFirst) {
            height += SizeUtils.dp2px(24);
        }
        if (isLast && isLock) {
            // The subscribe area is 260 dp when member is true and 220 dp otherwise.
            height += SizeUtils.dp2px(member ? 260 : 220);
        }
        height += SizeUtils.dp2px(16);
        // The side view is given the same height only if it already has layout params.
        if (viewLineRight != null) {
            ViewGroup.LayoutParams params = viewLineRight.getLayoutParams();
            if (params != null) {
                params.height = height;
                viewLineRight.setLayoutParams(params);
            }
        }
        return height;
    }

    /**
     * 画一页：标题行加粗放大，正文按行画出
     */
    public void drawPage(TxtPage txtPage, Canvas canvas) {
        // A missing page or line list draws nothing and leaves the paints untouched.
        if (txtPage == null || txtPage.getLines() == null) {
            return;
        }
        PageStyle style = ReadConfigManager.getInstance().getPageStyle();
        // The style's font colour is a resource id and is resolved against the application
        // context.
        int color = ContextCompat.getColor(Utils.getApp(), style.getFontColor());
        textPaint.setColor(color);
        textPaint.setTextSize(textSize());
        titlePaint.setColor(color);
        titlePaint.setTextSize(textSize() * 1.4f);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        List<Line> lines = txtPage.getLines();
        for (int i = 0; i < lines.size(); i++) {
            boolean title = i < txtPage.getTitleLines();
            TextPaint paint = title ? titlePaint : textPaint;
            int bottom = lineBottom(i, txtPage.getTitleLines());
            // The baseline is the line bottom minus the paint's descent, so descenders end exactly
            // at the bottom that lineBottom computes.
            canvas.drawText(lines.get(i).getFormatText(), paddingLeft(), bottom - paint.descent(), paint);
        }
    }

    /**
     * 段评数气泡：每个有评论的段落一个，放在该段最后一行的高度（段评隐藏时不放）
     */
    public void drawSegmentDots(int chapterId, List<Line> lines, int position, int titleLines, boolean isFrame, List<NovelDraw> draws,
                                List<NovelDraw> preDraws, LinearLayout llDotRight, ViewGroup llDraws, List<SegmentNum> segments,
                                Context context, ReadAdapter.OnDotClickListener listener) {
        // Existing illustration views are removed on every call; frame pages also clear the dot
        // column and skip dot placement.
        if (llDraws != null) {
            llDraws.removeAllViews();
        }
        if (isFrame) {
            llDotRight.removeAllViews();
            return;
        }
        refreshSegmentDots(chapterId, lines, draws, preDraws, position, titleLines, llDotRight, segments, context, listener);
    }

    public void refreshSegmentDots(int chapterId, List<Line> lines, List<NovelDraw> draws, List<NovelDraw> preDraws, int position,
                                   int titleLines, LinearLayout llDotRight, List<SegmentNum> segments, Context context,
                                   ReadAdapter.OnDotClickListener listener) {
        // The column is cleared first, so old dots disappear even when the method returns early.
        llDotRight.removeAllViews();
        if (lines == null || segments == null || ReadConfigManager.getInstance().getSegmentMode() == SegmentMode.HIDE) {
            return;
        }
        PageStyle style = ReadConfigManager.getInstance().getPageStyle();
        int used = 0;
        for (SegmentNum segment : segments) {
            int last = -1;
            String paragraph = null;
            // Finds the last line on this page whose comment index matches the segment; a later
            // non-null paragraph text replaces an earlier one.
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).getCommentIndex() == segment.getParagraphIndex()) {
                    last = i;
                    if (lines.get(i).getParaContent() != null) {
                        paragraph = lines.get(i).getParaContent();
                    }
                }
            }
            // Segments with no line on this page, or with a count of zero or less, get no dot.
            if (last < 0 || segment.getTotal() <= 0) {
                continue;
            }
            TextView dot = new TextView(context);
            dot.setText(String.valueOf(segment.getTotal()));
            dot.setTextSize(9);
            dot.setTextColor(ContextCompat.getColor(context, style.getSegmentLine()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int top = lineBottom(last, titleLines) - lineHeight();
            // Each margin is measured from where the previous dot's 14 dp slot ends. Example: tops
            // at 100 and 300 px with 14 dp = 42 px give margins 100 and 158. Overlapping dots
            // clamp to 0.
            params.topMargin = Math.max(0, top - used);
            used = top + SizeUtils.dp2px(14);
            // The lambda needs an effectively final copy, because paragraph is reassigned inside
            // the loop.
            String text = paragraph;
            dot.setOnClickListener(v -> listener.onDotClick(segment.getParagraphId(), segment.getParagraphIndex(), segment.getTotal(), text, chapterId));
            llDotRight.addView(dot, params);
        }
    }
}
