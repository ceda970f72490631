/*
 * Binds ScanActivity's layout to the activity. The constructor requires each view by id, sets
 * frameLayout, scanArea and flushBtn on the activity, and hooks the flashlight row and the album
 * button to onViewClicked. Both click targets are kept here so unbind can detach their listeners
 * after clearing the activity's fields. A second unbind call throws.
 */
package com.galrinor.play.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;
import com.galrinor.play.widget.scan.ScanBoxView;

/**
 * ScanActivity的ViewBinding类
 */
public class ScanActivity_ViewBinding implements Unbinder {
    public ScanActivity target;
    public View flashlightBtn;
    public View albumBtn;

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.castView(Utils.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'"),
                R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);

        target.scanArea = Utils.castView(Utils.findRequiredView(source, R.id.scan_area, "field 'scanArea'"),
                R.id.scan_area, "field 'scanArea'", ScanBoxView.class);

        // Type check only; the toolbar is not stored on the activity or here.
        Utils.castView(Utils.findRequiredView(source, R.id.my_tool_bar, "field 'myToolBar'"),
                R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);

        target.flushBtn = Utils.castView(Utils.findRequiredView(source, R.id.flush_btn, "field 'flushBtn'"),
                R.id.flush_btn, "field 'flushBtn'", ImageView.class);

        // The flashlight row is bound as a field and a click method, but only its listener is
        // kept.
        View view = Utils.findRequiredView(source, R.id.layout_flashlight, "field 'layoutFlashlight' and method 'onViewClicked'");
        Utils.castView(view, R.id.layout_flashlight, "field 'layoutFlashlight'", LinearLayout.class);
        this.flashlightBtn = view;
        // Calls the constructor's target parameter, so the listener must be removed in unbind
        // rather than relying on this.target being null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });


        // Presence and type check only; the label is not stored.
        Utils.castView(Utils.findRequiredView(source, R.id.tv_flashlight, "field 'tvFlashlight'"),
                R.id.tv_flashlight, "field 'tvFlashlight'", TextView.class);


        // Bound only as a click method, so there is no cast and no type requirement on the album
        // view.
        view = Utils.findRequiredView(source, R.id.album, "method 'onViewClicked'");
        this.albumBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });

    }

    @Override
    public void unbind() {
        // this.target is cleared first, so a repeated call finds null and throws
        // IllegalStateException.
        ScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.frameLayout = null;
            target.scanArea = null;
            target.flushBtn = null;

            this.flashlightBtn.setOnClickListener(null);
            this.flashlightBtn = null;

            this.albumBtn.setOnClickListener(null);
            this.albumBtn = null;
        }
    }

}
