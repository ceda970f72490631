/*
 * Reads and writes the logged-in user's state in the INFO preferences file, and adds toast and
 * login-gate helpers. saveUser stores the user's fields after login, and the getters and checks
 * read them back, each falling back to a default when its key is missing. The token saved here is
 * the one ApiHeaderInterceptor sends with requests.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;


import com.galrinor.play.activity.login.LoginActivity;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.entity.UserEntity;

import com.hjq.toast.ToastUtils;

import java.lang.reflect.Modifier;

public class AppUtils2 {


    /**
     * 是否开启广告
     */
    public static boolean isAdEnabled() {

        String ad_status = (String) PrefsManager.getInstance(PrefsManager.INFO).get("ad_status", "1");
        // Ads count as on only when ad_status is 2; the default 1 and any other value mean off.
        boolean isAdEnabled=ad_status.equals("2");

        return isAdEnabled;
    }

    /**
     * 判断是否完成了填邀请码
     */
    public static boolean hasInviteCode() {

        // Prefixing with an empty string makes the stored value text; the code counts as filled in
        // when that text is non-empty.
        String code = "" + PrefsManager.getInstance(PrefsManager.INFO).get("code", "");

        if (TextUtils.isEmpty(code)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取头像
     */
    public static String getHeader() {

        String avatar = "" + PrefsManager.getInstance(PrefsManager.INFO).get("header", "https://assets.service.example/avatar/header1.png");

        return avatar;
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {

        // saveUser stores the id as text, so the String cast holds; 0 is returned before any
        // login.
        String user_id = (String) PrefsManager.getInstance(PrefsManager.INFO).get("id", "0");

        return user_id;
    }

    /**
     * 获取昵称
     */
    public static String getNickname() {

        String nickname = "" + PrefsManager.getInstance(PrefsManager.INFO).get("nickname", "");

        return nickname;
    }

    /**
     * 获取手机号码
     */
    public static String getPhone() {

        String phone = "" + PrefsManager.getInstance(PrefsManager.INFO).get("phone", "");

        return phone;
    }


    //获取推荐码
    public static String getCode() {

        String code = "" + PrefsManager.getInstance(PrefsManager.INFO).get("code", "");

        return code;
    }

    /**
     * 判断是否完成了实名制
     */
    public static boolean isCertified() {

        // Only 1 means certified; saveUser writes this flag as text.
        String isCertified = (String) PrefsManager.getInstance(PrefsManager.INFO).get("is_certification", "0");
        boolean status = isCertified.equals("1");

        return status;
    }

    /**
     * 判断是否已经登录
     */
    public static boolean isLoggedIn() {

        boolean isLogin = (boolean) PrefsManager.getInstance(PrefsManager.INFO).get("isLogin", false);

        if (isLogin) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether the user is logged in; when not, it opens LoginActivity with request code
     * 1008 and returns false.
     */
    public static boolean requireLogin(Context context) {

        boolean isLogin = (boolean) PrefsManager.getInstance(PrefsManager.INFO).get("isLogin", false);
        if (isLogin) {
            return true;
        } else {
            //不符合条件进入登录页面
            app.util.AppUtils2.startActivityForResult2(context, LoginActivity.class, 1008);
            return false;
        }
    }

    public static void showToast(String message) {

        if (app.util.AppUtils2.isEmpty2(message)) {
            return;
        }

        // Cancelling first lets a new message replace the one on screen instead of waiting behind
        // it.
        ToastUtils.cancel();
        ToastUtils.show(message);
    }

    public static void showToastById(int id) {

        // The id must be a string resource, resolved here with the application context.
        String  str = MyApplication.appContext.getString(id);

        AppUtils2.showToast(str);
    }

    public static boolean isTransPasswordSet() {

        String pswd = (String) PrefsManager.getInstance(PrefsManager.INFO).get("is_set_trans_password", "0");

        boolean isTransPasswordSet = pswd.equals("1");

        return isTransPasswordSet;

    }


    /**
     * Every put commits on its own, so this makes twelve synchronous writes. Numbers are turned
     * into text with +"" so the String-casting getters can read them, and null fields are stored
     * as empty strings.
     */
    public static void saveUser(UserEntity user) {

        PrefsManager.getInstance(PrefsManager.INFO).put("isLogin", true);
        PrefsManager.getInstance(PrefsManager.INFO).put("token", user.getToken());
        PrefsManager.getInstance(PrefsManager.INFO).put("id", user.getId()+"");
        PrefsManager.getInstance(PrefsManager.INFO).put("phone", user.getTel());
        PrefsManager.getInstance(PrefsManager.INFO).put("code", user.getCode());
        PrefsManager.getInstance(PrefsManager.INFO).put("nickname", user.getNickname());
        PrefsManager.getInstance(PrefsManager.INFO).put("header", user.getAvatar());
        PrefsManager.getInstance(PrefsManager.INFO).put("email", user.getEmail());
        PrefsManager.getInstance(PrefsManager.INFO).put("desc", user.getDesc());
        PrefsManager.getInstance(PrefsManager.INFO).put("ad_write_did", user.getAd_write_did()+"");
        PrefsManager.getInstance(PrefsManager.INFO).put("is_set_trans_password", user.getIs_set_trans_password()+"");
        PrefsManager.getInstance(PrefsManager.INFO).put("is_certification", user.getIs_certification()+"");
    }

}
