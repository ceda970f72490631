/*
 * Runs the app's one-time startup work on an IntentService worker thread when it receives the INIT
 * action. It turns on StatService tracing and builds AppConfig.dirName, which every pre-Q folder
 * path is derived from. It then creates the image, crash and download folders, classifies the
 * network and applies the shadow config, VM policy and toast position. It also changes the
 * finalizer watchdog by reflection, builds Glide, and stores screen size, package name, version
 * name, OS release and model in AppConfig's static fields. Each step that can fail catches its own
 * exceptions, so later steps still run.
 */
package com.galrinor.play.service;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import app.util.AppUtils2;

import com.baidu.mobstat.StatService;
import com.galrinor.play.application.MyApplication;

import app.city.picker.AppConfig;
import app.config.DefaultConfig;
import app.shadow.core.util.ShadowConfig;
import app.shadow.core.util.ShadowUtils;
import app.shadow.core.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

/**
 * IntentService queues its start intents and handles them one at a time off the main thread, then
 * stops itself once the queue is empty.
 */
public class InitializeService extends IntentService {
    /**
     * Serves as the "no network" class and as the fallback version code when the package lookup
     * fails.
     */
    public static final int NONE = 0;

    public InitializeService() {
        super("InitializeService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Any other action, or a null intent, does nothing at all.
        if (intent != null && "com.galrinor.play.service.action.INIT".equals(intent.getAction())) {

            StatService.setAuthorizedState(MyApplication.appContext, true);
            StatService.autoTrace(MyApplication.appContext);
            // 获取包名
            String packageName = getPackageName();
            // 将包名的.换成/
            packageName = packageName.replace(".", "/");
            // Worked example: "com.galrinor.play" becomes "com/galrinor/play", then
            // "/galrinor/play" once every "com" is removed, so dirName is "/galrinor/play/".
            String temp = packageName.replace("com", "");
            AppConfig.dirName = temp + "/";
            try {
                // Before Q the folders go under the shared external storage root. From Q on they
                // are app-specific folders from getExternalFilesDir, which need no storage
                // permission.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                    ArrayList<File> list = new ArrayList<>();
                    File fileRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.dirName);
                    File fileImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.dirName + "image/");
                    File fileVideo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.dirName + "crash/");
                    File fileDetail = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.dirName + "download/");
                    list.add(fileRoot);
                    list.add(fileImage);
                    list.add(fileVideo);
                    list.add(fileDetail);
                    // mkdirs also creates missing parents, and its result is ignored, so a failed
                    // create goes unnoticed here.
                    for (File file : list) {
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                    AppConfig.imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.dirName + "image/";

                    String crashDir = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.dirName + "crash/";
                    String tag = AppConfig.tag;
                    String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.dirName + "download/";


                } else {
                    ArrayList<File> list = new ArrayList<>();
                    // getExternalFilesDir can return null when storage is unavailable. The
                    // exists() call then throws, the catch below logs it, and imageDir keeps its
                    // previous value.
                    File fileImage = MyApplication.instance.getExternalFilesDir("image");
                    File fileCrash = MyApplication.instance.getExternalFilesDir("crash");
                    File fileDownload = MyApplication.instance.getExternalFilesDir("download");
                    list.add(fileImage);
                    list.add(fileCrash);
                    list.add(fileDownload);
                    for (File file : list) {
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                    // Concatenating the File uses its path string, so the trailing "/" matches the
                    // pre-Q form.
                    AppConfig.imageDir = MyApplication.instance.getExternalFilesDir("image") + "/";
                    String crashDir = MyApplication.instance.getExternalFilesDir("crash") + "/";
                    String tag = AppConfig.tag;
                    String downloadDir = MyApplication.instance.getExternalFilesDir("download") + "/";

                }

            } catch (Exception e) {
                Log.v("checkFile", e.toString());
            }


            Context context = MyApplication.appContext;
            ConnectivityManager manger;
            NetworkInfo activeNetInfo;
            int type;
            // 0 none, 1 wifi, 2 2G, 3 3G, 4 4G
            int netType = NONE;

            try {
                manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Null when there is no active connection, which leaves netType at NONE.
                activeNetInfo = manger.getActiveNetworkInfo(); // 知道网络类型
                if (activeNetInfo != null) {
                    type = activeNetInfo.getType();

                    switch (type) {
                        case ConnectivityManager.TYPE_MOBILE:
// 2G|CDMA|1xEvDO、 3G|EVDO|TD-SCDMA、3G|EVDO|CDMA2000、3G|EVDO|WCDMA、 4G|LTE
                            int subType = activeNetInfo.getSubtype();
                            TelephonyManager phone = (TelephonyManager) context
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                            // Classification: LTE that is not roaming gives 4. UMTS or HSDPA, or
                            // EVDO_0 that is not roaming, gives 3.
                            if (subType == TelephonyManager.NETWORK_TYPE_LTE && !phone.isNetworkRoaming()) {
                                netType = 4;
                            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                                    || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !phone.isNetworkRoaming())) {
                                netType = 3;
                            } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                                    || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                                netType = 2;
                            } else if (subType == TelephonyManager.NETWORK_TYPE_CDMA && !phone.isNetworkRoaming()) {
                                netType = 2;
                            } else {
                                // Every other mobile subtype falls through to 2, including LTE
                                // while roaming.
                                netType = 2;
                            }
                            break;
                        // Active types other than mobile and wifi match no case and leave netType
                        // at NONE.
                        case ConnectivityManager.TYPE_WIFI:
                            netType = 1;
                            break;
                    }
                }
            } catch (Exception e) {
                // Failures such as a SecurityException from the system services also give NONE.
                netType = NONE;
            }

            String networkTag;
            // Every branch assigns the same AppConfig.tag, so networkTag does not depend on
            // netType.
            switch (netType) {
                case 4: // 4G
                    networkTag = AppConfig.tag;
                    break;
                case 1: // wifi
                    networkTag = AppConfig.tag;
                    break;
                case 3: // 3G
                    networkTag = AppConfig.tag;
                    break;
                case 2: // 2G
                    networkTag = AppConfig.tag;
                    break;
                default:
                    networkTag = AppConfig.tag;

                    break;
            }
            // The two 20 dp values are converted to pixels for the current density, so they scale
            // with the device.
            ShadowConfig shadowConfig = new ShadowConfig(.5F, 0, 0x44000000, SizeUtils.dipToPx(20, MyApplication.instance), SizeUtils.dipToPx(20, MyApplication.instance), 1);
            ShadowUtils.apply(MyApplication.instance, shadowConfig, DefaultConfig.INSTANCE);
            // 禁止调用FileUriExposedException
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy
                    .Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();


            // toast setup: default style if none is set, then bottom gravity
            MyApplication application = MyApplication.instance;
            ToastUtils.init(application);
            // The dimension id is a literal int, so it has to match the generated resource value
            // of this build. AppUtils2 turns it into pixels, and that becomes the toast's offset
            // from the bottom.
            int yOffset = AppUtils2.getPixelDimension(2131165597);
            ToastUtils.setGravity(Gravity.BOTTOM, 0, yOffset);
            try {
                // Reflectively sets the static MAX_FINALIZE_NANOS of java.lang.Daemons to
                // Long.MAX_VALUE. A runtime without that class or field just prints the exception.
                Class cls = Class.forName("java.lang.Daemons");
                Field field = cls.getDeclaredField("MAX_FINALIZE_NANOS");
                field.setAccessible(true);
                field.set(null, Long.MAX_VALUE);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            try {
                Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                // stop is looked up on the superclass and then invoked on the static INSTANCE of
                // FinalizerWatchdogDaemon.
                Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);

                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);

                Object obj = field.get(null);

                method.invoke(obj);

            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The first call builds Glide's singleton here on the worker thread, which applies any
            // registered AppGlideModule.
            Glide.get(this);
            // These are pixel sizes for the orientation current at startup, and they are not
            // updated later.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int displayWidth = dm.widthPixels;
            int displayHeight = dm.heightPixels;
            AppConfig.screenWidth = displayWidth;
            AppConfig.screenHeight = displayHeight;
            AppConfig.packageName = getPackageName();
            PackageManager packageManager = MyApplication.instance.getPackageManager();
            // If the lookup fails, versionName stays the empty string and versionCode stays NONE.
            String appVersionName = "";
            try {
                appVersionName = packageManager.getPackageInfo(MyApplication.instance.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AppConfig.versionName = appVersionName;
            PackageManager codePackageManager = MyApplication.instance.getPackageManager();
            int appVersionCode = NONE;
            try {
                appVersionCode = codePackageManager.getPackageInfo(MyApplication.instance.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String tag = AppConfig.tag;
            AppConfig.osVersion = android.os.Build.VERSION.RELEASE;
            AppConfig.deviceModel = android.os.Build.MODEL;
            Locale locale = Locale.getDefault();
            locale.getLanguage();
        }
    }
}
