package com.garrolin.apphub.ui.interfaces;

/**
 * 关注按钮点击：id 为被关注对象（书圈书籍、标签、用户），position 为列表位置
 */
public interface OnFollowClickListener {
    void onListenClick(String id, int position);
}
