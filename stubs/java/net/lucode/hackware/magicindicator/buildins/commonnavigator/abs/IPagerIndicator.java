// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by the registry): the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Positions arrive as Rect here, not MagicIndicator's PositionData objects.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in the coordinates of the title strip. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
