/*
 * Drives the app's HttpUtils calls against the server and checks the codes and data that come
 * back. The private helper turns key/value pairs into a JSON request body, passes it to one
 * HttpUtils method with a callback, and blocks until either the success or the error callback has
 * fired. The tests sign up and log in, check that a wrong password, a taken email and a call
 * without a login are refused, and check that fetching the upload token from a screen leaves its
 * loading dialog closed.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import com.google.gson.Gson;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.QiniuBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.LoginBean;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The HTTP layer against the back-end replacement: sign-up, login, refusals, the upload token. */
public class HttpTest extends AppTest {

    /**
     * Pairs are read as alternating key and value, so "email", "x" becomes one map entry, and an
     * odd count throws ArrayIndexOutOfBoundsException on the last key. Only a success reply is
     * returned; an error callback makes the assertion below fail.
     */
    private BaseJson call(java.util.function.BiConsumer<RequestBody, RequestBack> api, String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type: application/json"), new JSONObject(map).toString());
        // One-element arrays let the anonymous callback hand results back, because captured locals
        // must be effectively final.
        BaseJson[] reply = new BaseJson[1];
        String[] error = new String[1];
        api.accept(body, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                reply[0] = json;
            }

            @Override
            public void error(String msg) {
                error[0] = msg;
            }
        });
        // The wait ends on either callback, so an error is reported without waiting out the
        // timeout.
        waitFor("reply", () -> reply[0] != null || error[0] != null);
        // The error text is the assertion message, so a failed call shows why it failed.
        assertNotNull(error[0], reply[0]);
        return reply[0];
    }

    @Test
    public void signsUpThenLogsInWithTheSamePasswordOnly() {
        BaseJson signUp = call(HttpUtils::getemailRegisterData, "appType", "99", "clientNum", "99001001005",
                "email", "ann@mail.example", "nickName", "annabelle", "password", "secret1");
        assertEquals(0, signUp.getCode());

        BaseJson login = call(HttpUtils::getLoginData, "appType", "99", "clientNum", "99001001005",
                "email", "ann@mail.example", "userName", "ann@mail.example", "type", "email", "password", "secret1");
        assertEquals(0, login.getCode());
        Gson gson = new Gson();
        // The generic reply is serialised and parsed again so its data can be read through
        // LoginBean's typed nested getters.
        LoginBean bean = gson.fromJson(gson.toJson(login), LoginBean.class);
        assertFalse(bean.getData().getTokenDto().getToken().isEmpty());
        assertEquals("annabelle", bean.getData().getUserInfo().getNickName());

        // The same account with a different password: code 1 and a non-empty message make up the
        // refusal.
        BaseJson wrong = call(HttpUtils::getLoginData, "email", "ann@mail.example", "userName", "ann@mail.example",
                "type", "email", "password", "wrong12");
        assertEquals(1, wrong.getCode());
        assertFalse(wrong.getMsg().isEmpty());
    }

    @Test
    public void uploadTokenOfAScreenClosesItsLoadingDialog() {
        SplashActivity screen = launch(SplashActivity.class);
        Object[] reply = new Object[1];
        HttpUtils.getQiNiuToken(screen, "", new HttpUtils.ResultCallBack<QiniuBean>() {
            @Override
            public void resultCallBack(QiniuBean bean) {
                reply[0] = bean;
            }

            @Override
            public void resultThrowableCallBack(Throwable e) {
                reply[0] = e;
            }
        });
        waitFor("reply", () -> reply[0] != null);
        // Gives the dialog's dismissal, which may be posted after the callback, time to run before
        // the check.
        idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusesATakenEmailAndCallsWithoutAnAccount() {
        assertEquals(0, call(HttpUtils::getemailRegisterData, "email", "bob@mail.example", "nickName", "bobbybob", "password", "secret1").getCode());
        BaseJson again = call(HttpUtils::getemailRegisterData, "email", "bob@mail.example", "nickName", "robertbob", "password", "secret1");
        assertEquals(1, again.getCode());
        // No user is logged in here, so the profile update is answered with 401.
        BaseJson update = call(HttpUtils::getupdateinfoData, "age", "30");
        assertEquals(401, update.getCode());
    }
}
