/*
 * Shows one saved crash log and lets the user read it, copy it or quit the app. initView reads the
 * .txt file named by the "filename" intent extra from the crashLog directory into fileTxt, once.
 * The look button opens a centered popup with that text and dims the window until the popup
 * closes. The popup's zhantiebanBtn copies fileTxt to the clipboard. The close button finishes the
 * activity and kills the process. Views and clicks are wired by MyCrashActivity_ViewBinding.
 */
package com.lorrator.sugarmomma.dating.hookupapps.crash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MyCrashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolves to <external storage>/Android/data/<package>/crashLog, the same directory
     * MyCrashService builds, so one filename names one file in both classes; it is built at
     * construction and needs MyApplication.getInstance() to be ready.
     */
    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator
            + "data" + File.separator + MyApplication.getInstance().getPackageName() + File.separator
            + "crashLog";

    @BindView(R.id.showlayout)
    LinearLayout showlayout;
    String filename;
    /**
     * Holds the whole log text, used both for display and for the clipboard copy; it stays "" when
     * the file can't be read.
     */
    String fileTxt;
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        filename = getIntent().getStringExtra("filename");
        File file = new File(logFilePath);
        // The name comes from MyCrashService's launch intent, so it is the file that service
        // generated and saved.
        fileTxt = getFileContent(new File(file, filename));
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_crash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the file as UTF-8 line by line and appends "\n" after each line, so lines "a" and "b"
     * give "a\nb\n". A directory or a name not ending in "txt" gives ""; a missing file or a read
     * error is logged and returns what was built so far.
     */
    private String getFileContent(File file) {
        String content = "";
        if (!file.isDirectory() && file.getName().endsWith("txt")) {
            try {
                InputStream inputstream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(inputstream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String linetext="";
                while ((linetext = bufferedReader.readLine()) != null) {
                    content += linetext + "\n";
                }
                inputstream.close();
                return content;
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }

    /**
     * Sets the alpha of the whole activity window, from 0 to 1: 0.6 while the popup shows, and 1
     * again when poponDismissListener runs.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Builds the popup from pop_crash_tv at full width and content height. It is focusable and
     * outside-touchable, so a tap outside or back also dismisses it, and each way of dismissing
     * runs poponDismissListener.
     */
    private void PopWindowspop(final View parent, String text) {

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_crash_tv, null);
        final TextView tv = popView.findViewById(R.id.tv);
        // Lets a stack trace longer than the view scroll inside the TextView.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView zhantiebanBtn = popView.findViewById(R.id.zhantiebanBtn);
        TextView closeBtn = popView.findViewById(R.id.closeBtn);

        tv.setText(text);

        final PopupWindow pop = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a background drawable alongside outside-touchable, so that touches
        // outside it reach the popup and close it.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(parent, Gravity.CENTER,0,0);

        // Dims the window only after the popup is shown; every dismiss path restores it through
        // the listener.
        backgroundAlpha(0.6f);
        zhantiebanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager mClipboardManager = (ClipboardManager) MyApplication.getInstance().getSystemService(CLIPBOARD_SERVICE);
                // Copies the fileTxt field rather than the text parameter; in the one call, from
                // the look button, they are the same.
                mClipboardManager.setPrimaryClip(ClipData.newPlainText("crash", fileTxt));
                Toast.makeText(MyCrashActivity.this, "复制到剪贴板", Toast.LENGTH_LONG).show();
                pop.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }
    class poponDismissListener implements PopupWindow.OnDismissListener {
        //设置layout透明度恢复为1
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }


    /**
     * Bound by the annotation and by the binding class's debounced listeners. Close kills the
     * process after finish(), so the app ends instead of returning to another activity in the
     * task.
     */
    @OnClick({R.id.close, R.id.look})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.look:
                // The clicked view only supplies the window for showAtLocation; Gravity.CENTER
                // with zero offsets puts the popup in the middle.
                PopWindowspop(v, fileTxt);
                break;
        }
    }
}
