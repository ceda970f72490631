/*
 * Scans a code with the camera, or from an image picked from the album, and hands the text back to
 * the calling screen. initView builds a scanning view over a centered square, adds it to
 * frameLayout and forwards each lifecycle callback to it. A camera hit is checked, placed in the
 * result intent under "scanResult", and the activity finishes. The album path checks storage
 * permissions, opens the gallery, then restarts a loader that decodes the chosen image. It then
 * runs an asynchronous analysis whose success goes to ScanResultHandler. onDestroy tears the
 * scanning view down and clears two of its private references.
 */
package com.galrinor.play.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.widget.scan.ScanBoxView;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.mlsdk.common.MLFrame;

import app.ui.listener.ScanLoader;
import app.ui.listener.ScanResultHandler;
import app.city.picker.AppConfig;
import app.network.request.BaseRequest;
import app.util2.AppUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 扫一扫
 * 把扫码结果传回给上个页面
 */
public class ScanActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Bitmap> {
    @BindView(R.id.scan_area)
    public ScanBoxView scanArea;
    @BindView(R.id.flush_btn)
    public ImageView flushBtn;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    /**
     * Built in initView and set to null in onDestroy; every lifecycle forward checks for null
     * because of that.
     */
    public RemoteView remoteView;
    public int screenWidth;
    public int screenHeight;
    /**
     * Two image resources indexed by the flashlight toggle: index 1 is shown when the light was on
     * before switching, index 0 otherwise.
     */
    public int[] flushIcons = new int[]{2131624042, 2131624043};
    private static final int REQUEST_CODE_PERMISSION = 101;

    /**
     * Only request code 101 is handled here, the same code the album click requests with. If
     * granted, the gallery opens; if refused, only a toast appears.
     */
    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean granted) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (granted) {
                app.media.picker.photo.PhotoPicker.openGallery(this);
            } else {
                AppUtils2.showToastById(2131755212);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492912;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initWindow();

        // Example: density 3.0 gives smallRectWidth 720 px. On a 1080x1920 screen the rect is left
        // 180, right 900, top 600, bottom 1320, a square centered on the screen.
        DisplayMetrics dm = MyApplication.instance.getResources().getDisplayMetrics();
        float density = dm.density;

        screenWidth = AppConfig.screenWidth;
        screenHeight = AppConfig.screenHeight;
        int smallRectWidth = (int) (density * 240);

        Rect rect = new Rect();
        // Integer halving can make the square one pixel narrower than smallRectWidth when either
        // value is odd.
        rect.left = screenWidth / 2 - smallRectWidth / 2;
        rect.right = screenWidth / 2 + smallRectWidth / 2;
        rect.top = screenHeight / 2 - smallRectWidth / 2;
        rect.bottom = screenHeight / 2 + smallRectWidth / 2;

        remoteView = new RemoteView.Builder().setContext(this)
                .setBoundingBox(rect).setFormat(0).build();

        // The callback only ever shows the flash button; nothing in this class hides it again.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        // A result is accepted only if checkResult passes. Only the first scan's original value is
        // returned, then the activity finishes at once.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //check result and process
                if (checkResult(result)) {
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", result[0].getOriginalValue());
                    setResult(Activity.RESULT_OK, intent);
                    ScanActivity.this.finish();
                }
            }
        });

        // Must run before the view is added. The later onStart, onResume, onPause, onStop and
        // onDestroy forwards assume it was created.
        remoteView.onCreate(savedInstanceState);

        // 将自定义view加到activity中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);
    }

    @Override
    public BaseRequest createPresenter() {
        return null;
    }

    @OnClick({R.id.layout_flashlight, R.id.album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_flashlight:
                // Both branches toggle the light; they differ only in which flushIcons entry is
                // shown, chosen by the state before the switch.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(flushIcons[1]);
                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(flushIcons[0]);
                }
                break;
            case R.id.album:
                // Both storage permissions must be held. Otherwise they are requested under
                // REQUEST_CODE_PERMISSION, and the gallery opens later from onPermissionResult.
                if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    app.media.picker.photo.PhotoPicker.openGallery(this);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 24 is acted on; cancelled picks and other
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 24:
                    // The loading state started here is ended by scanBitmap when decoding yields
                    // null, or by the failure listener in analyzeBitmap.
                    showLoading();
                    Bundle args = new Bundle();
                    args.putParcelable("data", data);
                    // 以 id 99 重新启动解析所选图片的 Loader
                    LoaderManager.getInstance(this).restartLoader(99, args, this).forceLoad();
                    break;
            }
        }
    }


    /**
     * Receives the loader's decoded image. A null bitmap ends loading and shows a toast; otherwise
     * the image is handed to analyzeBitmap.
     */
    public void scanBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                analyzeBitmap(bitmap);
            } else {
                hideLoading();
                AppUtils2.showToast(MyApplication.appContext.getString(2131755214));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Nothing starts once the activity is finishing. Success goes to ScanResultHandler, a
     * failure only ends the loading state, and both run on the main thread.
     */
    public final void analyzeBitmap(Bitmap bitmap) {
        if (isFinishing()) {
            return;
        }
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        com.huawei.hmf.tasks.Task<List<HmsScan>> task = (new HmsScanAnalyzer.Creator(MyApplication.instance))
                .setHmsScanTypes(0).create().analyzInAsyn(frame);
        ScanResultHandler handler = new ScanResultHandler(this);
        Executor successExecutor = com.huawei.hmf.tasks.TaskExecutors.uiThread();
        task.addOnSuccessListener(successExecutor, handler::onScanResult);
        com.huawei.hmf.tasks.OnFailureListener failureListener = new com.huawei.hmf.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                hideLoading();
            }
        };
        task.addOnFailureListener(successExecutor, failureListener);
    }


    /**
     * Creates the loader that decodes the image picked in the album (args "data" = the result
     * intent).
     */
    @Override
    public Loader<Bitmap> onCreateLoader(int id, Bundle args) {
        // args must carry the picker's result intent under "data", which onActivityResult puts
        // there before restarting the loader.
        return new ScanLoader(this, MyApplication.appContext, (Intent) args.getParcelable("data"));
    }

    @Override
    public void onLoadFinished(Loader<Bitmap> loader, Bitmap data) {
        // The bitmap may be null when decoding fails; scanBitmap handles that case.
        scanBitmap(data);
    }

    @Override
    public void onLoaderReset(Loader<Bitmap> loader) {
    }

    /**
     * Keeps the screen on while scanning and lays the camera preview under a translucent status
     * bar.
     */
    public void initWindow() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * True only for a non-null array with at least one element whose first entry is non-null and
     * has a non-empty original value. Later entries are never inspected.
     */
    private boolean checkResult(HmsScan[] hmsScans) {
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Hides the scan box and removes the scanning view from frameLayout before destroying it,
        // so the view is detached from the hierarchy first.
        if (scanArea != null) {
            scanArea.setVisibility(View.GONE);
        }
        scanArea = null;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        if (remoteView != null) {
            remoteView.onDestroy();
        }
        try {
            // Clears the scanning view's private context and helper fields by reflection. The
            // context was this activity, passed via setContext. Any failure, such as a missing
            // field, is caught and ignored.
            Field field = RemoteView.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(remoteView, null);

            field = RemoteView.class.getDeclaredField("mRemoteHelper");
            field.setAccessible(true);
            field.set(remoteView, null);
        } catch (Exception e) {
        }
        remoteView = null;
        // The base class teardown runs last, after all scanning-view references are cleared.
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }
}
