/*
 * Lists the three paragraph-comment display choices; declaration order fixes each constant's
 * ordinal.
 */
package com.garrolin.appread.server.entity.reading;

/**
 * 段评显示：隐藏、段末、右侧
 */
public enum SegmentMode {
    HIDE, END, RIGHT
}
