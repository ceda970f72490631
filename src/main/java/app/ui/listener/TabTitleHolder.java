package app.ui.listener;

import android.widget.TextView;

import com.galrinor.play.activity.MainActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Keeps the TextView of one pager tab title; the adapter argument is not stored.
 */
public class TabTitleHolder implements CommonPagerTitleView.OnPagerTitleChangeListener {
   public final TextView titleView;

   public TabTitleHolder(MainActivity.TabNavigatorAdapter adapter, TextView titleView) {
      this.titleView = titleView;
   }
}
