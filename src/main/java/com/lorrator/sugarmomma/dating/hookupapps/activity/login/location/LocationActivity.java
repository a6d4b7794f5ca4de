/*
 * Lets the user pick a location, either through country, state and city picker screens or, for
 * some countries, by typing a postal code that the server resolves. A country comes back through
 * onActivityResult. Anything posted on the "city" LiveDataBus channel, such as StateActivity's
 * pick for a state without cities, is copied into the location fields by an observer set up in
 * initView. The zip path runs setZipCode, whose network callback posts a Zipcode1, or null, on the
 * "zip" channel, and that observer fills the same fields. Both paths end by posting a map of the
 * fields on the "location" channel. The isnext and ishot flags decide what the login button does.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login.location;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.StateBean1;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.Zipcode1;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.tim.uikit.Constant;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LocationActivity extends BaseActivity {

    /**
     * Chosen names and ids, kept as strings. An empty string means "not chosen", which the StateTv
     * and CityTv click checks test with TextUtils.isEmpty.
     */
    private String Country = "";
    private String Countryid = "";
    private String State = "";
    private String Stateid = "";
    private String City = "";
    private String Cityid = "";
    /**
     * Filled with the state and country abbreviations by the zip and "city" observers. Only the
     * zip path puts them in the posted "location" map.
     */
    private String tempStr5th = "";    //  简称
    private String tempStr6th = "";    //  简称

    @BindView(R.id.citylayout)
    LinearLayout citylayout;
    @BindView(R.id.citylayout1)
    LinearLayout citylayout1;
    @BindView(R.id.ziplayout)
    LinearLayout ziplayout;
    @BindView(R.id.ZipcodeEt)
    EditText ZipcodeEt;
    @BindView(R.id.countryTv)
    TextView countryTv;
    @BindView(R.id.StateTv)
    TextView StateTv;
    @BindView(R.id.CityTv)
    TextView CityTv;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * isnext becomes true once the button has enough to act on: a non-empty zip, a pick from the
     * "city" bus, or a country with no state list. ishot marks a zip-entry country, so the button
     * calls setZipCode instead of posting the map.
     */
    private boolean isnext = false;
    private boolean ishot = false;
    /**
     * Set from the "isSign" extra, false when absent. It relabels the button and keeps the screen
     * open after the picker path posts its map.
     */
    private boolean isSign;

    private String zipcode = "";
    private PopupWindow pop;
    private Handler handler = new Handler();

    @Override
    public int intiLayout() {
        return R.layout.activity_location;
    }

    @Override
    public void initView() {
        // The extra defaults to false, so callers that do not pass it get the default label and
        // the finish-after-post behavior.
        isSign = getIntent().getBooleanExtra("isSign", false);
        if (isSign) {
            loginBtn.setText("Continue");
        }

        // Hides the header box and right-hand action. ImmersionBar then uses the box as the
        // status-bar spacer in full-screen mode with dark status icons.
        findViewById(R.id.activity_country_boxing).setVisibility(View.GONE);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        ImmersionBar.with(this).statusBarView(R.id.activity_country_boxing).
                fullScreen(true).statusBarDarkFont(true).init();

        // Observed with this activity as lifecycle owner, so values are delivered only while it is
        // active and the observer goes away on destroy. A null value comes from a non-2xx
        // response: it shows an error, clears isnext and resets the button background.
        LiveDataBus.get().with("zip", Zipcode1.class).observe(this, new Observer<Zipcode1>() {
            @Override
            public void onChanged(@Nullable Zipcode1 zipcode1) {
                if (zipcode1 == null) {
                    UiUtils.PopWindowsPop(LocationActivity.this, loginBtn, "Net error");
                    isnext = false;
                    loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
                    return;
                }
                // Code 0 with data is a resolved area. Code 0 with null data means the server
                // knows no area for the code. Numeric codes are turned into strings by appending
                // "".
                if (zipcode1.getCode() == 0) {
                    if (zipcode1.getData() != null) {
                        countryTv.setText(zipcode1.getData().getCountry());
                        Country = zipcode1.getData().getCountry();
                        Countryid = zipcode1.getData().getCountryCode() + "";
                        State = zipcode1.getData().getState();
                        Stateid = zipcode1.getData().getStateCode() + "";
                        City = zipcode1.getData().getCity();
                        Cityid = zipcode1.getData().getCityCode() + "";
                        tempStr5th = zipcode1.getData().getStateAbbreviation();
                        tempStr6th = zipcode1.getData().getCountryAbbreviation();
                        // The map keys repeat the field names. The screen finishes after posting
                        // whatever isSign is, unlike the picker path.
                        Map<String,Object> map = new HashMap<>();
                        map.put("Country",Country);
                        map.put("Countryid",Countryid);
                        map.put("State",State);
                        map.put("Stateid",Stateid);
                        map.put("City",City);
                        map.put("Cityid",Cityid);
                        map.put("tempStr5th",tempStr5th);
                        map.put("tempStr6th",tempStr6th);
                        LiveDataBus.get().with("location" ).postValue( map );
                        finish();
                    } else {
                        UiUtils.PopWindowsPop(LocationActivity.this, loginBtn, "The area is not open");
                    }
                } else {
                    // Any non-zero code shows the server's message and leaves every field and flag
                    // untouched.
                    UiUtils.PopWindowsPop(LocationActivity.this, loginBtn, zipcode1.getMsg());
                }
            }
        });

        // Copies all eight extras, swaps the zip row for the city rows and sets isnext, so the
        // button will post these values. For example, StateActivity sends City as "" for a state
        // with no cities, which hides citylayout1.
        LiveDataBus.get().with("city", Intent.class).observe(this,
                new Observer<Intent>() {
                    @Override
                    public void onChanged(@Nullable Intent intent) {
                        Country = intent.getStringExtra("Country");
                        Countryid = intent.getStringExtra("Countryid");
                        State = intent.getStringExtra("State");
                        Stateid = intent.getStringExtra("Stateid");
                        City = intent.getStringExtra("City");
                        Cityid = intent.getStringExtra("Cityid");
                        tempStr5th = intent.getStringExtra("tempStr5th");    //  简称
                        tempStr6th = intent.getStringExtra("tempStr6th");

                        ziplayout.setVisibility(View.GONE);
                        citylayout.setVisibility(View.VISIBLE);
                        StateTv.setText(State);
                        countryTv.setText(Country);
                        CityTv.setText(City);
                        isnext = true;
                        if (City.equals("")) {
                            citylayout1.setVisibility(View.GONE);
                        } else {
                            citylayout1.setVisibility(View.VISIBLE);
                        }

                    }
                });


        // Each edit stores the whole text in zipcode and sets isnext to whether it is non-empty.
        // For example, typing "1" then deleting it leaves zipcode "" and isnext false. A pending
        // delayRun is cancelled first.
        ZipcodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);

                }
                zipcode = s.toString();
                if (zipcode.length() > 0) {
                    isnext = true;
                } else {
                    isnext = false;
                }
            }


        });
    }

    /**
     * Reads zipcode when it runs, not when it is posted, so it always looks up the latest text.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            setZipCode(zipcode);

        }

    };

    /**
     * Sends a GET to Constant.BaseUrl + "fate/api/base/zipCode/" + code with the stored token
     * header, which is "" if none is saved. For example, code "12345" ends the path in
     * "/zipCode/12345". The result never returns to the caller; it arrives only through the "zip"
     * bus observer.
     */
    private void setZipCode(String code) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constant.BaseUrl + "fate/api/base/zipCode/" + code)
                .addHeader("Content-Type", " application/json; charset=utf-8")
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", ""))
                .get().build();
        new Thread() {
            public void run() {
                super.run();

                // enqueue runs the call on OkHttp's own dispatcher threads, so these callbacks are
                // not on the main thread. That is why results go out through postValue, which
                // hands them to the main thread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure only shows a popup. Nothing is posted on "zip", so
                        // the fields and isnext keep their values.
                        UiUtils.PopWindowsPop(LocationActivity.this, countryTv, "Net error");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only 2xx bodies are parsed into Zipcode1 with Gson. Any other status
                        // posts null, which the observer reports as a network error.
                        if (response.code() >= 200 && response.code() < 300) {
                            String result = response.body().string();
                            Gson gson = new Gson();
                            Zipcode1 up = gson.fromJson(result, Zipcode1.class);
                            LiveDataBus.get().with("zip").postValue(up);
                        } else {
                            LiveDataBus.get().with("zip").postValue(null);
                        }

                    }
                });
            }
        }.start();
    }


    @Override
    public void initData() {

    }

    /**
     * Only result code 1000 for request 0, the country picker, is handled, reading the name from
     * "str" and the id from "strid". Requests 1 and 2 are not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            switch (requestCode) {
                case 0:
                    String str = data.getStringExtra("str");
                    String strid = data.getStringExtra("strid");
                    setCountry(str, strid);

                    break;

            }

        }
    }

    /**
     * Clears state and city because they belong to the previous country, and clears isnext. Ids
     * "0" and "31" switch to the zip row with ishot true; every other id shows the city rows. If
     * MyApplication.statemap has no states for the id, both rows are hidden and isnext is set,
     * while ishot keeps the value chosen just above. For example, id "31" with no states leaves
     * the button calling setZipCode.
     */
    private void setCountry(String str, String strid) {
        countryTv.setText(str);
        StateTv.setText("");
        CityTv.setText("");
        Country = str;
        Countryid = strid;
        State = "";
        Stateid = "";
        City = "";
        Cityid = "";
        isnext = false;
        if (strid.equals("0") || strid.equals("31")) {   //这两条是热点区
            ishot = true;
            citylayout.setVisibility(View.GONE);
            ziplayout.setVisibility(View.VISIBLE);

        } else {
            ishot = false;
            citylayout.setVisibility(View.VISIBLE);
            ziplayout.setVisibility(View.GONE);
        }
        List<StateBean1.LocationEntity> statefiles = MyApplication.statemap.get(Countryid);
        if (statefiles == null || statefiles.size() == 0) {
            citylayout.setVisibility(View.GONE);
            ziplayout.setVisibility(View.GONE);
            isnext = true;
        }
    }

    /**
     * Plays the slide-right animation as the screen leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the popup only when pausing without finishing.
        if (pop != null && !isFinishing()) {
            pop.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any queued delayRun so no lookup starts after the screen is destroyed.
        handler.removeCallbacks(delayRun);
    }


    /**
     * countryTv opens CountryActivity as request 0. StateTv needs a country id and opens
     * StateActivity as request 1 with the country name and id. CityTv also needs a state id and
     * opens CityActivity as request 2. Each check shows a popup and returns before anything
     * starts.
     */
    @OnClick({R.id.countryTv, R.id.CityTv, R.id.loginBtn, R.id.StateTv, R.id.amend_pwd_fra1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countryTv:
                Intent intent_country = new Intent(this, CountryActivity.class);
                startActivityForResult(intent_country, 0);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.CityTv:
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(LocationActivity.this, view, "please select Country");
                    return;
                }
                if (TextUtils.isEmpty(Stateid)) {
                    UiUtils.PopWindowsPop(LocationActivity.this, view, "please select State");
                    return;
                }
                Intent intent_city = new Intent(this, CityActivity.class);
                intent_city.putExtra("Country", Country);
                intent_city.putExtra("Countryid", Countryid);
                intent_city.putExtra("State", State);
                intent_city.putExtra("Stateid", Stateid);
                startActivityForResult(intent_city, 2);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.StateTv:
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(LocationActivity.this, view, "please select Country");
                    return;
                }
                Intent intent_State = new Intent(this, StateActivity.class);
                intent_State.putExtra("Country", Country);
                intent_State.putExtra("Countryid", Countryid);
                startActivityForResult(intent_State, 1);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;

            // Does nothing until isnext is set. In zip mode the lookup's observer posts and
            // finishes later. Otherwise the six-field map is posted at once, without the
            // abbreviations.
            case R.id.loginBtn:
                if (isnext) {
                    if (ishot) {
                        setZipCode(zipcode);
                    } else {
                        Map<String,Object> map = new HashMap<>();
                        map.put("Country",Country);
                        map.put("Countryid",Countryid);
                        map.put("State",State);
                        map.put("Stateid",Stateid);
                        map.put("City",City);
                        map.put("Cityid",Cityid);
                        LiveDataBus.get().with("location" ).postValue( map );

                        if (!isSign) {
                            finish();
                        }
                    }
                }
                break;

            case R.id.amend_pwd_fra1:
                onBackPressed();
                finish();
                break;

        }
    }


}
