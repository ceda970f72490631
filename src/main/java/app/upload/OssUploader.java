/*
 * Uploads local files to an Alibaba Cloud OSS bucket through one shared client and reports
 * progress, failure and a public URL through UploadCallback. init() must run before upload(),
 * because upload() calls asyncPutObject on the client that init() creates. Calling init() again
 * replaces that client with one built from new STS credentials. upload() names each object by the
 * file's MD5 under a portrait or video prefix and the current year and month. It then starts an
 * asynchronous put and returns its task, which the caller can cancel or wait on.
 */
package app.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.Date;

//上传图片，视频的工具类
public class OssUploader {

    public static OssUploader instance;
    public OSSClient client = null;

    public static OssUploader getInstance(){
        if(instance == null){
            synchronized (OssUploader.class){
                if(instance == null){
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    //重新初始化client
    public void init(Context context, String accessKey, String secretKey, String securityToken){
        // The access key, secret and security token are used together as one set of temporary STS
        // credentials.
        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKey, secretKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 milliseconds gives a 15-second timeout for both connecting and socket reads.
        // The client runs at most 8 requests at once and retries a failed request up to 3 times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(3);
        // The endpoint comes from the system property oss.endpoint and falls back to the built-in
        // default when that property is unset.
        client = new OSSClient(context, System.getProperty("oss.endpoint", "https://oss-cn-chengdu.aliyuncs.com"), ossCredentialProvider, conf);
    }

    public OSSAsyncTask upload(String uploadFilePath, boolean notSave, UploadCallback uploadCallback){
        String remotePath = "";
        // notSave true picks the portrait prefix and false picks video; both branches hash the
        // file the same way. A file hashing to h becomes portrait/yyyyMM/h, where yyyyMM is the
        // six-digit current year and month.
        if(notSave) { //图片
            String md5 = Md5Utils.md5(new File(uploadFilePath));
            remotePath = String.format("portrait/%s/%s", android.text.format.DateFormat.format("yyyyMM", new Date()).toString(), md5);
        }
        else { //视频
            String md5 = Md5Utils.md5(new File(uploadFilePath));
            remotePath = String.format("video/%s/%s", android.text.format.DateFormat.format("yyyyMM", new Date()).toString(), md5);
        }
        Log.e("ALiYun", "filePath:"+uploadFilePath);
        Log.e("ALiYun", "key:"+remotePath);
        // The SDK reads the file from this local path itself. The bucket literal must match the
        // one used to build the URL in onSuccess.
        final PutObjectRequest putObjectRequest  = new PutObjectRequest("example-bucket", remotePath, uploadFilePath);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(uploadCallback != null) {
                    uploadCallback.onProgress(currentSize, totalSize);
                }
            }
        });

        // This final copy is needed because the anonymous callback can only capture an effectively
        // final variable, and remotePath is assigned twice.
        final String key = remotePath;
        OSSAsyncTask task = client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ALiYun", "ErrorCode" + serviceException.getErrorCode());
                    Log.e("ALiYun", "RequestId"+serviceException.getRequestId());
                    Log.e("ALiYun", "HostId"+serviceException.getHostId());
                    Log.e("ALiYun", "RawMessage" + serviceException.getRawMessage());
                }

                // Both exceptions are forwarded exactly as received, so either may be null.
                if(uploadCallback != null) {
                    uploadCallback.onFailure(request, clientException, serviceException);
                }
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(uploadCallback != null) {
                    // The URL is built from the bucket and key only when a callback exists.
                    // presignPublicObjectURL adds no signature, so the link opens only if the
                    // object is publicly readable.
                    String url = client.presignPublicObjectURL("example-bucket", key);
                    uploadCallback.onSuccess(request, result, url);
                }
            }
        });
        return task;
    }

    //定义类回调接口
    public interface UploadCallback {
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
        public void onProgress(long currentSize, long totalSize);
        public void onSuccess(PutObjectRequest request, PutObjectResult result, String onlineUrl);
    }
}
