/*
 * Prints each new vertical scroll offset to standard output; because it holds no state, the one
 * shared INSTANCE can serve any scroll view.
 */
package app.ui.apply;

import androidx.core.widget.NestedScrollView;

public final class ScrollLogListener implements NestedScrollView.OnScrollChangeListener {

    public static final ScrollLogListener INSTANCE = new ScrollLogListener();

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        System.out.println("=========================" + scrollY);
    }
}
