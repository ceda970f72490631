/*
 * Binds AddAddressActivity to its layout: each required view is looked up by id and type-checked,
 * the four input views are stored on the activity, and both the region label and the submit view
 * send debounced clicks to the activity's onClick. unbind clears those fields and listeners and
 * throws if called a second time.
 */
package com.galrinor.play.activity.did;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.widget.MyToolBar;

public class AddAddressActivity_ViewBinding implements Unbinder {
  public AddAddressActivity target;

  public View tvRegionView;

  public View submitView;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar must exist and be a MyToolBar, but it is not stored.
    view = Utils.findRequiredView(source, 2131296687, "field 'myToolBar'");
    Utils.castView(view, 2131296687, "field 'myToolBar'", MyToolBar.class);
    target.etPeople = Utils.castView(Utils.findRequiredView(source, 2131296474, "field 'etPeople'"), 2131296474, "field 'etPeople'", EditText.class);
    target.etPhone = Utils.castView(Utils.findRequiredView(source, 2131296475, "field 'etPhone'"), 2131296475, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, 2131296962, "field 'tvRegion' and method 'onClick'");
    target.tvRegion = Utils.castView(view, 2131296962, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    // tvRegion is both a stored field and a click source, so the same view is assigned to the
    // activity and also kept in tvRegionView for unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAddress = Utils.castView(Utils.findRequiredView(source, 2131296463, "field 'etAddress'"), 2131296463, "field 'etAddress'", EditText.class);
    // The submit view is bound only for its click, so it is looked up without a type cast and kept
    // here just so unbind can remove its listener.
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
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPeople = null;
    target.etPhone = null;
    target.tvRegion = null;
    target.etAddress = null;

    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
