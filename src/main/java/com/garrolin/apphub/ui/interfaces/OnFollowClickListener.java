/*
 * Callback from follow buttons, carrying the target's id and its position in a list.
 */
package com.garrolin.apphub.ui.interfaces;

/**
 * 关注按钮点击：关注对象的 id（书圈、话题或用户）与位置
 */
public interface OnFollowClickListener {
    void onListenClick(String id, int position);
}
