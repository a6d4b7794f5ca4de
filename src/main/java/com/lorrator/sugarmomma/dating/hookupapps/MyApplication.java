package com.lorrator.sugarmomma.dating.hookupapps;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.CityBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.StateBean1;
import com.lorrator.sugarmomma.dating.hookupapps.crash.MyCrashHandler;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Application: the app-wide context (getInstance), the crash handler, the IM kit, and the
 * state / city lists of the location pickers, read from assets once at start.
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    /** IM application id handed to TUIKit.init. */
    public static final int IM_SDK_APP_ID = 1400000000;

    public static final String STATE_ASSET = "LocationState.json";
    public static final String CITY_ASSET = "LocationCity.json";

    private static MyApplication instance;

    /** States by country code (StateBean1.LocationEntity.stateParent), in asset order. */
    public static Map<String, List<StateBean1.LocationEntity>> statemap = new HashMap<>();

    /** Cities by state code (CityBean.LocationEntity.cityParent), in asset order. */
    public static Map<String, List<CityBean.LocationEntity>> citymap = new HashMap<>();

    /** When set, a crash also opens MyCrashActivity with the saved report; this build shows it. */
    public static boolean isshowCrash = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        new MyCrashHandler().init(this);
        TUIKit.init(this, IM_SDK_APP_ID);
        loadLocations();
    }

    /**
     * Fills statemap and citymap from the assets LocationState.json and LocationCity.json (same shape
     * as LocationCountry.json: {"location":[...]}). A missing or broken file leaves its map empty.
     */
    private void loadLocations() {
        Gson gson = new Gson();
        Map<String, List<StateBean1.LocationEntity>> states = new HashMap<>();
        Map<String, List<CityBean.LocationEntity>> cities = new HashMap<>();
        try {
            StateBean1 stateBean = gson.fromJson(readAsset(STATE_ASSET), StateBean1.class);
            if (stateBean != null && stateBean.getLocation() != null) {
                for (StateBean1.LocationEntity e : stateBean.getLocation()) {
                    List<StateBean1.LocationEntity> list = states.get(e.getStateParent());
                    if (list == null) {
                        list = new ArrayList<>();
                        states.put(e.getStateParent(), list);
                    }
                    list.add(e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + STATE_ASSET, e);
        }
        try {
            CityBean cityBean = gson.fromJson(readAsset(CITY_ASSET), CityBean.class);
            if (cityBean != null && cityBean.getLocation() != null) {
                for (CityBean.LocationEntity e : cityBean.getLocation()) {
                    List<CityBean.LocationEntity> list = cities.get(e.getCityParent());
                    if (list == null) {
                        list = new ArrayList<>();
                        cities.put(e.getCityParent(), list);
                    }
                    list.add(e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + CITY_ASSET, e);
        }
        statemap = states;
        citymap = cities;
    }

    private String readAsset(String name) throws IOException {
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
