/*
 * Finds the spread and radar views in the layout and stores them in UserPortraitActivity. The
 * toolbar is only checked to exist and be a MyToolBar. unbind clears both fields and the target,
 * and a second call throws IllegalStateException because the target is already null.
 */
package com.galrinor.play.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.radarview.RadarView;
import com.galrinor.play.widget.radarview.SpreadView;

public class UserPortraitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public UserPortraitActivity target;

    public UserPortraitActivity_ViewBinding(UserPortraitActivity target, View source) {
        this.target = target;
        Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.spreadView = Utils.castView(Utils.findRequiredView(source, R.id.spreadView, "field 'spreadView'"), R.id.spreadView, "field 'spreadView'", SpreadView.class);
        target.radarView = Utils.castView(Utils.findRequiredView(source, R.id.radarView, "field 'radarView'"), R.id.radarView, "field 'radarView'", RadarView.class);
    }

    @Override
    public void unbind() {
        UserPortraitActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.spreadView = null;
            target.radarView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
