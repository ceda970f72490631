/*
 * Binds the main screen's layout to MainActivity at construction time. The constructor looks up
 * each required view by id in the inflated source. Plain views are written straight onto the
 * activity's fields. Clickable views are kept in this binding and get a listener that forwards to
 * target.onClick. unbind reverses this once: it nulls the activity's view fields, detaches every
 * listener and drops the references. A second unbind call throws.
 */
package com.galrinor.play.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyDrawerLayout;
import com.galrinor.play.widget.MySwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * MainActivity的ViewBinding类
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null first, and a null value is how a repeated
     * unbind call is detected.
     */
    public MainActivity target;
    /**
     * Each view that gets a click listener is also held here, so unbind can detach that listener.
     * They are typed View because only setOnClickListener is needed on them later.
     */
    public View ivMore;
    public View ivScan;
    public View ivMatching;
    public View tvSearch;
    public View tvDid;
    public View tvAdTips;
    public View tvWallet;
    public View tvCollection;
    public View tvAuthentication;
    public View tvUserPortrait;
    public View tvAboutUs;
    public View tvSet;
    public View tvLogout;

    /**
     * Lookups run top to bottom. The first view that is missing or of the wrong type makes
     * findRequiredView or castView throw, so the constructor fails and no binding is returned.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // Looked up only to assert that the status bar view exists; the result is discarded and no
        // field is set.
        Utils.findRequiredView(source, R.id.statpus_bar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        // The cast result is discarded. It only checks that the view is an ImageView, while ivMore
        // keeps the uncast View.
        Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMore = view;
        // The listener calls the constructor's target parameter, not this.target, so nulling the
        // field in unbind does not stop it. That is why unbind must remove each listener
        // explicitly. DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
        Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_matching, "field 'ivMatching' and method 'onClick'");
        Utils.castView(view, R.id.iv_matching, "field 'ivMatching'", ImageView.class);
        ivMatching = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        this.tvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Views that have no click handling go straight onto the activity's fields and are not
        // held by this binding.
        target.magicIndicator = Utils.castView(Utils.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"),
                R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.vp, "field 'viewPager'"),
                R.id.vp, "field 'viewPager'", ViewPager2.class);

        target.swipe = Utils.castView(Utils.findRequiredView(source, R.id.swipe, "field 'swipe'"),
                R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);

        target.ivAvatar = Utils.castView(Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"),
                R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);

        target.tvNickname = Utils.castView(Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"),
                R.id.tv_nickname, "field 'tvNickname'", TextView.class);

        target.tvPhone = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"),
                R.id.tv_phone, "field 'tvPhone'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_did, "field 'tvDid' and method 'onClick'");
        Utils.castView(view, R.id.tv_did, "field 'tvDid'", TextView.class);
        this.tvDid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_ad_tips, "field 'tvAdTips' and method 'onClick'");
        // tvAdTips is the one clickable view assigned to the activity as well as kept here, so
        // unbind clears it in both places.
        target.tvAdTips = Utils.castView(view, R.id.tv_ad_tips, "field 'tvAdTips'", TextView.class);
        this.tvAdTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvWallet, "field 'tvWallet' and method 'onClick'");
        Utils.castView(view, R.id.tvWallet, "field 'tvWallet'", TextView.class);
        this.tvWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onClick'");
        Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        this.tvCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvAuthentication, "field 'tvAuthentication' and method 'onClick'");
        Utils.castView(view, R.id.tvAuthentication, "field 'tvAuthentication'", TextView.class);
        this.tvAuthentication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvUserPortrait, "field 'tvUserPortrait' and method 'onClick'");
        Utils.castView(view, R.id.tvUserPortrait, "field 'tvUserPortrait'", TextView.class);
        this.tvUserPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvAboutUs, "field 'tvAboutUs' and method 'onClick'");
        Utils.castView(view, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
        this.tvAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Presence check only, like the status bar lookup; nothing keeps a reference to it.
        Utils.findRequiredView(source, R.id.view1, "field 'view1'");

        view = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet' and method 'onClick'");
        Utils.castView(view, R.id.tvSet, "field 'tvSet'", TextView.class);
        this.tvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
        Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
        this.tvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The cast only verifies the NestedScrollView type; the view is not stored anywhere.
        Utils.castView(Utils.findRequiredView(source, R.id.menu_layout_right, "field 'menuLayoutRight'"),
                R.id.menu_layout_right, "field 'menuLayoutRight'", NestedScrollView.class);

        target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"),
                R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local so this.target can be cleared before the activity's fields
        // are nulled. A second call then finds null and throws IllegalStateException.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clears exactly the activity fields the constructor assigned, including tvAdTips,
            // which is also cleared from this binding below.
            target.magicIndicator = null;
            target.viewPager = null;
            target.swipe = null;
            target.ivAvatar = null;
            target.tvNickname = null;
            target.tvPhone = null;
            target.tvAdTips = null;
            target.drawerLayout = null;

            // Each listener is removed before its reference is dropped, so a view that outlives
            // the binding can no longer call into the old activity.
            this.ivMore.setOnClickListener(null);
            this.ivMore = null;
            this.ivScan.setOnClickListener(null);
            this.ivScan = null;
            this.ivMatching.setOnClickListener(null);
            this.ivMatching = null;
            this.tvSearch.setOnClickListener(null);
            this.tvSearch = null;
            this.tvDid.setOnClickListener(null);
            this.tvDid = null;

            this.tvAdTips.setOnClickListener(null);
            this.tvAdTips = null;
            this.tvWallet.setOnClickListener(null);
            this.tvWallet = null;
            this.tvCollection.setOnClickListener(null);
            this.tvCollection = null;
            this.tvAuthentication.setOnClickListener(null);
            this.tvAuthentication = null;
            this.tvUserPortrait.setOnClickListener(null);
            this.tvUserPortrait = null;
            this.tvAboutUs.setOnClickListener(null);
            this.tvAboutUs = null;
            this.tvSet.setOnClickListener(null);
            this.tvSet = null;
            this.tvLogout.setOnClickListener(null);
            this.tvLogout = null;
        }
    }
}
