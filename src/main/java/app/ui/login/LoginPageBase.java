/*
 * Base for login page customisations. It holds the hosting Activity, that Activity's application
 * Context and the PhoneNumberAuthHelper that drives the login page; layoutId and themeId stay 0
 * unless a subclass sets them.
 */
package app.ui.login;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 拉起页基础类
 */
public abstract class LoginPageBase {
    public Activity activity;
    public int layoutId;
    public int themeId;
    public Context context;
    public PhoneNumberAuthHelper authHelper;

    public LoginPageBase(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        // Keeps the application Context rather than the Activity, so this reference does not end
        // with the Activity.
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

}
