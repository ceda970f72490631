package com.galrinor.play.activity.mine;

import android.view.View;
import android.widget.TextView;

import app.common.BaseApp;
import app.util.AppUtils2;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

/**
 * Binds the layout's views into InvitationActivity. A tap on tv_copy copies the invite code to the
 * clipboard.
 */
public class InvitationActivity_ViewBinding implements Unbinder {
    public InvitationActivity target;

    public View copyView;

    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        View view;
        MyToolBar myToolBar = c_2.a(c_2.b(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.tvCode = c_2.a(c_2.b(source, R.id.tv_code, "field 'tvCode'"), R.id.tv_code, "field 'tvCode'", TextView.class);
        view = c_2.b(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        TextView tvCopy = c_2.a(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        // Kept so unbind can remove the click listener.
        copyView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                // The code is read from BaseApp at tap time, not from the tvCode text.
                AppUtils2.copyToClipboard(BaseApp.getCode());
            }
        });
        target.recyclerView = c_2.a(c_2.b(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
        target.recyclerView = null;

        // Removes the listener so the view no longer holds this binding.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
