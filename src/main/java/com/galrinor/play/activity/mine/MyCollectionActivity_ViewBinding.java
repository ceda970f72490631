package com.galrinor.play.activity.mine;

import android.view.View;

import butterknife.Unbinder;

import c.b.c_2;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

/**
 * Binds the recycler view into MyCollectionActivity. The toolbar is looked up but not kept.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
    public MyCollectionActivity target;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        MyToolBar myToolBar = c_2.a(c_2.b(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.recyclerView = c_2.a(c_2.b(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the recycler view is cleared because this binding sets no listeners.
        target.recyclerView = null;
    }
}
