/*
 * Runs ID-card verification in three stages. It fetches STS credentials at start. Each image tap
 * opens a camera-or-gallery dialog, asking for permissions when needed, and the result comes back
 * through onActivityResult into uploadImage. The OSS upload reports through UploadCallback on the
 * UI thread. submit then sends both stored image URLs, plus the optional name and ID number, to
 * /user/authentication. stsEntity is shared by pickImage and uploadImage, and both stop while it
 * is null.
 */
package com.galrinor.play.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import app.event.UserInfoChangedEvent;
import app.media.picker.photo.PhotoPicker;
import app.mine.listener.AuthUploadFailRunnable;
import app.mine.listener.AuthUploadSuccessRunnable;
import app.network.ApiProvider;
import app.network.request.BaseRequest;
import app.network.request.UserRequest;
import app.track.EventSink;
import app.ui.dialog.PhotoPickDialog;
import app.upload.OssUploader;
import app.util.AppUtils2;
import app.util2.PrefsManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.ALiYunEntity;
import com.galrinor.play.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 实名认证: the ID card's face side (ivFirst) and back side (ivSecond) are taken or picked, uploaded
 * to OSS with /tool/sts credentials, and their URLs sent to /user/authentication. tvBtn is enabled
 * once both sides are uploaded (AuthUploadSuccessRunnable). Success stores is_certification=1 and
 * posts UserInfoChangedEvent so the drawer redraws.
 */
public class AuthenticationActivity extends BaseActivity implements EventSink {
    /** 0 = face side, 1 = back side: which slot the picked image goes to. */
    public int currentImageIndex;
    /**
     * Read by submit as face_image; it must be non-empty, as must backPath, before anything is
     * sent.
     */
    public String facePath;
    public String backPath;
    /**
     * Kept in a field because the camera result arrives later in onActivityResult, which uploads
     * whatever path was assigned when the camera opened.
     */
    public String cameraImagePath;
    public ImageView ivFirst;
    public ImageView ivSecond;
    public TextView tvBtn;
    public EditText etName;
    public EditText etIdNumber;
    /**
     * Null until /tool/sts succeeds, and null again if that reply does not parse.
     */
    public ALiYunEntity stsEntity;
    /**
     * Created once on the first pick and reused; its listener does not depend on the index, which
     * is read from currentImageIndex instead.
     */
    public PhotoPickDialog photoPickDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public BaseRequest createPresenter() {
        return new UserRequest(this, this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivFirst = findViewById(R.id.iv_1);
        ivSecond = findViewById(R.id.iv_2);
        tvBtn = findViewById(R.id.tv_btn);
        etName = findViewById(R.id.et_name);
        etIdNumber = findViewById(R.id.et_id_number);
        // Starts disabled; submit also checks both paths itself, so it rejects a missing side even
        // if the button is enabled.
        tvBtn.setEnabled(false);
        ivFirst.setOnClickListener(v -> pickImage(0));
        ivSecond.setOnClickListener(v -> pickImage(1));
        tvBtn.setOnClickListener(v -> submit());
        // Credentials are requested up front so the first image tap usually already has them.
        fetchSts();
    }

    public void fetchSts() {
        showLoading();
        ((UserRequest) presenter).getSts();
    }

    /**
     * Without credentials they are fetched first and the user taps again, as in SetActivity.
     */
    public void pickImage(int index) {
        if (stsEntity == null) {
            fetchSts();
            return;
        }
        // Stored before the dialog opens so the later upload result can be placed in the right
        // slot.
        currentImageIndex = index;
        if (photoPickDialog == null) {
            photoPickDialog = new PhotoPickDialog(this, new PhotoPickDialog.PhotoPickListener() {
                @Override
                public void openCamera() {
                    // The camera needs both CAMERA and write-storage permission; without them a
                    // request goes out with code 100, and onPermissionResult opens the camera once
                    // they are granted.
                    if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The assignment inside the call makes the field hold exactly the path
                        // handed to the camera.
                        PhotoPicker.openCamera(AuthenticationActivity.this, cameraImagePath = AppUtils2.createTempImagePath());
                    } else {
                        ActivityCompat.requestPermissions(AuthenticationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }

                @Override
                public void openGallery() {
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        PhotoPicker.openGallery(AuthenticationActivity.this);
                    } else {
                        ActivityCompat.requestPermissions(AuthenticationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }
                }
            });
        }
        photoPickDialog.show();
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean granted) {
        // Codes 100 and 101 match the two requestPermissions calls above; on grant the camera or
        // gallery is opened directly, so the user does not tap again.
        switch (requestCode) {
            case 100:
                if (granted) {
                    PhotoPicker.openCamera(this, cameraImagePath = AppUtils2.createTempImagePath());
                } else {
                    app.util2.AppUtils2.showToastById(R.string.permissions_camera);
                }
                break;
            case 101:
                if (granted) {
                    PhotoPicker.openGallery(this);
                } else {
                    app.util2.AppUtils2.showToastById(R.string.permissions_storage);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves both slots and the button state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 22:
                uploadImage(cameraImagePath);
                break;
            case 24:
                // A result without a Uri is dropped silently; a Uri that yields no file path
                // reaches uploadImage and fails there with a toast.
                if (data != null && data.getData() != null) {
                    uploadImage(AppUtils2.getFilePathFromUri(this, data.getData()));
                }
                break;
        }
    }

    public void uploadImage(String path) {
        // Failing here shows a toast before showLoading, so no loading indicator is left on
        // screen.
        if (TextUtils.isEmpty(path) || stsEntity == null) {
            app.util2.AppUtils2.showToast("上传失败");
            return;
        }
        showLoading();
        // The uploader is initialised again with the current credentials before every upload.
        OssUploader.getInstance().init(this, stsEntity.getAccessKeyId(), stsEntity.getAccessKeySecret(), stsEntity.getSecurityToken());
        OssUploader.getInstance().upload(path, true, new UploadCallback(this));
    }

    public void submit() {
        if (TextUtils.isEmpty(facePath) || TextUtils.isEmpty(backPath)) {
            app.util2.AppUtils2.showToast("请上传身份证正反面照片");
            return;
        }
        showLoading();
        Map<String, Object> map = AppUtils2.getCachedMap();
        map.put("face_image", facePath);
        map.put("back_image", backPath);
        String name = etName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        // Name and ID number are optional: after trimming, only non-empty values are put into the
        // request.
        if (!TextUtils.isEmpty(name)) {
            map.put("real_name", name);
        }
        if (!TextUtils.isEmpty(idNumber)) {
            map.put("id_number", idNumber);
        }
        UserRequest request = (UserRequest) presenter;
        if (request.canRequest()) {
            request.execute(ApiProvider.getService().post("/user/authentication", map), "/user/authentication");
        }
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            // Both requests show loading, so both errors must hide it; errors from other URLs fall
            // through untouched.
            case "/tool/sts":
            case "/user/authentication":
                hideLoading();
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        switch (url) {
            case "/tool/sts":
                hideLoading();
                stsEntity = AppUtils2.parseJsonObject(data, ALiYunEntity.class);
                break;
            case "/user/authentication":
                hideLoading();
                UserEntity user = AppUtils2.parseJsonObject(data, UserEntity.class);
                // When the reply does not parse, "1" is stored anyway; otherwise the server's
                // value is stored as text, for example 1 becomes "1".
                PrefsManager.getInstance(1).put("is_certification", user == null ? "1" : user.getIs_certification() + "");
                // Posted before finish so subscribers such as the drawer redraw with the new
                // certification state.
                EventBus.getDefault().post(new UserInfoChangedEvent());
                app.util2.AppUtils2.showToast("认证成功");
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (photoPickDialog != null) {
            photoPickDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * OSS upload callback bound to this screen. It runs on the uploader's thread and posts the
     * result runnables, which reach the screen through activity, to the UI thread.
     */
    public static class UploadCallback implements OssUploader.UploadCallback {
        /**
         * An explicit reference instead of an inner class, so the runnables can reach the screen
         * through this field.
         */
        public final AuthenticationActivity activity;

        public UploadCallback(AuthenticationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result, String onlineUrl) {
            Log.e("ALiYun", "上传阿里云成功:" + onlineUrl);
            activity.runOnUiThread(new AuthUploadSuccessRunnable(this, onlineUrl));
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            Log.e("ALiYun", "上传阿里云失败clientExcepion:" + (clientException == null ? null : clientException.getMessage()) + ",serviceException:" + serviceException);
            activity.runOnUiThread(new AuthUploadFailRunnable(this));
        }

        @Override
        public void onProgress(long currentSize, long totalSize) {
            // The guard avoids dividing by zero when the total size is unknown; integer math gives
            // a whole percent, for example 512 of 2048 logs 25%.
            if (totalSize > 0) {
                Log.e("ALiYun", "上传中:" + currentSize * 100 / totalSize + "%");
            }
        }
    }
}
