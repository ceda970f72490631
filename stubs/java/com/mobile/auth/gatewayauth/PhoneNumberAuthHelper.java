// Stand-in for the one-click phone-number auth SDK (com.mobile.auth, not served by the registry): shows a small auth page for this device's number and hands the app a token through its TokenResultListener.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.security.SecureRandom;

/**
 * The gateway's number lookup is replaced by this device's own number: the system property
 * {@code auth.phone}, else the SIM's line number. Without one, one-click login is unavailable and
 * the listener gets a failure. The token names the number, so the backend can sign it in.
 * Result codes: 600001 page shown, 600000 token ready, 700000 cancelled by the user,
 * 600011 no number for one-click login.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_PAGE_SHOWN = "600001";
    public static final String CODE_NO_NUMBER = "600011";
    public static final String CODE_CANCEL = "700000";

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TokenResultListener listener;
    public Dialog page;
    public TextView loginButton;
    public View customView;
    public AbstractPnsViewDelegate customDelegate;

    public PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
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

    /**
     * Opens the auth page over {@code activity}. The result arrives on the main thread.
     */
    public void getLoginToken(Context activity, int timeoutMillis) {
        final String phone = localNumber();
        if (TextUtils.isEmpty(phone) || !(activity instanceof Activity)) {
            report(false, new TokenRet(CODE_NO_NUMBER, "无法获取本机号码", null));
            return;
        }
        handler.post(() -> showPage((Activity) activity, phone));
    }

    public void quitLoginPage() {
        if (page != null) {
            Dialog dialog = page;
            page = null;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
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

    public String localNumber() {
        String phone = System.getProperty("auth.phone");
        if (TextUtils.isEmpty(phone)) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                phone = manager == null ? null : manager.getLine1Number();
            } catch (SecurityException e) {
                phone = null;
            }
        }
        if (phone == null) {
            return null;
        }
        phone = phone.replaceAll("[^0-9]", "");
        if (phone.length() > 11) {
            phone = phone.substring(phone.length() - 11);
        }
        return phone.matches("1[3-9][0-9]{9}") ? phone : null;
    }

    public void showPage(Activity activity, String phone) {
        if (activity.isFinishing()) {
            return;
        }
        quitLoginPage();
        int pad = dp(activity, 24);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        FrameLayout top = new FrameLayout(activity);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            top.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        }

        TextView number = text(activity, phone.substring(0, 3) + "****" + phone.substring(7), 24, Color.BLACK);
        root.addView(number);
        root.addView(text(activity, "认证服务由运营商提供", 12, Color.GRAY));

        loginButton = text(activity, "本机号码一键登录", 16, Color.WHITE);
        loginButton.setBackgroundColor(Color.rgb(0x3C, 0x7B, 0xF6));
        loginButton.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = pad;
        root.addView(loginButton, buttonParams);
        loginButton.setOnClickListener(v -> {
            loginButton.setEnabled(false);
            loginButton.setText("登录中...");
            report(true, new TokenRet(CODE_SUCCESS, "获取token成功", newToken(phone)));
        });

        TextView other = text(activity, "其他方式登录", 14, Color.GRAY);
        other.setPadding(pad, pad, pad, pad);
        root.addView(other);
        other.setOnClickListener(v -> cancel());

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> cancel());
        page = dialog;
        dialog.show();
        if (customDelegate != null && customView != null) {
            customDelegate.rootView = customView;
            customDelegate.onViewCreated(customView);
        }
        report(true, new TokenRet(CODE_PAGE_SHOWN, "唤起授权页成功", null));
    }

    public void cancel() {
        quitLoginPage();
        report(false, new TokenRet(CODE_CANCEL, "用户取消登录", null));
    }

    public void report(boolean success, TokenRet ret) {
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
    public static String newToken(String phone) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder("gw").append(phone).append('x');
        for (int i = 0; i < 24; i++) {
            builder.append((char) ('a' + random.nextInt(26)));
        }
        return builder.toString();
    }

    public static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
