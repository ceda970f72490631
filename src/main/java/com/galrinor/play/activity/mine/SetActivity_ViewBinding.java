/*
 * Connects the settings layout to SetActivity. It looks up each required view by id and stores the
 * avatar, nickname and preset row in the activity's fields. Clicks on six views go to
 * SetActivity.onClick through debouncing listeners. The toolbar is only looked up and
 * type-checked, not stored. unbind clears the stored fields, removes the listeners and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.galrinor.play.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

/**
 * 设置
 */
public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    public SetActivity target;
    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    public View ivAvatarView;
    public View tvNicknameView;
    public View tvPrivacyRightsView;
    public View tvCancellationView;
    public View tvChangePhoneView;
    public View btnMoreView;

    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;
        // findRequiredView throws when an id is missing from the layout, and castView throws when
        // the view has the wrong type. The message string names the field in those errors.
        Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        View findRequiredView = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = (ImageView) Utils.castView(findRequiredView, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        this.ivAvatarView = findRequiredView;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables
        // clicks, so a quick double tap calls onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(source, R.id.tvNickname, "field 'tvNickname' and method 'onClick'");
        target.tvNickname = (TextView) Utils.castView(findRequiredView2, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        this.tvNicknameView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(source, R.id.tvPrivacyRights, "field 'tvPrivacyRights' and method 'onClick'");
        // tvPrivacyRights, tvCancellation and tvChangePhone are only type-checked, because the
        // activity has no fields for them.
        Utils.castView(findRequiredView3, R.id.tvPrivacyRights, "field 'tvPrivacyRights'", TextView.class);
        this.tvPrivacyRightsView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(source, R.id.tvCancellation, "field 'tvCancellation' and method 'onClick'");
        Utils.castView(findRequiredView4, R.id.tvCancellation, "field 'tvCancellation'", TextView.class);
        this.tvCancellationView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(source, R.id.tvChangePhone, "field 'tvChangePhone' and method 'onClick'");
        Utils.castView(findRequiredView5, R.id.tvChangePhone, "field 'tvChangePhone'", TextView.class);
        this.tvChangePhoneView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The preset row is stored but gets no click listener; its thumbnails get their own
        // listeners.
        target.layoutAvatar = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.layoutAvatar, "field 'layoutAvatar'"), R.id.layoutAvatar, "field 'layoutAvatar'", LinearLayout.class);
        // btnMore has a click binding only, so its message names just the method.
        View findRequiredView6 = Utils.findRequiredView(source, R.id.btnMore, "method 'onClick'");
        this.btnMoreView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivAvatar = null;
            target.tvNickname = null;
            target.layoutAvatar = null;
            this.ivAvatarView.setOnClickListener(null);
            this.ivAvatarView = null;
            this.tvNicknameView.setOnClickListener(null);
            this.tvNicknameView = null;
            this.tvPrivacyRightsView.setOnClickListener(null);
            this.tvPrivacyRightsView = null;
            this.tvCancellationView.setOnClickListener(null);
            this.tvCancellationView = null;
            this.tvChangePhoneView.setOnClickListener(null);
            this.tvChangePhoneView = null;
            this.btnMoreView.setOnClickListener(null);
            this.btnMoreView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
