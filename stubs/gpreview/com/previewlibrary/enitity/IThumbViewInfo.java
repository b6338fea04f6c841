// Stands in for GPreview's IThumbViewInfo (com.previewlibrary.enitity, the library's spelling),
// which no registry reachable here serves. Written from the app's callers.
package com.previewlibrary.enitity;

import android.os.Parcelable;

/** One image to preview; it travels to the preview screen in the intent. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
