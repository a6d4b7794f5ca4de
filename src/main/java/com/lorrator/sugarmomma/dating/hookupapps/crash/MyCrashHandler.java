/*
 * Takes over every uncaught exception in the process. init stores a Context and installs itself as
 * the default handler, so it must run before any crash. On a crash it logs the message and the
 * full stack trace, calls CommonAction's OutSign, starts MyCrashService with the trace in the
 * "stackTraceInfo" extra, and kills the process. getMessage is a separate static helper that
 * unwraps UndeclaredThrowableException.
 */
package com.lorrator.sugarmomma.dating.hookupapps.crash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorrator.sugarmomma.dating.hookupapps.base.CommonAction;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.UndeclaredThrowableException;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context;
    String filename;

    public void init(Context context) {
        this.context = context;

        // Replaces any earlier default handler without keeping it, so no other handler is called
        // after this one.
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }

    public void uncaughtException(final Thread t, final Throwable e) {
        Log.e("程序出现异常了", "Thread = " + t.getName() + "\nThrowable = " + e.getMessage());
        String stackTraceInfo = getStackTraceInfo(e);
        Log.e("stackTraceInfo",stackTraceInfo);
        //做掉签
        CommonAction.getInstance().OutSign();

        Intent intent = new Intent(context,MyCrashService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //在intent中放入异常信息字符串
        intent.putExtra("stackTraceInfo",stackTraceInfo);
        // The service receives the trace only through this intent extra; nothing is written to
        // disk in this class.
        context.startService(intent);
        // 结束JVM
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * 获取异常的堆栈信息
     */
    private String getStackTraceInfo(Throwable t) {
        // Prints the whole trace, causes included, into a StringWriter; it returns "" if printing
        // throws, and closing the PrintWriter also closes the StringWriter.
        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            return sw.toString();
        } catch (Exception ex) {
            return "";
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * For an UndeclaredThrowableException, as thrown by dynamic proxies, it returns the wrapped
     * throwable's message; it returns null when nothing is wrapped or there is no message.
     */
    public static String getMessage(Throwable e) {
        String errorStr = null;
        if (e instanceof UndeclaredThrowableException) {
            e = ((UndeclaredThrowableException) e).getUndeclaredThrowable();
            if (e != null) {
                errorStr = e.getMessage();
            }
        } else {
            errorStr = e.getMessage();
        }
        return errorStr;
    }

}
