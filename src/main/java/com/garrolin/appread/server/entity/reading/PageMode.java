/*
 * The page-turn modes the reader offers, one constant each.
 */
package com.garrolin.appread.server.entity.reading;

/**
 * 翻页方式：无动画、覆盖、上下滚动、仿真、竖向平移
 */
public enum PageMode {
    NONE, COVER, SCROLL, SIMULATION, VERTICAL
}
