/*
 * Settings screen that shows the stored avatar and nickname, offers up to four preset avatars,
 * opens the profile sub-screens, and changes the avatar or cancels the account. On start it
 * requests the preset list and temporary OSS upload credentials, and the credentials in stsEntity
 * must be present before the photo picker opens. A camera or gallery image goes through
 * onActivityResult to startCrop, comes back as request 1004, is uploaded, and its URL reaches
 * uploadAvatar. A preset picked in SystemAvatarActivity comes back as 1007 and skips the upload.
 * The /user/edit-basic-info success saves avatarUrl and posts UserInfoChangedEvent, which redraws
 * the header through refreshUserInfo.
 */
package com.galrinor.play.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import app.util.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.base.lifecycle.ActivityEventObserver;
import com.galrinor.play.entity.ALiYunEntity;
import com.galrinor.play.entity.SystemAvatar;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.UCrop;

import app.mine.listener.SetCancelAccountClickListener;
import app.mine.listener.SetDismissClickListener;
import app.mine.listener.SetSystemAvatarClickListener;
import app.mine.listener.SetUploadFailRunnable;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.PhotoPickDialog;
import app.city.picker.ActivityTracker;
import app.city.picker.AppConfig;
import app.network.request.BaseRequest;
import app.network.request.UserRequest;
import app.track.EventSink;
import app.util2.PrefsManager;
import app.imageload.ImageLoader;
import app.imageload.ImageRequestOptions;
import app.upload.OssUploader;
import app.event.RefreshEvent;
import app.event.UserInfoChangedEvent;
import app.media.picker.photo.PhotoPicker;
import app.media.picker.photo.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements EventSink {
    public static final int DEFAULT_CODE = 0;
    /**
     * Destination of the latest crop, a file Uri for crop.jpg in the image directory; startCrop
     * replaces it on every crop.
     */
    public Uri cropUri;
    /**
     * Upload credentials parsed from the /tool/sts reply. While this is null, an avatar click
     * fetches them again instead of opening the picker.
     */
    public ALiYunEntity stsEntity;
    /**
     * Built on the first avatar click that has credentials, then reused for later clicks.
     */
    public PhotoPickDialog photoPickDialog;
    /**
     * Confirmation sheet for account cancellation, built on the first click and reused after that.
     */
    public ActionSheetBuilder logoutDialog;
    /**
     * cameraImagePath gets a fresh temp path each time the camera opens and is read back on result
     * 22. avatarUrl holds the URL sent by the last edit request so the success handler can store
     * it.
     */
    public String cameraImagePath, avatarUrl;

    /**
     * These fields are filled by SetActivity_ViewBinding. layoutAvatar holds the preset
     * thumbnails.
     */
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvNickname)
    public TextView tvNickname;
    @BindView(R.id.layoutAvatar)
    public LinearLayout layoutAvatar;

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Only hides the loading indicator, and only for these three paths. A failed /tool/avatar
     * changes nothing and shows nothing.
     */
    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            case "/user/edit-basic-info":
            case "/tool/sts":
            case "/user/cancel":
                hideLoading();
                break;
            default:
        }
    }

    @Override
    public void onRequestSuccess(Object response, String url, Object body) {
        JSONObject baseEntity;
        switch (url) {
            case "/user/edit-basic-info":
                hideLoading();
                // avatarUrl was set by uploadAvatar before the request went out. It is stored
                // before UserInfoChangedEvent is posted, so handlers such as updateUserInfo run after the
                // new value is saved.
                String header = avatarUrl;
                PrefsManager.getInstance(1).put("header", header);
                EventBus.getDefault().post(new UserInfoChangedEvent());
                break;
            // Once stsEntity is set, the next avatar click opens the picker instead of fetching
            // credentials.
            case "/tool/sts":
                hideLoading();
                stsEntity = AppUtils2.parseJsonObject(response, ALiYunEntity.class);
                break;
            // The preset row shows at most the first four entries, so a reply with 7 avatars shows
            // 4. The old thumbnails are removed first so a repeated reply does not add duplicates.
            case "/tool/avatar":
                baseEntity = (JSONObject) response;
                List<SystemAvatar> avatars = AppUtils2.parseJsonList(baseEntity.getJSONArray("list"), SystemAvatar.class);
                if (avatars != null) {
                    if (avatars.size() > 4) {
                        avatars = avatars.subList(0, 4);
                    }
                    //刷新添加
                    layoutAvatar.removeAllViews();
                    for (int i = 0; i < avatars.size(); i++) {
                        ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_system_avatar, layoutAvatar, false);
                        ImageLoader.getInstance().load(this, avatars.get(i).getUrl(), imageView, 4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getPixelDimension(R.dimen.dp_10), 0, RoundedCornersTransformation.CornerType.ALL)));
                        // Each thumbnail's listener gets the shown list and its own index i.
                        imageView.setOnClickListener(new SetSystemAvatarClickListener(this, avatars, i));
                        layoutAvatar.addView(imageView);
                    }
                }
                break;
            // After the success toast, the login-flow screens are finished through
            // ActivityTracker, the preferences are cleared, and RefreshEvent(false) is posted
            // before this screen closes.
            case "/user/cancel":
                hideLoading();
                app.util2.AppUtils2.showToast("注销成功!");
                hideKeyboard();
                ActivityTracker.getInstance().finishLoginFlow();
                PrefsManager.getInstance(1).clear();
                EventBus.getDefault().post(new RefreshEvent(false));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_set;
    }

    /**
     * Codes 100 and 101 are the ones the photo dialog requests for camera and gallery. On grant
     * the blocked action runs; on refusal a toast names the missing permission.
     */
    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean isPermitted) {
        switch (requestCode) {
            case 100:
                if (isPermitted) {
                    // The temp path is stored before the camera opens so that result 22 can find
                    // the captured file.
                    PhotoPicker.openCamera(this, cameraImagePath = AppUtils2.createTempImagePath());
                } else {
                    app.util2.AppUtils2.showToastById(R.string.permissions_camera);
                }
                break;
            case 101:
                if (isPermitted) {
                    PhotoPicker.openGallery(this);
                } else {
                    app.util2.AppUtils2.showToastById(R.string.permissions_storage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BaseRequest createPresenter() {
        return new UserRequest(this, this);
    }

    /**
     * Shows the cached header first, then requests page 1 of the presets and the credentials. One
     * loading indicator covers both, but only the sts reply or an sts error hides it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        refreshUserInfo();
        //获取默认头像
        Map<String, Object> params = AppUtils2.getCachedMap();
        params.put("page", 1);
        ((UserRequest) presenter).updateAvatar(params);
        showLoading();
        //获取阿里云上传对象
        ((UserRequest) presenter).getSts();
        //注册生命周期管理器
        getLifecycle().addObserver(new ActivityEventObserver(this));
    }

    /**
     * Results other than RESULT_OK are dropped, so a cancelled camera, gallery, crop or preset
     * pick leaves everything as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the photo is read from cameraImagePath, not from the result
                // intent.
                case 22:
                    Uri cameraUri = UriUtils.getUri(this, cameraImagePath);
                    startCrop(cameraUri);
                    break;
                // Gallery result: the chosen image's Uri arrives as the intent data.
                case 24:
                    Uri albumUri = intent.getData();
                    startCrop(albumUri);
                    break;
                // Crop result: the cropped file is uploaded with the current stsEntity. The
                // uploader is initialized again before each upload, so it always uses the latest
                // credentials.
                case 1004:
                    if (intent != null) {
                        //通过uCrop得到裁剪的图片结果的uri
                        String path = AppUtils2.getFilePathFromUri(this, UCrop.getOutput(intent));
                        showLoading();
                        //上传阿里云
                        OssUploader.getInstance().init(this, stsEntity.getAccessKeyId(), stsEntity.getAccessKeySecret(), stsEntity.getSecurityToken());
                        // On success the URL goes to uploadAvatar, and the loading indicator stays
                        // until the edit request answers. On failure, SetUploadFailRunnable is
                        // handed to runOnUiThread.
                        OssUploader.getInstance().upload(path, true, new UploadCallback(this) {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                                Log.e("ALiYun", "上传阿里云成功:" + url);
                                uploadAvatar(url);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                Log.e("ALiYun", "上传阿里云失败clientExcepion:" + clientException + ",serviceException:" + serviceException);
                                runOnUiThread(new SetUploadFailRunnable(this));
                            }

                            @Override
                            public void onProgress(long current, long max) {
                                // The percentage uses long integer math, so 350 of 1000 bytes logs
                                // 35%.
                                Log.e("ALiYun", "上传中:" + current * 100 / max + "%");
                            }
                        });
                    }
                    break;
                // A preset chosen in SystemAvatarActivity returns its URL under "url" and is saved
                // without an upload.
                case 1007://系统头像
                    showLoading();
                    uploadAvatar(intent.getStringExtra("url"));
                    break;
                default:
            }
        }
    }


    @OnClick({R.id.ivAvatar, R.id.tvNickname, R.id.tvPrivacyRights, R.id.tvCancellation, R.id.tvChangePhone, R.id.btnMore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMore:
                // Opens the full preset grid and expects a result under code 1007.
                AppUtils2.startActivityForResult2(this, SystemAvatarActivity.class, 1007);
                break;
            case R.id.ivAvatar:
                // Without credentials the click only fetches them, and the user has to tap again
                // once they arrive.
                if (stsEntity == null) {
                    showLoading();
                    ((UserRequest) presenter).getSts();
                } else {
                    // Both dialog actions check permissions first. If they are missing, they
                    // request them under code 101 (gallery) or 100 (camera) and continue in
                    // onPermissionResult.
                    if (photoPickDialog == null) {
                        photoPickDialog = new PhotoPickDialog(this, new PhotoPickDialog.PhotoPickListener() {
                            @Override
                            public void openGallery() {
                                if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    PhotoPicker.openGallery(SetActivity.this);
                                } else {
                                    ActivityCompat.requestPermissions(SetActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                                }
                            }

                            @Override
                            public void openCamera() {
                                if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    PhotoPicker.openCamera(SetActivity.this, cameraImagePath = AppUtils2.createTempImagePath());
                                } else {
                                    ActivityCompat.requestPermissions(SetActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                                }
                            }
                        });
                    }
                    photoPickDialog.show();
                }
                break;
            case R.id.tvNickname:
                AppUtils2.startActivity2(this, EditInfoActivity.class, null);
                break;
            case R.id.tvPrivacyRights:
                AppUtils2.startActivity2(this, PrivacyRightsActivity.class, null);
                break;
            case R.id.tvCancellation:
                // The sheet's cancel and confirm buttons each get a listener built with this
                // activity. The title, message and confirm label are set once, when the sheet is
                // first built.
                if (logoutDialog == null) {
                    ActionSheetBuilder builder = new ActionSheetBuilder(this);
                    builder.build();
                    builder.cancelButton.setOnClickListener(new SetDismissClickListener(this));
                    builder.titleView.setVisibility(View.VISIBLE);
                    builder.titleView.setText("注意");
                    builder.messageView.setText("注销账户后平台将清空用户信息、钱包等数据，请谨慎操作！");
                    builder.confirmText.setText("注销");
                    builder.confirmButton.setOnClickListener(new SetCancelAccountClickListener(this));
                    logoutDialog = builder;
                }
                logoutDialog.dialog.show();
                break;
            case R.id.tvChangePhone:
                AppUtils2.startActivity2(this, ChangePhoneActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the header and nickname again on every call, so it always shows what is currently
     * stored.
     */
    public final void refreshUserInfo() {
        // Header and nickname are read from AppUtils2 on every call. An empty nickname shows the
        // 填写昵称 prompt instead.
        ImageLoader.getInstance().load(this, app.util2.AppUtils2.getHeader(), ivAvatar, 3, ImageRequestOptions.getDefaultOptions());
        tvNickname.setText(TextUtils.isEmpty(app.util2.AppUtils2.getNickname()) ? "填写昵称" : app.util2.AppUtils2.getNickname());
    }

    /**
     * Runs on the main thread whenever UserInfoChangedEvent is posted, including the post from
     * this screen's own edit success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoChangedEvent event) {
        refreshUserInfo();
    }

    /**
     * Recreates crop.jpg as an empty file for each crop. An IOException is only printed, and the
     * crop still starts. The output is a square JPEG at quality 90, at most 600 by 600 pixels,
     * returned under request 1004.
     */
    public void startCrop(Uri sourceUri) {
        File cropFile = new File(AppConfig.imageDir, "crop.jpg");
        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropUri = Uri.fromFile(cropFile);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        UCrop.of(sourceUri, cropUri).withOptions(options).withAspectRatio(1, 1).withMaxResultSize(600, 600).start(this, 1004);
    }

    /**
     * Sends the new avatar together with the stored nickname and desc (empty when none), so the
     * edit keeps those fields unchanged. avatarUrl is set first because the success handler reads
     * it.
     */
    public final void uploadAvatar(String url) {
        avatarUrl = url;
        Map<String, Object> params = AppUtils2.getCachedMap();
        params.put("nickname", app.util2.AppUtils2.getNickname());
        params.put("avatar", url);
        params.put("desc", (String) PrefsManager.getInstance(1).get("desc", ""));
        ((UserRequest) presenter).editBasicInfo(params);
    }

    /**
     * OSS upload callback bound to this screen. It runs on the uploader's thread, so the failure
     * runnable it posts reaches the screen through activity on the UI thread.
     */
    public abstract static class UploadCallback implements OssUploader.UploadCallback {
        /**
         * The screen that the subclass's callbacks act on, for example when the failure path
         * passes it to SetUploadFailRunnable.
         */
        public final SetActivity activity;

        public UploadCallback(SetActivity activity) {
            this.activity = activity;
        }
    }
}
