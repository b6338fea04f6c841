// Stands in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), which no
// registry reachable here serves. Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; the navigator tells it how selected it is. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent 0 = fully current, 1 = fully left. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent 0 = not current, 1 = fully current. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
