/*
 * Shows the app version at once and then fills the name, HTML introduction and contact email from
 * /tool/about-us. Four entries sit under that content, and each one first requires login. The DID
 * entry checks two conditions in order: certification, then hasInviteCode. It opens DidActivity
 * only when both pass; otherwise it reuses one lazily built action sheet to offer the missing
 * step. The sheet is dismissed in onDestroy.
 */
package com.galrinor.play.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.city.picker.AppConfig;
import app.mine.listener.AboutUsAuthClickListener;
import app.mine.listener.AboutUsCloseClickListener;
import app.mine.listener.AboutUsDidClickListener;
import app.mine.listener.AboutUsDismissClickListener;
import app.network.ApiProvider;
import app.network.request.BaseRequest;
import app.network.request.SettingsRequest;
import app.track.EventSink;
import app.ui.dialog.ActionSheetBuilder;
import app.util.AppUtils2;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.R;
import com.galrinor.play.activity.did.DidActivity;
import com.galrinor.play.base.BaseActivity;

/**
 * 关于我们: the installed version, then name, introduction (HTML) and contact from /tool/about-us, and the entries for
 * real-name authentication, the DID account (通用账号), feedback and invitations. The DID entry
 * needs certification and then a DID; when one is missing, authDialog leads to
 * AuthenticationActivity or DidActivity.
 */
public class AboutUsActivity extends BaseActivity implements EventSink {
    /**
     * Built on the first showAuthDialog call and reused for both prompts, so only one sheet exists
     * per screen.
     */
    public ActionSheetBuilder authDialog;
    public TextView tvVersion;
    public TextView tvContent;
    public TextView tvAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public BaseRequest createPresenter() {
        return new SettingsRequest(this, this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvVersion = findViewById(R.id.tv_version);
        tvContent = findViewById(R.id.tv_content);
        tvAccount = findViewById(R.id.tv_account);
        // Read from AppConfig rather than the server, so the version is visible even if
        // /tool/about-us fails.
        tvVersion.setText("版本 " + AppConfig.versionName);
        findViewById(R.id.tv_authentication).setOnClickListener(this::onClick);
        findViewById(R.id.tv_did).setOnClickListener(this::onClick);
        findViewById(R.id.tv_feedback).setOnClickListener(this::onClick);
        findViewById(R.id.tv_invitation).setOnClickListener(this::onClick);
        SettingsRequest request = (SettingsRequest) presenter;
        if (request.canRequest()) {
            // The reply is handled in onRequestSuccess by URL; onRequestError is empty, so on
            // failure the layout's own texts stay.
            request.execute(ApiProvider.getService().post("/tool/about-us", AppUtils2.getCachedMap()), "/tool/about-us");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_authentication:
                // A false result from requireLogin ends the click with nothing opened; every entry
                // starts with this check.
                if (!app.util2.AppUtils2.requireLogin(this)) {
                    return;
                }
                if (app.util2.AppUtils2.isCertified()) {
                    app.util2.AppUtils2.showToast("已认证");
                } else {
                    AppUtils2.startActivity2(this, AuthenticationActivity.class, null);
                }
                break;
            case R.id.tv_did:
                if (!app.util2.AppUtils2.requireLogin(this)) {
                    return;
                }
                // Certification is tested before the DID check, so an uncertified user always gets
                // the authentication prompt first, whether or not a DID exists.
                if (!app.util2.AppUtils2.isCertified()) {
                    showAuthDialog("数据上链前，请先进行实名认证", "去认证", new AboutUsAuthClickListener(this), new AboutUsCloseClickListener(this));
                } else if (!app.util2.AppUtils2.hasInviteCode()) {
                    showAuthDialog("请先创建通用账号", "去创建", new AboutUsDidClickListener(this), new AboutUsDismissClickListener(this));
                } else {
                    AppUtils2.startActivity2(this, DidActivity.class, null);
                }
                break;
            case R.id.tv_feedback:
                if (app.util2.AppUtils2.requireLogin(this)) {
                    AppUtils2.startActivity2(this, FeedbackActivity.class, null);
                }
                break;
            case R.id.tv_invitation:
                if (app.util2.AppUtils2.requireLogin(this)) {
                    AppUtils2.startActivity2(this, InvitationActivity.class, null);
                }
                break;
        }
    }

    /**
     * The builder is reused, but the text and both listeners are set again on every call, so the
     * sheet always carries the prompt and actions of the latest call.
     */
    public void showAuthDialog(String message, String confirm, View.OnClickListener onConfirm, View.OnClickListener onCancel) {
        if (authDialog == null) {
            ActionSheetBuilder builder = new ActionSheetBuilder(this);
            builder.build();
            authDialog = builder;
        }
        authDialog.messageView.setText(message);
        authDialog.confirmText.setText(confirm);
        authDialog.confirmButton.setOnClickListener(onConfirm);
        authDialog.cancelButton.setOnClickListener(onCancel);
        authDialog.dialog.show();
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        // Any other URL from this presenter is ignored.
        if (!"/tool/about-us".equals(url)) {
            return;
        }
        JSONObject about = AppUtils2.parseJsonObject(data, JSONObject.class);
        // A reply that does not parse into an object leaves every text as it was.
        if (about == null) {
            return;
        }
        // Name and content overwrite the layout only when non-empty, so default texts survive
        // missing fields.
        if (!TextUtils.isEmpty(about.getString("name"))) {
            ((TextView) findViewById(R.id.tv_name)).setText(about.getString("name"));
        }
        if (!TextUtils.isEmpty(about.getString("content"))) {
            tvContent.setText(Html.fromHtml(about.getString("content")));
        }
        String email = about.getString("email");
        // The contact line is cleared rather than left as a default when the email is empty.
        tvAccount.setText(TextUtils.isEmpty(email) ? "" : "联系邮箱：" + email);
    }

    @Override
    public void onDestroy() {
        // Dismissing the sheet before the activity goes away keeps it from outliving its window.
        if (authDialog != null) {
            authDialog.dialog.dismiss();
        }
        super.onDestroy();
    }
}
