/*
 * Tests the Themis error-reporting bridge under Robolectric, reading what reached the native side
 * through get_themis_heartbeat, a text the tests search for keys, events and reports. Each test
 * first calls an initAll overload. Themis keeps static state such as the context, callback and
 * custom fields, so values set early in a test carry into later calls. ShadowProcessErrors
 * supplies the process error list for the not-responding check, and Robolectric's clock and main
 * looper drive the blocked-main-thread check.
 */
package com.tds.themis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ThemisTest {

    private static String heartbeat() {
        // Both arguments are always zero here; the tests only search the text that comes back.
        return Themis.get_themis_heartbeat(0, 0);
    }

    @Test
    public void everyInitLoadsTheLibraryAndFollowsTheAppsActivities() {
        final Application app = RuntimeEnvironment.getApplication();
        // A separate Application built on the real one's base context gives the sandbox field a
        // different object from the test application, so the check below shows which one initAll
        // picked.
        Application hosted = new Application() {
            {
                attachBaseContext(app.getBaseContext());
            }
        };
        SandboxRuntimeInfo.sandboxContext = hosted;
        SandboxRuntimeInfo.sandboxPackageInfo = new PackageInfo();
        // With both sandbox fields set, init takes the sandbox context. A heartbeat beginning with
        // "heartbeat" shows the native side answered.
        Themis.initAll();
        assertSame(hosted, Themis.m_ctx);
        assertTrue(heartbeat().startsWith("heartbeat"));

        // With both fields cleared, init falls back to the Robolectric application.
        SandboxRuntimeInfo.sandboxContext = null;
        SandboxRuntimeInfo.sandboxPackageInfo = null;
        Themis.initAll();
        assertSame(app, Themis.m_ctx);
        // Each call replaces the key. The three-argument form also records initMode and channel,
        // checked together as one space-separated run.
        Themis.initAll("key-one");
        assertTrue(heartbeat(), heartbeat().contains(" key=key-one "));
        Themis.initAll("key-two", 1, "taptap");
        assertTrue(heartbeat(), heartbeat().contains(" key=key-two initMode=1 channel=taptap "));

        // A started activity's THEMISID extra is picked up, and foreground follows that activity's
        // lifecycle: pausing and stopping it turns foreground off.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("THEMISID", "themis-42")).setup();
        assertEquals("themis-42", Themis.getTHEMISID());
        assertTrue(Themis.isApplicationForeground());
        activity.pause().stop();
        assertFalse(Themis.isApplicationForeground());
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedToThePreviousHandler() throws InterruptedException {
        Themis.initAll("crash-key");
        // The current default handler is saved and put back in finally, so later tests keep it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> handedOn = new ArrayList<>();
        // The recording handler is installed before initJava(true), so Themis finds it as the
        // previous handler to pass errors on to.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                handedOn.add(error);
            }
        });
        try {
            Themis.initJava(true);
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("boom");
                }
            }, "worker");
            worker.start();
            worker.join();
            // join returns only after the worker has died and the handler chain has run, so the
            // report and the handed-on error can be checked at once.
            assertTrue(heartbeat(), heartbeat().contains("uncaught java.lang.IllegalStateException: boom in thread worker"));
            assertEquals("boom", handedOn.get(0).getMessage());
            assertNotSame(Themis.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void reportsEventsAndFieldsReachTheNativeSideWithTheExtraMessage() {
        Themis.initAll("report-key");
        // The report lists field names in lower case, so "Level" is checked as level=7.
        Themis.addCustomField("Level", "7");
        Themis.EventTracking("login");
        Themis.setCallback(new ThemisCallBack() {
            @Override
            public String getExtraMessage() {
                return "gold=12";
            }

            @Override
            public void onHandleThemisState(int state, String info) {
            }
        });
        // ReportException reports depth 2 and ReportCustomException depth 4. The boolean becomes
        // saveLog 1 or 0, and the callback's extra message follows "| extra=".
        Themis.ReportException("net", "timeout", "fetch", true);
        assertTrue(heartbeat(), heartbeat().contains("exception net/timeout/fetch depth=2 saveLog=1 extraMsg=null silent=0 | extra=gold=12 | fields={"));
        assertTrue(heartbeat(), heartbeat().contains("level=7}"));
        assertTrue(heartbeat(), heartbeat().contains("events=[") && heartbeat().contains("login]"));
        Themis.ReportCustomException("ui", "layout", "inflate", false);
        assertTrue(heartbeat(), heartbeat().contains("exception ui/layout/inflate depth=4 saveLog=0 extraMsg=null silent=0"));
        // The Ex form passes its own extraMsg and silent values and keeps the custom call's depth
        // of 4.
        Themis.ReportCustomExceptionEx("ui", "layout", "inflate", false, "more", 3);
        assertTrue(heartbeat(), heartbeat().contains("depth=4 saveLog=0 extraMsg=more silent=3 | extra=gold=12"));

        // A callback that throws must not stop reporting: the extra becomes null, and
        // onHandleThemisState returns 0 instead of propagating the exception.
        Themis.setCallback(new ThemisCallBack() {
            @Override
            public String getExtraMessage() {
                throw new IllegalStateException("callback failed");
            }

            @Override
            public void onHandleThemisState(int state, String info) {
                throw new IllegalStateException("callback failed");
            }
        });
        Themis.ReportException("net", "dns", "resolve", false);
        assertTrue(heartbeat(), heartbeat().contains("exception net/dns/resolve depth=2 saveLog=0 extraMsg=null silent=0 | extra=null"));
        assertEquals(0, Themis.onHandleThemisState(1, "state"));
        // Cleared so the throwing callback does not stay in Themis's static state for later tests.
        Themis.setCallback(null);
    }

    @Test
    public void compareVersionsFollowsItsComments() {
        // True only when the first version is strictly newer. Missing parts count as zero, so
        // 1.2.0 equals 1.2; parts compare as numbers, so 1.10 beats 1.9; and an empty string is
        // not newer than 1.0.
        assertTrue(Themis.compareVersions("1.2.1", "1.2"));
        assertFalse(Themis.compareVersions("1.2.0", "1.2"));
        assertTrue(Themis.compareVersions("2.1", "2"));
        assertFalse(Themis.compareVersions("1.2", "1.2.3"));
        assertTrue(Themis.compareVersions("1.10", "1.9"));
        assertFalse(Themis.compareVersions("1.2", "1.2"));
        assertFalse(Themis.compareVersions("", "1.0"));
    }

    @Test
    public void mainThreadIsBlockedPastTheThresholdOfTheAppsState() {
        Themis.initAll();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Moving the clock 60 seconds ahead keeps times up to 12 seconds in the past after the
        // clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        Handler main = new Handler(Looper.getMainLooper());
        Runnable noop = new Runnable() {
            @Override
            public void run() {
            }
        };
        // With an activity in the foreground, a message due 3 seconds ago counts as blocked and
        // one due 1 second ago does not, so the threshold lies between one and three seconds.
        main.postAtTime(noop, SystemClock.uptimeMillis() - 3000);
        assertTrue(Themis.isMainThreadBlocked());
        main.removeCallbacks(noop);
        // Idling clears anything else still queued, so the next check sees only the new message.
        shadowOf(Looper.getMainLooper()).idle();
        main.postAtTime(noop, SystemClock.uptimeMillis() - 1000);
        assertFalse(Themis.isMainThreadBlocked());
        main.removeCallbacks(noop);

        // In the background the threshold is higher: 3 seconds overdue is not blocked, 12 seconds
        // is.
        activity.pause().stop();
        main.postAtTime(noop, SystemClock.uptimeMillis() - 3000);
        assertFalse(Themis.isMainThreadBlocked());
        main.postAtTime(noop, SystemClock.uptimeMillis() - 12000);
        assertTrue(Themis.isMainThreadBlocked());
        main.removeCallbacks(noop);
    }

    @Test
    public void notRespondingFollowsTheProcessErrorStates() {
        Themis.initAll();
        // mine matches this process and is NOT_RESPONDING; other has the same condition but a
        // different uid; crashed matches the process but in another condition.
        ActivityManager.ProcessErrorStateInfo mine = new ActivityManager.ProcessErrorStateInfo();
        mine.pid = Process.myPid();
        mine.uid = Process.myUid();
        mine.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        ActivityManager.ProcessErrorStateInfo other = new ActivityManager.ProcessErrorStateInfo();
        other.uid = Process.myUid() + 1;
        other.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        ActivityManager.ProcessErrorStateInfo crashed = new ActivityManager.ProcessErrorStateInfo();
        crashed.pid = Process.myPid();
        crashed.uid = Process.myUid();
        crashed.condition = ActivityManager.ProcessErrorStateInfo.CRASHED;

        ShadowProcessErrors.errorStates = null;
        assertFalse(Themis.IsMainNotResPonding());
        // The matching entry comes after a non-matching one, so more than the first entry is
        // examined.
        ShadowProcessErrors.errorStates = Arrays.asList(crashed, mine);
        assertTrue(Themis.IsMainNotResPonding());
        // This is false even though mine is in the list: with another uid's NOT_RESPONDING entry
        // ahead of it, the answer is no.
        ShadowProcessErrors.errorStates = Arrays.asList(other, mine);
        assertFalse(Themis.IsMainNotResPonding());
        // Reset because the field is static and shared with every other test.
        ShadowProcessErrors.errorStates = null;
    }
}
