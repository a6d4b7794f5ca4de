package com.lorrator.sugarmomma.dating.hookupapps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.AppServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the back-end replacement on a loopback port with Constant.BaseUrl
 * pointed at it, and the host's part of starting activities and running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected AppServer server;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        Constant.BaseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper for the given time, letting background threads post back. */
    protected void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    protected void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle(100);
        return controller.get();
    }

    /** Waits for the next activity the app starts, checks its class and launches it as the host would. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            fail("expected " + type.getName() + " but " + started[0].getComponent().getClassName() + " started");
        }
        return launch(type, started[0]);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle(100);
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest UiUtils.PopWindowsPop message (a popup, or a toast when it has no anchor). */
    protected String lastPop() {
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        TextView text = pop == null ? null : pop.getContentView().findViewById(R.id.popup_message_text);
        return text != null ? text.getText().toString() : lastToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the shown view with exactly this text (or its nearest clickable parent), once it is there. */
    protected void clickText(Activity activity, String text) {
        View[] found = {null};
        waitFor("\"" + text + "\"", () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        View view = found[0];
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle(200);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** POSTs JSON to the back-end's fate/api/path, with the token when given; checks code 0. */
    protected JsonObject call(String path, String token, String json) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "fate/api/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) request.header("token", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs an account up through the back-end's API; returns its token. */
    protected String register(String email, String nick, String password) {
        JsonObject reply = call("account/user/emailRegister", null,
                "{\"email\":\"" + email + "\",\"nickName\":\"" + nick + "\",\"password\":\"" + password + "\"}");
        return reply.getAsJsonObject("data").getAsJsonObject("tokenDto").get("token").getAsString();
    }

    /** Signs up with password secret1, then sets the profile fields given as JSON; returns the token. */
    protected String signUp(String email, String nick, String profile) {
        String token = register(email, nick, "secret1");
        call("account/user/update", token, profile);
        return token;
    }

    protected int userId(String email) {
        return ((Number) server.store().userByEmail(email).get("userId")).intValue();
    }

    /** LoginUtils.login0 from the splash screen, as the app logs in: "end", or "faild:" and the message. */
    protected String logIn(String email, String pass) {
        List<String> outcome = new ArrayList<>();
        LoginUtils utils = new LoginUtils();
        utils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override public void faild() { }
            @Override public void end(String title, String content) { outcome.add("end"); }
            @Override public void showtv(String text) { outcome.add("faild:" + text); }
        });
        utils.login0(launch(SplashActivity.class), email, pass, false);
        waitFor("login of " + email, () -> !outcome.isEmpty());
        return outcome.get(0);
    }

    /** Logs in with password secret1 and checks it went through. */
    protected void logIn(String email) {
        assertEquals("end", logIn(email, "secret1"));
    }

    /** A real small PNG in the cache dir, as a picked picture. */
    protected File png(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The Intent PictureSelector hands back for one chosen picture. */
    protected static Intent pictureSelection(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
