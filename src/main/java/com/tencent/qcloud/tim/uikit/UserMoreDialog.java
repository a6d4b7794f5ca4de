/*
 * Shows a bottom-anchored, full-width dialog of actions on another chat user: open their profile,
 * report them, block or unblock them, or cancel. Setting the content view starts an asynchronous
 * blacklist query. If userName is on the list, isBlock becomes true and the block button switches
 * to the remove-block label. Tapping that button adds or removes the user through IMHelper
 * according to isBlock. A non-cancelable progress dialog stays up until the listener answers. The
 * profile and report actions take the target id from the part of userName after the first
 * underscore.
 */
package com.tencent.qcloud.tim.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class UserMoreDialog extends Dialog implements View.OnClickListener {

    private TextView tv_block;
    private String userName;
    /**
     * isBlock starts false, so the button reads as block until the query or a successful toggle
     * changes it.
     */
    private boolean isBlock = false;
    private ProgressDialog progressDialog;

    public UserMoreDialog(@NonNull Activity context, String userName) {
        super(context, R.style.im_bottomDialog);
        this.userName = userName;
        setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_im_user_more);
        findViewById(R.id.tv_profile).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        tv_block = findViewById(R.id.tv_block);
        tv_block.setOnClickListener(this);
        // Sets the initial label from isBlock; an asynchronous blacklist result may relabel it
        // later.
        updateBlock();
    }

    private void updateBlock() {
        if (isBlock) {
            tv_block.setText(R.string.im_remove_block);
        } else {
            tv_block.setText(R.string.im_block);
        }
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
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null, false));
    }

    @Override
    public final void setContentView(@NonNull View view) {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The constructor reaches this final method through the layout-id overload, so creating
        // the dialog issues exactly one blacklist query. A query error only shows a toast and
        // leaves isBlock false.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // Identifiers are compared to userName with TextUtils.equals, and the loop stops
                // at the first match. A null or empty list leaves isBlock unchanged.
                if (timFriends != null && timFriends.size() > 0) {
                    for (TIMFriend friend : timFriends) {
                        if (TextUtils.equals(friend.getIdentifier(), userName)) {
                            isBlock = true;
                            updateBlock();
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_profile) {
            Intent intent = new Intent(getContext(), IMHelper.getUserInfoClass());
            // The visitor id is the second underscore-separated part of userName, parsed as an
            // int: "user_42" gives 42. "a_b_7" gives "b" and throws NumberFormatException, and a
            // name without an underscore throws ArrayIndexOutOfBoundsException.
            intent.putExtra("VISITOR_ID",Integer.parseInt(userName.split("_")[1]));
            getContext().startActivity(intent);
            dismiss();
        }else if(view.getId() == R.id.tv_report){
            // The report screen opens only if IMHelper supplies a class. Its targetId stays a
            // string rather than being parsed, and the dialog is dismissed either way.
            if (IMHelper.getReportClass() != null){
                Intent intent = new Intent(getContext(), IMHelper.getReportClass());
                intent.putExtra("type","1");
                intent.putExtra("targetId",userName.split("_")[1]);
                getContext().startActivity(intent);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_block) {
            // Blocking does not dismiss the dialog, so the relabelled button stays visible once
            // the request finishes.
            block();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void block() {
        // A new progress dialog is made on each tap. Because it cannot be cancelled, another tap
        // cannot be made before the current request answers.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Just a moment, please.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The action follows isBlock at tap time: a blocked user is removed from the blacklist,
        // and any other user is added.
        if (isBlock) {
            IMHelper.delUsersFromBlacklist(userName, new IMHelper.IMlistListener() {
                @Override
                public void result(boolean isOK, String errorMsg) {
                    progressDialog.dismiss();
                    // isBlock flips only on success. On failure the error message is toasted and
                    // the label stays as it was.
                    if (isOK) {
                        isBlock = false;
                        updateBlock();
                    } else {
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            IMHelper.addUsersToBlacklist(userName, new IMHelper.IMlistListener() {
                @Override
                public void result(boolean isOK, String errorMsg) {
                    progressDialog.dismiss();
                    if (isOK) {
                        isBlock = true;
                        updateBlock();
                    } else {
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
