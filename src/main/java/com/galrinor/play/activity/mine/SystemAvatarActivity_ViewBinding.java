/*
 * Finds SystemAvatarActivity's recycler view in the layout and stores it in the activity. The
 * toolbar is only checked to exist and be a MyToolBar. unbind clears the field and the target, and
 * a second call throws IllegalStateException.
 */
package com.galrinor.play.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

public class SystemAvatarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public SystemAvatarActivity target;

    public SystemAvatarActivity_ViewBinding(SystemAvatarActivity target, View source) {
        this.target = target;
        Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemAvatarActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
