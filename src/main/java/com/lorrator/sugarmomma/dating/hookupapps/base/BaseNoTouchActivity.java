/*
 * Base for full-screen activities. onCreate registers the activity with CommonAction, sets the
 * subclass layout, hooks IM events and binds ButterKnife views, and only then calls initView and
 * initData, so subclasses find their views ready. A forced offline runs logout, which stores
 * auto_login, calls OutSign1 and restarts at SplashActivity. An expired signature runs updateSign,
 * which requests a new signature and logs into TUIKit again. onDestroy undoes both registrations
 * made in onCreate, and getAccurateScreenDpi reads the display's real pixel size through
 * reflection.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BaseNoTouchActivity extends RxAppCompatActivity {

    /**
     * Set per instance from the runtime class, so a subclass named LoginActivity would log under
     * "LoginActivity" rather than under this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Stays null until onCreate assigns it just before initView, so subclasses may rely on it from
     * initView and initData onward.
     */
    Context context;
    private static Toast toast;
    private IMEventListener imEventListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with removeActivity in onDestroy, so CommonAction tracks each activity built on
        // this base from creation to destruction.
        CommonAction.getInstance().addActivity(this);

        int layoutResID = intiLayout();

        // Must come before ButterKnife.bind below, which looks up views in the content view this
        // call inflates.
        setContentView(layoutResID);

        // A forced offline clears the saved auto-login flag and returns to the splash screen. An
        // expired signature asks the server for a new one. onDestroy removes this listener.
        imEventListener = new IMEventListener() {
            @Override
            public void onForceOffline() {
                ToastUtil.toastLongMessage("Your account has been logged in from another terminal");
                logout(BaseNoTouchActivity.this, false);
            }

            @Override
            public void onUserSigExpired() {
                updateSign();
            }
        };
        TUIKit.addIMEventListener(imEventListener);

        // Fills the subclass @BindView fields; it runs after setContentView and before initView so
        // those fields are non-null when initView reads them.
        ButterKnife.bind(this);

        // Assigned before initView and initData so both can use it.
        context = BaseNoTouchActivity.this;
        //初始化控件
        initView();
        //初始化数据
        initData();
    }

    /**
     * Stores autoLogin as the auto_login flag, calls OutSign1, then opens SplashActivity with logout=true
     * and finishes the given activity. commit() writes synchronously, so the flag is saved before
     * the splash screen starts.
     */
    public static void logout(Activity context, boolean autoLogin) {
        SharedPreferences preferences = context.getSharedPreferences("userInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("auto_login", autoLogin);
        editor.commit();

        CommonAction.getInstance().OutSign1(context);

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("logout", true);
        context.startActivity(intent);
        context.finish();
    }


    /**
     * Posts an empty JSON body. When the reply code is 0, it uses the string form of the data as
     * the new signature and logs into TUIKit with SearchFragment.mUserDataBean.getTempStr20th() as
     * the user id. On a nonzero code, a request error or a login error nothing happens, and
     * auto_login keeps its old value. mUserDataBean must be non-null by then, or the callback
     * throws NullPointerException.
     */
    public static void updateSign() {
        Map<String, String> map = new HashMap<>();
        // An empty map serializes to the body {}.
        JSONObject object = new JSONObject(map);
        HttpUtils.updateSign(RequestBody.create(MediaType.parse("application/json"), object.toString()),
                new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        if (baseJson.getCode() == 0) {
                            String userSig = baseJson.getData().toString();
                            TUIKit.login(SearchFragment.mUserDataBean.getTempStr20th(), userSig, new IUIKitCallBack() {

                                @Override
                                public void onSuccess(Object data) {
                                    // This static callback holds no activity, so the application
                                    // instance supplies the preferences; only a successful login
                                    // sets auto_login back to true.
                                    SharedPreferences.Editor editor = MyApplication.getInstance().getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                                    editor.putBoolean("auto_login", true);
                                    editor.commit();
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                }
                            });

                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }


    /**
     * 布局
     *
     * @return 布局资源ID
     */
    public abstract int intiLayout();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();



    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonAction.getInstance().removeActivity(this);
        // Unregisters the listener added in onCreate so IM events no longer reach this destroyed
        // activity.
        TUIKit.removeIMEventListener(imEventListener);
    }

    /**
     * Returns {width, height} in pixels from Display.getRealMetrics, which is looked up by
     * reflection; if the lookup or the call throws, the stack trace is printed and both entries
     * stay 0.
     */
    public int[] getAccurateScreenDpi() {

        int[] arr = new int[2];

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes") Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics fills dm in place, which is why the size is read from dm only after
            // this call.
            method.invoke(display, dm);
            arr[0] = dm.widthPixels;
            arr[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arr;
    }

}
