package app.ui.listener;

import android.view.View;

import com.galrinor.play.activity.MainActivity;

/**
 * Click listener for one tab. It moves the main view pager to the tab position captured when the
 * listener was created.
 */
public final class TabClickListener implements View.OnClickListener {
   public final MainActivity.TabNavigatorAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      // The activity is reached through the adapter's activity field.
      adapter.activity.viewPager.setCurrentItem(position);
   }

   public TabClickListener(MainActivity.TabNavigatorAdapter adapter, int position) {
      super();
      this.adapter = adapter;
      this.position = position;
   }
}
