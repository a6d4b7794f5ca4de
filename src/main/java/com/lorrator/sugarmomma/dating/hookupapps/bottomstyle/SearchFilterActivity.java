/*
 * Lets the user set search filters (gender, an age range, and either anywhere or a chosen country,
 * state and city) and keeps them in static Constant fields. initView fills the screen from those
 * fields. initData listens on the "location" LiveDataBus channel for a picked place and writes it
 * to both shared preferences and Constant. onViewClicked handles the choices on screen. Age and
 * location mode go into Constant as soon as they change, while gender is written only when Save is
 * pressed, which ends the screen with result code 0x22.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.LocationActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.lorrator.sugarmomma.dating.hookupapps.view.DoubleSlideSeekBar;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SearchFilterActivity extends BaseTitleActivity {


    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_female)
    TextView mTvFemale;
    @BindView(R.id.tv_male)
    TextView mTvMale;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.age_rank)
    DoubleSlideSeekBar mAgeRank;
    @BindView(R.id.iv_any_where)
    View mViewAnywhere;
    @BindView(R.id.iv_location)
    View mViewLocation;
    @BindView(R.id.tv_sel_country)
    TextView mTvSelCountry;
    @BindView(R.id.ll_country)
    LinearLayout mLlCountry;
    @BindView(R.id.tv_sel_states)
    TextView mTvSelStates;
    @BindView(R.id.ll_states)
    LinearLayout mLlStates;
    @BindView(R.id.tv_sel_city)
    TextView mTvSelCity;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;


    /**
     * Rebuilt on every location event, holding that event's values under renamed keys.
     */
    Map<String, String> postmap = new HashMap<>();
    /**
     * Last received location names and ids, filled from postmap by the location observer.
     */
    private String cityId = "0";
    private String countryId = "";
    private String countryString = "";
    private String statesString = "";
    private String statesId = "";
    private String cityString = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_search_filter;
    }


    @Override
    public void initView() {
        super.initView();

        // The title bar's right-hand text serves as the Save button.
        mTvRight.setText("Save");
        mTvRight.setVisibility(View.VISIBLE);


        // The values are formatted with no decimals, for example 24.6 gives "25", and stored
        // straight into Constant, so they take effect even if Save is never pressed.
        mAgeRank.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(float low, float high) {
                Constant.LOW_AGE = String.format("%.0f", low);
                Constant.BIG_AGE = String.format("%.0f", high);
            }
        });

        // Exactly one of the two location options starts selected, following SHOW_LOCATION.
        if (!Constant.SHOW_LOCATION) {
            mViewAnywhere.setSelected(true);
        } else {
            mViewLocation.setSelected(true);
        }
        if (Constant.SHOW_LOCATION) {
            mTvSelCountry.setText(Constant.COUNTRY_NAME_SEL);
            mTvSelStates.setText(Constant.STATES_NAME_SEL);
            mTvSelCity.setText(Constant.CITY_NAME_SEL);
            // Empty state and city hides both rows. An empty city alone hides only the city row.
            // Otherwise both rows are shown.
            if (TextUtils.isEmpty(Constant.STATES_NAME_SEL)&&TextUtils.isEmpty(Constant.CITY_NAME_SEL)){
                mLlStates.setVisibility(View.GONE);
                mLlCity.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(Constant.CITY_NAME_SEL)){
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.GONE);
            } else {
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.VISIBLE);
            }
        }
        // "0" selects All, "2" selects Female, and "1" or any other string selects Male.
        switch (Constant.SEARCH_GENDER) {
            case "0":
                mTvAll.setSelected(true);
                    break;
            case "1":
            default:
                mTvMale.setSelected(true);
                break;
            case "2":
                mTvFemale.setSelected(true);
                break;
        }


        // Posted so it runs after the current initialisation pass. Integer.valueOf needs LOW_AGE
        // and BIG_AGE to hold whole numbers, which the "%.0f" format in onRange produces.
        mAgeRank.post(new Runnable() {
            @Override
            public void run() {
                mAgeRank.setStartEnd(Integer.valueOf(Constant.LOW_AGE), Integer.valueOf(Constant.BIG_AGE));
            }
        });

    }


    @Override
    public void initData() {
        // observe(this) ties delivery to this activity's lifecycle: events arrive only while it is
        // active, and the observer is removed when it is destroyed.
        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(@Nullable Map map) {
                // Clearing first keeps values from an earlier event from leaking into this one.
                postmap.clear();
                // Renames the event's keys: "Country" to "country", "Countryid" to "countryId",
                // "State" to "province", "Stateid" to "provinceId", "City" to "city" and "Cityid"
                // to "cityId". Other keys are dropped, and every key and value must be a String or
                // the cast throws.
                Iterator it = map.keySet().iterator();
                String key;
                while (it.hasNext()) {
                    key = (String) it.next();
                    String value = (String) map.get(key);
                    if (key.equals("Country")) {
                        postmap.put("country", value);
                    } else if (key.equals("Countryid")) {
                        postmap.put("countryId", value);
                    } else if(key.equals("State")) {
                        postmap.put("province", value);
                    } else if(key.equals("Stateid")) {
                        postmap.put("provinceId", value);
                    } else if(key.equals("City")) {
                        postmap.put("city", value);
                    } else if (key.equals("Cityid")) {
                        postmap.put("cityId", value);
                    }
                }
                // A key absent from the event leaves its value null from here on.
                countryString = postmap.get("country");
                SharedPreferencesUtil.putData("COUNTRY_NAME_SEL", countryString);

                countryId = postmap.get("countryId");
                SharedPreferencesUtil.putData("COUNTRY_ID_SEL", countryId);

                statesString = postmap.get("province");
                SharedPreferencesUtil.putData("STATES_NAME_SEL", statesString);

                statesId = postmap.get("provinceId");
                SharedPreferencesUtil.putData("STATES_ID_SEL", statesId);

                cityString = postmap.get("city");
                SharedPreferencesUtil.putData("CITY_NAME_SEL", cityString);

                cityId = postmap.get("cityId");
                SharedPreferencesUtil.putData("CITY_ID_SEL", cityId);

                // Mirroring into Constant lets the next initView, and the iv_location click, show
                // this place.
                Constant.COUNTRY_NAME_SEL = countryString;
                Constant.STATES_NAME_SEL = statesString;
                Constant.CITY_NAME_SEL = cityString;
                Constant.COUNTRY_ID_SEL = countryId;
                Constant.STATES_ID_SEL = statesId;
                Constant.CITY_ID_SEL = cityId;
                setLocationVg();
            }
        });

    }

    private void setLocationVg() {

        // The rows change only when all three names are non-null, so an event missing one of them
        // leaves the rows as they were. With the null checks passed, ("").equals(cityString) is
        // the same test as an empty city.
        if (countryString != null && statesString != null && cityString != null) {
            mTvSelCountry.setText(countryString);
            mTvSelStates.setText(statesString);
            mTvSelCity.setText(cityString);
            if (TextUtils.isEmpty(statesString)&&TextUtils.isEmpty(cityString)){
                mLlStates.setVisibility(View.GONE);
                mLlCity.setVisibility(View.GONE);
            } else if (("").equals(cityString)){
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.GONE);
            } else {
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.tv_right, R.id.tv_female, R.id.tv_male, R.id.tv_all, R.id.iv_any_where, R.id.iv_location, R.id.ll_country, R.id.ll_states, R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Because the gender click handler always leaves exactly one option selected, this
                // maps All to "0", Male to "1" and Female to "2".
                Constant.SEARCH_GENDER = mTvAll.isSelected() ? "0" : (mTvMale.isSelected() ? "1" : "2");
                // The caller receives 0x22 as the result code on Save.
                setResult(0x22);
                finish();
                break;
            case R.id.tv_female:
            case R.id.tv_male:
            case R.id.tv_all:
                // Clearing all three before selecting the tapped one keeps exactly one gender
                // selected.
                mTvFemale.setSelected(false);
                mTvMale.setSelected(false);
                mTvAll.setSelected(false);
                view.setSelected(true);
                break;
            case R.id.iv_any_where:
                // Only the rows are hidden; the stored place stays in Constant, so choosing
                // location again shows it once more.
                Constant.SHOW_LOCATION = false;
                mViewAnywhere.setSelected(true);
                mViewLocation.setSelected(false);

                mLlCountry.setVisibility(View.GONE);
                mLlStates.setVisibility(View.GONE);
                mLlCity.setVisibility(View.GONE);
                break;
            case R.id.ll_country:
            case R.id.ll_states:
            case R.id.ll_city:

                // The place rows open LocationActivity only in location mode; otherwise a popup
                // anchored at mBackBtn asks the user to leave Anywhere mode.
                if (Constant.SHOW_LOCATION) {
                    startActivity(new Intent(SearchFilterActivity.this, LocationActivity.class));
                } else {
                    UiUtils.PopWindowsPop(SearchFilterActivity.this, mBackBtn, "Please turn off Anywhere");
                }


                break;
            case R.id.iv_location:
                // From here on, taps on the place rows open LocationActivity.
                Constant.SHOW_LOCATION = true;
                mViewAnywhere.setSelected(false);
                mViewLocation.setSelected(true);

                mLlCountry.setVisibility(View.VISIBLE);
                // The rows show the stored place; the states and city rows reappear only if they
                // have text.
                mTvSelCountry.setText(Constant.COUNTRY_NAME_SEL);
                mTvSelStates.setText(Constant.STATES_NAME_SEL);
                mTvSelCity.setText(Constant.CITY_NAME_SEL);
                // These checks only show rows and never hide them.
                if (!TextUtils.isEmpty(mTvSelStates.getText())){
                    mLlStates.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mTvSelCity.getText())){
                    mLlCity.setVisibility(View.VISIBLE);
                }


                break;

        }
    }

}
