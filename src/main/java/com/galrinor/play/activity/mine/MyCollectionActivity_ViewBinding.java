/*
 * Binds MyCollectionActivity's recycler view from the inflated layout and clears it in unbind,
 * which may run only once.
 */
package com.galrinor.play.activity.mine;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    public MyCollectionActivity target;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // Found so the layout must contain the toolbar; the view is not stored.
        MyToolBar myToolBar = Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
