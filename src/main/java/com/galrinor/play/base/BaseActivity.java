/*
 * Base for the app's screens that wraps subclass hooks in a shared startup and teardown sequence.
 * onCreate registers the activity with ActivityTracker and lets the layout draw under a status bar
 * that is transparent, or a fixed color for WebViewActivity. It may redirect to SplashActivity. It
 * then calls createPresenter, inflates getLayoutId, sizes the status-bar spacer, binds ButterKnife
 * and finds the toolbar before calling initView. onDestroy detaches the presenter and releases the
 * bindings and loading dialog, and permission results, loading display and keyboard hiding are
 * shared helpers.
 */
package com.galrinor.play.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.collection.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import app.util.AppUtils2;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrinor.play.R;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.SplashActivity;
import com.galrinor.play.activity.WebViewActivity;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.widget.MyToolBar;

import app.ui.base.BackClickListener;
import app.ui.dialog.LoadingDialog;
import app.network.request.BaseRequest;
import app.city.picker.ActivityTracker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class BaseActivity<T extends BaseRequest> extends AppCompatActivity {

    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    public T presenter;
    public MyToolBar toolBar;
    public Bundle intentExtras;
    public boolean transitionEnabled = true;
    public View statusBarView;
    /**
     * Pixel height of the system status bar, copied from the process-wide cache in
     * AppUtils2.statusCode during onCreate; 0 until then.
     */
    public int statusBarHeight = 0;

    @Override
    public void finish() {
        super.finish();
        // The slide pair is applied after super.finish() so it replaces the default exit
        // animation; set transitionEnabled to false to keep the system one.
        if (transitionEnabled)
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * hide keyboard
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    public Bundle getIntentExtras() {
        // Caches the launching intent's extras on first call; this stays null when the intent
        // carries none, and onDestroy drops the cache.
        if (intentExtras == null)
            intentExtras = getIntent().getExtras();
        return intentExtras;
    }

    /**
     * @param permissions permission need to grant
     * @return have granted or not
     */
    public boolean hasPermissions(String... permissions) {
        // Returns false at the first permission not granted; an empty argument list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called with the outcome of a permission request.
     *
     * @param requestCode  request code of the permission request
     * @param grantResults grant results of the request
     * @param passed       whether the first permission was granted
     */
    public void onPermissionResult(int requestCode, int[] grantResults, boolean passed) {

    }

    /**
     * get layout id
     *
     * @return layout id
     */
    public abstract int getLayoutId();

    // presenter
    public abstract T createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Fetches the hidden window styleable array and the hidden
     * ActivityInfo.isTranslucentOrFloating method by reflection and applies them to this
     * activity's theme. Any failure is printed and treated as not translucent.
     */
    public final boolean isTranslucent() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }


    /**
     * Clears the light-status-bar setting so the status bar icons draw light. On API 23 and up it
     * removes the flag from the decor view's system UI bits. Below that it tries two vendor window
     * extensions by reflection, and tries the second only when the first throws.
     */
    public void setStatusBarLightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                int option = decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                decorView.setSystemUiVisibility(option);
            }
        } else {
            boolean result = true;
            boolean flymeApplied = false;
            // Flyme: clear the dark status bar icon flag
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Clears only the dark-icon bit in the vendor flags: with flags 0b0110 and a dark
                // bit of 0b0100 the stored value becomes 0b0010.
                meizuFlags.setInt(lp, ~darkFlag.getInt(null) & meizuFlags.getInt(lp));
                getWindow().setAttributes(lp);
                flymeApplied = true;
            } catch (Exception e) {
                // not a Flyme device
            }
            if (!flymeApplied) {
                // MIUI: clear the dark mode extra flag
                Class<?> windowClass = getWindow().getClass();
                try {
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    // setExtraFlags(0, mask) writes 0 into the masked bit, turning the dark status
                    // bar mode off.
                    windowClass.getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), 0, darkModeFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                if (!result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition runs a shared-element return transition if one is set and ends in
        // finish(), so the slide animation there still applies.
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // MainActivity registers under "main" and every other subclass under "activity";
            // redirectToSplash finishes activities by these keys.
            if (this instanceof MainActivity) {
                ActivityTracker.getInstance().register("main", this);
            } else {
                ActivityTracker.getInstance().register("activity", this);
            }
            int flag;
            if(this instanceof WebViewActivity){
                flag = Color.parseColor("#000120");
            }else{
                flag = Color.TRANSPARENT;
            }

            Window window = getWindow();

            // The window setup runs before super.onCreate and setContentView. It stops the
            // translucent status flag, lays content out under the status bar and lets the window
            // paint the bar itself in the chosen color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(vis);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(flag);

            // On Android 8.0 the platform throws when a translucent or floating activity requests
            // a fixed orientation. The private mActivityInfo orientation is therefore reset to
            // unspecified here, and setRequestedOrientation ignores requests in the same case.
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucent()) {
                // reset the requested orientation of translucent activities on Android 8.0
                try {
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    field.setAccessible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            super.onCreate(savedInstanceState);

            Log.v(getClass().getSimpleName(), "activity:onCreate");
            setStatusBarLightMode();
            // While launchState still holds its initial -1, every tracked screen is finished and
            // the app restarts at SplashActivity; the rest of onCreate still runs for this
            // instance.
            if (MyApplication.launchState == -1) {
                redirectToSplash();
            }


            // Order matters: the presenter exists before the layout is inflated, and the views,
            // ButterKnife bindings and toolBar are all in place before initView runs.
            presenter = createPresenter();
            setContentView(getLayoutId());
            statusBarView = findViewById(R.id.status_bar_fix);

            // The status bar height is read once per process and cached in AppUtils2.statusCode; 0 means not read
            // yet. If the framework dimen can't be found, the lookup throws and the outer catch
            // handles it.
            if (AppUtils2.statusCode == 0) {
                MyApplication.instance.getResources();
                Resources resources = Resources.getSystem();
                // id这个资源对应的Identifier对象
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                // result即状态栏的px高度
                AppUtils2.statusCode = resources.getDimensionPixelSize(resourceId);
            }
            statusBarHeight = AppUtils2.statusCode;

            // A layout that contains a status_bar_fix view gets it stretched to the status bar
            // height, so content starts below the bar that the fullscreen layout flags let it draw
            // under.
            if (statusBarView != null) {
                ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
            }

            // Binding happens against the decor view after setContentView so annotated fields
            // resolve to inflated views; onDestroy releases them through unbinder.
            unbinder = ButterKnife.bind(this, getWindow().getDecorView());
            toolBar = findViewById(R.id.toolbar);

            initView(savedInstanceState);
            if (this.toolBar != null) {
                // The toolbar's left action is wired to a BackClickListener for this activity only
                // after initView has run.
                toolBar.setLayoutLeftClick(new BackClickListener(this));
            }
        } catch (Exception e) {
            app.util2.AppUtils2.showToast(e.toString());
            Log.e("activity", e.toString());
        }
    }

    @Override
    public void onDestroy() {

        // The presenter's callback and activity reference are cleared and it is marked cancelled,
        // so work still running inside it no longer points at this destroyed activity.
        if (presenter != null) {
            presenter.callback = null;
            presenter.cancelled = true;
            presenter.mActivity = null;
            presenter = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (intentExtras != null) {
            intentExtras = null;
        }
        super.onDestroy();
        Log.v(getClass().getSimpleName(), "activity:onDestroy");
    }

    @Override
    public void onPause() {
        // The soft keyboard is hidden on every pause, using the decor view's window token.
        hideKeyboard();
        super.onPause();

        Log.v(getClass().getSimpleName(), "activity:onPause");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // passed reflects only the first result; an empty array, as when the request is cancelled,
        // gives false.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionResult(requestCode, grantResults, true);
        } else {
            onPermissionResult(requestCode, grantResults, false);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.v(getClass().getSimpleName(), "activity:onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.v(getClass().getSimpleName(), "activity:onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(getClass().getSimpleName(), "activity:onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(getClass().getSimpleName(), "activity:onStop");
    }

    /**
     * Finishes tracked activities under the "activity", "main" and "login" keys while holding the
     * tracker's lock, then clears the key map. It then starts SplashActivity as the root of a new
     * task and finishes this activity. Errors while finishing are printed and do not stop the
     * redirect.
     */
    public void redirectToSplash() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        synchronized (tracker) {
            try {
                tracker.finishByKey("activity");
                tracker.finishByKey("main");
                tracker.finishByKey("login");
                ActivityTracker.activitiesByKey.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task before the
        // splash screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the static ThreadLocal field "sRunningTransitions" of TransitionManager by reflection. It
     * removes this activity's decor view from that map and returns when the ThreadLocal or its
     * reference is empty.
     */
    public void removeTransitionRecord(Activity context) {
        try {
            Field field = TransitionManager.class.getDeclaredField("sRunningTransitions");
            field.setAccessible(true);
            ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> localTransitions = (ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>) field.get(TransitionManager.class);
            if (localTransitions.get() == null || localTransitions.get().get() == null) {
                return;
            }
            ArrayMap<ViewGroup, ArrayList<Transition>> arrayMap = localTransitions.get().get();
            View contentView = context.getWindow().getDecorView();
            if (arrayMap.containsKey(contentView)) {
                arrayMap.remove(contentView);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setToolbarTitle(String title) {
        // Null or empty titles are ignored and the current title is kept.
        if (toolBar != null && !TextUtils.isEmpty(title)) {
            toolBar.setTitle(title);
        }
    }

    /**
     * Does nothing once the activity is finishing. The dialog is created on first use and reused
     * afterwards, and show and showLoading run only when it is not already visible.
     */
    public void showLoading() {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, false);
            loadingDialog.show();
            loadingDialog.showLoading();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                loadingDialog.showLoading();
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Matches the orientation reset in onCreate: on Android 8.0 a translucent activity ignores
        // every orientation request.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void hideLoading() {
        // Only dismisses the dialog; the object is kept for reuse by showLoading until onDestroy
        // drops it.
        if (loadingDialog == null) return;
        if (!isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
