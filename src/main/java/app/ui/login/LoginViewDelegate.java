/*
 * Custom view delegate for the phone-number auth login page. Once the auth SDK has created the
 * delegate's content view, a click on the check_box view closes the login page through the
 * PhoneNumberAuthHelper held by the LoginPage.
 */
package app.ui.login;

import android.view.View;

import com.galrinor.play.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * 自定义View实现类
 */
public class LoginViewDelegate extends AbstractPnsViewDelegate {
    public final LoginPage loginPage;

    public LoginViewDelegate(LoginPage loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onViewCreated(View contentView) {
        findViewById(R.id.check_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginPage page = loginPage;
                page.authHelper.quitLoginPage();
            }
        });
    }
}
