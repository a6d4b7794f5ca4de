/*
 * Drives the account screens end to end under Robolectric against the back-end from AppTest:
 * sign-up, login and sign-out, input checks, reactivating a hidden account, and the password and
 * agreement pages. Each test moves between screens by clicking views and then launching whatever
 * activity the app started, using next. It reads popups, toasts and dialogs for messages, and
 * checks the back-end's stored user where a result is saved. Some screens are launched on their
 * own to test one check without the whole flow, and the helpers at the end answer pickers and
 * popup lists directly.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.WebActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.MyWebViewActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.ForgetPasswordActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.LoginActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.SignUp1Activity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.SignUp2Activity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.SignUp4Activity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.CityActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.CountryActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.LocationActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.LocationPosActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.location.StateActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.SettingActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.StartActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Walks the three sign-up screens from the start screen, then checks every saved profile
     * field, the uploaded picture, and that three account calls sent JSON.
     */
    @Test
    public void signUpInThreeStepsWithLocationAndPhotoLandsOnMainTabs() throws Exception {
        launch(StartActivity.class);
        SplashActivity splash = next(SplashActivity.class);
        click(splash, R.id.tv_sign);
        SignUp1Activity step1 = next(SignUp1Activity.class);
        type(step1, R.id.emailEt, "ann.lee@example.com");
        type(step1, R.id.passEt, "secret12");
        type(step1, R.id.nameEt, "annlee77");
        // Ticks the agreement before continuing; without it the first step stops with a popup, as
        // the validation test shows.
        click(step1, R.id.isagreeimg);
        click(step1, R.id.loginBtn);

        SignUp2Activity step2 = next(SignUp2Activity.class);
        click(step2, R.id.ageBtn);
        View agePop = popupView();
        // Row 12 of the age list, which the check below expects to show as 30.
        clickRow(agePop.findViewById(R.id.popu_recycler), 12);
        agePop.findViewById(R.id.btn_save).performClick();
        click(step2, R.id.genderBtn);
        View genderPop = popupView();
        // Row 1 of the gender list; it shows as " Woman" with a leading space and is stored as
        // gender 2.
        clickRow(genderPop.findViewById(R.id.popu_recycler), 1);
        genderPop.findViewById(R.id.btn_save).performClick();
        click(step2, R.id.LocationBtn);
        LocationActivity location = next(LocationActivity.class);
        click(location, R.id.countryTv);
        // Each pick starts the next picker: country, then state, then city.
        clickText(next(CountryActivity.class), "United States");
        clickText(next(StateActivity.class), "California");
        clickText(next(CityActivity.class), "Los Angeles");
        // The picks come back through activity results, so the test waits for the city text
        // instead of reading it at once.
        waitFor("the city in the location screen", () -> "Los Angeles".equals(text(location, R.id.CityTv)));
        assertEquals("California", text(location, R.id.StateTv));
        click(location, R.id.loginBtn);
        waitFor("the location in step 2", () -> "Los Angeles, California".equals(text(step2, R.id.LocationTv)));
        assertEquals("30", text(step2, R.id.ageTv));
        assertEquals(" Woman", text(step2, R.id.genderTv));
        click(step2, R.id.loginBtn);

        SignUp4Activity step3 = next(SignUp4Activity.class);
        // Continuing without a picture must not start any screen.
        click(step3, R.id.loginBtn);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Camera and storage permission is granted only now, after the attempt without a picture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(step3, R.id.userimg);
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        // Answers the picker with one real PNG, in the Intent shape PictureSelector returns.
        shadowOf(step3).receiveResult(picker, Activity.RESULT_OK, pictureSelection(png("face.png")));
        click(step3, R.id.loginBtn);
        next(MainTabActivity.class);

        // The back-end's copy of the user must hold every value picked above.
        Map<String, Object> user = server.store().userByEmail("ann.lee@example.com");
        assertEquals("annlee77", user.get("nickName"));
        assertEquals(30, user.get("age"));
        assertEquals(2, user.get("gender"));
        assertEquals("United States", user.get("country"));
        assertEquals("California", user.get("province"));
        assertEquals("Los Angeles", user.get("city"));
        assertNotNull(server.store().file((String) user.get("imgUrl")));
        // Each of these calls must have been sent with a JSON content type.
        for (String call : new String[]{"account/user/emailRegister", "account/user/update", "account/user/login"}) {
            assertTrue(call, server.store().contentType(call).startsWith("application/json"));
        }
    }

    /**
     * Logs in with email and password, then signs out from settings. It then checks that a restart
     * logs in again from the saved login, and that a changed saved password sends the app back to
     * the splash screen.
     */
    @Test
    public void logInByEmailThenSignOutThenRestartLogsInBySelf() throws Exception {
        register("bob.ray@example.com", "bobray88", "secret12");
        launch(StartActivity.class);
        SplashActivity splash = next(SplashActivity.class);
        click(splash, R.id.tv_login);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.emailEt, "bob.ray@example.com");
        type(login, R.id.passEt, "secret12");
        click(login, R.id.isagreeimg);
        click(login, R.id.loginBtn);
        MainTabActivity main = next(MainTabActivity.class);
        // The chat kit's user name is set from the account's nickname.
        assertEquals("bobray88", com.tencent.qcloud.tim.uikit.Constant.USER_NAME);

        click(main, R.id.tv_tab_mine);
        click(main, R.id.ll_settings);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.signoutBtn);
        // Confirms the sign-out dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clear_yes).performClick();
        next(SplashActivity.class);
        // Signing out finishes both the main screen and the settings screen.
        assertTrue(main.isFinishing() && settings.isFinishing());

        launch(StartActivity.class);
        next(MainTabActivity.class);

        // Overwrites the saved password, so the next automatic login gets the server's refusal as
        // a toast.
        SharedPreferencesUtil.putData("pass", "wrong123");
        launch(StartActivity.class);
        next(SplashActivity.class);
        assertEquals("Incorrect password", lastToast());
    }

    /**
     * Launches each screen on its own to hit one input check at a time, then checks a refused
     * login.
     */
    @Test
    public void signUpAndLoginChecksShowTheirMessages() throws Exception {
        SignUp1Activity step1 = launch(SignUp1Activity.class);
        type(step1, R.id.emailEt, "ann.example.com");
        type(step1, R.id.passEt, "secret12");
        type(step1, R.id.nameEt, "annlee77");
        click(step1, R.id.loginBtn);
        // An invalid email is reported in the text below the field, not in a popup.
        assertEquals("Your email address is invalid", text(step1, R.id.emailshowtv));
        type(step1, R.id.emailEt, "ann@example.com");
        click(step1, R.id.loginBtn);
        // A valid email with the agreement unticked stops with a popup.
        assertEquals("You must agree to the Privacy Policy & Service Agreement to continue", popupText());
        SignUp2Activity step2 = launch(SignUp2Activity.class);
        click(step2, R.id.loginBtn);
        assertEquals("Gender is required.", popupText());
        click(step2, R.id.genderBtn);
        View genderPop = popupView();
        // Tapping rows 0 and 1 selects both, and the field then shows them joined by a comma.
        clickRow(genderPop.findViewById(R.id.popu_recycler), 0);
        clickRow(genderPop.findViewById(R.id.popu_recycler), 1);
        genderPop.findViewById(R.id.btn_save).performClick();
        idle(100);
        assertEquals("Man, Woman", text(step2, R.id.genderTv));
        LocationActivity location = launch(LocationActivity.class);
        click(location, R.id.StateTv);
        // Asking for a state before a country gives a popup.
        assertEquals("please select Country", popupText());
        // Picks two countries in turn; since no state or city was picked, continue must leave the
        // screen open.
        pickCountry(location, R.id.countryTv, "Singapore", "7");
        pickCountry(location, R.id.countryTv, "Australia", "1");
        click(location, R.id.loginBtn);
        assertFalse(location.isFinishing());
        // The second location screen, with its own view ids, gets the same checks.
        LocationPosActivity other = launch(LocationPosActivity.class);
        pickCountry(other, R.id.tv_country, "Singapore", "7");
        pickCountry(other, R.id.tv_country, "Australia", "1");
        click(other, R.id.btn_continue);
        assertFalse(other.isFinishing());

        // The account is made through the API, so only the login screen is under test.
        register("carl.may@example.com", "carlmay1", "secret12");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.emailEt, "carl.may@example.com");
        type(login, R.id.passEt, "wrong123");
        click(login, R.id.loginBtn);
        // The agreement is checked before the password reaches the server.
        assertEquals("You must agree to the Privacy Policy & Service Agreement to continue", popupText());
        click(login, R.id.isagreeimg);
        click(login, R.id.loginBtn);
        waitFor("the server's message", () -> "Incorrect password".equals(lastToast()));
        // A refused login starts no screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /**
     * Hides an account through the update call, then checks that login asks to reactivate it.
     * Cancel closes every dialog; confirm clears the flag and opens the main tabs.
     */
    @Test
    public void disabledAccountIsReactivatedFromTheLoginDialog() throws Exception {
        String token = register("dora.kay@example.com", "dorakay1", "secret12");
        call("account/user/update", token, "{\"isHidden\":\"1\"}");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.emailEt, "dora.kay@example.com");
        type(login, R.id.passEt, "secret12");
        click(login, R.id.isagreeimg);
        click(login, R.id.loginBtn);
        // Logging in to a hidden account shows a dialog instead of opening the app.
        Dialog dialog = waitForDialog();
        assertEquals("You have Disable account.", ((TextView) dialog.findViewById(R.id.message_line1)).getText().toString());
        dialog.findViewById(R.id.message_cancel).performClick();
        assertEquals("cancel", lastToast());
        idle(100);
        // ShadowDialog remembers every dialog ever shown, so each one is checked for isShowing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        click(login, R.id.loginBtn);
        Dialog again = waitForDialog();
        again.findViewById(R.id.message_confirm).performClick();
        next(MainTabActivity.class);
        // Confirming resets isHidden to 0 on the back-end.
        assertEquals(0, server.store().userByEmail("dora.kay@example.com").get("isHidden"));
    }

    /**
     * Checks both forgot-password screens, and that the two agreement entries in settings open the
     * back-end's pages.
     */
    @Test
    public void forgotPasswordScreensAndAgreementPages() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.forgetpass);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        click(forget, R.id.loginBtn);
        // An empty email shows no popup at all.
        assertNull(popupText());
        type(forget, R.id.emailEt, "ann@example.com");
        click(forget, R.id.loginBtn);
        assertEquals("successful", popupText());

        // The second forgot-password screen reports through toasts.
        com.lorrator.sugarmomma.dating.hookupapps.activity.password.ForgetPasswordActivity other =
                launch(com.lorrator.sugarmomma.dating.hookupapps.activity.password.ForgetPasswordActivity.class);
        type(other, R.id.forget_oldps, "ann.example.com");
        click(other, R.id.forget_done);
        assertEquals("Your email address is invalid", lastToast());
        type(other, R.id.forget_oldps, "ann@example.com");
        click(other, R.id.forget_done);
        // The success toast is only read after 2.1 s of looper time, well past the 100 ms each
        // click runs.
        idle(2100);
        assertEquals("Send successfully", lastToast());

        SettingActivity settings = launch(SettingActivity.class);
        // Lets the settings screen run for half a second before tapping.
        idle(500);
        click(settings, R.id.about_Agreement);
        WebActivity web = next(WebActivity.class);
        assertEquals("Privacy Policy", text(web, R.id.title_tv));
        // The loaded page must sit under the test back-end's address.
        assertEquals(server.baseUrl() + "page/privacy", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(settings, R.id.about_Policy);
        MyWebViewActivity policy = next(MyWebViewActivity.class);
        assertEquals("Service Agreement", text(policy, R.id.title_tv));
        assertEquals(server.baseUrl() + "page/service", shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ---- helpers

    private View popupView() {
        // Fails the test when no popup was ever shown.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertNotNull(pop);
        return pop.getContentView();
    }

    /** Text of the latest message popup (UiUtils.PopWindowsPop), or null. */
    private String popupText() {
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // A dismissed popup, or one without the message view, counts as no message; that is why an
        // empty submit can expect null.
        TextView tv = pop == null ? null : pop.getContentView().findViewById(R.id.popup_message_text);
        return tv == null || !pop.isShowing() ? null : tv.getText().toString();
    }

    /** The country picker's answer as the location screens take it: request 0, result 1000, name and id. */
    private void pickCountry(Activity location, int countryView, String name, String id) {
        click(location, countryView);
        // Answers the intent the click started straight away, so the country list itself is never
        // shown.
        shadowOf(location).receiveResult(shadowOf(app).getNextStartedActivity(), 1000,
                new Intent().putExtra("str", name).putExtra("strid", id));
        idle(100);
    }

    private Dialog waitForDialog() {
        // A one-element array lets the lambda hand back the dialog it found.
        Dialog[] dialog = new Dialog[1];
        waitFor("the dialog", () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing());
        return dialog[0];
    }

    private void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        View root = list.getRootView();
        list.scrollToPosition(position);
        // Two measure and layout passes at 720 px wide, which is 360dp at xhdpi, make the list lay
        // out the rows around the scrolled position. findViewHolderForAdapterPosition finds
        // nothing for a row that was not laid out, and the click below would then throw.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 720, root.getMeasuredHeight());
        }
        // Clicks the row's own view as a tap would, then lets the list's handler run.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }
}
