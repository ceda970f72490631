/*
 * Connects WebViewActivity to its inflated layout. The constructor assigns the frame layout and
 * progress bar fields and sends clicks on the back view to onClickListener through a debouncing
 * listener. unbind clears the fields and the click listener, and it can run only once, because a
 * second call finds target null and throws.
 */
package com.galrinor.play.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public View view2131296529;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.framelayout = Utils.castView(Utils.findRequiredView(source, R.id.framelayout, "field 'framelayout'"), R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view2131296529 = Utils.findRequiredView(source, R.id.fl_back, "method 'onClickListener'");
    view2131296529.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which
    // view2131296529 was holding.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
