/*
 * Binds MatchingActivity's recyclerView field to its LottieXRecyclerView and fails if that id is
 * missing or has another type. unbind nulls that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.galrinor.play.activity.apply;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.recyclerview.LottieXRecyclerView;

/**
 * 应用匹配结果
 */

public class MatchingActivity_ViewBinding implements Unbinder {
    public MatchingActivity target;

    public MatchingActivity_ViewBinding(MatchingActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", LottieXRecyclerView.class);
    }

    @Override
    public void unbind() {
        MatchingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
