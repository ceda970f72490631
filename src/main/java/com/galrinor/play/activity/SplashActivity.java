package com.galrinor.play.activity;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.r;

import app.ui.dialog.ConfirmDialog;
import app.ui.listener.SplashCheckTask;
import app.ui.listener.SplashFinishTask;
import app.city.picker.ActivityTracker;
import app.network.request.BaseRequest;
import app.play.common.util.AppUtils2;

import butterknife.BindView;

import com.galrinor.play.application.MyApplication;
import com.galrinor.play.base.BaseActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 引导页
 */
public class SplashActivity extends BaseActivity {
    @BindView
    public RelativeLayout layoutRoot;
    @BindView
    public ImageView iv2;

    public ConfirmDialog helper;
    /**
     * Posted after the animation and removed in onDestroy, so both places must see this same
     * instance.
     */
    public Runnable jumpRunnable = new SplashFinishTask(this);

    @Override
    public int getLayoutId() {
        return 2131492917;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        transitionEnabled = false;

        // When r.K returns false, the signing certificate's MD5 must equal the expected string.
        // Otherwise every tracked activity is cleared and the splash flow never starts.
        if (!r.K(this)) {
            // 校验安装包签名的 MD5
            String packageName = getPackageName();
            String signatureMd5 = null;
            Signature[] signatures;
            try {
                signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            // Only the first signature is hashed.
            if (signatures.length > 0) {
                byte[] certBytes = signatures[0].toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    if (digest != null) {
                        byte[] hash = digest.digest(certBytes);
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < hash.length; i++) {
                            // OR-ing 0x100 forces three hex digits so the substring keeps two,
                            // zero-padded: byte 0x0a becomes 0x10a, then "10a", then "0a". A
                            // 16-byte MD5 gives 32 lowercase characters.
                            builder.append(Integer.toHexString(hash[i] & 0xff | 0x100).substring(1, 3));
                        }
                        signatureMd5 = builder.toString();
                    } else {
                        signatureMd5 = "error!";
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    signatureMd5 = "error!";
                }
            }
            if (!signatureMd5.equals("b39b8bc51664426e51852d10fa1f282d")) {
                AppUtils2.showToastById(2131755216);
                ActivityTracker.getInstance().clearAll();
                return;
            }
        }


        // Deferred through the root view's queue rather than run inside initView.
        layoutRoot.post(new SplashCheckTask(this));
    }

    @Override
    public BaseRequest createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the theme is in place when the layout is inflated.
        MyApplication.launchState = 0;
        setTheme(2131820558);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (jumpRunnable != null) {
            r.w().removeCallbacks(jumpRunnable);
        }
        super.onDestroy();
    }


    public final void startSplashAnimation() {
        iv2.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, 2130772031);
        iv2.startAnimation(anim);
        // The jump runs 1500 ms after the animation starts, unless onDestroy removes it first.
        r.w().postDelayed(jumpRunnable, 1500);
    }
}
