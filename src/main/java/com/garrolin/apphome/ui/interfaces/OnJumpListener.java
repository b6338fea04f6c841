/*
 * A single-method interface, so callers can pass a lambda or a method reference for the click.
 */
package com.garrolin.apphome.ui.interfaces;

import com.garrolin.libservice.server.entity.home.LibraryFrame;
import com.garrolin.libservice.server.entity.home.LibraryItem;

/**
 * 书城栏目内点击推荐项：item 为被点的推荐项，frame 为其所在栏目。
 */
public interface OnJumpListener {
    void onJump(LibraryItem item, LibraryFrame frame);
}
