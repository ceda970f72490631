package app.network;

import android.os.Build;
import android.text.TextUtils;

import app.city.picker.AppConfig;
import app.util2.PrefsManager;

import i.b0;
import i.d0;
import i.g0.h.f_2;
import i.w;

import java.io.IOException;
import java.util.TimeZone;

/**
 * 请求头
 */
public final class ApiHeaderInterceptor implements w {

    public static final ApiHeaderInterceptor INSTANCE = new ApiHeaderInterceptor();

    @Override
    public final d0 intercept(w.a_2 chain) throws IOException {
    	f_2 chain0 = (f_2) chain;
		b0 request = chain0.e;
		
		b0.a_2 requestBuilder = new b0.a_2(request);
		
		//添加header值
		 String token = (String) PrefsManager.getInstance(1).get("token", "");
        if (!TextUtils.isEmpty(token)) {
        	requestBuilder.c.a("token", token);
        }
        String header = "uuid=" + AppConfig.uuid + "&phoneModule="
                + AppConfig.phoneModule + "&phoneWidth=" + AppConfig.phoneWidth
                + "&phoneHeight=" + AppConfig.phoneHeight + "&appVersion="
                + AppConfig.appVersion + "&phoneVersion="
                + AppConfig.phoneVersion + "&phoneType=Android";
        requestBuilder.c.a("User-Agent", header);
        requestBuilder.c.a("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.c.a("Connection", "close");
        String timeZone2 = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
        requestBuilder.c.a("X-Time-Zone", ""+timeZone2);
        
        String cookie = RetrofitClient.cookie;
        if (cookie != null) {
        	requestBuilder.c.a("Cookie", cookie);
            if (Build.VERSION.SDK != null) {
            	requestBuilder.c.a("Connection", "close");
            }
        }
        
        b0 newRequest = requestBuilder.a();
        return chain0.b(newRequest, chain0.b, chain0.c);
    }
}
