/*
 * Binds InvitationActivity's views from the inflated layout: each required view is found by id and
 * cast, tvCode and recyclerView are written onto the activity, and the copy button gets a
 * debounced click handler that copies the invitation code. unbind reverses this and may run once.
 */
package com.galrinor.play.activity.mine;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtils2;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

public class InvitationActivity_ViewBinding implements Unbinder {
    public InvitationActivity target;

    public View copyView;

    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        View view;
        // Looked up so the layout must contain the toolbar, but the result is not kept.
        MyToolBar myToolBar = Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.tvCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode'"), R.id.tv_code, "field 'tvCode'", TextView.class);
        // The copy view is bound only for its click; the TextView cast is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        TextView tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        // Kept so unbind can remove the click listener.
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Copies the same code initView writes into tvCode.
                AppUtils2.copyToClipboard(app.util2.AppUtils2.getCode());
            }
        });
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
        target.recyclerView = null;

        // Removes the listener so the view no longer holds the handler after unbinding.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
