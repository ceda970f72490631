/*
 * Holds a fixed reference to a MainActivity and has no behavior of its own.
 */
package app.ui.listener;

import com.galrinor.play.activity.MainActivity;

public final class MainActivityHolder{
   public final MainActivity activity;

   public MainActivityHolder(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
