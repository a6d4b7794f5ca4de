/*
 * Tests crash reporting from an uncaught exception to the report screen. The first test rethrows a
 * main-thread exception into the default uncaught handler, which must finish the screen and start
 * MyCrashService with the stack trace. The service is then run by hand: it must write the trace to
 * a file under the external crashLog directory, upload the same bytes to the server under a key
 * that starts with the file name, and open MyCrashActivity, which shows the trace in a popup and
 * copies it to the clipboard. The second test checks that an empty trace writes no file, starts no
 * screen and uploads nothing.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.crash.MyCrashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.crash.MyCrashService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: crash reporting (J46). */
public class CrashTest extends AppTest {

    @Test
    public void mainThreadCrashSendsTraceToServiceWhichSavesUploadsAndShowsIt() throws Exception {
        SplashActivity screen = launch(SplashActivity.class);
        IllegalStateException thrown = null;
        try {
            // The throw is posted to the main looper; idle runs it and the exception comes back
            // out of idle, where it is caught so it can be given to the handler.
            screen.findViewById(R.id.tv_login).post(() -> {
                throw new IllegalStateException("boom on main");
            });
            idle(100);
        } catch (IllegalStateException e) {
            thrown = e;
        }
        assertNotNull(thrown);
        // the runtime hands an uncaught exception to the default handler the app installed
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), thrown);
        assertTrue(screen.isFinishing());
        // The handler's only visible effect besides finishing the screen is a started service,
        // whose stackTraceInfo extra must begin with the exception line.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyCrashService.class.getName(), service.getComponent().getClassName());
        String trace = service.getStringExtra("stackTraceInfo");
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom on main"));

        // Robolectric does not run a started service by itself, so it is created and given one
        // start command with flags 0 and start id 1.
        Robolectric.buildService(MyCrashService.class, service).create().startCommand(0, 1);
        MyCrashActivity crash = next(MyCrashActivity.class);
        // The report screen receives the name of the file the service wrote, and that file must
        // hold exactly the trace.
        String filename = crash.getIntent().getStringExtra("filename");
        File report = new File(crashLog(), filename);
        assertEquals(trace, new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8));
        // The upload finishes later, so the server's file keys are polled for one made of the file
        // name plus an underscore and a suffix.
        waitFor("the upload", () -> server.store().fileKeys().stream().anyMatch(k -> k.startsWith(filename + "_")));
        String key = server.store().fileKeys().stream().filter(k -> k.startsWith(filename + "_")).findFirst().get();
        assertArrayEquals(trace.getBytes(StandardCharsets.UTF_8), server.store().file(key));

        // The look button shows the trace in a popup window whose tv view must carry it in full.
        click(crash, R.id.look);
        TextView log = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv);
        assertEquals(trace, log.getText().toString());
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.zhantiebanBtn).performClick();
        // The copy button confirms with this fixed toast text and puts the trace into the
        // clipboard as the first item of the primary clip.
        assertEquals("复制到剪贴板", lastToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anEmptyTraceWritesNothing() {
        // The crashLog directory may not exist yet, so list can return null; the comparison counts
        // null as zero files.
        String[] before = crashLog().list();
        Intent service = new Intent(app, MyCrashService.class).putExtra("stackTraceInfo", "");
        Robolectric.buildService(MyCrashService.class, service).create().startCommand(0, 1);
        idle(500);
        String[] after = crashLog().list();
        assertEquals(before == null ? 0 : before.length, after == null ? 0 : after.length);
        // No report screen may start for an empty trace, and no stored key may begin with bug_.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(server.store().fileKeys().stream().anyMatch(k -> k.startsWith("bug_")));
    }

    private File crashLog() {
        // The directory sits under the external storage root at Android/data, then the package
        // name, then crashLog.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/crashLog");
    }
}
