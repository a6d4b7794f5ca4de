/*
 * Shows one post whose fields arrive as intent extras: its image, loaded with Glide from the image
 * base URL plus the "images" path, its text, and its view and like counts. onClick closes the
 * screen for img01 and opens PersonalDataActivity for the post's author for img04; clicks on img03
 * and img05 reach onClick but match no case. giveLike posts an upvote or its reverse for that
 * author and reports network failures with a toast on the main thread.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.tencent.qcloud.tim.uikit.Constant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoActivity extends Activity implements View.OnClickListener {

    private String images;
    private String loaction;
    private String text;
    private int good_count;
    private int view_count;
    private int me_is_good;
    private int user_id;

    private ImageView activityh_video_img01;
    private ImageView activityh_video_img02;
    private ImageView activityh_video_img03;
    private ImageView activityh_video_img04;
    private ImageView activityh_video_img05;

    private TextView activityh_video_tv01;
    private TextView activityh_video_tv02;
    private TextView activityh_video_tv03;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityh_video);
        Intent intent = getIntent();
        images = intent.getStringExtra("images");
        loaction = intent.getStringExtra("loaction");
        text = intent.getStringExtra("text");
        // Missing int extras read as 0, so a post without counts shows "0 views" and "0 likes".
        good_count = intent.getIntExtra("good_count", 0);
        view_count = intent.getIntExtra("view_count", 0);
        me_is_good = intent.getIntExtra("me_is_good",0);
        user_id = intent.getIntExtra("user_id",0);

        activityh_video_img01 = findViewById(R.id.activityh_video_img01);
        activityh_video_img01.setOnClickListener(this);
        activityh_video_img02 = findViewById(R.id.activityh_video_img02);
        activityh_video_img03 = findViewById(R.id.activityh_video_img03);
        activityh_video_img03.setOnClickListener(this);
        activityh_video_img04 = findViewById(R.id.activityh_video_img04);
        activityh_video_img04.setOnClickListener(this);
        activityh_video_img05 = findViewById(R.id.activityh_video_img05);
        activityh_video_img05.setOnClickListener(this);

        activityh_video_tv01 =findViewById(R.id.activityh_video_tv01);
        activityh_video_tv01.setText(text);
        activityh_video_tv02 = findViewById(R.id.activityh_video_tv02);
        // The count is turned into text here, for example a view_count of 12 shows "12 views".
        activityh_video_tv02.setText(view_count +" views");
        activityh_video_tv03 = findViewById(R.id.activityh_video_tv03);
        activityh_video_tv03.setText(good_count +" likes");

        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity is destroyed.
        Glide.with(this).load(Constant.imgbaseurl + images).into(activityh_video_img02);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activityh_video_img01:
                finish();
                break;
            case R.id.activityh_video_img04:
                Intent intent = new Intent(this, PersonalDataActivity.class);
                // The author's id goes under "VISITOR_ID" as an int, the same key the visitor list
                // uses to open PersonalDataActivity.
                intent.putExtra("VISITOR_ID",user_id);
                startActivity(intent);
                start_Player();
                break;
        }
    }

    private void start_Player() {
    }

    /**
     * Posts the author id and the given state as JSON strings, so user 42 with state 1 sends
     * {"handleId":"42","state":"1"}; each call builds its own OkHttpClient.
     */
    public void giveLike(int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("handleId", "" + user_id);
        params.put("state", "" + state);
        JSONObject jsonObject = new JSONObject(params);

        // 请求体类型
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        //1、构造Request
        Request request = new Request.Builder()
                .url(Constant.BaseUrl + "fate/api/relation/upvote")
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(body)
                .build();
        //2、Call
        Call call = new OkHttpClient().newCall(request);
        //3、异步请求，添加回调函数
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread; post the toast to the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VideoActivity.this, "Network connection is failed!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 2xx body is read only to be logged; no view is updated from the reply.
                if (response.code() >= 200 && response.code() < 300) {
                    String string = response.body().string();
                    Log.e("OKHttp", string);
                }
                // Closing on every path releases the connection, including non-2xx responses whose
                // body was never read.
                response.close();
            }
        });
    }


}
