package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpToken;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.qcloud.tim.uikit.Constant;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads a local file with the Qiniu SDK (form upload: multipart fields token, key, file). The SDK
 * is pointed at the app's own server: every upload goes to Constant.BaseUrl + "upload" (a FixedZone
 * on the server's host plus a UrlConverter; plain http; the SDK's upload statistics are off).
 * The upload token must have Qiniu's shape "ak:sign:base64url({scope, deadline})" or the SDK refuses
 * it before sending. The callback runs on the main thread; success gets the stored key (the server's
 * "key" answer, else the key asked for), which the app keeps and later loads as
 * Constant.imgbaseurl + key.
 */
public class QnUploadHelper {

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }

    private static UploadManager uploadManager;
    private static String managerBaseUrl;

    private static synchronized UploadManager manager() {
        String baseUrl = Constant.BaseUrl;
        if (uploadManager == null || !baseUrl.equals(managerBaseUrl)) {
            Config.isRecord = false;
            Config.isUpload = false;
            String host = Uri.parse(baseUrl).getHost();
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host == null ? "127.0.0.1" : host}))
                    .urlConverter(new UrlConverter() {
                        @Override
                        public String convert(String url) {
                            return Constant.BaseUrl + "upload";
                        }
                    })
                    .useHttps(false)
                    .putThreshhold(Integer.MAX_VALUE)
                    .retryMax(1)
                    .build();
            uploadManager = new UploadManager(config);
            managerBaseUrl = baseUrl;
        }
        return uploadManager;
    }

    /**
     * @param ctx      unused (may be null)
     * @param filePath local file to send
     * @param key      key to store it under
     * @param upToken  upload token from the server
     */
    public static void uploadPic(Context ctx, String filePath, final String key, String upToken,
                                 final UploadCallBack callBack) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            deliverFail(callBack, key, ResponseInfo.invalidArgument("no file: " + filePath, UpToken.NULL));
            return;
        }
        try {
            manager().put(filePath, key, upToken == null ? "" : upToken, new UpCompletionHandler() {
                @Override
                public void complete(String resKey, ResponseInfo info, JSONObject response) {
                    if (info != null && info.isOK()) {
                        String stored = response != null ? response.optString("key", "") : "";
                        deliverSuccess(callBack, TextUtils.isEmpty(stored) ? key : stored);
                    } else {
                        deliverFail(callBack, key, info != null ? info
                                : ResponseInfo.invalidArgument("upload failed", UpToken.NULL));
                    }
                }
            }, new UploadOptions(new HashMap<String, String>(), null, false, null, null));
        } catch (RuntimeException e) {
            deliverFail(callBack, key, ResponseInfo.fileError(e, UpToken.NULL));
        }
    }

    private static void deliverSuccess(final UploadCallBack callBack, final String key) {
        if (callBack == null) {
            return;
        }
        UiUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.success(key);
            }
        });
    }

    private static void deliverFail(final UploadCallBack callBack, final String key, final ResponseInfo info) {
        if (callBack == null) {
            return;
        }
        UiUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.fail(key, info);
            }
        });
    }
}
