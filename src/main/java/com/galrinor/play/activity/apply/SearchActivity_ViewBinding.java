/*
 * Connects SearchActivity to its layout: the constructor finds each required view in source by id,
 * checks its type, stores most of them on the activity's fields, and wires three clickable views
 * to the activity's single onClick method. unbind reverses that work and can succeed only once per
 * binding, because it clears target first and throws on a second call.
 */
package com.galrinor.play.activity.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.widget.ApplyItemLayout;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  public SearchActivity target;

  /**
   * ivCancel, ivDelete and tvChange are not stored on the activity, so the binding keeps these
   * three views itself in order to remove their click listeners in unbind.
   */
  public View ivCancelView;

  public View ivDeleteView;

  public View tvChangeView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout without statusBar
    // fails here; the found view is not kept.
    view = Utils.findRequiredView(source, 2131296828, "field 'statusBar'");
    target.etSearch = Utils.castView(Utils.findRequiredView(source, 2131296478, "field 'etSearch'"), 2131296478, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, 2131296547, "field 'ivCancel' and method 'onClick'");
    Utils.castView(view, 2131296547, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener drops rapid repeated taps instead of passing each one on, and
    // forwards the clicked view so onClick can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, 2131296735, "field 'recyclerView'"), 2131296735, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    view = Utils.findRequiredView(source, 2131296549, "field 'ivDelete' and method 'onClick'");
    Utils.castView(view, 2131296549, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagHistory = Utils.castView(Utils.findRequiredView(source, 2131296840, "field 'tagHistory'"), 2131296840, "field 'tagHistory'", TagFlowLayout.class);
    // Only checks that tvHot exists and is a TextView; the result is not assigned anywhere.
    Utils.castView(Utils.findRequiredView(source, 2131296938, "field 'tvHot'"), 2131296938, "field 'tvHot'", TextView.class);
    target.tagHot = Utils.castView(Utils.findRequiredView(source, 2131296841, "field 'tagHot'"), 2131296841, "field 'tagHot'", TagFlowLayout.class);
    target.layoutData = Utils.castView(Utils.findRequiredView(source, 2131296583, "field 'layoutData'"), 2131296583, "field 'layoutData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131296919, "field 'tvChange' and method 'onClick'");
    Utils.castView(view, 2131296919, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutApplyFirst = Utils.castView(Utils.findRequiredView(source, 2131296574, "field 'layoutApplyFirst'"), 2131296574, "field 'layoutApplyFirst'", ApplyItemLayout.class);
    target.layoutApplySecond = Utils.castView(Utils.findRequiredView(source, 2131296575, "field 'layoutApplySecond'"), 2131296575, "field 'layoutApplySecond'", ApplyItemLayout.class);
    target.layoutRecommend = Utils.castView(Utils.findRequiredView(source, 2131296596, "field 'layoutRecommend'"), 2131296596, "field 'layoutRecommend'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Reading and then clearing target first makes a second unbind throw instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.tagHistory = null;
    target.tagHot = null;
    target.layoutData = null;
    target.layoutApplyFirst = null;
    target.layoutApplySecond = null;
    target.layoutRecommend = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into the activity after unbind.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
