/*
 * Login page customisation that, on top of the activity, context and auth helper kept by
 * LoginPageBase, records the app's package name when it is constructed.
 */
package app.ui.login;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.nirvana.tools.core.AppUtils;

/**
 * 拉起页定制
 */
public class LoginPage extends LoginPageBase {
    public String packageName;

    public LoginPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
        packageName = AppUtils.getPackageName(activity);
    }

}
