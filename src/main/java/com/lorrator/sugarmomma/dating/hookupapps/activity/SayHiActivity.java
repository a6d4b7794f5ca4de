/*
 * Shows a centred, dialog-sized list of question prompts fetched from the server and sends the
 * tapped one to the user whose id arrives in the "USERID" extra. onCreate sizes the window, reads
 * that id, wires the views, builds the adapter and only then starts the list request. The response
 * arrives on an OkHttp worker thread and goes through the handler as message 0, so the list field
 * and adapter change only on the main thread. A tap fires the launch request for that question's
 * id and posts message 1, which recolours the tapped row and shows a confirmation popup. Both
 * requests send the token stored in shared preferences.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.model.SayHi;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.Constant;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SayHiActivity extends Activity {

    Context context;
    private ListView sayhi_lv;
    private BaseAdapter baseAdapter;
    private List<SayHi.Data> data;
    private TextView sayhi_cancel;
    private TextView textView;
    private ImageView sayhi_img;

    // client代表客户端
    OkHttpClient client;

    private String userId;

    @Override
    protected void onNewIntent(Intent intent) {
        // Only getIntent changes here; userId is read in onCreate alone, so a later intent does
        // not replace it.
        setIntent(intent);
        super.onNewIntent(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window padding and size are set before the content view, so the layout fills the screen
        // width, wraps its height and sits centred.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi);
        context = this;
        // 实例化client
        client = new OkHttpClient();
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("USERID");
        }
        // Order matters: initView finds the ListView that initData attaches the adapter to, and
        // getData runs last so the adapter exists before message 0 can arrive.
        initView();
        initData();
        getData();


    }

    public void initView() {
        sayhi_cancel = (TextView) findViewById(R.id.sayhi_cancel);
        sayhi_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sayhi_lv = (ListView) findViewById(R.id.sayhi_lv);
        sayhi_img =(ImageView) findViewById(R.id.sayhi_img);
    }

    public void initData() {
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // data stays null until the first successful response, so the list shows no rows
                // until then.
                return data == null ? 0 : data.size();
            }

            @Override
            public Object getItem(int i) {
                // Rows carry no item object or id; the click listener indexes data by position
                // instead.
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                ViewHolder viewHolder = null;
                // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs
                // only when a row is first inflated.
                if (view == null) {
                    viewHolder = new ViewHolder();
                    view = layoutInflater.inflate(R.layout.item_sayhi, null);
                    viewHolder.item_sayhi_tv01 = view.findViewById(R.id.item_sayhi_tv01);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }

                viewHolder.item_sayhi_tv01.setText(data.get(i).getContent() + "");


                return view;
            }
        };
        sayhi_lv.setAdapter(baseAdapter);
        sayhi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's text view is saved before the messages are posted, because
                // message 1 recolours whichever row was tapped last.
                setDtat(data.get(position).getId());
                textView = (TextView) view.findViewById(R.id.item_sayhi_tv01);
                handler.sendEmptyMessage(1);
                handler.sendEmptyMessageDelayed(2,1000);
            }
        });
    }

    public void getData() {
        Map<String, Object> params = new HashMap<>();
        // Both values are sent as JSON strings, giving the body {"appType":"100","gender":"1"} in
        // whatever key order JSONObject produces.
        params.put("appType", "100");
        params.put("gender", "1");
        JSONObject jsonObject = new JSONObject(params);

        // 请求体类型
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        //1、构造Request
        Request request = new Request.Builder()
                .url(Constant.BaseUrl + "fate/api/question/issue/list")
                .addHeader("token",(String) SharedPreferencesUtil.getData("token","token_null"))
                .post(body)
                .build();
        //2、Call
        Call call = client.newCall(request);
        //3、异步请求，添加回调函数
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed; other status codes and network failures leave the
                // list as it was.
                if (response.code() >= 200 && response.code() < 300) {
                    String string = response.body().string();
                    Log.e("OKHttp", string);
                    Gson gson = new Gson();
                    SayHi sayHi = gson.fromJson(string, SayHi.class);
                    // This runs on an OkHttp worker thread, so the list is handed to the handler
                    // and set and refreshed on the main thread.
                    handler.obtainMessage(0, sayHi.getData()).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Sends the chosen question as a GET whose path ends in userId and then questionId, for
     * example ".../launch/7/3" for user 7 and question 3; the reply is only logged.
     */
    public void setDtat(int questionId) {

        //1、构造Request
        Request request = new Request.Builder()
                .url(Constant.BaseUrl + "fate/api/question/launch/" + userId + "/" + questionId)
                .addHeader("token",(String) SharedPreferencesUtil.getData("token","token_null"))
                .get()
                .build();
        //2、Call
        Call call = client.newCall(request);
        //3、异步请求，添加回调函数
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() >= 200 && response.code() < 300) {
                    String string = response.body().string();
                    Log.e("OKHttp", string);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }

    /**
     * Only item_sayhi_tv01 is looked up and filled in getView.
     */
    public class ViewHolder {
        TextView item_sayhi_tv02;
        TextView item_sayhi_tv01;
    }


    /**
     * The handler is created while the activity is constructed on the main thread, so it runs its
     * messages on the main looper.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    data = (List<SayHi.Data>) message.obj;
                    baseAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    textView.setTextColor(context.getResources().getColor(R.color.sayhai));
                    UiUtils.PopWindowsPop(SayHiActivity.this,sayhi_img,"Question send successfully, please wait for reply.");
                    break;
            }

            // Returning false lets the message also reach Handler.handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });


}
