/*
 * Pull-to-refresh handler for the main activity. It re-reads the installed package list into the
 * shared AppConfig.installedPackages and then reloads the category data.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.city.picker.AppConfig;
import com.galrinor.play.activity.MainActivity;

public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final MainActivity activity;

   @Override
   public final void onRefresh() {
       MainActivity mainActivity = this.activity;
       // The package list is refreshed first, so it is already current when loadCategories runs.
       AppConfig.installedPackages = app.util.AppUtils2.getInstalledPackages2();
       mainActivity.loadCategories();
   }

   public MainRefreshListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
