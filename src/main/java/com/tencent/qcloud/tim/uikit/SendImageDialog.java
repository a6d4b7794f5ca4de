/*
 * Shows a full-width dialog anchored to the bottom of the screen with camera, album and cancel
 * choices, and dismisses it after any choice. The camera path needs storage and camera permissions
 * and then hands off to Callback.startCapture. The album path needs storage permissions and opens
 * the system image picker on the owning Activity. Whenever a required permission is missing,
 * Callback.initPermission is called and the action is dropped, because this class never requests
 * permissions itself.
 */
package com.tencent.qcloud.tim.uikit;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.lorrator.sugarmomma.dating.hookupapps.R;

public class SendImageDialog extends Dialog implements View.OnClickListener {

    /**
     * These request kinds only choose which permissions checkPermission(int) demands; they are
     * never sent to the system.
     */
    private static final int CAPTURE = 1;
    private static final int AUDIO_RECORD = 2;
    private static final int VIDEO_RECORD = 3;
    private static final int SEND_PHOTO = 4;
    private static final int SEND_FILE = 5;

    /**
     * The Activity is kept because startActivityForResult needs an Activity, and the picker result
     * must come back to it.
     */
    private Activity activity;
    private Callback mCallback;
    private AlertDialog mPermissionDialog;

    public SendImageDialog(@NonNull Activity context, Callback callback) {
        super(context, R.style.im_bottomDialog);
        activity = context;
        setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_im_send_image);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mCallback = callback;
    }

    private void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
        }
    }


    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null root drops the layout params of the XML root, so the View overload
        // below must supply them.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null, false));
    }

    @Override
    public final void setContentView(@NonNull View view) {
        // The dialog takes the whole screen width, for example 1080 px on a 1080-pixel-wide
        // display, and wraps its content in height.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View view) {
        // Each branch starts its action before dismissing, and dismiss runs even when the action
        // returned early for a missing permission.
        if (view.getId() == R.id.tv_camera) {
            startCapture();
            dismiss();
        } else if (view.getId() == R.id.tv_album) {
            startSendPhoto();
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void startSendPhoto() {
        // On a missing permission the picker is skipped, and initPermission has already been
        // called from the check.
        if (!checkPermission(SEND_PHOTO)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picked image is delivered to the Activity's onActivityResult under request code
        // 1012, so that Activity must match this code.
        activity.startActivityForResult(intent, 1012);
    }

    private void startCapture() {
        if (!checkPermission(CAPTURE)) {
            return;
        }
        if (mCallback != null) {
            mCallback.startCapture();
        }
    }

    /**
     * Write and read storage are checked first for every kind. SEND_FILE and SEND_PHOTO need
     * nothing more, CAPTURE adds the camera, AUDIO_RECORD adds the microphone, VIDEO_RECORD adds
     * both, and any other code passes once storage is granted. The check stops at the first
     * missing permission, so initPermission fires at most once per call.
     */
    private boolean checkPermission(int requestCode) {

        if (!checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        if (!checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }

        if (requestCode == SEND_FILE || requestCode == SEND_PHOTO) {
            return true;
        }

        if (requestCode == CAPTURE) {
            return checkPermission(activity, Manifest.permission.CAMERA);
        }
        if (requestCode == AUDIO_RECORD) {
            return checkPermission(activity, Manifest.permission.RECORD_AUDIO);
        }
        if (requestCode == VIDEO_RECORD) {
            if (!checkPermission(activity, Manifest.permission.CAMERA)) {
                return false;
            }
            return checkPermission(activity, Manifest.permission.RECORD_AUDIO);
        }

        return true;
    }

    protected boolean checkPermission(Context context, String permission) {
        // Below Android 6.0 (API 23) permissions are granted at install time, so this returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asking for the missing permission is left to the callback owner; without a
                // callback the action simply fails.
                if (mCallback != null) {
                    mCallback.initPermission();
                }
                return false;
            }
        }
        return true;
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused. Its "set" button opens this app's system details
        // screen through a "package:" URI so the user can grant permissions by hand.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(activity)
                    .setMessage("To use this function, you need to turn on permissions. Since you disable relevant permissions, please manually set the turn on permissions")
                    .setPositiveButton("set", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.dismiss();
                            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            activity.startActivity(intent);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.dismiss();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * Implemented by the owner of the dialog. startCapture runs only after storage and camera are
     * granted, and initPermission runs whenever a check finds a permission missing.
     */
    public interface Callback {
        void startCapture();

        void initPermission();
    }
}
