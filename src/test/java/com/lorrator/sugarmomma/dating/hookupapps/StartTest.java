/*
 * Checks the app's start sequence. The launcher intent resolves to StartActivity, whose title
 * screen hands over to SplashActivity and finishes, and the two splash buttons start the sign-up
 * and login screens. A second test presses back before the notification check runs and expects no
 * alert dialog to appear.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorrator.sugarmomma.dating.hookupapps.activity.login.LoginActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.SignUp1Activity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTitleThenSplashWhoseButtonsOpenSignUpAndLogin() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = launch(StartActivity.class, launch);
        assertTrue(start.findViewById(R.id.titanic_tv).isShown());

        SplashActivity splash = next(SplashActivity.class);
        assertTrue(start.isFinishing());
        click(splash, R.id.tv_sign);
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own start request.
        assertEquals(SignUp1Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        click(splash, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backBeforeTheNotificationCheckLeavesNoDialog() {
        // Notifications are switched off so the start screen's notification check has a reason to
        // prompt.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).create().start().resume();
        // Back is scheduled at 1000 ms of looper time, which the test takes to fall before the
        // notification check.
        new Handler(Looper.getMainLooper()).postDelayed(start.get()::onBackPressed, 1000);
        start.visible();
        // Running 2600 ms covers both the back press and whatever the screen scheduled, so an
        // alert shown after finishing would still be caught.
        idle(2600);
        assertTrue(start.get().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
