package com.galrinor.play.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

/**
 * Wires the views of activity_change_phone into ChangePhoneActivity. unbind undoes the field and
 * listener setup.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  public ChangePhoneActivity target;

  public View viewGetCode;

  public View viewBtn;

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar and layout_root are looked up but kept only in locals, never on the target.
    MyToolBar myToolBar = c_2.a(c_2.b(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.etPhone = c_2.a(c_2.b(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = c_2.a(c_2.b(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'", EditText.class);
    view = c_2.b(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = c_2.a(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // Both click views forward to the single target.onClick, which dispatches by view id.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = c_2.b(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = c_2.a(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    LinearLayout layoutRoot = c_2.a(c_2.b(source, R.id.layout_root, "field 'layoutRoot'"), R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvBtn = null;

    // Listeners are detached so the views no longer reach the activity after unbinding.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
