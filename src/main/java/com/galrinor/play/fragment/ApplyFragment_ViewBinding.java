/*
 * Wires the fragment's recyclerView field to the R.id.recyclerView view in the given layout,
 * failing with an exception if that view is missing or of another type; unbind clears the field.
 */
package com.galrinor.play.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

public class ApplyFragment_ViewBinding implements Unbinder {
  public ApplyFragment target;

  public ApplyFragment_ViewBinding(ApplyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
