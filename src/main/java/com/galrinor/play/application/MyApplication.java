/*
 * Holds process-wide state for the app and runs its setup only in the main process. onCreate finds
 * the current process name. In the main process it stores the application context, this instance
 * and the connectivity service in static fields, starts InitializeService with an INIT action and
 * registers an ActivityLifecycleTracker. isNetworkAvailable reads the stored ConnectivityManager,
 * so it depends on onCreate having taken that branch first. The low-memory and trim callbacks pass
 * memory pressure on to Glide's cache.
 */
package com.galrinor.play.application;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.multidex.MultiDexApplication;

import androidx.multidex.MultiDex;

import com.galrinor.play.service.InitializeService;
import com.fcfrt.netbua.FcfrtNetStatusBus;

import app.play.core.lifecycle.ActivityLifecycleTracker;
import app.city.picker.AppConfig;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

public class MyApplication extends MultiDexApplication {
    public static Context appContext;
    public static MyApplication instance;
    public int pendingCount;

    public static ConnectivityManager connectivityManager;
    /**
     * Returns true only when an active network exists and reports itself connected.
     * connectivityManager is assigned only in the main-process branch of onCreate, so it is still
     * null before that or in any other process.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        return info != null && info.isConnected();
    }

    /**
     * Starts at -1, and BaseActivity.onCreate sends the user to the splash screen for as long as
     * it still holds -1.
     */
    public static int launchState = -1;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        String lang = Locale.getDefault().getLanguage();
        lang = AppConfig.language;

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String processName = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry whose pid matches this one to learn the
        // process name; a null list, no match or a null name leaves processName null.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) {
                    if (info.processName != null) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // Only the main process (or an unknown one) initializes the app
        if(processName == null || processName.equals("com.galrinor.play")) {
            connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            appContext = getApplicationContext();
            instance = this;
            FcfrtNetStatusBus.getInstance().init(instance);

            // Start a service need init first
            Intent intentService = new Intent(this, InitializeService.class);
            intentService.setAction("com.galrinor.play.service.action.INIT");
            startService(intentService);

            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // On TRIM_MEMORY_UI_HIDDEN both clearMemory() and trimMemory(level) run; on every other
        // level only trimMemory(level) runs.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

}
