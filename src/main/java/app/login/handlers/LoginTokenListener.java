/*
 * Handles the token callbacks of the gateway-auth login. On failure it hides loading, closes the
 * auth page for every parsed code except one, and unregisters itself. On a success code it hands
 * the token to OneClickLoginTask on the UI thread and unregisters itself. Callbacks that arrive
 * after the activity began finishing are ignored.
 */
package app.login.handlers;

import android.util.Log;

import com.galrinor.play.activity.login.LoginActivity;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class LoginTokenListener implements TokenResultListener {
    public final LoginActivity activity;

    public LoginTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(String result) {
        if (activity.isFinishing()) {
            return;
        }
        Log.e(LoginActivity.TAG, "获取token失败：" + result);
        activity.hideLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(result);
            // With code 700000 the auth page is left open, and any other parsed code closes it. If
            // fromJson throws, the page is not closed.
            if ("700000".equals(tokenRet.getCode())) {
            } else {
                activity.authHelper.quitLoginPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits after the try block, so the listener is cleared even when parsing failed.
        activity.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(result);
            // Code 600001 is only logged. The listener is not cleared here, so only a 600000
            // result unregisters it on the success path.
            if ("600001".equals(tokenRet.getCode())) {
                Log.i("TAG", "唤起授权页成功：" + result);
            }
            if ("600000".equals(tokenRet.getCode())) {
                Log.i("TAG", "获取token成功：" + result);
                LoginActivity loginActivity = activity;
                // runOnUiThread runs the task at once when already on the UI thread and queues it
                // otherwise.
                loginActivity.runOnUiThread(new OneClickLoginTask(loginActivity, tokenRet.getToken()));
                activity.authHelper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
