/*
 * Base for the app's activities. onCreate registers the activity with CommonAction, sets the
 * layout from intiLayout, adds an IM event listener, binds ButterKnife views, then calls initView
 * and initData in that order so subclasses see bound views. The static logout and updateSign
 * methods handle a lost session, and onDestroy undoes the registration and the listener. Touch
 * dispatch hides the soft keyboard when a press lands outside the focused EditText, and two
 * helpers read the real display size including the navigation bar.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Uses the runtime subclass's simple name, so each activity logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private static Toast toast;
    public abstract void initView();

    public abstract void initData();

    public abstract int intiLayout();

    Context context;
    private IMEventListener imEventListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the shared CommonAction instance here and removed again in onDestroy.
        CommonAction.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind below, which looks up views in it.
        setContentView(intiLayout());
        // Every activity created adds its own listener here and removes it in onDestroy. A forced
        // offline logs out with auto-login off; an expired signature fetches a new one.
        imEventListener = new IMEventListener() {
            @Override
            public void onForceOffline() {
                ToastUtil.toastLongMessage("Your account has been logged in from another terminal");
                logout(BaseActivity.this,false);
            }

            @Override
            public void onUserSigExpired() {
                updateSign();
            }
        };
        TUIKit.addIMEventListener(imEventListener);
        // Binding comes after setContentView and before initView, and context is set before
        // initView and initData, so subclasses find both fields ready.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    /**
     * Stores auto_login in the userInfo preferences with commit, which writes synchronously, then
     * calls CommonAction.OutSign1, starts SplashActivity with the extra logout=true and finishes
     * the given activity. The forced-offline path passes false.
     */
    public static void logout(Activity activity, boolean auto_login) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("auto_login",auto_login);
        edit.commit();
        CommonAction.getInstance().OutSign1(activity);
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("logout", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Posts an empty JSON body to HttpUtils.updateSign; when the reply's code is 0, its data, as a
     * string, becomes the signature for TUIKit.login with the id from
     * SearchFragment.mUserDataBean.getTempStr20th(). A successful login stores auto_login true,
     * and non-zero codes, request errors and login errors produce no action.
     */
    public static void updateSign() {
        Map<String,Object> map = new HashMap<>();
        // An empty map serializes to "{}".
        JSONObject obj = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        HttpUtils.updateSign(body, new RequestBack() {
            @Override
            public void success(BaseJson data) {
                if (data.getCode() == 0) {
                    TUIKit.login(SearchFragment.mUserDataBean.getTempStr20th(), data.getData().toString(), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // Being static, this callback has no activity, so the application
                            // instance supplies the preferences.
                            SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putBoolean("auto_login", true);
                            edit.commit();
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonAction.getInstance().removeActivity(this);
        // Removes the same listener instance added in onCreate, so a destroyed activity no longer
        // reacts to later IM events.
        TUIKit.removeIMEventListener(imEventListener);
    }


    /**
     * Real screen height, including the navigation bar, minus usable height; for example, 2340 -
     * 2210 = 130px. If the reflective lookup fails, realHeight is 0 and the result is negative.
     */
    public int getBottomKeyboardHeight() {
        int[] dpi = getAccurateScreenDpi();
        int realHeight = dpi[1];
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        int usableHeight = display.heightPixels;
        return realHeight - usableHeight;
    }

    /**
     * 获得的宽高包含虚拟导航栏(屏幕分辨率)
     */
    public int[] getAccurateScreenDpi() {
        // Stays {0, 0} when the reflective call fails, which is what makes getBottomKeyboardHeight
        // go negative.
        int[] size = new int[2];
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        try {
            // Display.getRealMetrics is reached by reflection; any exception is printed and
            // swallowed, leaving the zeros.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            size[0] = dm.widthPixels;
            size[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN; that event then goes through normal
        // activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v cannot be null here, since isShouldHideInput returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // When no view in the window consumes the event, the activity's own onTouchEvent gets it.
        return onTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在当前输入框之外
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false when nothing is focused or the focus is not an EditText, so the keyboard
        // is left alone. Example: an EditText at (40, 200) sized 600×100 spans x 40–640 and y
        // 200–300, so a press at (100, 350) is outside and gives true; the comparisons are strict,
        // so a press exactly on an edge also counts as outside.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
