/*
 * Adds the app's common headers to every outgoing OkHttp request: the saved login token, a
 * User-Agent built from device and app details, the form content type, a close-connection hint,
 * the time-zone offset and, when set, the shared cookie. RetrofitClient installs this single
 * INSTANCE, so every ApiService call passes through here before it is sent.
 */
package app.network;

import android.os.Build;
import android.text.TextUtils;

import app.city.picker.AppConfig;
import app.util2.PrefsManager;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.TimeZone;

/**
 * 请求头
 */
public final class ApiHeaderInterceptor implements Interceptor {

    public static final ApiHeaderInterceptor INSTANCE = new ApiHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		
		Request.Builder requestBuilder = request.newBuilder();
		
		//添加header值
		 String token = (String) PrefsManager.getInstance(1).get("token", "");
        // The token is read from the preferences file that AppUtils2.saveUser writes to (type 1 is
        // INFO); an empty or missing token leaves this header out.
        if (!TextUtils.isEmpty(token)) {
        	requestBuilder.addHeader("token", token);
        }
        // Replaces the usual User-Agent with query-string-style pairs; the AppConfig values are
        // concatenated as they are, so a null one appears as the text null.
        String header = "uuid=" + AppConfig.uuid + "&phoneModule="
                + AppConfig.deviceModel + "&phoneWidth=" + AppConfig.screenWidth
                + "&phoneHeight=" + AppConfig.screenHeight + "&appVersion="
                + AppConfig.versionName + "&phoneVersion="
                + AppConfig.osVersion + "&phoneType=Android";
        requestBuilder.addHeader("User-Agent", header);
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("Connection", "close");
        // Strips the GMT prefix, so a short name such as GMT+08:00 is sent as +08:00.
        String timeZone2 = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
        requestBuilder.addHeader("X-Time-Zone", ""+timeZone2);
        
        // This is a static field set through RetrofitClient and shared by all requests; while it
        // is null no Cookie header is added.
        String cookie = RetrofitClient.cookie;
        if (cookie != null) {
        	requestBuilder.addHeader("Cookie", cookie);
            if (Build.VERSION.SDK != null) {
            	requestBuilder.addHeader("Connection", "close");
            }
        }
        
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
