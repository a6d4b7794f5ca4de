/*
 * Final sign-up step that lets the user pick one profile picture, uploads it, saves its URL to the
 * profile and then signs the user in again. Tapping the avatar checks camera and storage
 * permissions and opens a single-image picker. The picked path is kept in compressPath and shown
 * in the avatar. Tapping the login button starts a chain of callbacks: fetch an upload token,
 * upload the file under a generated key, post the resulting URL, then log in with the email and
 * password read from shared preferences. The loading dialog shown at the start stays up through
 * the chain and is dismissed on its failure paths.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.CommonAction;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.PictureSelectorConfig;
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp4Activity extends BaseActivity {
    @BindView(R.id.userimg)
    RoundedImageView userimg;
    @BindView(R.id.mIvBg)
    ImageView mIvBg;

    @BindView(R.id.loginBtn)
    View loginBtn;
    @BindView(R.id.top_view)
    View top_view;

    /**
     * Local path of the chosen image, set by refreshAdapter. It is empty until a picture is
     * picked, and the login button does nothing while it stays empty.
     */
    private String compressPath = "";


    @Override
    public int intiLayout() {
        return R.layout.activity_signup4;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        // Decodes the splash image and sets a blurred copy from GlideUtil.doBlur as the backdrop;
        // the ImmersionBar setup above makes the window full screen and uses top_view as the
        // status bar spacer.
        mIvBg.setImageBitmap(GlideUtil.doBlur(BitmapFactory.decodeResource(getResources(), R.mipmap.bg_splash), 40, false));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after super so it applies to this closing transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * For each result the compressed path is preferred, then the cropped path, then the original
     * path. With several items the last one wins, because each pass overwrites compressPath and
     * reloads the avatar.
     */
    private void refreshAdapter(List<LocalMedia> list) {
        for (LocalMedia m : list) {
            if (m.isCompressed()) {
                compressPath = m.getCompressPath();
            } else if (m.isCut()) {
                compressPath = m.getCutPath();
            } else {
                compressPath = m.getPath();
            }
            Glide.with(getApplicationContext())
                    .load(compressPath)
                    .into(userimg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only picker results with RESULT_OK are handled; a cancelled pick leaves the previous
        // compressPath and avatar in place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            refreshAdapter(PictureSelector.obtainMultipleResult(data));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //只针对Android6.0获取权限做出回应，低于6.0则回应无效
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 is the one startRequestPermission uses. The picker opens only when
            // the last entry in grantResults is granted, and earlier entries are not checked:
            // [GRANTED, DENIED] opens nothing, while [DENIED, GRANTED] opens the picker.
            if (grantResults.length > 0) {
                for (int a = 0; a < grantResults.length; a++) {
                    switch (grantResults[a]) {
                        case PackageManager.PERMISSION_GRANTED://用户同意权限,执行我们的操作
                            if (a == grantResults.length - 1) {
                                PictureSelectorConfig.initSingleConfig(SignUp4Activity.this, false);
                            }
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @OnClick({R.id.backBtn, R.id.userimg, R.id.loginBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn: {
                // Runs the back handling with its slide animation, then also calls finish.
                onBackPressed();
                finish();
            }
            break;
            case R.id.userimg: {
                checkPic();
            }
            break;
            case R.id.loginBtn: {
                // No image chosen yet, so the tap is ignored without any message.
                if (TextUtils.isEmpty(compressPath)) {
                    return;
                }
                view.setFocusable(true);
                view.requestFocusFromTouch();
                getToken();
            }
            break;
        }
    }

    /**
     * First link of the save chain: shows the loading dialog and asks the server for an upload
     * token. Code 0 passes the data string to update. Any other code, or a request error,
     * dismisses the dialog and shows a message in a popup anchored to loginBtn.
     */
    private void getToken() {
        DialogUtils.showLoadingDialog(SignUp4Activity.this);
        HttpUtils.getupTokenData(new RequestBack<BaseJson<String>>() {
            @Override
            public void success(BaseJson json) {
                if (json.getCode() == 0) {
                    update((String) json.getData());
                } else {
                    DialogUtils.dismissLoadingDialog();
                    UiUtils.PopWindowsPop(SignUp4Activity.this, loginBtn, json.getMsg());
                }
            }

            @Override
            public void error(String str) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(SignUp4Activity.this, loginBtn, "The request failed. Please try again");
            }
        });
    }

    private void update(String upToken) {
        // The object key is the current time in milliseconds, an underscore, six random characters
        // and .png, as in <millis>_<six chars>.png, which makes name clashes between uploads
        // unlikely.
        String key = new Date().getTime() + "_" + StringUtils.getRandomChar(6) + ".png";
        QnUploadHelper.uploadPic(this, compressPath, key, upToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                // Upload succeeded: the returned URL goes to postInfo while the loading dialog
                // stays visible.
                postInfo(url);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // The dialog is dismissed through runOnUiThread so the view work happens on the
                // main thread whatever thread delivers this callback. No message is shown to the
                // user when the upload fails.
                SignUp4Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissLoadingDialog();
                    }
                });
            }
        });
    }


    /**
     * Sends the uploaded URL as both tempStr7th and imgUrl, with imgStatus "2" and the app type
     * and client number from Constant, as a JSON body. On code 0 a popup reports success and login
     * runs. Otherwise the dialog is dismissed and the server message, or a network-error text, is
     * shown over userimg.
     */
    private void postInfo(String url) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("appType", Constant.appType);
        map.put("clientNum", Constant.clientNum);
        map.put("tempStr7th", url);
        map.put("imgUrl", url);
        map.put("imgStatus", "2");
        JSONObject jsonObject = new JSONObject(map);

        HttpUtils.getupdateinfoData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()), new RequestBack<BaseJson<String>>() {
            @Override
            public void success(BaseJson json) {
                if (json.getCode() == 0) {
                    UiUtils.PopWindowsPop(SignUp4Activity.this, userimg, "successful");
                    login();
                } else {
                    DialogUtils.dismissLoadingDialog();
                    UiUtils.PopWindowsPop(SignUp4Activity.this, userimg, json.getMsg());
                }
            }

            @Override
            public void error(String str) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(SignUp4Activity.this, userimg, "网络错误");
            }
        });

    }
    private void login(){
        // The credentials are read into locals before exitAllClear runs, so the login below still
        // has them.
        String email = (String) SharedPreferencesUtil.getData("email","");
        String pwd = (String) SharedPreferencesUtil.getData("pass","");
        SharedPreferencesUtil.exitAllClear();
        LoginUtils utils = new LoginUtils();
        utils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String msg) {
                DialogUtils.dismissLoadingDialog();
                Toast.makeText(SignUp4Activity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String loginKey, String sessionId) {
                // On success OutSign1 is called and the main tab screen starts in a new, cleared
                // task, so back cannot return to the sign-up screens.
                CommonAction.getInstance().OutSign1(SignUp4Activity.this);
                Intent intent = new Intent(SignUp4Activity.this, MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void faild() {
                CommonAction.getInstance().OutSign1(SignUp4Activity.this);
                // On failure the user is sent to LoginActivity on top of the existing stack
                // instead.
                Intent intent = new Intent(SignUp4Activity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        utils.login(SignUp4Activity.this, email,pwd);
    }

    private void checkPic() {
        // Asks for camera and storage access before the picker opens.
        initPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "Camera permissions are not available", "Since uploading photos requires access to camera-related permissions, access to album function;\n" +
                "Otherwise, you will not be able to use the camera properly");

    }

    /**
     * @param ps_r 请求所有的权限
     * @param ps_t 请求摄像头权限的标题
     * @param ps_c 请求摄像头权限的内容
     */
    public void initPermission(String[] ps_r, String ps_t, String ps_c) {

        // Below Android 6.0 permissions are granted at install, so the picker opens straight away.
        // From 6.0 on, only the permissions not yet granted are requested. If none are missing the
        // picker opens at once; otherwise it opens later from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < ps_r.length; i++) {
                if (ContextCompat.checkSelfPermission(this, ps_r[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(ps_r[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                startRequestPermission(mPermissionList);
            } else {
                PictureSelectorConfig.initSingleConfig(SignUp4Activity.this, false);
            }

        } else {
            PictureSelectorConfig.initSingleConfig(SignUp4Activity.this, false);
        }
    }

    /**
     * 请求缺失的权限
     *
     * @param permission 请求的权限
     */
    private void startRequestPermission(List<String> permission) {
        if (!permission.isEmpty()) {
            // Request code 1 is the value onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), 1);
        }
    }



}
