/*
 * Binds WalletSetActivity to its layout. The constructor checks that the toolbar exists and sends
 * clicks on the password, Alipay and bank entries to the activity's onClick. Only the clickable
 * views are kept, so unbind can remove their listeners; no field on the activity is set.
 */
package com.galrinor.play.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

public class WalletSetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to mark the binding as released, so a second unbind throws.
     */
    public WalletSetActivity target;

    public View view2131296958;
    public View view2131296908;
    public View view2131296910;

    public WalletSetActivity_ViewBinding(final WalletSetActivity target, View source) {
        this.target = target;

        View view;
        // Looked up only so that a layout without the toolbar fails at bind time.
        MyToolBar myToolBar = Utils.castView(Utils.findRequiredView(source, R.id.my_toolbar, "field 'myToolBar'"), R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        view = Utils.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd' and method 'onClick'");
        TextView tvPwd = Utils.castView(view, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
        view2131296958 = view;
        // Each listener forwards the clicked view to onClick, which picks the screen to open by
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onClick'");
        TextView tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        view2131296908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onClick'");
        TextView tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
        view2131296910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WalletSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Detaching the listeners stops them from calling into the released activity.
            view2131296958.setOnClickListener(null);
            view2131296958 = null;
            view2131296908.setOnClickListener(null);
            view2131296908 = null;
            view2131296910.setOnClickListener(null);
            view2131296910 = null;
        }
    }
}
