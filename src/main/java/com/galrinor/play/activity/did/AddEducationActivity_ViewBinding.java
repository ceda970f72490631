/*
 * Binds AddEducationActivity to its layout: the school and major inputs and the time label are
 * looked up by id, type-checked and stored on the activity, while the time label and submit view
 * forward debounced clicks to onClick. unbind clears those fields, removes both listeners, and
 * throws if the binding was already cleared.
 */
package com.galrinor.play.activity.did;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.widget.MyToolBar;

public class AddEducationActivity_ViewBinding implements Unbinder {
  public AddEducationActivity target;

  public View tvTimeView;

  public View submitView;

  public AddEducationActivity_ViewBinding(final AddEducationActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar lookup only enforces that the view exists with the right type; nothing is
    // stored.
    view = Utils.findRequiredView(source, 2131296687, "field 'myToolBar'");
    Utils.castView(view, 2131296687, "field 'myToolBar'", MyToolBar.class);
    target.etSchool = Utils.castView(Utils.findRequiredView(source, 2131296477, "field 'etSchool'"), 2131296477, "field 'etSchool'", EditText.class);
    target.etMajor = Utils.castView(Utils.findRequiredView(source, 2131296471, "field 'etMajor'"), 2131296471, "field 'etMajor'", EditText.class);
    view = Utils.findRequiredView(source, 2131296975, "field 'tvTime' and method 'onClick'");
    // The same view becomes the activity's tvTime field and is also kept in tvTimeView so unbind
    // can detach its listener.
    target.tvTime = Utils.castView(view, 2131296975, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit view has no field on the activity, so it is kept in submitView solely for unbind
    // to remove its listener.
    view = Utils.findRequiredView(source, 2131296997, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSchool = null;
    target.etMajor = null;
    target.tvTime = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
