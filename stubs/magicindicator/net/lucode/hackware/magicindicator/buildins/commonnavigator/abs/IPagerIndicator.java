// Stands in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), which no
// registry reachable here serves. Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the current title. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title in the navigator's content coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
