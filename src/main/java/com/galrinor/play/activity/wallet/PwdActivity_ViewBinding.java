/*
 * Attaches PwdActivity's views. The two password inputs, the title, the code field, the account
 * label and two clickable text views are stored on the activity. The button, the get-code text and
 * the back view each get a debounced listener that forwards to target.onClick, which tells them
 * apart by view id. unbind nulls the seven stored fields and removes the three listeners; a second
 * call throws.
 */
package com.galrinor.play.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.pwd.MyPwdView;

public class PwdActivity_ViewBinding implements Unbinder {
    public PwdActivity target;

    public View tvBtnView;
    public View tvGetCodeView;
    /**
     * The back view has no field on the activity; this reference exists only so unbind can remove
     * its listener.
     */
    public View backView;

    public PwdActivity_ViewBinding(final PwdActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar and the root layout are only checked for presence, not kept.
        Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.pwdFirst = Utils.findRequiredViewAsType(source, R.id.pwd_first, "field 'pwdFirst'", MyPwdView.class);
        target.pwdSecond = Utils.findRequiredViewAsType(source, R.id.pwd_second, "field 'pwdSecond'", MyPwdView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        // Every click goes to the single onClick method, so any new clickable view needs its id
        // handled there too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // initView also passes this id to KeyboardAdjuster, so the layout must keep it.
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        // Butterknife fails here if iv_back is missing, even though nothing on the activity stores
        // this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PwdActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pwdFirst = null;
        target.pwdSecond = null;
        target.tvBtn = null;
        target.tvTitle = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvAccount = null;

        // Listeners are removed so the retained views no longer call back into the activity.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
