// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by the registry): the app only names the title-change interface nested here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

public class CommonPagerTitleView {

    /**
     * Empty here; MagicIndicator's listener declares onSelected, onDeselected, onLeave and
     * onEnter.
     */
    public interface OnPagerTitleChangeListener {
    }
}
