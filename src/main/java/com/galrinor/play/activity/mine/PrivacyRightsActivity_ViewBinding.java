/*
 * Binds PrivacyRightsActivity's views from the inflated layout: text and status views are found by
 * id, cast and assigned to the activity, and the album, camera and agreement status views each get
 * a debounced click handler that forwards to the activity's onClick. The three clickable views are
 * kept in fields so unbind can detach their listeners after clearing the activity's fields. unbind
 * may run only once; a second call throws.
 */
package com.galrinor.play.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

public class PrivacyRightsActivity_ViewBinding implements Unbinder {
    public PrivacyRightsActivity target;

    public View albumStatusView;
    public View cameraStatusView;
    public View agreementStatusView;

    public PrivacyRightsActivity_ViewBinding(final PrivacyRightsActivity target, View source) {
        this.target = target;

        View view;
        // Found so the layout must contain the toolbar; the result is not kept.
        MyToolBar myToolBar = Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.tvAlbum = Utils.castView(Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum'"), R.id.tv_album, "field 'tvAlbum'", TextView.class);
        // One lookup serves both the field assignment and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_album_status, "field 'tvAlbumStatus' and method 'onClick'");
        target.tvAlbumStatus = Utils.castView(view, R.id.tv_album_status, "field 'tvAlbumStatus'", TextView.class);
        albumStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same onClick receives all three views and picks the action by view id.
                target.onClick(v);
            }
        });
        target.tvCamera = Utils.castView(Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera'"), R.id.tv_camera, "field 'tvCamera'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_camera_status, "field 'tvCameraStatus' and method 'onClick'");
        target.tvCameraStatus = Utils.castView(view, R.id.tv_camera_status, "field 'tvCameraStatus'", TextView.class);
        cameraStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAgreement = Utils.castView(Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'"), R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        // Only the click is bound here; the TextView is kept in a local variable and never written
        // to the activity.
        view = Utils.findRequiredView(source, R.id.tv_agreement_status, "field 'tvAgreementStatus' and method 'onClick'");
        TextView tvAgreementStatus = Utils.castView(view, R.id.tv_agreement_status, "field 'tvAgreementStatus'", TextView.class);
        agreementStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyRightsActivity target = this.target;
        // Fails fast if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlbum = null;
        target.tvAlbumStatus = null;
        target.tvCamera = null;
        target.tvCameraStatus = null;
        target.tvAgreement = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        albumStatusView.setOnClickListener(null);
        albumStatusView = null;
        cameraStatusView.setOnClickListener(null);
        cameraStatusView = null;
        agreementStatusView.setOnClickListener(null);
        agreementStatusView = null;
    }
}
