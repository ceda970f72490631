// Stand-in for the one-click phone-number auth SDK (com.mobile.auth, not served by the registry): shows a small auth page for the SIM's line number and hands the app a token through its TokenResultListener.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.security.SecureRandom;

/**
 * The gateway's number lookup is replaced by the line number the SIM reports. Without one,
 * one-click login is unavailable and the listener gets a failure. The token names the number, so
 * the backend can sign it in. Result codes: 600001 page shown, 600000 token ready, 700000
 * cancelled by the user, 600011 no number for one-click login.
 */
public class PhoneNumberAuthHelper {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private Dialog page;
    private TextView loginButton;
    private View customView;
    private AbstractPnsViewDelegate customDelegate;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    /** May be null: results are then dropped. */
    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** A view shown at the top of the auth page; the delegate is told once it is placed. */
    public void setCustomView(View view, AbstractPnsViewDelegate delegate) {
        this.customView = view;
        this.customDelegate = delegate;
    }

    /** Opens the auth page over {@code activity}. The result arrives on the main thread. */
    public void getLoginToken(Context activity, int timeoutMillis) {
        // timeoutMillis is ignored here. In the SDK, it bounds the wait for the token.
        final String phone = localNumber();
        if (phone == null || !(activity instanceof Activity)) {
            report(false, new TokenRet("600011", "无法获取本机号码", null));
            return;
        }
        handler.post(() -> showPage((Activity) activity, phone));
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
        if (customView != null && customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
    }

    public void hideLoginLoading() {
        if (loginButton != null) {
            loginButton.setEnabled(true);
            loginButton.setText("本机号码一键登录");
        }
    }

    private String localNumber() {
        String phone;
        try {
            phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        phone = phone.replaceAll("[^0-9]", "");
        return phone.length() < 11 ? null : phone.substring(phone.length() - 11);
    }

    private void showPage(Activity activity, String phone) {
        if (activity.isFinishing()) {
            return;
        }
        quitLoginPage();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        if (customView != null) {
            root.addView(customView);
        }
        root.addView(text(activity, phone.substring(0, 3) + "****" + phone.substring(7), Color.BLACK));
        loginButton = text(activity, "本机号码一键登录", Color.WHITE);
        loginButton.setBackgroundColor(Color.rgb(0x3C, 0x7B, 0xF6));
        root.addView(loginButton);
        loginButton.setOnClickListener(v -> {
            loginButton.setEnabled(false);
            loginButton.setText("登录中...");
            report(true, new TokenRet("600000", "获取token成功", newToken(phone)));
        });

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> {
            quitLoginPage();
            report(false, new TokenRet("700000", "用户取消登录", null));
        });
        page = dialog;
        dialog.show();
        if (customDelegate != null && customView != null) {
            customDelegate.rootView = customView;
            customDelegate.onViewCreated(customView);
        }
        report(true, new TokenRet("600001", "唤起授权页成功", null));
    }

    private void report(boolean success, TokenRet ret) {
        final String json = ret.toJsonString();
        handler.post(() -> {
            TokenResultListener target = listener;
            if (target == null) {
                return;
            }
            if (success) {
                target.onTokenSuccess(json);
            } else {
                target.onTokenFailed(json);
            }
        });
    }

    /** The number, then random letters, so the number is the only digit run in the token. */
    private static String newToken(String phone) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder("gw").append(phone).append('x');
        for (int i = 0; i < 24; i++) {
            builder.append((char) ('a' + random.nextInt(26)));
        }
        return builder.toString();
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(20);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 24, 48, 24);
        return view;
    }
}
