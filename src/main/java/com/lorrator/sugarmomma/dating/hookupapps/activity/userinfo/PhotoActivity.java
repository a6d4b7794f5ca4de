/*
 * Displays one profile or album photo in full screen and lets the user replace it from the camera
 * or gallery, or delete it. A picked image is shown at once, uploaded to Qiniu with the token
 * passed in by the caller, and the returned URL is then saved through the app's HTTP API. The
 * "code" extra selects the path: "0" writes the profile image fields and anything else posts an
 * album entry. On server success the activity returns RESULT_OK, with the new URL in the "url"
 * extra after an upload, and it finishes whatever code the server returns.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.CustomDialog;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.ToastDialog;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestParams;
import com.lorrator.sugarmomma.dating.hookupapps.utils.PhotoUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.qcloud.tim.uikit.Constant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PhotoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.photo)
    ImageView mPhoto;
    /**
     * Starts as the relative path from the "url" extra and is replaced by the URL the upload
     * returns, so later deletes and the result intent use the newest image.
     */
    private String mUrl = "";
    private String mToken = "";
    private String qiNiuToken = "";
    /**
     * "0" means the profile image and any other value is sent to the server as the album image
     * code; it becomes null if the caller omits the extra, which routes uploads and deletes to the
     * album calls.
     */
    private String code = "0";
    private boolean mIsAlbum = false;


    @Override
    public int intiLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        Intent mIntent = getIntent();
        if (null != mIntent) {
            // Each string extra may be missing and then reads as null; an empty or null url just
            // skips loading the image.
            mUrl = mIntent.getStringExtra("url");
            code = mIntent.getStringExtra("code");
            mIsAlbum = mIntent.getBooleanExtra("is_album", false);
            qiNiuToken = mIntent.getStringExtra("qiNiuToken");
        }
        if (!TextUtils.isEmpty(mUrl)) {
            // The stored value is relative, so the shared image base URL is prefixed before Glide
            // loads it.
            Glide.with(this)
                    .load(Constant.imgbaseurl + mUrl)
                    .into(mPhoto);
        }
        // Read once here and used only for the album upload; the other requests read the token
        // again when they are sent.
        mToken = SPUtils.getString(Constant.TOKEN);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getCurrentFocus();
        // Any touch that no child view consumes, such as a tap outside the photo, closes the
        // screen.
        finish();
        return true;
    }

    private CustomDialog mDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These cases serve the bottom sheet built by takePhotos, so mDialog is already set
            // when they fire.
            case R.id.take_picture:  // 拍照
                try {
                    // The camera writes its full-size output into this file, which
                    // onActivityResult reads back after CAMERA_REQUEST_CODE.
                    tempFile = PhotoUtils.createOriImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent openCameraIntent = PhotoUtils.openSysCamera(this, tempFile);
                startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                mDialog.dismiss();
                break;

            case R.id.select_from_gallery:  // 从相册选取
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                mDialog.dismiss();
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.cancel:  // 取消
                mDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the current photo and server state stay
        // unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:  // 相机

                    // Camera results carry no data intent; the image is read from the file created
                    // before the camera was launched.
                    if (tempFile != null) {
                        Uri uri = Uri.fromFile(tempFile);
                        String mPath = uri.getPath();
                        Glide.with(this)
                                .load(mPath)
                                .into(mPhoto);
                        upPhotoToQiniu(mPath);
                    }

                    break;

                case IMAGE_REQUEST_CODE:  // 相册

                    if (null != data) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Uri selectedImage = data.getData();
                        // Resolves the gallery content URI to a file path through the MediaStore
                        // DATA column, because both Glide and the upload below take a path.
                        Cursor cursor = getContentResolver().query(selectedImage, proj, null, null, null);
                        if (cursor == null) break;
                        // An empty cursor or a missing column gives -1, so mPath stays null and
                        // nothing is loaded or uploaded.
                        int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(proj[0]) : -1;
                        String mPath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        cursor.close();
                        if (mPath == null) break;
                        Glide.with(this)
                                .load(mPath)
                                .into(mPhoto);
                        upPhotoToQiniu(mPath);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;

    private File tempFile = null;

    /**
     * Builds the bottom sheet whose three buttons are handled in onClick; a new dialog is created
     * on each call.
     */
    private void takePhotos() {

        mDialog = new CustomDialog(this, 0, 0, R.layout.dialog_photo,
                R.style.pop_anim_style, Gravity.BOTTOM, 0);
        mDialog.setCancelable(true);
        Button takePicture = mDialog.findViewById(R.id.take_picture);
        Button selectFromGallery = mDialog.findViewById(R.id.select_from_gallery);
        Button cancel = mDialog.findViewById(R.id.cancel);
        takePicture.setOnClickListener(this);
        selectFromGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mDialog.show();
    }

    /**
     * 上传至七牛
     */
    public void upPhotoToQiniu(String path) {

        // Math.random gives a value from 0 to 999999; for example 42 becomes 100042 and 850000
        // becomes 950000, while 912345 is kept as it is.
        int time = (int) (Math.random() * 1000000);
        int len = String.valueOf(time).length();
        int number;
        if (len == 6 && String.valueOf(time).substring(0, 1).equals("9")) {
            number = time;
            System.out.println(number);
        } else {
            //主要时间是随机生成了前6位，所以我们这里取生成的时间数再加上10万，就可以避免不齐6位的情况
            number = 100000 + time;
            System.out.println(number);
        }

        // 只解码图片边界，获取宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the image header and fills outWidth
        // and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        //长宽
        QnUploadHelper.uploadPic(this, path, System.currentTimeMillis() + "_" + StringUtils.getRandomChar(6) + "s=" + options.outWidth + ".000000-" + options.outHeight + ".000000" + ".jpg", qiNiuToken, new QnUploadHelper.UploadCallBack() {

            @Override
            public void success(String url) {
                mUrl = url;
                // Profile photos are written as tempStr7th with imgStatus "2"; every other code
                // goes to the album endpoint with the code and URL.
                if ("0".equals(code)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("tempStr7th", mUrl);
                    map.put("imgStatus", "2");
                    Log.e("1111", url);
                    JSONObject json = new JSONObject(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

                    HttpUtils.update(PhotoActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                        @Override
                        public void success(BaseJson json) {
                            // Only code 0 returns the new URL to the caller; any other code closes
                            // the screen without a result.
                            if (json.getCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("url", mUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                finish();
                            }
                        }

                        // A network error leaves the screen open with the new photo shown but not
                        // saved on the server.
                        @Override
                        public void error(String message) {

                        }
                    });
                } else {
                    // RequestParams is serialised by Gson, so its field names become the JSON keys
                    // of the album request.
                    RequestParams requestParams = new RequestParams();
                    requestParams.setImgCode(code);
                    requestParams.setImgUrl(url);
                    Gson gson = new Gson();
                    String json = gson.toJson(requestParams);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

                    HttpUtils.upPhoto(PhotoActivity.this, mToken, body, new RequestBack() {
                        @Override

                        public void success(BaseJson json) {
                            if (json.getCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("url", mUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void error(String message) {

                        }
                    });
                }

            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.e("111", key);
            }
        });


    }

    private ToastDialog mToastDialog;

    /**
     * Builds a non-cancellable centred dialog that the user cannot dismiss with the back key.
     */
    private void showDialog() {
        mToastDialog = new ToastDialog(this, 0, 0, R.layout.dialog_toast, 0, Gravity.CENTER, 0);
        mToastDialog.setCancelable(false);
        mToastDialog.show();
    }


    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_delete:
                // The confirm dialog is built once and reused on later taps, so its listeners are
                // attached only once.
                if (customDialog == null) {
                    customDialog = new CustomDialog(this, R.layout.layout_dialog_delete, R.style.pop_anim_style, Gravity.CENTER, 0);
                    TextView mTitle = customDialog.findViewById(R.id.tv_title);
                    mTitle.setText("Are you sure delete the image?");
                    customDialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The delete request follows the same rule as uploads: code "0" clears
                            // the profile image and any other code removes an album entry.
                            customDialog.dismiss();
                            if ("0".equals(code)) {
                                deleteImg();
                            } else {
                                deleteAlbum();
                            }


                        }
                    });
                    // Marks Cancel as selected, which the layout can use to style it as the
                    // default choice.
                    customDialog.findViewById(R.id.tv_cancel).setSelected(true);
                    customDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                }
                customDialog.show();
                break;
        }
    }

    /**
     * Removes the album entry whose URL is mUrl; on code 0 it sets RESULT_OK, and it finishes on
     * any server reply, while a network error keeps the screen open.
     */
    public void deleteAlbum() {
        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", mUrl);
        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        HttpUtils.deleteAlbum(PhotoActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {

            @Override
            public void success(BaseJson json) {
                if (json.getCode() == 0) {
                    setResult(RESULT_OK);

                }
                finish();
            }

            @Override
            public void error(String message) {

            }
        });
    }

    private CustomDialog customDialog;

    /**
     * Clears the profile image by blanking imgUrl and tempStr7th and setting imgStatus "0", and
     * sends the old URL in temp_str11th.
     */
    public void deleteImg() {
        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", "");
        map.put("imgStatus", "0");
        map.put("tempStr7th", "");
        map.put("temp_str11th", mUrl);
        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        HttpUtils.upData(this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
            @Override
            public void success(BaseJson json) {

                if (json.getCode() == 0) {
                    // Clears the shared cached image path so other screens stop showing the
                    // deleted photo.
                    Constant.imgpath = "";
                    setResult(RESULT_OK);

                }
                finish();

            }

            @Override
            public void error(String message) {

            }
        });
    }
}
