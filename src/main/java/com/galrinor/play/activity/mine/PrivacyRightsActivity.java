/*
 * Shows whether album and camera permissions are granted, lets the user request each pair by
 * tapping its status label, and renders an agreement line whose last two characters open the
 * privacy policy page. initView fills the texts and statuses, onClick sends permission requests
 * with code 101 for album and 100 for camera, and onPermissionResult maps each code back to its
 * label. The clickable span and its listener live in static fields of AppUtils2, set in initView
 * and cleared in onDestroy.
 */
package com.galrinor.play.activity.mine;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.util.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.R;
import com.galrinor.play.activity.WebViewActivity;
import com.galrinor.play.base.BaseActivity;

import app.city.callback.AgreementListener;
import app.network.request.BaseRequest;
import app.city.picker.UserAgreementSpan;

public class PrivacyRightsActivity extends BaseActivity implements AgreementListener {

    /**
     * Assigned by PrivacyRightsActivity_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.tv_album)
    public TextView tvAlbum;
    @BindView(R.id.tv_album_status)
    public TextView tvAlbumStatus;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.tv_camera_status)
    public TextView tvCameraStatus;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;

    @OnClick({R.id.tv_album_status, R.id.tv_camera_status, R.id.tv_agreement_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_album_status://相册读写
                // A request is made only when either permission is missing; if both are granted
                // the tap does nothing.
                if (!hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                }
                break;
            case R.id.tv_camera_status://相机、扫描
                if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                break;
        }
    }

    /**
     * Code 100 pairs with the camera request and 101 with the album request; refusal keeps the
     * label and shows a toast, and other codes are ignored.
     */
    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean hasAllGranted) {
        switch (requestCode){
            case 100:
                if (hasAllGranted) {
                    tvCameraStatus.setText("已开启");

                }else{
                    app.util2.AppUtils2.showToastById(R.string.permission_refuse_camera_tips);
                }
                break;
            case 101:
                if (hasAllGranted) {
                    tvAlbumStatus.setText("已开启");
                }else{
                    app.util2.AppUtils2.showToastById(R.string.permission_refuse_album_tips);
                }
                break;
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The your_rights format string receives the feature name and its purpose, and the result
        // is parsed as HTML.
        tvAlbum.setText(Html.fromHtml(String.format(getString(R.string.your_rights), "相册","读取和写入相册的必要权限")));
        tvCamera.setText(Html.fromHtml(String.format(getString(R.string.your_rights), "相机", "扫码登录授权和实名认证拍摄")));
        SpannableString spannableString = new SpannableString(Html.fromHtml(String.format(getString(R.string.user_agreement), "隐私协议", "您已同意隐私协议","查看")));

        // Points the shared static listener at this activity, which handles onAgreementClick.
        AppUtils2.listener = this;
        // The span is created once and reused while the static field is non-null.
        if(AppUtils2.firstSpan==null){
            AppUtils2.firstSpan = new UserAgreementSpan();

        }
        // 末尾“查看”两字可点击
        spannableString.setSpan(AppUtils2.firstSpan, spannableString.length()-2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the span receive taps; the transparent highlight hides the tap
        // colour.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(getResources().getColor(R.color.transparent));
        tvAgreement.setText(spannableString);

        // The camera label needs both CAMERA and WRITE_EXTERNAL_STORAGE, the same pair onClick
        // requests.
        if(hasPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            tvCameraStatus.setText("已开启");
        }else{
            tvCameraStatus.setText("未开启");
        }
        if(hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
            tvAlbumStatus.setText("已开启");
        }else{
            tvAlbumStatus.setText("未开启");
        }
    }

    @Override
    public BaseRequest createPresenter() {
        // No presenter is created; this screen makes no requests.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_privacy_rights;
    }

    @Override
    public void onAgreementClick() {
        // Opens WebViewActivity with the page address and title passed as "url" and "title"
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://h5.app.example/agreement.html?agreement_type=privacy_agreement");
        bundle.putString("title", "隐私政策");
        AppUtils2.startActivity2(PrivacyRightsActivity.this,  WebViewActivity.class, bundle);
    }

    @Override
    public void onPrivacyClick() {

    }


    @Override
    public void onDestroy() {
        // The text and movement method are cleared before the static fields are nulled, so neither
        // the span nor the listener keeps this destroyed activity reachable.
        tvAgreement.setText("");
        tvAgreement.setMovementMethod(null);

        AppUtils2.firstSpan = null;
        AppUtils2.secondSpan = null;
        AppUtils2.listener = null;
        super.onDestroy();
    }
}
