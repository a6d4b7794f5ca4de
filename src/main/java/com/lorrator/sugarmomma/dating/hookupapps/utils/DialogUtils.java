/*
 * Keeps one loading dialog in a static field: each show first closes the previous one, and
 * dismissal clears the field before closing, so repeated dismiss calls do nothing. All dialog work
 * is wrapped in UiUtils.runOnMain and skips activities that are finishing or destroyed. The
 * message dialog is independent of that field; its buttons and its cancel listener report the
 * user's choice to an optional OnButtonClickListener.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrator.sugarmomma.dating.hookupapps.R;

/**
 * The app's single loading dialog (at most one at a time) and a two-button message dialog.
 * All methods may be called from any thread; dismissLoadingDialog does nothing when no dialog is
 * shown.
 */
public class DialogUtils {

    /**
     * Read and written only inside Runnables passed to UiUtils.runOnMain; null means no loading
     * dialog is tracked.
     */
    private static Dialog loadingDialog;

    public interface OnButtonClickListener {
        void onCancel(View view);

        void onConfirm(View view);
    }

    public static void showLoadingDialog(Activity activity) {
        showLoading(activity, R.style.CoreLoadingDialog);
    }

    /**
     * Same spinner without dimming the screen behind it.
     */
    public static void showNoBgLoadingDialog(Activity activity) {
        showLoading(activity, R.style.CoreLoadingDialog_NoBg);
    }

    private static void showLoading(final Activity activity, final int style) {
        if (activity == null) {
            return;
        }
        UiUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Runs before the activity check, so an older dialog is closed even when the new
                // one is not shown.
                dismissNow();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Dialog dialog = new Dialog(activity, style);
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null));
                // Neither back nor a touch outside closes it; only a later dismissLoadingDialog or
                // the next show removes it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // Stored before show() so any later dismiss Runnable finds this dialog.
                loadingDialog = dialog;
                dialog.show();
            }
        });
    }

    public static void dismissLoadingDialog() {
        UiUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissNow();
            }
        });
    }

    private static void dismissNow() {
        Dialog dialog = loadingDialog;
        // Cleared first, so a second call, or a call after a failed dismiss, finds null and
        // returns.
        loadingDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
            // the window of the activity that showed it is already gone
        }
    }

    /**
     * A message dialog with a title, two text lines and two buttons. The cancel button is hidden
     * when cancelText is null. Pressing back (when cancelable) counts as cancel.
     *
     * @param cancelable         whether back closes the dialog
     * @param cancelOnTouchOutside whether a touch outside closes the dialog
     */
    public static void showMessageDialog2(final Activity activity, final boolean cancelable,
                                          final boolean cancelOnTouchOutside, final String title,
                                          final String line1, final String line2, final String cancelText,
                                          final String confirmText, final OnButtonClickListener listener) {
        if (activity == null) {
            return;
        }
        UiUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                final Dialog dialog = new Dialog(activity, R.style.CoreMessageDialog);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
                setText(view.findViewById(R.id.message_title), title);
                setText(view.findViewById(R.id.message_line1), line1);
                setText(view.findViewById(R.id.message_line2), line2);
                TextView cancel = view.findViewById(R.id.message_cancel);
                TextView confirm = view.findViewById(R.id.message_confirm);
                setText(cancel, cancelText);
                setText(confirm, confirmText);
                // A one-element array gives the anonymous listeners a shared mutable flag, since
                // captured locals must be effectively final.
                final boolean[] answered = {false};
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answered[0] = true;
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onCancel(v);
                        }
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answered[0] = true;
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm(v);
                        }
                    }
                });
                // Fires when back or, if enabled, an outside touch cancels the dialog; dismiss()
                // from the buttons does not trigger it, and the flag stops any report after a
                // button was pressed.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (!answered[0] && listener != null) {
                            answered[0] = true;
                            // No view exists for a back press or outside touch, so null is passed;
                            // OnButtonClickListener.onCancel must accept a null view.
                            listener.onCancel(null);
                        }
                    }
                });
                dialog.setContentView(view);
                // The two flags only govern back and outside touches; the buttons always close the
                // dialog.
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                dialog.show();
            }
        });
    }

    /**
     * Only null hides a view; an empty string keeps it visible but blank, so an empty cancelText
     * still shows a cancel button.
     */
    private static void setText(TextView tv, String text) {
        if (text == null) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }
}
