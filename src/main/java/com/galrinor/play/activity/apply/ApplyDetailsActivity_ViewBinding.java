/*
 * Binds the views of the app-details screen to fields of an ApplyDetailsActivity and sends taps on
 * four text views to that activity's onClick. The constructor looks up each id under the given
 * root view, casts it to the expected widget type and, for most ids, stores it on the target. The
 * four clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run only once: it clears the target's fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.galrinor.play.activity.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MySwipeRefreshLayout;
import com.galrinor.play.widget.MyToolBar;

/**
 * 应用详情
 */

public class ApplyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a null value marks the binding as
     * already cleared.
     */
    public ApplyDetailsActivity target;

    /**
     * The four clickable views are held here as well as on the target, because unbind nulls the
     * target's fields before it removes the listeners.
     */
    public View viewTvCollection;
    public View viewTvInstall;
    public View viewTvSuccess;
    public View viewTvOpen;
    /**
     * source must be a root that contains every id below. findRequiredView throws on the first id
     * it cannot find, so a layout missing any one of them stops binding partway through.
     */
    public ApplyDetailsActivity_ViewBinding(final ApplyDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onClick'");
        target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        viewTvCollection = view;
        // DebouncingOnClickListener ignores a click that comes in while an earlier one is still
        // pending, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, so all four buttons share one handler on the
                // target.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInstall, "field 'tvInstall' and method 'onClick'");
        target.tvInstall = Utils.castView(view, R.id.tvInstall, "field 'tvInstall'", TextView.class);
        viewTvInstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cast result is thrown away. The lookup and cast only check that layoutBottom exists
        // and is a LinearLayout, and nothing is stored.
        Utils.castView(Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'"), R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
        target.ivBg = Utils.castView(Utils.findRequiredView(source, R.id.ivBg, "field 'ivBg'"), R.id.ivBg, "field 'ivBg'", ImageView.class);
        // viewBg is checked only for presence, with no type check and no field.
        Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
        target.ivLogo = Utils.castView(Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAge = Utils.castView(Utils.findRequiredView(source, R.id.tvAge, "field 'tvAge'"), R.id.tvAge, "field 'tvAge'", TextView.class);
        // Like layoutBottom, layoutAge is only checked for presence and type.
        Utils.castView(Utils.findRequiredView(source, R.id.layoutAge, "field 'layoutAge'"), R.id.layoutAge, "field 'layoutAge'", LinearLayout.class);
        target.tvDown = Utils.castView(Utils.findRequiredView(source, R.id.tvDown, "field 'tvDown'"), R.id.tvDown, "field 'tvDown'", TextView.class);
        target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSuccess, "field 'tvSuccess' and method 'onClick'");
        target.tvSuccess = Utils.castView(view, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
        viewTvSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layoutPrice, tvHint, layoutContent, tvHint1 and myToolBar below are checked the same way
        // without being stored.
        Utils.castView(Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'"), R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
        Utils.castView(Utils.findRequiredView(source, R.id.tvHint, "field 'tvHint'"), R.id.tvHint, "field 'tvHint'", TextView.class);
        target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
        Utils.castView(Utils.findRequiredView(source, R.id.tvHint1, "field 'tvHint1'"), R.id.tvHint1, "field 'tvHint1'", TextView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.scroll = Utils.castView(Utils.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.swipe = Utils.castView(Utils.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
        Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        view = Utils.findRequiredView(source, R.id.tvOpen, "field 'tvOpen' and method 'onClick'");
        target.tvOpen = Utils.castView(view, R.id.tvOpen, "field 'tvOpen'", TextView.class);
        viewTvOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivLeftLogo = Utils.castView(Utils.findRequiredView(source, R.id.ivLeftLogo, "field 'ivLeftLogo'"), R.id.ivLeftLogo, "field 'ivLeftLogo'", ImageView.class);
        target.ivLoginLogo = Utils.castView(Utils.findRequiredView(source, R.id.ivLoginLogo, "field 'ivLoginLogo'"), R.id.ivLoginLogo, "field 'ivLoginLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApplyDetailsActivity target = this.target;
        // A second call throws here, because the first call set target to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every target field that the constructor assigned is nulled, so the activity no longer
        // holds these views after unbinding.
        target.tvCollection = null;
        target.tvInstall = null;
        target.ivBg = null;
        target.ivLogo = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvDown = null;
        target.tvPrice = null;
        target.tvSuccess = null;
        target.tvContent = null;
        target.recyclerView = null;
        target.scroll = null;
        target.swipe = null;
        target.tvOpen = null;
        target.ivLeftLogo = null;
        target.ivLoginLogo = null;

        // The anonymous listeners capture the target, so removing them drops the last references
        // from the views back to the activity.
        viewTvCollection.setOnClickListener(null);
        viewTvCollection = null;
        viewTvInstall.setOnClickListener(null);
        viewTvInstall = null;
        viewTvSuccess.setOnClickListener(null);
        viewTvSuccess = null;
        viewTvOpen.setOnClickListener(null);
        viewTvOpen = null;
    }
}
