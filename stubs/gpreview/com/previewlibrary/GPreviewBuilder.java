// Stands in for GPreview's GPreviewBuilder (com.previewlibrary), which no registry reachable here
// serves. Written from the app's callers: opens the preview screen on a list of images.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/** Builds and starts one preview: images, start index, page fragment, indicator and close gestures. */
public final class GPreviewBuilder {
    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_CLASS_NAME = "className";

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> activityClass;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<>(imgUrls));
        return this;
    }

    /** With only one image, whether a downward fling still closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(BasePhotoFragment.KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    /** The fragment class that shows each page. */
    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> className) {
        intent.putExtra(KEY_CLASS_NAME, className);
        return this;
    }

    /** Whether a downward fling on the image closes the preview. */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra(BasePhotoFragment.KEY_DRAG, isDrag);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /** The preview activity (a GPreviewActivity subclass declared in the manifest). */
    public GPreviewBuilder to(Class<?> className) {
        activityClass = className;
        return this;
    }

    public void start() {
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /** How the current page is shown: "2/5" text. */
    public enum IndicatorType {
        Number
    }
}
