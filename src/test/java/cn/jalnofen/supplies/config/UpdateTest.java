/*
 * Drives the update check end to end under Robolectric against the fresh server that AppTest
 * starts for each test. Each test logs in, which opens the main screen that asks the server, and
 * then polls for the update dialog with updateDialog, because the check's call does not go through
 * the dispatcher that settle() watches. The first test accepts the offer, runs the download
 * service by hand, waits for the installer intent and compares the saved APK byte for byte with
 * the server's file. The second declines, checks that no service started, then sets the installed
 * version name to 1.1.0 and expects no dialog on the next login.
 */
package cn.jalnofen.supplies.config;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Update check: MainAty asks the server; a newer version is offered, downloaded and handed to the installer.
 */
public class UpdateTest extends AppTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        login(PHONE, PASSWORD);
        // Waits up to 10 s for the server's answer to show the dialog.
        Dialog dialog = updateDialog(10000);
        assertNotNull(dialog);
        assertEquals("1. 新增货款明细\n2. 优化行情筛选\n3. 修复若干问题",
                ((TextView) dialog.findViewById(R.id.update_description)).getText().toString());
        // Accepts the offer; settle() then runs the work the click posted.
        dialog.findViewById(R.id.builderexit_tv_ok).performClick();
        settle();
        assertFalse(dialog.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        // Accepting starts DownLoadService instead of downloading on the spot.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());

        // Robolectric does not run a started service by itself, so the service is created here and
        // given its start command with flags 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        Intent install = null;
        // The download is not driven by this thread, so the test sleeps and polls the app's
        // started activities for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "supplies-1.1.0.apk");
        // The APK is handed over as a content Uri from the app's FileProvider authority, not as a
        // file Uri.
        assertEquals(FileProvider.getUriForFile(app, "cn.jalnofen.supplies.fileprovider", apk), install.getData());
        // The saved file must match the server's fixture file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/supplies-1.1.0.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void laterDownloadsNothingAndNothingShowsWhenTheAppIsUpToDate() throws Exception {
        login(PHONE, PASSWORD);
        Dialog dialog = updateDialog(10000);
        dialog.findViewById(R.id.buildeexti_tv_no).performClick();
        settle();
        assertFalse(dialog.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).getNextStartedService());

        // Makes the package manager report the installed version as 1.1.0, the version in the
        // offered APK's file name, so the check finds nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        login(PHONE, PASSWORD);
        // Only 2 s are spent waiting here, since the dialog is expected not to come.
        assertNull(updateDialog(2000));
    }

    /** The update dialog once shown, waiting for the check's own client (outside the app's dispatcher). */
    private static Dialog updateDialog(long wait) throws InterruptedException {
        // The sleep is the loop's update step, so the first pass idles the looper at once.
        for (long end = System.currentTimeMillis() + wait; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Idling the main looper lets the check's result, posted there, show the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Picks the update dialog out of any other dialogs by its description view;
                // isShowing skips dialogs already dismissed.
                if (dialog.isShowing() && dialog.findViewById(R.id.update_description) != null) {
                    return dialog;
                }
            }
        }
        // Null once the wait runs out without an update dialog.
        return null;
    }
}
