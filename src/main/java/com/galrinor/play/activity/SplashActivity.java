/*
 * Shows the launch screen. onCreate resets the launch state and applies a theme before the base
 * class creates the window. In non-debuggable builds, initView compares the MD5 of the package's
 * first signing certificate with an expected string. On mismatch it shows a toast and clears all
 * tracked activities. Otherwise it queues SplashCheckTask on the root view. startSplashAnimation
 * reveals the logo, animates it and schedules jumpRunnable 1500 ms later on the main handler.
 * onDestroy removes that callback so it cannot fire after the activity is gone.
 */
package com.galrinor.play.activity;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.AppUtils2;

import app.ui.dialog.ConfirmDialog;
import app.ui.listener.SplashCheckTask;
import app.ui.listener.SplashFinishTask;
import app.city.picker.ActivityTracker;
import app.network.request.BaseRequest;
import com.galrinor.play.R;

import butterknife.BindView;

import com.galrinor.play.application.MyApplication;
import com.galrinor.play.base.BaseActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 引导页
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.layout_root)
    public RelativeLayout layoutRoot;
    @BindView(R.id.iv_2)
    public ImageView iv2;

    public ConfirmDialog helper;
    /**
     * The delayed finish step, posted by startSplashAnimation and removed in onDestroy.
     */
    public Runnable jumpRunnable = new SplashFinishTask(this);

    @Override
    public int getLayoutId() {
        return 2131492917;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        transitionEnabled = false;

        // When AppUtils2.isDebuggable returns false, the signing certificate's MD5 must equal the expected string.
        // Otherwise every tracked activity is cleared and the splash flow never starts.
        if (!AppUtils2.isDebuggable(this)) {
            // 校验安装包签名的 MD5
            String packageName = getPackageName();
            String signatureMd5 = null;
            Signature[] signatures;
            try {
                // Only the first certificate is hashed.
                signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            if (signatures.length > 0) {
                byte[] certBytes = signatures[0].toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    if (digest != null) {
                        byte[] hash = digest.digest(certBytes);
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < hash.length; i++) {
                            // Each byte becomes exactly two lowercase hex digits. For example,
                            // byte 0x0a gives 10 | 0x100 = 0x10a, so "10a", and substring(1, 3)
                            // gives "0a"; byte -1 gives 0x1ff, so "ff". A 16-byte digest therefore
                            // yields 32 characters.
                            builder.append(Integer.toHexString(hash[i] & 0xff | 0x100).substring(1, 3));
                        }
                        signatureMd5 = builder.toString();
                    } else {
                        signatureMd5 = "error!";
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    // "error!" is six characters, so it can never match the 32-character expected
                    // value and takes the mismatch exit below.
                    signatureMd5 = "error!";
                }
            }
            if (!signatureMd5.equals("b39b8bc51664426e51852d10fa1f282d")) {
                app.util2.AppUtils2.showToastById(2131755216);
                ActivityTracker.getInstance().clearAll();
                return;
            }
        }


        // Posted on the root view so the check runs on the main thread after the current layout
        // work, and only when the signature test passes.
        layoutRoot.post(new SplashCheckTask(this));
    }

    @Override
    public BaseRequest createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as is the theme, which must be applied before the base class
        // inflates the layout.
        MyApplication.launchState = 0;
        setTheme(2131820558);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (jumpRunnable != null) {
            // Removes the pending jump so SplashFinishTask cannot run after this activity is
            // destroyed.
            AppUtils2.getMainHandler().removeCallbacks(jumpRunnable);
        }
        super.onDestroy();
    }


    public final void startSplashAnimation() {
        iv2.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_logo_in);
        iv2.startAnimation(anim);
        // The jump runs 1500 ms after the logo animation starts, unless onDestroy removes it
        // first.
        AppUtils2.getMainHandler().postDelayed(jumpRunnable, 1500);
    }
}
