/*
 * Connects WalletActivity to its layout. The constructor finds each required view, stores tvMoney
 * and recyclerView in the activity, and routes clicks on the recharge, withdrawal and settings
 * views to the activity's onClick. The three clickable views are kept in fields so that unbind can
 * later detach their listeners and clear the activity's view fields.
 */
package com.galrinor.play.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public WalletActivity target;

    public View view2131296960;
    public View view2131296987;
    public View view2131296997;

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar and root layout are looked up only so that a layout missing them fails here;
        // their references are not kept.
        MyToolBar myToolBar = Utils.castView(Utils.findRequiredView(source, R.id.my_toolbar, "field 'myToolBar'"), R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        target.tvMoney = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
        TextView tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        view2131296960 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view
        // to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onClick'");
        TextView tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
        view2131296987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
        LinearLayout layoutRoot = Utils.castView(Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'"), R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        view2131296997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) {
            // A second unbind call throws rather than touching views that are already released.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // From here on the activity's view fields are null, so any code that reads tvMoney or
            // recyclerView after unbind finds nothing.
            target.tvMoney = null;
            target.recyclerView = null;
            // Detaching each listener stops later clicks from calling into the released activity.
            view2131296960.setOnClickListener(null);
            view2131296960 = null;
            view2131296987.setOnClickListener(null);
            view2131296987 = null;
            view2131296997.setOnClickListener(null);
            view2131296997 = null;
        }
    }
}
