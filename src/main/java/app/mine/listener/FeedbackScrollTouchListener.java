/*
 * Lets a scrollable etContent scroll inside its parent. While the text can move up or down, it
 * asks the parent not to intercept touches, and it lifts that request on finger-up.
 */
package app.mine.listener;

import android.view.MotionEvent;
import android.view.View;

import com.galrinor.play.activity.mine.FeedbackActivity;

public final class FeedbackScrollTouchListener implements View.OnTouchListener {

  public final FeedbackActivity activity;

  public FeedbackScrollTouchListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (activity.etContent.canScrollVertically(1) || activity.etContent.canScrollVertically(-1)) {
      //通过getparent()方法找到父控件  禁止父控件拦截事件
      v.getParent().requestDisallowInterceptTouchEvent(true);
      if (event.getAction() == MotionEvent.ACTION_UP) {
        v.getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    // Returning false keeps the event flowing to the view's own touch handling, so the text itself
    // still scrolls.
    return false;
  }
}
