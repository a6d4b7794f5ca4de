/*
 * Receives a crash trace, saves it through CrashBaoxun and then uploads it. onCreate generates one
 * filename and registers the faild callback. onStartCommand passes each incoming trace and that
 * filename to saveThrowableMessage. When faild fires, upcrash fetches an upload token and uploads
 * the file, and if MyApplication.isshowCrash is set, MyCrashActivity opens on the same filename.
 * The service stops itself when the token request or the upload finishes.
 */
package com.lorrator.sugarmomma.dating.hookupapps.crash;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.CrashBaoxun;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.TimeUtil;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.Arrays;

public class MyCrashService extends Service {
    String Tag = "MyCrashService";
    CrashBaoxun crashBaoxun;
    String filename;
    /**
     * Pool of 26 lowercase letters for the random part of the filename.
     */
    char[] letters = {'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'z', 'x', 'c', 'v', 'b', 'n', 'm'};
    /**
     * Matches MyCrashActivity's directory; update expects the saved log at this path plus
     * filename.
     */
    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator
            + "data" + File.separator + MyApplication.getInstance().getPackageName() + File.separator
            + "crashLog";


    public MyCrashService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Arrays.toString renders the six letters with brackets and commas, so a name looks like
        // "bug_fetkink_2_" + NowString() + "_[q, w, e, r, t, y].txt"; it ends in "txt", which
        // getFileContent requires.
        char[] nonceString = new char[6];
        for (int i = 0; i < nonceString.length; i++) {
            // Math.random() is in [0,1), so multiplying by 26 and truncating gives an index from 0
            // to 25.
            nonceString[i] = letters[(int) (Math.random() * letters.length)];
        }
        filename = "bug_fetkink_2_" + TimeUtil.NowString() + "_" + Arrays.toString(nonceString) + ".txt";
        Log.e(Tag, "stackTraceInfo--onCreate");
        crashBaoxun = new CrashBaoxun();
        // onCreate runs before any onStartCommand, so the callback is registered before the first
        // save.
        crashBaoxun.setCrashInter(new CrashBaoxun.CrashInter() {
            @Override
            public void faild() {
                Log.e(Tag, "stackTraceInfo--onCreate");
                upcrash();
                if (MyApplication.isshowCrash) {
                    Intent showindent = new Intent(getBaseContext(), MyCrashActivity.class);
                    // NEW_TASK is required to start an activity from a Service context.
                    showindent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showindent.putExtra("filename", filename);
                    startActivity(showindent);
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The default onStartCommand result asks for a sticky restart, in which the intent can be
        // null; then nothing is saved.
        if (intent != null) {
            String stackTraceInfo = intent.getStringExtra("stackTraceInfo");
            Log.e(Tag, "stackTraceInfo--flags" + filename);
            crashBaoxun.saveThrowableMessage(stackTraceInfo, filename);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Fetches an upload token first, and only code 0 leads to the upload. The service stops
     * itself once the upload ends or the token request fails.
     */
    public void upcrash() {
        Log.e(Tag, "getToken--------");
        HttpUtils.getupTokenData(new RequestBack() {
            @Override
            public void success(BaseJson Json) {
                if (Json.getCode() == 0) {
                    // The token is passed on as is; any non-zero code stops the service without
                    // uploading.
                    String token = (String) Json.getData();
                    Log.e(Tag, "token--------" + token);
                    update(token);
                } else {
                    stopSelf();
                }
            }

            @Override
            public void error(String error) {
                stopSelf();
            }
        });
    }

    /**
     * Uploads logFilePath/filename under a key of filename + "_" + six random chars from
     * StringUtils. Success and failure both end with stopSelf.
     */
    private void update(final String uptoken) {
        String filepath = logFilePath + File.separator + filename;
        Log.e(Tag, "path--------" + filepath);
        QnUploadHelper.uploadPic(null, filepath, filename + "_" + StringUtils.getRandomChar(6), uptoken,
                new QnUploadHelper.UploadCallBack() {
                    @Override
                    public void success(String url) {
                        Log.e(Tag, url);
                        stopSelf();
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(Tag, "onDestroy");
    }
}
