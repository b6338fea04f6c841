// Stands in for Matisse's SelectionCreator (com.zhihu.matisse), which no registry reachable here
// serves. Written from the app's callers: collects the picker's settings and starts it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/** Settings of one pick; forResult starts the picker with them. */
public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    /** Check marks show the pick order (1, 2, 3 …) instead of a tick. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /** The grid gets as many columns as cells of about this many pixels fit across the screen. */
    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value; -1 (unspecified) leaves it free. */
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /** Thumbnails are loaded at this fraction of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
