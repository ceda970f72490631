/*
 * Binds SplashActivity's views by id from a source view: layoutRoot and iv2 are assigned into the
 * activity, and the constructor fails if any of the three looked-up views is missing or has the
 * wrong type. unbind clears those two fields once.
 */
package com.galrinor.play.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.galrinor.play.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.layoutRoot = Utils.castView(Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'"), R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    // iv1 has to be present in the layout, but it is not kept in a field
    Utils.castView(Utils.findRequiredView(source, R.id.iv_1, "field 'iv1'"), R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.castView(Utils.findRequiredView(source, R.id.iv_2, "field 'iv2'"), R.id.iv_2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.layoutRoot = null;
    target.iv2 = null;
  }
}
