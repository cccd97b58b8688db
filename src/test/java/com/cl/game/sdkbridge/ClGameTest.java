/*
 * Checks the sdkbridge side in two ways. M.c must hand a Cfg's fields to SdkBridge.initialize,
 * which logs them in order. Five components must be declared in the manifest Robolectric reads and
 * must survive being created, started and destroyed.
 */
package com.cl.game.sdkbridge;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.cl.game.folder.AvocadoActivity;
import com.cl.game.folder.DaisyService;
import com.cl.game.folder.DamsonService;
import com.cl.game.folder.DateService;
import com.cl.game.folder.LonganReceiver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClGameTest {
    /**
     * The Robolectric application, shared by both tests, also supplies the package name for each
     * ComponentName.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cHandsOnTheCfgValues() {
        Cfg cfg = new Cfg();
        cfg.mAppPkgID = "pkg";
        cfg.mChannelID = "channel";
        M.c(context, cfg);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SdkBridge");
        // The lower channel id was never set, so it appears as null, the third value in the line.
        assertEquals("initialize pkg channel null", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void theFiveComponentsAreDeclaredAndStart() throws Exception {
        PackageManager pm = context.getPackageManager();
        // Each lookup throws NameNotFoundException when the component is not declared, which fails
        // the test. Apart from the permission check, the results are unused.
        pm.getActivityInfo(new ComponentName(context, AvocadoActivity.class), 0);
        pm.getServiceInfo(new ComponentName(context, DaisyService.class), 0);
        pm.getServiceInfo(new ComponentName(context, DamsonService.class), 0);
        // The declared permission must be exactly this string, not merely present.
        assertEquals("android.permission.BIND_JOB_SERVICE",
                pm.getServiceInfo(new ComponentName(context, DateService.class), 0).permission);
        pm.getReceiverInfo(new ComponentName(context, LonganReceiver.class), 0);

        Robolectric.buildActivity(AvocadoActivity.class).setup().destroy();
        // Flags 0 and start id 1 stand for a single plain start.
        Robolectric.buildService(DaisyService.class).create().startCommand(0, 1).destroy();
        Robolectric.buildService(DamsonService.class).create().startCommand(0, 1).destroy();
        // This service is only created and destroyed, never started with a command.
        Robolectric.buildService(DateService.class).create().destroy();
        // The receiver gets an empty Intent with no action or extras.
        new LonganReceiver().onReceive(context, new Intent());
    }
}
