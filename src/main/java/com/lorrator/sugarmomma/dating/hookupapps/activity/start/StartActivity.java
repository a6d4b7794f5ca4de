/*
 * Launch screen that plays a title animation, waits, then decides where the user goes. After 2500
 * ms it checks whether notifications are enabled, possibly through a dialog and the system
 * settings screen, and each branch of that check ends in initSp. initSp either logs in with stored
 * credentials and opens MainTabActivity, or posts "0" on the LiveDataBus key "spaclshget" after
 * two seconds. The observer registered in initView turns that post into a move to SplashActivity.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LiveDataBus;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.widget.Titanic;
import com.lorrator.sugarmomma.dating.hookupapps.widget.TitanicTextView;
import com.dk.view.patheffect.PathTextView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity {

    private PathTextView mPathTextView;
    private TitanicTextView titanicTextView;
    private Titanic titanic;

    @Override
    public void initView() {
        ImmersionBar.with(StartActivity.this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();

        // Registered with this activity as lifecycle owner before any delayed step runs, so the
        // later posts from initSp and from the login failure callback reach it; the posted string
        // itself is ignored.
        LiveDataBus.get().with("spaclshget", String.class).observe(StartActivity.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                StartActivity.this.startActivity(new Intent(StartActivity.this, SplashActivity.class));
                StartActivity.this.finish();
                // Zero animation resources make the switch to SplashActivity happen with no
                // transition.
                overridePendingTransition(0, 0);
            }

        });

        titanicTextView = this.findViewById(R.id.titanic_tv);
        // start animation
        titanic = new Titanic();
        titanic.start(titanicTextView);

        // The Runnable runs 2500 ms later on the main thread; the isFinishing/isDestroyed guard
        // skips the check if the activity is already closing, so no dialog is shown on a closing
        // window.
        findViewById(R.id.iv_start).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    checkNotifySetting();
                }
            }
        }, 2500);
    }

    private void checkNotifySetting() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        if (isOpened) {
            initSp();
        } else {
            // Both buttons lead onward: Cancel goes straight to initSp, while the positive button
            // opens settings and initSp then runs from onActivityResult when the user returns.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("还没有开启通知权限，点击去开启").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    initSp();
                }
            }).setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                        intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);

                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);

                        startActivityForResult(intent, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 出现异常则跳转到应用设置界面
                        Intent intent = new Intent();
                        // Fallback when the notification settings intent throws: opens the app's
                        // general details page with the same request code 1000.
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1000);
                    }
                }
            }).setCancelable(false).show(); //用户需要点击按钮才能关闭对话框
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from settings moves on whether or not
        // notifications were turned on.
        if (requestCode == 1000) {
            initSp();
        }
    }

    /**
     * Requests, with code 1, only the entries of permLists not yet granted; if all are granted, or
     * the device runs below M, it goes straight to initSp.
     */
    public void initPermission(String[] permLists, String title, String subtitle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> premLists = new ArrayList<>();
            for (int i = 0; i < permLists.length; i++) {
                if (ContextCompat.checkSelfPermission(StartActivity.this, permLists[i]) != PackageManager.PERMISSION_GRANTED) {
                    premLists.add(permLists[i]);
                }
            }
            if (!premLists.isEmpty()) {
                startRequestPermission(premLists);
            } else {
                initSp();
            }
        } else {
            initSp();
        }
    }

    private void startRequestPermission(List<String> permLists) {
        // An empty list sends no request at all.
        if (!permLists.isEmpty()) {
            ActivityCompat.requestPermissions(StartActivity.this, permLists.toArray(new String[permLists.size()]), 1);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {

                        switch (grantResults[i]) {
                            case PackageManager.PERMISSION_GRANTED:
                                // initSp runs only when the final entry is PERMISSION_GRANTED,
                                // whatever the earlier entries were: results {DENIED, GRANTED}
                                // call initSp, {GRANTED, DENIED} do not.
                                if (i == grantResults.length - 1) {
                                    initSp();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
    }
    private void initSp() {
        String cachetoken = (String) SharedPreferencesUtil.getData("key_login_user_info_login", "");
        // A null or empty cached value means there is no stored login to restore.
        if (cachetoken == null || "".equals(cachetoken)) {
            // A plain Thread sleeps 2000 ms so the launch screen stays up; postValue is the
            // LiveData method meant for non-main threads and hands the value over to the main
            // thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(2000);
                        LiveDataBus.get().with("spaclshget").postValue("0");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            login();
        }
    }


    /**
     * Reads the stored email and pass (both default to ""), passes them to LoginUtils.login0 and
     * reacts through the three callbacks set below.
     */
    private void login() {
        String name = (String) SharedPreferencesUtil.getData("email", "");
        String pass = (String) SharedPreferencesUtil.getData("pass", "");
        if (name.contains("@")) {

        } else {

        }
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String showtv) {
                // Messages from LoginUtils are shown as long toasts.
                Toast.makeText(StartActivity.this, showtv, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String nivkName, String nivkhead) {
                // On success the nickname and avatar path go to MainTabActivity as the extras
                // "nickName" and "imgpath", and this activity finishes so Back does not return to
                // it.
                Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
                intent.putExtra("nickName",nivkName);
                intent.putExtra("imgpath", nivkhead);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }

            @Override
            public void faild() {
                // Failure takes the same 2000 ms delayed post as the no-token case, so both paths
                // end at SplashActivity.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(2000);
                            LiveDataBus.get().with("spaclshget").postValue("0");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        loginUtils.login0(StartActivity.this, name, pass, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        // Supplies the layout resource id used for this screen.
        return R.layout.activity_start;
    }

}
