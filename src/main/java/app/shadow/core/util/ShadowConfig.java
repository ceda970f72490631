/*
 * Immutable bundle of six swipe-back settings; the constructor stores them as given with no range
 * checks, and ShadowUtils.apply hands them to SmartSwipeBack.
 */
package app.shadow.core.util;

/**
 * The app-wide style of the swipe-back gesture: how far a swipe must go to close the screen, the
 * dimming over the uncovered area, the shadow drawn along the moving screen's edge, the touch edge width and the
 * edge the swipe starts from.
 */
public class ShadowConfig {

    /** 0..1: share of the width a released swipe must pass to close the screen. */
    public final float slidingFactor;
    /** ARGB dimming laid over the uncovered area at the start of the swipe. */
    public final int scrimColor;
    /** ARGB colour of the shadow along the moving screen's edge. */
    public final int shadowColor;
    /** Shadow width in pixels. */
    public final int shadowSize;
    /** Width in pixels of the edge strip where a swipe may start. */
    public final int edgeSize;
    /** Edge the swipe starts from: 1 left, 2 right, 4 top, 8 bottom. */
    public final int direction;

    /**
     * Parameter order here differs from the library call in ShadowUtils, and with two int colours
     * side by side a swap still compiles. Example: slidingFactor 0.5 on a 1080 px wide screen
     * closes only when released past 540 px.
     */
    public ShadowConfig(float slidingFactor, int scrimColor, int shadowColor, int shadowSize, int edgeSize, int direction) {
        this.slidingFactor = slidingFactor;
        this.scrimColor = scrimColor;
        this.shadowColor = shadowColor;
        this.shadowSize = shadowSize;
        this.edgeSize = edgeSize;
        this.direction = direction;
    }
}
