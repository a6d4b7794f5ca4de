/*
 * Drives the app by stepping Robolectric's main looper by hand. run starts the local server, then
 * works in ticks of 100 ms: on each tick it builds whichever activity was last asked to start,
 * lets it settle and records it. Each new screen gets one numbered capture, and the last screen
 * gets a second, final one. save draws the window's decor view into a bitmap and walks its view
 * tree with texts. The shot counter passed to save keeps the file names in launch order.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import backend.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the host's part only. It starts the back-end replacement on a
 * loopback port, points Constant.BaseUrl at it, launches the manifest's MAIN/LAUNCHER activity,
 * runs the main looper, launches each activity the app starts, and writes a PNG and the visible
 * texts of every screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        // The server is stopped in the finally block, so a launch that throws still releases it.
        AppServer server = AppServer.start(0);
        // Set before any activity is built, so the app's very first request already goes to the
        // local server.
        Constant.BaseUrl = server.baseUrl();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            // The run length comes from the system property "seconds", 12 by default. Each tick
            // advances the looper 100 ms and also sleeps 100 ms of real time, so 12 gives 120
            // ticks, about 12 s of app time.
            int seconds = Integer.getInteger("seconds", 12);
            int shot = 0;
            Activity current = null;
            for (int tick = 0; tick < seconds * 10; tick++) {
                if (intent != null) {
                    // asSubclass throws ClassCastException if the intent names a class that is not
                    // an Activity.
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    current = Robolectric.buildActivity(type, intent).setup().get();
                    // Cleared so the same activity is not built again on the next tick.
                    intent = null;
                    settle();
                    save(current, dir, ++shot);
                }
                // idleFor runs the main-looper tasks that fall due within the next 100 ms of the
                // shadow clock, while the real sleep lets background threads such as network calls
                // make progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                // At most one start request is taken per tick; null here just means nothing new
                // was started.
                intent = shadowOf(app).getNextStartedActivity();
            }
            // The last screen is captured again after the remaining ticks, under the next shot
            // number, so its first capture is kept.
            if (current != null) {
                save(current, dir, ++shot);
            }
        } finally {
            server.stop();
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void save(Activity activity, File dir, int shot) throws Exception {
        // E.g. shot 3 of SplashActivity gives 03-SplashActivity.png and 03-SplashActivity.txt.
        String name = String.format("%02d-%s", shot, activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // A decor view that has not been laid out has zero size, which createBitmap rejects, so in
        // that case only the text file is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filled white first so transparent parts of the window come out white in the PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            texts(root, out);
        }
        System.out.println("screen " + name + " written to " + dir);
    }

    private static void texts(View view, PrintWriter out) {
        // A hidden or gone view is skipped together with all its children, so no text under a
        // hidden parent is written.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
