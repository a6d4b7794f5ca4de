package com.lorrator.sugarmomma.dating.hookupapps;

import android.content.Intent;

import com.lorrator.sugarmomma.dating.hookupapps.activity.login.LoginActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.SignUp1Activity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.StartActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
        assertEquals(SignUp1Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        click(splash, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
