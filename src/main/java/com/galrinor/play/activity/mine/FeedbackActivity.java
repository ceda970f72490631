/*
 * Collects feedback text and pictures. On start it fetches temporary STS credentials from
 * /tool/sts, which each picture upload needs. A picture that is taken or chosen is uploaded to
 * Alibaba Cloud OSS right away, and the uploaded path is handed back to the screen on the UI
 * thread. imageEntities backs the grid and holds a placeholder entry, matched by defaultImagePath,
 * that stands for the add tile. Submission is done by the button listener in the view binding,
 * which joins the non-placeholder paths and posts /user/feedback; replies to both paths come back
 * through onRequestSuccess and onRequestError.
 */
package com.galrinor.play.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.FeedbackImageAddRunnable;
import app.mine.listener.FeedbackScrollTouchListener;
import app.mine.listener.FeedbackUploadFailRunnable;
import app.shop.adapters.FeedbackImageAdapter;
import app.city.picker.AppConfig;
import app.ui.dialog.PhotoPickDialog;
import app.media.picker.photo.PhotoPicker;
import app.network.request.BaseRequest;
import app.network.request.SettingsRequest;
import app.track.EventSink;
import app.network.ApiProvider;
import app.util2.KeyboardAdjuster;
import app.upload.OssUploader;
import app.text.view.helper.TextHelper;

import app.util.AppUtils2;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.ALiYunEntity;
import com.galrinor.play.entity.ImageEntity;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity implements FeedbackImageAdapter.FeedbackActions, EventSink {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Set right before the camera opens and read in onActivityResult for request 22. That result
     * is handled from this stored path, not from the returned data.
     */
    public String cameraImagePath;//拍照得到的照片路径
    /**
     * Built on the first picker request and reused afterwards.
     */
    public PhotoPickDialog pickerDialog;
    /**
     * The same list is given to the adapter, so changes here appear after notifyDataSetChanged. It
     * can hold the placeholder entry as well as picture paths.
     */
    public List<ImageEntity> imageEntities = new ArrayList<>();
    public FeedbackImageAdapter imageAdapter;
    /**
     * Entries are recognised as the placeholder only by string equality with this path, both in
     * removeImage and in the submit listener.
     */
    public String defaultImagePath;
    /**
     * Null until /tool/sts succeeds. While it is null, showImagePicker fetches again instead of
     * opening.
     */
    public ALiYunEntity stsCredentials;
    /**
     * Holds the position last passed to showImagePicker.
     */
    public int pendingIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public BaseRequest createPresenter() {
        return new SettingsRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardAdjuster(this, R.id.layout_root);
        // Built from a string resource, the package name and a fixed suffix. It only needs to stay
        // the same for the life of the screen, since entries are compared against it.
        defaultImagePath = getString(R.string.drawable_path) + AppConfig.packageName + "/mipmap/2131623974";
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setPath(defaultImagePath);
        // The list starts with just the placeholder, so the grid first shows one add tile.
        imageEntities.add(imageEntity);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new FeedbackImageAdapter(this,
                R.layout.item_feedback_image, imageEntities, this, 3);
        recyclerView.setAdapter(imageAdapter);
        etContent.setOnTouchListener(new FeedbackScrollTouchListener(this));

        //获取临时凭证
        fetchStsToken();
    }

    /**
     * 动态权限申请结果回调
     *
     * @param requestCode  请求码
     * @param grantResults 授权结果
     * @param hasAllGranted 是否全授权
     */
    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean hasAllGranted) {
        // Codes 100 and 101 are the ones the picker dialog passes to requestPermissions. When they
        // are granted, this does what the original tap would have done.
        switch (requestCode) {
            case 100:
                //打开照相机
                if (hasAllGranted) {
                    cameraImagePath = AppUtils2.createTempImagePath();
                    PhotoPicker.openCamera(this, cameraImagePath);
                } else {
                    app.util2.AppUtils2.showToastById(R.string.permission_tip_camera_failed);
                }
                break;
            case 101:
                //打开相册
                if (hasAllGranted) {
                    PhotoPicker.openGallery(this);
                } else {
                    app.util2.AppUtils2.showToastById(R.string.permission_tip_picture_failed);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the list stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22:
                    //拍照返回
                    uploadImage(cameraImagePath);
                    break;
                case 24:
                    //打开相册选择一张图片，路径为返回data中data的路径
                    uploadImage(AppUtils2.getFilePathFromUri(this, data.getData()));
                    break;
            }
        }
    }

    /**
     * 显示相册、拍照的选择对话框
     */
    public void showImagePicker(int maxCount, int position) {
        // Without credentials the picker does not open. A fetch starts instead, and the user has
        // to tap again once it succeeds.
        if (stsCredentials == null) {
            fetchStsToken();
            return;
        }
        pendingIndex = position;
        // The dialog and its listener are created once; the listener refers to the activity
        // through FeedbackActivity.this.
        if (pickerDialog == null) {
            pickerDialog = new PhotoPickDialog(this, new PhotoPickDialog.PhotoPickListener() {
                @Override
                public void onCameraClick() {
                    //点击了相机
                    if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //打开照相机
                        cameraImagePath = AppUtils2.createTempImagePath();
                        PhotoPicker.openCamera(FeedbackActivity.this, cameraImagePath);
                    } else {
                        //进行权限检测
                        androidx.core.app.ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }

                @Override
                public void onAlbumClick() {
                    //点击了相册
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        //打开相册
                        PhotoPicker.openGallery(FeedbackActivity.this);
                    } else {
                        //进行权限检测
                        androidx.core.app.ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }
                }
            });
        }
        pickerDialog.show();
    }

    /**
     * 移除图片
     */
    public void removeImage(int position) {
        // Example: with [a, b, c] and no placeholder, removing position 1 gives [a, c]. No
        // placeholder is found, so one is appended: [a, c, placeholder]. With [a, placeholder],
        // removing 0 gives [placeholder] and nothing is added. position must be a valid index.
        imageEntities.remove(position);
        boolean isExist = false;
        for (int i = 0; i < imageEntities.size(); i++) {
            if (imageEntities.get(i).getPath().equals(defaultImagePath)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setPath(defaultImagePath);
            imageEntities.add(imageEntity);
        }
        // A full refresh covers both the removal and a possible append.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        // Both paths only hide the loading. A failed /tool/sts leaves stsCredentials null, so the
        // next picker tap fetches again.
        switch (url) {
            case "/user/feedback":
            case "/tool/sts":
                hideLoading();
                break;
        }
    }

    /**
     * Completed requests land here. feedback closes the page, and sts parses data into the
     * credentials that uploadImage uses.
     */
    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        switch (url) {
            case "/user/feedback":
                hideLoading();
                app.util2.AppUtils2.showToast("提交成功,感谢您的反馈");
                finish();
                break;
            case "/tool/sts":
                //获取阿里云临时凭证成功
                hideLoading();
                stsCredentials = AppUtils2.parseJsonObject(data, ALiYunEntity.class);
                break;
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * 获取阿里云OSS临时凭证
     */
    public final void fetchStsToken() {
        // Called from initView and from showImagePicker. The loading is hidden by either result
        // handler for /tool/sts.
        showLoading();
        SettingsRequest request = (SettingsRequest) presenter;
        if (request.isViewAttached()) {
            // The path is also passed as the tag that the result handlers match.
            request.execute(ApiProvider.getInstance().postEmpty("/tool/sts"), "/tool/sts");
        }
    }

    /**
     * Needs stsCredentials to be non-null. It is reached only through the picker, which
     * showImagePicker gates on those credentials. The uploader is re-initialised with the current
     * credentials on every upload. A picture that could not be read gives no path and fails here.
     */
    public final void uploadImage(String imagePath) {
        if (android.text.TextUtils.isEmpty(imagePath)) {
            app.util2.AppUtils2.showToast("上传失败");
            return;
        }
        showLoading();
        OssUploader.getInstance().init(FeedbackActivity.this, stsCredentials.getAccessKeyId(), stsCredentials.getAccessKeySecret(), stsCredentials.getSecurityToken());
        OssUploader.getInstance().upload(imagePath, true, new UploadCallback(this) {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String uploadImagePath) {
                Log.e("ALiYun", "上传阿里云成功:" + uploadImagePath);
                // Inside the callback, this is the UploadCallback, not the activity. The runnable
                // gets the uploaded path to add to the screen.
                runOnUiThread(new FeedbackImageAddRunnable(this, uploadImagePath));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("ALiYun", TextHelper.startBuilder("上传阿里云失败").append("clientExcepion:").append(clientException).append(",")
                        .append("serviceException:").append(serviceException).toString());
                // A failure only logs and posts FeedbackUploadFailRunnable; imageEntities is not
                // changed here.
                runOnUiThread(new FeedbackUploadFailRunnable(this));
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // The percentage uses integer division: 512 of 2048 bytes gives 512 * 100 / 2048 =
                // 25.
                Log.e("ALiYun", TextHelper.startBuilder("上传中:").append(currentSize * 100 / totalSize).append("%").toString());
            }
        });
    }

    /**
     * OSS upload callback bound to this screen. It runs on the uploader's thread, so the runnables
     * it posts reach the screen through activity on the UI thread.
     */
    public abstract static class UploadCallback implements OssUploader.UploadCallback {
        public final FeedbackActivity activity;

        public UploadCallback(FeedbackActivity activity) {
            this.activity = activity;
        }
    }
}
