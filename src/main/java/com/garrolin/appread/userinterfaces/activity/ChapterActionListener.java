/*
 * Forwards the subscribe bar's clicks from the reading screen to the activity. A batch click opens
 * the batch-buy view, while single-chapter and reward clicks call the activity's presenter.
 */
package com.garrolin.appread.userinterfaces.activity;

import com.garrolin.appread.components.ScrollSubscribeView;
import com.garrolin.libservice.server.entity.read.Chapter;

class ChapterActionListener implements ScrollSubscribeView.OnBatchClickListener {
    private final ReadingActivity activity;

    ChapterActionListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBatch(Chapter chapter) {
        activity.showBatchBuy(chapter);
    }

    @Override
    public void onSingle(Chapter chapter, boolean isAuto) {
        // The chapter id becomes a string by concatenation, one chapter is bought, and the auto
        // flag passes through unchanged.
        activity.getPresenter().purchase("2", "1", activity.bookId, chapter.getChapterId() +
                "", 1, chapter, isAuto);
    }

    @Override
    public void onReward() {
        activity.getPresenter().reward("10", true);
    }
}
