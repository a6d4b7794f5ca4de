package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrator.sugarmomma.dating.hookupapps.R;

/**
 * A loading dialog owned by the caller (unlike DialogUtils' single shared one).
 */
public class WeiboDialogUtils {

    /**
     * Builds and shows a non-cancelable loading dialog; msg is shown under the spinner unless empty.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tv = view.findViewById(R.id.loading_text);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
            tv.setVisibility(View.VISIBLE);
        }
        Dialog dialog = new Dialog(context, R.style.CoreLoadingDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
