/*
 * Collects a feedback text and optional picked images, uploads the images, then posts the feedback
 * as JSON. The picked paths live in mlist, which is shared with the grid adapter, so each change
 * to it is followed by a notify call. On send with images, getToken fetches an upload token,
 * upload starts one upload per non-empty path, and the last success callback calls postInfo.
 * Without images, postInfo is called at once. The loading dialog shown by send stays up until
 * postInfo's response or a failure closes it.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.setting.FeedBackImgAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.PictureSelectorConfig;
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeedBackActivity extends BaseTitleActivity {
    @BindView(R.id.feedback_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.top_view)
    View topview;
    @BindView(R.id.bottom_view)
    View bottom_view;

    @BindView(R.id.contentTv)
    EditText contentTv;
    List<String> mlist;    // 所选择的图片目录
    private String compressPath = "";
    FeedBackImgAdapter feedBackImgAdapter;

    /**
     * URLs returned by successful uploads; postInfo joins them into the imgs field.
     */
    private List<String> sendlist = new ArrayList<>();
    /**
     * Counts upload successes so the callback can tell when every image is done.
     */
    int sendposition;

    String type;
    String targetId;

    @Override
    public int intiLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("");
        // type and targetId come from the launching Intent and are sent unchanged with the
        // feedback; targetId falls back to "0" when missing or empty.
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");
        if (TextUtils.isEmpty(targetId)) {
            targetId = "0";
        }

        contentTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // Text past the limit is cut back with setText, which fires this watcher again on
                // the shorter text.
                if (string.length() > 5000) {
                    Toast.makeText(FeedBackActivity.this, "Content should not be greater than 50000 ", Toast.LENGTH_LONG).show();
                    contentTv.setText(string.substring(0, 4999));
                }
            }
        });
        // Three thumbnails per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mlist = new ArrayList<>();
        feedBackImgAdapter = new FeedBackImgAdapter(this, mlist);
        recyclerView.setAdapter(feedBackImgAdapter);

        feedBackImgAdapter.setFeedbackInter(new FeedBackImgAdapter.FeedbackInter() {
            @Override
            public void click() {

                PictureSelectorConfig.initSingleConfig(FeedBackActivity.this, false);

            }

            @Override
            public void delete(int position) {
                // Removes the path by adapter position and redraws the whole grid, so positions
                // stay aligned with mlist.
                mlist.remove(position);
                feedBackImgAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Appends one path per picked media item, preferring the compressed file, then the cropped
     * file, then the original path.
     */
    private void refreshAdapter(List<LocalMedia> list) {

        for (LocalMedia media : list) {
            String compressPath = "";
            if (media.isCompressed()) {
                compressPath = media.getCompressPath();
            } else {
                if (media.isCut()) {
                    compressPath = media.getCutPath();
                } else {
                    compressPath = media.getPath();
                }
            }
            // The field keeps only the path of the last item handled.
            this.compressPath = compressPath;

                mlist.add(compressPath);
                feedBackImgAdapter.notifyDataSetChanged();
            }


        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result from the picture chooser (CHOOSE_REQUEST) is handled; other
        // results are passed straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right animation for leaving this screen.
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @OnClick({R.id.sendBtn, R.id.sendBtn1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendBtn:
            case R.id.sendBtn1:
                send();
                break;
        }
    }


    /**
     * Resets the upload state before each send so results from a previous attempt are not posted
     * again.
     */
    private void send() {
        if (TextUtils.isEmpty(contentTv.getText().toString())) {
            UiUtils.PopWindowsPop(this, topview, "please input content");
            return;
        }
        sendlist.clear();
        sendposition = 0;
        // With at least one image, a token is needed before uploading; otherwise the feedback is
        // posted with an empty imgs value.
        if (mlist.size() >= 1) {
            getToken();
        } else {
            DialogUtils.showLoadingDialog(this);
            postInfo();
        }
    }

    private void getToken() {

        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupTokenData(new RequestBack<String>() {
            @Override
            public void success(BaseJson json) {
                // A response code of 0 means success, and the data is cast to a String used as the
                // upload token; any other code closes the dialog and shows the server message.
                if (json.getCode() == 0) {
                    String token = (String) json.getData();
                    upload(token);
                } else {
                    DialogUtils.dismissLoadingDialog();
                    UiUtils.PopWindowsPop(FeedBackActivity.this, topview, json.getMsg());
                }
            }

            @Override
            public void error(String mess) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "Request error");
            }
        });

    }

    /**
     * Starts all uploads in one loop without waiting, so completions can arrive in any order and
     * sendlist holds URLs in arrival order.
     */
    private void upload(String token) {


        long sysTime = System.currentTimeMillis();
        Calendar ca = Calendar.getInstance();
        long timeInMillis1 = ca.getTimeInMillis();
        Date date = new Date();
        long startTime = date.getTime();
        String keyv = startTime + sendposition + ".png";


        sendlist.clear();
        for (String mUri : mlist) {

            if (!TextUtils.isEmpty(mUri)) {
                int i = (int) (Math.random() * 1000000);
                String s = String.valueOf(i);
                String substring = s.substring(0, 1);
                if (s.length() == 6 && substring.equals("9")) {
                    System.out.println(i);
                } else {
                    System.out.println(i + 100000);
                }

                // 只读取图片尺寸，用于拼接上传文件名
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mUri, options);

                // The upload name is the current time, "_", six random characters, then the size,
                // e.g. a 1080x1920 image gives "...s=1080.000000-1920.000000.jpg".
                QnUploadHelper.uploadPic(this, mUri, System.currentTimeMillis()+"_"+ StringUtils.getRandomChar(6) + "s="+options.outWidth+".000000-"+options.outHeight+".000000" + ".jpg", token, new QnUploadHelper.UploadCallBack() {

                    @Override
                    public void success(String url) {
                        sendlist.add(url);
                        // With three images, the first two successes raise sendposition to 1 and
                        // 2, and the third finds 2 < 2 false and posts the feedback.
                        if (sendposition < mlist.size() - 1) {
                            sendposition++;
                        } else {
                            postInfo();
                        }
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        // A failed upload closes the dialog, shows the error and does not post
                        // the feedback.
                        DialogUtils.dismissLoadingDialog();
                        UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "error" + info.error);

                    }
                });

            }

        }


    }

    /**
     * Joins the uploaded URLs with ";", e.g. ["a","b"] gives "a;b", and sends them with the text,
     * type, targetId, appType and the stored userid as a JSON body.
     */
    private void postInfo() {
        StringBuilder httpurl = new StringBuilder();
        // The first URL replaces the empty builder and each later one is appended after a ";"
        // separator.
        for (int i = 0; i < sendlist.size(); i++) {
            if (i == 0) {
                httpurl = new StringBuilder(sendlist.get(i));
            } else {
                httpurl.append(";").append(sendlist.get(i));
            }
        }
        String content = contentTv.getText().toString();
        Map<String, String> mappram = new HashMap<>();
        mappram.put("appType", Constant.appType);
        mappram.put("content", content);
        mappram.put("type", type);
        mappram.put("targetId", targetId);
        mappram.put("imgs", httpurl.toString());
        // The user id is read from SPUtils under "userid" and sent as a string.
        int id = SPUtils.getInt("userid");
        mappram.put("userId", id + "");
        JSONObject jsonObject = new JSONObject(mappram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpUtils.getfeedbackData(body, new RequestBack<String>() {
            @Override
            public void success(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                // On code 0 the screen closes after showing the message; on any other code it
                // stays open so the user can send again.
                if (json.getCode() == 0) {
                    UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "successful");
                    finish();
                } else {
                    UiUtils.PopWindowsPop(FeedBackActivity.this, topview, json.getMsg());
                }

            }

            @Override
            public void error(String mess) {

                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "network error");
            }
        });

    }
}
