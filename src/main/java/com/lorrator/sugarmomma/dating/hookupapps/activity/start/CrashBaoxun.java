/*
 * Writes an error message string into a file in a crashLog folder under the app's directory in
 * external storage, doing the write on a background thread. saveThrowableMessage checks the
 * message and makes sure the folder exists, then writeStringToFile copies the bytes out and
 * notifies the optional CrashInter listener once the attempt ends.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.start;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CrashBaoxun {
    //定义文件保存的路径
    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator+"Android"+
            File.separator+"data"+File.separator+ MyApplication.getInstance().getPackageName()+ File.separator+"crashLog";
    CrashInter crashInter;

    public void setCrashInter(CrashInter crashInter) {
        this.crashInter = crashInter;
    }

    //将异常异常给文件保存
    public void saveThrowableMessage(final String errorMessage, final String strFileNameFormat) {
        // A null or empty message creates no folder, starts no thread and never reaches the
        // listener.
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }

        final File dir = new File(logFilePath);
        if (!dir.exists()) {
            // If mkdirs fails, nothing is written and crashInter is not called either.
            if (dir.mkdirs()) {
                writeStringToFile(errorMessage, dir, strFileNameFormat);
            }
        } else {
            writeStringToFile(errorMessage, dir, strFileNameFormat);
        }
    }

    private void writeStringToFile(final String errorMessage, final File dir, final String strFileNameFormat) {
        // The write runs on a new thread, so saveThrowableMessage returns before the file exists.
        new Thread(() -> {
            // strFileNameFormat is used as the file name exactly as given.
            File file = new File(dir, strFileNameFormat);
            FileOutputStream fileOutputStream = null;
            try {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(errorMessage.getBytes());
                // Opened without append, so an existing file of the same name is replaced.
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.flush();

                Log.e("程序出异常了", "写入本地文件成功："+dir.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Sits in finally, so the listener is called after a successful write and after an
                // IOException alike.
                if (crashInter!=null){
                    crashInter.faild();
                }
            }
        }).start();
    }

    public interface CrashInter{
        void faild();
    }
}
