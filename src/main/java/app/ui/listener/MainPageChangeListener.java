/*
 * Forwards ViewPager2 page events to the main activity's tab indicator so the tabs follow swipes.
 * On selection it also records the page index in MainActivity.currentIndex. On scroll-state
 * changes it toggles the activity's pull-to-refresh layout, based on whether the pager is idle.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.widget.MySwipeRefreshLayout;

public class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        MainActivity mainActivity = this.activity;
        // The index is stored before the indicator is told, so other code reading currentIndex
        // sees the new page.
        mainActivity.currentIndex = position;
        mainActivity.magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        MainActivity mainActivity = this.activity;
        // The raw offsets are passed unchanged, which lets the indicator animate between tabs
        // during a drag.
        mainActivity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        MainActivity mainActivity = this.activity;
        mainActivity.magicIndicator.onPageScrollStateChanged(state);

        // Pull-to-refresh is blocked while the pager moves and allowed once it settles
        boolean idle = state == 0;
        MySwipeRefreshLayout swipe = mainActivity.swipe;
        // The swipe layout may not exist yet, and then only the indicator is updated.
        if (swipe != null) {
            swipe.setMyEnabled(!idle);
        }
    }
}
