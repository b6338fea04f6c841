// Stands in for Matisse's SelectionSpec (com.zhihu.matisse.internal.entity), which no registry
// reachable here serves. Written from the app's callers: the settings of the current pick.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/** Settings of the pick in progress, shared by the creator and the picker screen. */
public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public int maxSelectable = 1;
    public int themeId;
    public ImageEngine imageEngine;
    public int gridExpectedSize;
    public boolean showSingleMediaType;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
