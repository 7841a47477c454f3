/*
 * Checks the app's crash handler in three ways. Starting the application must install it as the
 * default handler. It must drop crashes from a few known outside sources and hand all others to
 * the handler it wraps. Its crash log must carry the package name, recent tracked events and the
 * stack. Each test builds its own CrashHandler around the recording handler below, so the tests
 * share no handler state.
 */
package lanbetra.toolbox.full.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.util.AppPrefs;
import base.util.ui.track.EventTracker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /**
     * Every throwable the handler under test hands on to its wrapped handler; JUnit makes a new
     * test instance per test, so this starts empty each time.
     */
    private final List<Throwable> passedOn = new ArrayList<Throwable>();

    private final Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            passedOn.add(ex);
        }
    };

    /**
     * Gives the throwable a one-frame stack so the handler sees only className as the throwing
     * class; the method, file name and line are filler.
     */
    private static Throwable thrownAt(String className, String message) {
        Throwable ex = new IllegalStateException(message);
        ex.setStackTrace(new StackTraceElement[] {new StackTraceElement(className, "run", "X.java", 1)});
        return ex;
    }

    @Test
    public void appInstallsTheHandler() {
        // Getting the application is enough, because its start-up is expected to set the default
        // handler.
        RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void knownLibraryCrashesAreDroppedAndOthersPassedOn() {
        CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), previous);
        // The first two are dropped because of the throwing class, the third because of its
        // lock-timeout message, even though its class is arbitrary.
        handler.uncaughtException(Thread.currentThread(), thrownAt("com.google.android.gms.ads.AdView", "boom"));
        handler.uncaughtException(Thread.currentThread(), thrownAt("java.lang.Daemons$FinalizerWatchdog", "late"));
        handler.uncaughtException(Thread.currentThread(), thrownAt("com.example.Any", "Lock timed out after 10 seconds"));
        assertTrue(passedOn.isEmpty());

        // A class from the app's own package is not on the drop list, so exactly this throwable
        // must reach the wrapped handler.
        Throwable own = thrownAt("lanbetra.toolbox.full.AMain2", "boom");
        handler.uncaughtException(Thread.currentThread(), own);
        assertEquals(1, passedOn.size());
        assertEquals(own, passedOn.get(0));
    }

    @Test
    public void crashLogHoldsTheRecentEventsAndTheStack() throws Exception {
        // Tracking a screen first puts an event in the recent history, which the log is expected
        // to show as "screen AMain2".
        EventTracker.getInstance(RuntimeEnvironment.getApplication()).trackScreen("AMain2");
        CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), previous);
        // Called directly, so the log is written without the crash going through
        // uncaughtException.
        handler.writeCrashLog(thrownAt("lanbetra.toolbox.full.AMain2", "boom"));
        File log = new File(AppPrefs.getStoragePath(RuntimeEnvironment.getApplication()) + "/Toolbox/crash.txt");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Package Name: com.topcleaner.booster"));
        assertTrue(text.contains("screen AMain2"));
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
    }
}
