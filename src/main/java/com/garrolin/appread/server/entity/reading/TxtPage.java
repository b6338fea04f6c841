/*
 * Carries everything one rendered reading page needs: its text lines, position and offset, the
 * chapter it belongs to, drawings for this page and the one before, paragraph-comment floor
 * counts, author words, an optional title, volume text, a page type and state flags. Almost every
 * member is a plain accessor pair. The two exceptions are getAuthorWords, which sorts the stored
 * list by index in place, and getFormatWord, which runs the sorted words into one display string.
 * Every field except isEmpty has package access, so code in the same package can read and write
 * them without the setters.
 */
package com.garrolin.appread.server.entity.reading;

import android.text.SpannableString;

import com.garrolin.libservice.server.entity.read.AuthorWord;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.NovelDraw;

import java.util.Collections;
import java.util.List;

/**
 * <p>类描述：页面实体类，记录页面对象的信息</p>
 */
public class TxtPage {
    List<Line> lines; // 页面行数据
    int position; // 当前阅读位置
    int offset;
    /*章节信息*/
    Chapter chapter; // 当前页所在的章节对象
    int chapter_id; // 章节id
    String chapter_name;
    int chapterSort;
    /*绘画*/
    List<NovelDraw> draws; // 当前页的绘画对象
    List<NovelDraw> preDraws; // 当前页上一页的绘画对象

    List<SegmentNum> segments; // 当前页段评楼层列表
    List<AuthorWord> authorWords; // 作者的话数据列表
    /*标题*/
    Line title; // 当前页包含的标题，可能不存在
    int titleLines; // 标题行数
    /*卷*/
    String volumeTitle; // 卷标题
    String volumeDesc; // 卷描述标题
    List<Line> volumeLine; // 卷描述行集合
    /*各种类型页面*/
    int type; // 类型
    boolean hasTop; // 是否有章节头部
    /*标识*/
    boolean isLast; // 是否是当前章的最后一页
    boolean isAuthor; // 是否在显示作者的话
    /**
     * Private, unlike the other fields, so within this class it is written only through setEmpty.
     */
    private boolean isEmpty;
    /*收费*/
    boolean isLock; // 是否被锁

    public TxtPage() {
    }

    public List<AuthorWord> getAuthorWords() {
        if (authorWords != null && !authorWords.isEmpty()) {
            // Sorts the stored list itself, not a copy, by ascending getIndex on every call. The
            // list handed to setAuthorWords is therefore reordered, and later reads see that
            // order. Null or empty lists are returned untouched.
            Collections.sort(authorWords, (o1, o2) -> o1.getIndex() - o2.getIndex());
        }
        return authorWords;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public int getChapterSort() {
        return chapterSort;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public List<NovelDraw> getDraws() {
        return draws;
    }

    /**
     * @return 获取作者的话格式化的结果
     */
    public SpannableString getFormatWord() {
        StringBuilder builder = new StringBuilder();
        // Goes through getAuthorWords so the words are already in index order before they are
        // joined.
        List<AuthorWord> authorWords = getAuthorWords();
        if (authorWords != null && !authorWords.isEmpty()) {
            // Seeds the tracker with the first word's paragraph index so that no line break comes
            // before the first word.
            int paragraphIndex = authorWords.get(0).getParagraphIndex();
            for (int i = 0; i < authorWords.size(); i++) {
                AuthorWord authorWord = authorWords.get(i);
                // A newline is added each time the paragraph index differs from the previous
                // word's, taken in index order, so a paragraph index that reappears later starts
                // another line. For example, paragraph indexes 0, 0, 1 with contents "a", book "B"
                // and user "c" give "a《B》\n@c".
                if (paragraphIndex != authorWord.getParagraphIndex()) {
                    builder.append("\n");
                    paragraphIndex = authorWord.getParagraphIndex();
                }
                // A word that is both book and user gets only the book brackets, because isBook is
                // checked first.
                if (authorWord.isBook()) {  // 书
                    builder.append("《");
                    builder.append(authorWord.getContent());
                    builder.append("》");
                } else if (authorWord.isUser()) {   // 人物
                    builder.append("@");
                    builder.append(authorWord.getContent());
                } else {
                    builder.append(authorWord.getContent());
                }
            }
            return new SpannableString(builder.toString());
        }
        // Null or empty author words give an empty span, never null.
        return new SpannableString("");
    }

    public List<Line> getLines() {
        return lines;
    }

    public int getOffset() {
        return offset;
    }

    public int getPosition() {
        return position;
    }

    public List<NovelDraw> getPreDraws() {
        return preDraws;
    }

    public List<SegmentNum> getSegments() {
        return segments;
    }

    public Line getTitle() {
        return title;
    }

    public int getTitleLines() {
        return titleLines;
    }

    public int getType() {
        return type;
    }

    public String getVolumeDesc() {
        return volumeDesc;
    }

    public List<Line> getVolumeLine() {
        return volumeLine;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public boolean hasTop() {
        return hasTop;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setAuthorWords(List<AuthorWord> authorWords) {
        this.authorWords = authorWords;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public void setChapterSort(int chapterSort) {
        this.chapterSort = chapterSort;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setDraws(List<NovelDraw> draws) {
        this.draws = draws;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreDraws(List<NovelDraw> preDraws) {
        this.preDraws = preDraws;
    }

    public void setSegments(List<SegmentNum> segments) {
        this.segments = segments;
    }

    public void setTitle(Line title) {
        this.title = title;
    }

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolumeDesc(String volumeDesc) {
        this.volumeDesc = volumeDesc;
    }

    public void setVolumeLine(List<Line> volumeLine) {
        this.volumeLine = volumeLine;
    }

    public void setVolumeTitle(String volumeTitle) {
        this.volumeTitle = volumeTitle;
    }
}
