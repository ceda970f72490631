/*
 * Binds WithdrawalActivity to its layout. The constructor stores the choose row, price label,
 * amount field, fee label and submit button in the activity, and sends clicks on the choose row
 * and the submit button to its onClick. The hint views and the plain view are looked up only so
 * that a layout lacking them fails at bind time. unbind reverses this: it nulls the activity's
 * fields and detaches both listeners.
 */
package com.galrinor.play.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

public class WithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    public WithdrawalActivity target;

    public View view2131296921;
    public View view2131296914;

    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;

        View view;
        MyToolBar myToolBar = Utils.castView(Utils.findRequiredView(source, R.id.my_toolbar, "field 'myToolBar'"), R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        view = Utils.findRequiredView(source, R.id.ll_choose, "field 'tvChoose' and method 'onClick'");
        target.tvChoose = Utils.castView(view, R.id.ll_choose, "field 'tvChoose'", TextView.class);
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        TextView tvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'", TextView.class);
        TextView tvHint1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint1, "field 'tvHint1'"), R.id.tv_hint1, "field 'tvHint1'", TextView.class);
        target.etPrice = Utils.castView(Utils.findRequiredView(source, R.id.et_price, "field 'etPrice'"), R.id.et_price, "field 'etPrice'", EditText.class);
        // The result is not kept; the lookup only makes sure the view exists.
        Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvServiceCharge = Utils.castView(Utils.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge'"), R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        view2131296914 = view;
        // Submit clicks go through the debouncing listener, so rapid repeat taps are dropped
        // before onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After this, the activity's view fields are null, so checkBtnStatus or the price
            // watcher running later would find no views.
            target.tvChoose = null;
            target.tvPrice = null;
            target.etPrice = null;
            target.tvServiceCharge = null;
            target.tvBtn = null;
            view2131296921.setOnClickListener(null);
            view2131296921 = null;
            view2131296914.setOnClickListener(null);
            view2131296914 = null;
        }
    }
}
