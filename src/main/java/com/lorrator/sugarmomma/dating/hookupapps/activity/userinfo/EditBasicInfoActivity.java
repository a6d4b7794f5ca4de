/*
 * Shows a user's basic profile (name, age, gender, sugar status, location) and lets the user edit
 * it before sending the changes to the server. initData fills the rows from the launching Intent.
 * The age, gender and sugar rows open a DialogSelector, and the shared selectorListener writes the
 * picked option into whichever TextView currentText points at. The location row opens
 * LocationActivity, and the picked place comes back through the LiveDataBus "location" channel
 * into the Country/State/City fields. On save, only the fields that differ from the Intent values
 * go into a JSON body for HttpUtils.update, and the activity finishes, setting RESULT_OK only when
 * the response code is 0.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.BindViews;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.LocationActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.SelectorDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.DialogSelector;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class EditBasicInfoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.isMembers)
    ImageView isMembers;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.save)
    TextView save;
    /**
     * Index order is fixed by the id list and used throughout: 0 username, 1 age, 2 gender, 3
     * sugar, 4 location.
     */
    @BindViews({R.id.usernameText,R.id.ageText,R.id.genderText,R.id.sugarText,R.id.locationText})
    List<TextView> listText;
    /**
     * Each of these four rows gets this activity as its click listener in initView.
     */
    @BindViews({R.id.ageLL,R.id.genderLL,R.id.sugarLL,R.id.locationLL})
    List<LinearLayout> listLL;
    @BindViews({R.id.usernameText,R.id.ageText,R.id.genderText,R.id.sugarText,R.id.locationText})
    List<TextView> ListText;
    private String nickName;
    private String checkText;
    private int mMemberLevel;
    private int mAge;
    /**
     * Read from the Intent with a default of 4; the value 1 disables the gender picker in onClick.
     */
    private int gender;
    /**
     * Gender label as passed in the Intent; save compares the edited label against it to decide
     * whether to send gender.
     */
    String sex = "";
    private String mCountry;
    private String mProvince;
    private String mCity;
    private String mSugar;
    private DialogSelector mDialog;
    private SelectorDataBean mBean = new SelectorDataBean();
    /**
     * Target row for selectorListener; onClick sets it before each dialog is shown, so the pick
     * lands in the row that opened the dialog.
     */
    TextView currentText;
    /**
     * Reused for every dialog's options and cleared before refilling; mBean holds this same list.
     */
    List<String> mList = new ArrayList<>();
    /**
     * Location fields start empty and are filled only by a location event, so save sends no
     * location fields until one arrives.
     */
    String Country = "";
    String Countryid = "";
    String State = "";
    String Stateid = "";
    String City = "";
    String Cityid = "";
    /**
     * Rebuilt on each location event, mapping incoming keys to the request's field names.
     */
    Map<String,String> postmap = new HashMap<>();
    /**
     * Extra values from the location event; mPj is sent with the province and mCj with the
     * country.
     */
    private String mPj;
    private String mCj;
    @Override
    public int intiLayout() {
        return R.layout.activity_edit_basic_info;
    }

    @Override
    public void initView() {
        // Full-screen layout with top_view standing in for the status bar area.
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        for(int i = 0; i < listLL.size(); i++){
            listLL.get(i).setOnClickListener(this);
        }
        TextView tex = (TextView) findViewById(R.id.editUserName_go);
        tex.setText("");
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        // listen for the location picked in LocationActivity
        setLiveBus();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        listText.get(0).setText(nickName);
        mMemberLevel = intent.getIntExtra("isMember", 0);
        // Any nonzero member level shows the gold badge.
        if (mMemberLevel != 0) {
            isMembers.setImageResource(R.mipmap.gold);
        }
        mAge = intent.getIntExtra("age",0);
        // Age 0 means none was passed, so the age row keeps its layout text, and save then falls
        // back to mAge.
        if (mAge != 0) {
            listText.get(1).setText(mAge + "");
        }
        gender = intent.getIntExtra("gender",4);
        sex = intent.getStringExtra("sex");
        mCountry = intent.getStringExtra("country");
        listText.get(2).setText(sex);
        mSugar = intent.getStringExtra("sugar");
        listText.get(3).setText(mSugar);
        mCity = intent.getStringExtra("city");
        mProvince = intent.getStringExtra("province");
        // Joins country, province and city with ", ", skipping empty parts; e.g. country "A", no
        // province, city "C" gives "A, C".
        String mLocation = "";
        if(!TextUtils.isEmpty(mCountry)) mLocation = mCountry;
        if(!TextUtils.isEmpty(mProvince)){
            if(!mLocation.isEmpty()){
                mLocation = mLocation + ", " + mProvince;
            }else{
                mLocation = mProvince;
            }
        }
        if(!TextUtils.isEmpty(mCity)){
            if(!mLocation.isEmpty()){
                mLocation = mLocation + ", " + mCity;
            }else{
                mLocation = mCity;
            }
        }
        listText.get(4).setText(mLocation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ageLL:
                mList.clear();
                // Options "18" to "100", 83 entries; the dialog's position indexes this list.
                for(int i = 18;i<=100;i++){
                    mList.add(i+"");
                }
                mBean.setTitle("Age");
                mBean.setType(1);
                mBean.setOptions(mList);
                currentText = listText.get(1);
                mDialog = new DialogSelector(this,mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.genderLL:
                // When gender is 1 the row does nothing.
                if(gender != 1){
                    mList.clear();
                    mList.add("Female");
                    mList.add("Male");
                    mBean.setTitle("Gender");
                    mBean.setType(1);
                    mBean.setOptions(mList);
                    currentText = listText.get(2);
                    mDialog = new DialogSelector(this,mBean);
                    mDialog.setSelectorListener(selectorListener);
                    mDialog.show();
                }
                break;
            case R.id.locationLL:
                // The result comes back through the LiveDataBus observer set up in setLiveBus, not
                // through an activity result.
                startActivity(new Intent(this, LocationActivity.class));
                break;
            case R.id.sugarLL:
                mList.clear();
                mList.add("Cougar");
                mList.add("sugar boy");
                mList.add("I'm Not Sugar");
                mBean.setType(1);
                mBean.setTitle("Sugar");
                mBean.setOptions(mList);
                currentText = listText.get(3);
                mDialog = new DialogSelector(this,mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // An empty age row yields mAge, which counts as unchanged; otherwise the row text
                // is parsed.
                int ag  = listText.get(1).length() == 0 ? mAge : Integer.valueOf(listText.get(1).getText().toString().trim());
                // Holds only the changed fields; if nothing changed, "{}" is still sent.
                Map map = new HashMap<>();
                String mSex = listText.get(2).getText().toString().trim();
                String mSu = listText.get(3).getText().toString().trim();
                if(ag != mAge){
                    map.put("age",String.valueOf(ag));
                    // The shared age is updated before the request, whatever its outcome.
                    Constant.userAge = String.valueOf(ag);
                }
                if(!mSex.equals(sex)){
                    // Label to code: "Female" is 2 and "Male" is 1; any other label adds no
                    // gender.
                    if (mSex.equals("Female")) {
                        map.put("gender",String.valueOf(2));
                    }else if(mSex.equals("Male")){
                        map.put("gender",String.valueOf(1));
                    }
                }
                if(mSu != mSugar){
                    if (mSu.equals("Cougar") || mSu.equals("sugar boy")) {
                        map.put("isSugar",String.valueOf(1));
                    }else if(mSu.equals("I'm Not Sugar")){
                        map.put("isSugar",String.valueOf(0));
                    }
                }
                // Each location level is sent only once a non-empty pick exists for it; tempStr6th
                // travels with the country.
                if(Country != mCountry && !Country.isEmpty()){
                    map.put("country",Country);
                    map.put("countryId",Countryid);
                    map.put("tempStr6th", mCj);
                }
                if(State != mProvince && !State.isEmpty()){
                    map.put("province",State);
                    map.put("provinceId",Stateid);
                    map.put("tempStr5th", mPj);
                }
                if(City != mCity&& !City.isEmpty()){
                    map.put("city",City);
                    map.put("cityId",Cityid);
                }
                // Rebuilt city first, the reverse of initData's order; e.g. City "C", State "",
                // Country "A" gives "C, A". With no pick it ends as "".
                Constant.userLocation = "";
                if(!City.isEmpty()){
                    Constant.userLocation = City;
                }
                if(!State.isEmpty()){
                    if(!Constant.userLocation.isEmpty()){
                        Constant.userLocation = Constant.userLocation + ", " + State;
                    }else{
                        Constant.userLocation = State;
                    }
                }
                if(!Country.isEmpty()){
                    if(!Constant.userLocation.isEmpty()){
                        Constant.userLocation = Constant.userLocation + ", " + Country;
                    }else{
                        Constant.userLocation = Country;
                    }
                }
                JSONObject json = new JSONObject(map);
                // The map is posted as a JSON body along with the stored token.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                HttpUtils.update(this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                    @Override
                    public void success(BaseJson json) {
                        // Both outcomes close the screen; only code 0 reports RESULT_OK so the
                        // caller can tell that the save succeeded.
                        if(json.getCode() == 0){
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            finish();
                        }

                    }

                    @Override
                    public void error(String message) {
                        // A failed request also closes the screen, with no result set.
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * One listener serves all three dialogs; it writes into currentText rather than a fixed row.
     */
    DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int position) {
            // Guards against an empty option list; the position is taken to be inside the list.
            if(mBean.getOptions().size() != 0){
                checkText = mBean.getOptions().get(position);
                mDialog.dismiss();
                currentText.setText(checkText);
            }
        }

        @Override
        public void getSelectorDatas(List<String> list) {
            // Joins multiple picks with " ,"; e.g. ["a","b"] gives "a ,b".
            String checkData = "";
            for(int i = 0; i < list.size(); i++){
                if(i == 0){
                    checkData = list.get(i);
                }else{
                    checkData = checkData + " ," + list.get(i);
                }
            }
            currentText.setText(checkData);
            if(mDialog != null) mDialog.dismiss();
        }

        @Override
        public void cancel() {
            // Cancelling leaves the row text unchanged.
            if(mDialog != null) mDialog.dismiss();
        }
    };

    private void setLiveBus(){
        // The observer is bound to this activity's lifecycle and receives a map keyed "Country",
        // "Countryid", "State", "Stateid", "City", "Cityid", "tempStr5th" and "tempStr6th".
        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(@Nullable Map map) {
                postmap.clear();
                for (Object key : map.keySet()) {
                    // Keys and values are cast to String; unknown keys are dropped.
                    String temp = (String) key;
                    String valStr = (String) map.get(key);
                    if("Country".equals(temp)){
                        postmap.put("country", valStr);
                    }else if(temp.equals("Countryid")){
                        postmap.put("countryId",valStr);
                    }else if("State".equals(temp)){
                        postmap.put("province", valStr);
                    }else if("Stateid".equals(temp)){
                        postmap.put("provinceId",valStr);
                    }else if(temp.equals("City")){
                        postmap.put("city", valStr);
                    }else if("Cityid".equals(temp)){
                        postmap.put("cityId",valStr);
                    }else if("tempStr5th".equals(temp)){
                        postmap.put("tempStr5th", valStr);
                    }else if("tempStr6th".equals(temp)){
                        postmap.put("tempStr6th", valStr);
                    }
                }
                // A key absent from the event leaves the matching field null.
                Country = postmap.get("country");
                Countryid = postmap.get("countryId");
                State = postmap.get("province");
                Stateid = postmap.get("provinceId");
                City = postmap.get("city");
                Cityid = postmap.get("cityId");
                mPj = postmap.get("tempStr5th");
                mCj = postmap.get("tempStr6th");
                // The row updates only when all three names are present: country alone if state
                // and city are empty, state if only the city is empty, otherwise "City,State" with
                // no space and no country; e.g. "C" and "S" give "C,S".
                if(Country != null && State != null && City != null){
                    if(State.equals("") && City.equals("")){
                        listText.get(4).setText(Country);
                    }else{
                        if(City.equals("")){
                            listText.get(4).setText(State);
                        }else{
                            listText.get(4).setText(City + "," + State);
                        }
                    }
                }
            }
        });
    }

}
