/*
 * Runs the settings and account screens end to end against the in-process server. Most tests go
 * through signedInSettings, which registers and logs in one fixed account and walks from the main
 * tab to SettingActivity. The test then fills a form by view id, presses its confirm control and
 * waits on a visible outcome. Where it can, each outcome is checked twice: on screen (a toast,
 * popup, dialog, the next activity or the form finishing) and in the server's store or through a
 * fresh login. The helpers at the end pick gallery images, read the latest popup and write cache
 * files of a given size.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.AboutUsActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.ChangeAbleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.DisableActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.WebActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.LoginActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.password.ChangePasswordActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.BlacklistActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.FeedBackActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.SettingActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils;
import com.tencent.qcloud.tim.uikit.Constant;
import com.tencent.qcloud.tim.uikit.IMHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: settings and account (jobs J28, J37-J44). */
public class SettingsTest extends AppTest {
    /**
     * PASS has seven characters, above the six-character minimum the password form enforces; the
     * five-character "short" is refused further down.
     */
    private static final String EMAIL = "ann.settings@mail.example";
    private static final String PASS = "secret1";

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.setting_change);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.forget_oldps, PASS);
        type(change, R.id.forget_newps, "better2");
        type(change, R.id.forget_newps1, "better2");
        click(change, R.id.tv_right);
        // The form finishes only after its request returns, so the toast is read only once that
        // has happened.
        waitFor("password change", change::isFinishing);
        assertEquals("success", lastToast());

        // As used here, logIn answers "end" for an accepted login and a text starting with "faild"
        // for a refused one, so the old password must now be refused.
        assertTrue(logIn(EMAIL, PASS).startsWith("faild"));
        assertEquals("end", logIn(EMAIL, "better2"));
    }

    @Test
    public void changedEmailLogsIn() {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.change_email);
        ChangeAbleActivity change = next(ChangeAbleActivity.class);
        type(change, R.id.changeable_new_email, "ann.new@mail.example");
        type(change, R.id.changeable_confirm_email, "ann.new@mail.example");
        type(change, R.id.changeable_email_ps, PASS);
        click(change, R.id.tv_right);
        waitFor("email change", change::isFinishing);

        // The old address no longer logs in, while the new one does with the unchanged password.
        assertTrue(logIn(EMAIL, PASS).startsWith("faild"));
        assertEquals("end", logIn("ann.new@mail.example", PASS));
    }

    @Test
    public void feedbackWithTextAndTwoImagesReachesTheServer() throws IOException {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.feedbackBtn);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        type(feedback, R.id.contentTv, "The app is lovely");
        pickImage(feedback, 0, "a.png");
        pickImage(feedback, 1, "b.png");
        click(feedback, R.id.sendBtn);
        waitFor("feedback", feedback::isFinishing);

        // The first stored feedback: type "2" and the two image keys joined by ";" are what the
        // app sent.
        Map<String, Object> sent = server.store().feedback().get(0);
        assertEquals("The app is lovely", sent.get("content"));
        assertEquals("2", sent.get("type"));
        String[] keys = ((String) sent.get("imgs")).split(";");
        assertEquals(2, keys.length);
        // Two distinct keys that each resolve to a stored file show that both images were uploaded
        // separately, not one image twice.
        assertNotEquals(keys[0], keys[1]);
        for (String key : keys) {
            assertNotNull(key, server.store().file(key));
        }
    }

    @Test
    public void disabledAccountIsOfferedReactivationAtTheNextLogin() {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.setting_disable);
        DisableActivity disable = next(DisableActivity.class);
        // The disable option has to be chosen before confirming;
        // formsRefuseInconsistentOrWrongInput checks the toast shown when it is not.
        click(disable, R.id.disable_r_dis);
        type(disable, R.id.disable_ps, PASS);
        click(disable, R.id.disable_Confirm);
        // The success toast is the sign that the disable request was accepted.
        waitFor("disable", () -> "success".equals(lastToast()));

        // The splash screen serves only as a host activity for the login call, which runs the
        // app's own login path.
        Activity host = launch(SplashActivity.class);
        new LoginUtils().login0(host, EMAIL, PASS, false);
        // Requiring the confirm view skips any other dialog that is the latest one in the
        // meantime, such as a progress dialog.
        waitFor("reactivate dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You have Disable account.", text(dialog.findViewById(R.id.message_line1)));
        assertEquals("Activate Account", text(dialog.findViewById(R.id.message_confirm)));
    }

    @Test
    public void deletedAccountReturnsToLogin() {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.setting_disable);
        DisableActivity disable = next(DisableActivity.class);
        click(disable, R.id.disable_delete);
        type(disable, R.id.disable_ps, PASS);
        click(disable, R.id.disable_Confirm);
        // Deleting sends the user to the login screen and finishes the disable form; the server
        // then refuses the account with this exact message.
        next(LoginActivity.class);
        assertTrue(disable.isFinishing());
        assertEquals("faild:The account has been deleted", logIn(EMAIL, PASS));
    }

    @Test
    public void clearingTheCacheEmptiesItsFoldersAndTheSizeDrops() throws IOException {
        // External storage is reported as mounted so that getExternalCacheDir returns a usable
        // folder rather than null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file goes into a subfolder, so clearing must remove folders as well as files; the
        // listing is required to be empty afterwards.
        write(new File(app.getCacheDir(), "pics/one.bin"), 300_000);
        // The two files total 500,000 bytes: about 488 KB at 1024 bytes per KB, or 500 KB at 1000.
        // Either way the label read before clearing exceeds the 480 checked below.
        write(new File(app.getExternalCacheDir(), "two.bin"), 200_000);
        SettingActivity settings = launch(SettingActivity.class);
        String before = text(settings.findViewById(R.id.seting_cache_tv));
        click(settings, R.id.stting_clearcache);
        // The clear button asks for confirmation first; only the dialog's yes button starts the
        // clearing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.clear_yes).performClick();
        // Lets the posted deletion and the label refresh run before the checks.
        idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
        assertTrue(before, before.endsWith("KB") && Double.parseDouble(before.replace("KB", "")) > 480);
        assertEquals("0.0KB", text(settings.findViewById(R.id.seting_cache_tv)));
    }

    @Test
    public void signOutReturnsToTheSplashScreen() {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.signoutBtn);
        // Sign-out asks through a dialog that has the same clear_yes button as cache clearing.
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_yes).performClick();
        next(SplashActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheAppVersionAndItsPolicyPage() {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.setting_about);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals(app.getString(R.string.app_name), text(about.findViewById(R.id.about_title)));
        assertTrue(text(about.findViewById(R.id.about_version)).startsWith("Version "));
        // The agreement link opens the web screen, with the server's privacy page as its "url"
        // extra.
        click(about, R.id.about_Agreement);
        WebActivity web = next(WebActivity.class);
        assertEquals(server.baseUrl() + "page/privacy", web.getIntent().getStringExtra("url"));

        // The about screens did not finish the settings screen, so its other about entry can be
        // tapped directly. That entry opens a different AboutUsActivity, the one in the setting
        // package.
        click(settings, R.id.about_us);
        Activity us = next(com.lorrator.sugarmomma.dating.hookupapps.activity.setting.AboutUsActivity.class);
        assertEquals(app.getString(R.string.app_name), text(us.findViewById(R.id.about_title)));
    }

    @Test
    public void blacklistListsTheBlockedUserAndUnblocksHim() {
        // The account to block is registered and logged in once first. The row check below expects
        // the IM id "user_1" to show up under this account's name.
        register("bob.blocked@mail.example", "bobblocked", PASS);
        assertEquals("end", logIn("bob.blocked@mail.example", PASS));
        SettingActivity settings = signedInSettings();
        // The callback is ignored; the idle that follows gives the block request time to run
        // before the list opens.
        IMHelper.addUsersToBlacklist("user_1", (ok, msg) -> { });
        idle(100);
        click(settings, R.id.blacklistBtn);
        BlacklistActivity blacklist = next(BlacklistActivity.class);
        RecyclerView list = blacklist.findViewById(R.id.recyclerview_black);
        // Row views exist only once the adapter has its item, so the wait comes before child 0 is
        // read.
        waitFor("blocked row", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("bobblocked", text(list.getChildAt(0).findViewById(R.id.item_tv)));
        // Deleting the row unblocks the user, and the list drops to zero items.
        list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        waitFor("unblocked", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void formsRefuseInconsistentOrWrongInput() throws IOException {
        SettingActivity settings = signedInSettings();
        click(settings, R.id.setting_change);
        ChangePasswordActivity password = next(ChangePasswordActivity.class);
        type(password, R.id.forget_oldps, PASS);
        type(password, R.id.forget_newps, "better2");
        type(password, R.id.forget_newps1, "better3");
        click(password, R.id.tv_right);
        // Mismatched new passwords are refused with a popup.
        assertEquals("Two password inconsistencies", popup());
        type(password, R.id.forget_newps, "short");
        type(password, R.id.forget_newps1, "short");
        click(password, R.id.tv_right);
        // "short" has five characters, one below the six required.
        assertEquals("Password must not be less than 6 bits", popup());

        click(settings, R.id.change_email);
        ChangeAbleActivity email = next(ChangeAbleActivity.class);
        type(email, R.id.changeable_new_email, "ann.new@mail.example");
        type(email, R.id.changeable_confirm_email, "ann.other@mail.example");
        type(email, R.id.changeable_email_ps, PASS);
        click(email, R.id.tv_right);
        // A mismatched email confirmation is refused with a toast rather than a popup.
        assertEquals("Two inconsistent addresses", lastToast());

        click(settings, R.id.setting_disable);
        DisableActivity disable = next(DisableActivity.class);
        // Confirming with no operation chosen is refused before the password is looked at.
        click(disable, R.id.disable_Confirm);
        assertEquals("Please select the operation of account reconciliation", lastToast());
        click(disable, R.id.disable_r_dis);
        type(disable, R.id.disable_ps, "wrong1");
        click(disable, R.id.disable_Confirm);
        // With disable chosen, a wrong password is refused.
        assertEquals("Password is incorrect", lastToast());
        // Cancel clears the chosen operation, so a correct password on its own is refused again
        // with the first message.
        click(disable, R.id.disable_cancel);
        type(disable, R.id.disable_ps, PASS);
        click(disable, R.id.disable_Confirm);
        assertEquals("Please select the operation of account reconciliation", lastToast());

        click(settings, R.id.feedbackBtn);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        click(feedback, R.id.sendBtn);
        // An empty message is refused with a popup.
        assertEquals("please input content", popup());
        type(feedback, R.id.contentTv, "Hello");
        pickImage(feedback, 0, "gone.png");
        Constant.BaseUrl = "http://127.0.0.1:1/";                 // offline: no upload token
        click(feedback, R.id.sendBtn);
        // The spinner closing is the only visible sign that the failed token request was handled.
        waitFor("spinner gone after the token failed", () -> !ShadowDialog.getLatestDialog().isShowing());
        Constant.BaseUrl = server.baseUrl();
        new File(app.getCacheDir(), "gone.png").delete();         // the picture is gone: its upload fails
        click(feedback, R.id.sendBtn);
        waitFor("spinner gone after the upload failed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // None of the refused attempts reached the server: no feedback is stored, the password is
        // unchanged and the account is still not hidden.
        assertTrue(server.store().feedback().isEmpty());
        assertEquals(PASS, server.store().userByEmail(EMAIL).get("password"));
        assertEquals(0, ((Number) server.store().userByEmail(EMAIL).get("isHidden")).intValue());
    }

    // ---- helpers

    /** Signs up EMAIL, logs in as the app does and opens settings from the account tab. */
    private SettingActivity signedInSettings() {
        register(EMAIL, "annsettings", PASS);
        assertEquals("end", logIn(EMAIL, PASS));
        MainTabActivity main = launch(MainTabActivity.class);
        // The settings entry lives on the mine tab, so that tab is opened first.
        click(main, R.id.tv_tab_mine);
        click(main, R.id.ll_settings);
        return next(SettingActivity.class);
    }

    /** Taps the grid's add cell and answers the gallery with a fresh image, as PictureSelector would. */
    private void pickImage(FeedBackActivity feedback, int cell, String name) throws IOException {
        sleep(850); // PictureSelector ignores a second open within 800 ms
        RecyclerView grid = feedback.findViewById(R.id.feedback_recycler);
        // Callers pass the index where the add cell currently sits: 0 for the first image, then 1
        // once one image is in front of it.
        grid.getChildAt(cell).findViewById(R.id.item_img).performClick();
        // The gallery was started for a result on the feedback screen; resolving its intent checks
        // that the manifest declares an activity for it.
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertNotNull("gallery not declared", app.getPackageManager().resolveActivity(gallery, 0));
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, pictureSelection(png(name)));
        // Lets the grid take in the picked image before the next tap.
        idle(100);
    }

    /** The text of the latest popup message (UiUtils.PopWindowsPop). */
    private String popup() {
        // The latest popup shown anywhere in the app; the assertion fails if none was shown.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no popup", pop);
        return text(pop.getContentView().findViewById(R.id.popup_message_text));
    }

    /**
     * Takes Object so it accepts findViewById results from dialogs, popups and activities alike;
     * anything other than a TextView throws ClassCastException.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static void write(File file, int size) throws IOException {
        // Creates missing parent folders such as pics first, then writes size zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
