package app.ui.listener;

import android.widget.TextView;

import com.galrinor.play.activity.MainActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Keeps only the title view for one tab. The adapter argument is not stored.
 */
public class TabTitleHolder implements CommonPagerTitleView.OnPagerTitleChangeListener {
   public final TextView titleView;

   public TabTitleHolder(MainActivity.TabNavigatorAdapter adapter, TextView titleView) {
      this.titleView = titleView;
   }

   // The selected tab's title is black and the others grey, as in the main tab titles.
   @Override
   public void onSelected(int index, int totalCount) {
      titleView.setTextColor(android.graphics.Color.BLACK);
   }

   @Override
   public void onDeselected(int index, int totalCount) {
      titleView.setTextColor(android.graphics.Color.GRAY);
   }

   @Override
   public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
   }

   @Override
   public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
   }
}
