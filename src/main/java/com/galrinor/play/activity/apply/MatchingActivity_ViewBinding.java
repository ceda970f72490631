package com.galrinor.play.activity.apply;

import android.view.View;

import butterknife.Unbinder;

import c.b.c_2;

import com.galrinor.play.R;
import com.galrinor.play.widget.recyclerview.LottieXRecyclerView;

/**
 * 应用匹配结果
 */

public class MatchingActivity_ViewBinding implements Unbinder {
    public MatchingActivity target;

    /**
     * Binds only recyclerView; there are no click listeners to detach later.
     */
    public MatchingActivity_ViewBinding(MatchingActivity target, View source) {
        this.target = target;

        target.recyclerView = c_2.a(c_2.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", LottieXRecyclerView.class);
    }

    @Override
    public void a() {
        MatchingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
