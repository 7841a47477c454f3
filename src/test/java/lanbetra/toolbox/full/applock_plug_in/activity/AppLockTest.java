/*
 * Robolectric tests of the app-lock feature from end to end: setting and checking a numeric code,
 * the pattern style, the security question, the app list that locks packages, and the floating
 * lock window shown over a locked app. Each test starts from cleared singletons and two fake
 * launcher apps, follows the screens by popping the intents they start, types on the keypad by
 * matching key labels, and draws patterns with synthetic touches. Codes, the answer and the chosen
 * styles are seeded and read in the package-named SharedPreferences, and floating windows are read
 * from the shadow window manager.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AMain2;
import lanbetra.toolbox.full.TestScreen;
import lanbetra.toolbox.full.applock_plug_in.Splash;
import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;
import lanbetra.toolbox.full.applock_plug_in.monitor.ForegroundMonitor;
import lanbetra.toolbox.full.applock_plug_in.view.FloatWindowDigitalView;
import lanbetra.toolbox.full.applock_plug_in.view.FloatWindowPatternView;
import lanbetra.toolbox.full.splashscreenad.SplashScreenAdService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The tests seed keys here directly to skip setup screens, and read them back to check what
     * the screens stored.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    /** Launcher apps for the run, and lock state of this app only. */
    @Before
    public void launcherApps() throws Exception {
        // The two classes name their static field differently, so TestScreen.resetSingletons,
        // which only knows "instance", cannot clear AppLockManager; clearing both keeps an earlier
        // test's objects from carrying over.
        for (Class<?> singleton : new Class<?>[] {AppLockManager.class, ForegroundMonitor.class}) {
            Field instance = singleton.getDeclaredField(singleton == AppLockManager.class ? "sInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // errorCount is static and outlives a screen, so an earlier test's misses would otherwise
        // count toward the lockout.
        MainActivity.errorCount = 0;
        // The list tests wait for an adapter count of 2, which matches these two apps.
        TestScreen.installLauncherApps("com.example.game", "com.example.chat");
    }

    /** Stops a foreground monitor a test started. */
    @After
    public void stopMonitor() throws Exception {
        // The flag is private, so reflection clears it; the cast relies on the field holding an
        // AtomicBoolean.
        Field running = ForegroundMonitor.class.getDeclaredField("running");
        running.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) running.get(ForegroundMonitor.getInstance())).set(false);
    }

    private void codeAndQuestionSet() {
        // The stored answer carries the question index before the dash, as the first test shows by
        // answering "blue" and reading "0-blue"; commit writes synchronously, so the values are in
        // place before any screen reads them.
        prefs.edit().putString("number_password", "1234").putString("quesion_ans", "0-blue").putBoolean("boolean_forgetword", true).commit();
    }

    /** Builds the screen the app started last of this class. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T started(Class<T> screen) {
        // getNextStartedActivity removes each intent it returns, so intents for other classes are
        // dropped here and are gone for later calls; the one built is the oldest queued intent for
        // the class, and building from it keeps its extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(View pad, String code) {
        // Keys are searched inside the keypad only and by label prefix; after the digits the "OK"
        // key submits, and run(50) lets posted work finish.
        View keypad = pad.findViewById(R.id.applock_keypad);
        for (char key : code.toCharArray()) {
            TestScreen.find(keypad, String.valueOf(key)).performClick();
        }
        TestScreen.find(keypad, "OK").performClick();
        TestScreen.run(50);
    }

    private static void draw(View grid, int... dots) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dots are numbered 0 to 8 row by row on a 3x3 grid: dot d sits at column d%3 and row
            // d/3, at the centre of its cell, (2c+1)/6 of the width; on a 300x300 grid dot 5 is
            // column 2, row 1, at x=250, y=150.
            float x = grid.getWidth() * (2 * (dots[i] % 3) + 1) / 6f;
            float y = grid.getHeight() * (2 * (dots[i] / 3) + 1) / 6f;
            // All events share one timestamp; the first is DOWN and the rest are MOVE, so the
            // gesture passes through the dots in order.
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
        TestScreen.run(600);
    }

    private static void choose(int item) {
        // The latest dialog must be a MaterialDialog showing a list; performItemClick with a
        // freshly built row fires its item listener as a tap would.
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, 0);
        TestScreen.run(50);
    }

    private static String prompt(Activity screen) {
        // The same prompt view serves every code screen, and tests compare it with string
        // resources rather than literal text.
        return ((TextView) screen.findViewById(R.id.applock_prompt_tv)).getText().toString();
    }

    @Test
    public void firstOpenSetsTheCodeTwiceThenTheSecurityQuestionThenShowsTheList() {
        // Starting from the home screen covers the real entry path: the button starts Splash, and
        // building Splash starts MainActivity.
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        home.findViewById(R.id.applock_btn).performClick();
        started(Splash.class);
        MainActivity lock = started(MainActivity.class);
        assertEquals(context.getString(R.string.applock_set_number), prompt(lock));
        // The same code is typed twice, once to set it and once to confirm it, before
        // QuestionActivity is started.
        type(lock.getWindow().getDecorView(), "1234");
        assertEquals(context.getString(R.string.applock_confirm), prompt(lock));
        type(lock.getWindow().getDecorView(), "1234");
        QuestionActivity question = started(QuestionActivity.class);
        question.answerInput.setText("blue");
        question.findViewById(R.id.applock_answer_btn).performClick();
        started(AppListFragmentActivity.class);
        assertEquals("0-blue", prefs.getString("quesion_ans", ""));
        assertTrue(lanbetra.toolbox.full.applock_plug_in.util.LockSecret.matches(context, 0, "1234"));
    }

    @Test
    public void newCodesShorterThanFourOrNotRepeatedAreRefused() {
        MainActivity lock = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "12" is below four digits, and "1234" followed by "4321" fails the confirm step, so no
        // code is stored.
        type(lock.getWindow().getDecorView(), "12");
        assertEquals(context.getString(R.string.applock_too_short), prompt(lock));
        type(lock.getWindow().getDecorView(), "1234");
        type(lock.getWindow().getDecorView(), "4321");
        assertEquals(context.getString(R.string.applock_mismatch), prompt(lock));
        assertFalse(lanbetra.toolbox.full.applock_plug_in.util.LockSecret.isSet(context, 0));
    }

    @Test
    public void aWrongCodeCountsAndTheRightOneOpensTheListUntilFiveWrongOnesMakeItWait() {
        codeAndQuestionSet();
        // With a code already seeded, Splash leads to MainActivity in checking mode instead of
        // setting mode.
        Robolectric.buildActivity(Splash.class).setup();
        MainActivity lock = started(MainActivity.class);
        type(lock.getWindow().getDecorView(), "9999");
        assertEquals(1, MainActivity.errorCount);
        assertEquals(context.getString(R.string.applock_wrong), prompt(lock));
        type(lock.getWindow().getDecorView(), "1234");
        started(AppListFragmentActivity.class);

        // With the earlier miss still counted, four more make five and bring the wait prompt.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            type(again.getWindow().getDecorView(), "9999");
        }
        assertEquals(context.getString(R.string.applock_wait), prompt(again));
        // During the wait even the right code leaves the screen open.
        type(again.getWindow().getDecorView(), "1234");
        assertFalse(again.isFinishing());
        // Advancing 30 s of looper time lets the wait end, after which the count must be back at
        // 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertEquals(0, MainActivity.errorCount);
    }

    @Test
    public void theListShowsTheLauncherAppsAndATapLocksOrUnlocksOne() {
        // Unlike the next test, a handler for the usage-access settings intent and a recent usage
        // record for the game are present, and here a tap locks the app instead of opening
        // settings.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), new ResolveInfo());
        ShadowUsageStatsManager usage = Shadow.extract(context.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.game").setFirstTimeStamp(1).setLastTimeStamp(System.currentTimeMillis() - 1000).build());
        AppListFragmentActivity screen = Robolectric.buildActivity(AppListFragmentActivity.class).setup().get();
        // The wait ends once the adapter exists and holds the two installed launcher apps.
        TestScreen.waitFor(() -> ((ListView) screen.firstPageFragment.getView()).getAdapter() != null && ((ListView) screen.firstPageFragment.getView()).getAdapter().getCount() == 2);
        TestScreen.run(100);
        ListView list = ((ListView) screen.firstPageFragment.getView());
        View row = TestScreen.find(list, "com.example.game");
        ((View) row.getParent()).performClick();
        assertTrue(AppLockManager.getInstance(context).isLockedPackage("com.example.game"));
        // The lock must show both in the manager and among the packages its dao stores.
        assertTrue(AppLockManager.getInstance(context).dao.getAllPackages().contains("com.example.game"));
        TestScreen.run(100);
        ((View) TestScreen.find(list, "com.example.game").getParent()).performClick();
        assertFalse(AppLockManager.getInstance(context).isLockedPackage("com.example.game"));
        assertFalse(AppLockManager.getInstance(context).dao.getAllPackages().contains("com.example.game"));
    }

    @Test
    public void withoutUsageAccessATapOpensItsSettingsWithAGuide() {
        AppListFragmentActivity screen = Robolectric.buildActivity(AppListFragmentActivity.class).setup().get();
        TestScreen.waitFor(() -> ((ListView) screen.firstPageFragment.getView()).getAdapter() != null && ((ListView) screen.firstPageFragment.getView()).getAdapter().getCount() == 2);
        TestScreen.run(100);
        ((View) TestScreen.find(((ListView) screen.firstPageFragment.getView()), "com.example.game").getParent()).performClick();
        // Without usage access the tap starts the settings screen for a result and adds a window
        // with the guide text, checked as the last window added, while the app stays unlocked.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertTrue(TestScreen.texts(windows().get(windows().size() - 1)).contains(context.getString(R.string.applock_guide)));
        assertFalse(AppLockManager.getInstance(context).isLockedPackage("com.example.game"));
    }

    @Test
    public void choosingThePatternStyleAsksForTheCodeThenSetsAPattern() {
        codeAndQuestionSet();
        // The style screen shows a list dialog; item 1 is the pattern style, which first asks for
        // the current code.
        Robolectric.buildActivity(PasswordStytleActivity.class).setup();
        choose(1);
        MainActivity lock = started(MainActivity.class);
        type(lock.getWindow().getDecorView(), "1234");
        LockPatternActivity pattern = started(LockPatternActivity.class);
        TestScreen.run(100);
        // 0,1,2,5 is the top row then the middle-right dot; drawing it twice sets and confirms it,
        // and position 1 is stored as the style.
        draw(pattern.patternView, 0, 1, 2, 5);
        draw(pattern.patternView, 0, 1, 2, 5);
        assertEquals(1, prefs.getInt("password_stytle_position", 0));
        started(AppListFragmentActivity.class);

        // A fresh pattern screen checks instead: the shorter 0,1,2 is wrong, and the full pattern
        // finishes the screen.
        LockPatternActivity check = Robolectric.buildActivity(LockPatternActivity.class).setup().get();
        TestScreen.run(100);
        draw(check.patternView, 0, 1, 2);
        assertEquals(context.getString(R.string.applock_wrong), prompt(check));
        draw(check.patternView, 0, 1, 2, 5);
        assertTrue(check.isFinishing());
    }

    @Test
    public void aForgottenCodeIsSetAgainAfterTheSecurityAnswer() {
        codeAndQuestionSet();
        MainActivity lock = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The forgot link leads to the question; "red" does not match the seeded "0-blue" and
        // shows the gs toast, while "blue" reopens MainActivity to set a new code twice.
        lock.findViewById(R.id.applock_forgot_tv).performClick();
        QuestionActivity question = started(QuestionActivity.class);
        question.answerInput.setText("red");
        question.findViewById(R.id.applock_answer_btn).performClick();
        assertEquals(context.getString(R.string.gs), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_tv)).getText().toString());
        question.answerInput.setText("blue");
        question.findViewById(R.id.applock_answer_btn).performClick();
        MainActivity reset = started(MainActivity.class);
        type(reset.getWindow().getDecorView(), "5678");
        type(reset.getWindow().getDecorView(), "5678");
        assertTrue(lanbetra.toolbox.full.applock_plug_in.util.LockSecret.matches(context, 0, "5678"));
    }

    @Test
    public void bootStartsTheMonitorWhoseLockWindowTheRightCodeRemovesAndTheDelayKeepsOpen() throws Exception {
        codeAndQuestionSet();
        Robolectric.buildActivity(ScreenOffOutTimeActivity.class).setup();
        // Item 1 of the screen-off timeout dialog is stored as position 1 before the game is
        // locked through the dao directly.
        choose(1);
        assertEquals(1, prefs.getInt("screenoff_outtime_position", 0));
        lanbetra.toolbox.full.applock_plug_in.model.AppLockItem game = new lanbetra.toolbox.full.applock_plug_in.model.AppLockItem();
        game.packageName = "com.example.game";
        AppLockManager.getInstance(context).dao.insert(game);

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestScreen.run(50);
        // The boot broadcast only records a service start with the "start_applock" command;
        // Robolectric does not run started services, so the test builds and starts it by hand.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("start_applock", command.getStringExtra("command"));
        Robolectric.buildService(SplashScreenAdService.class, command).create().startCommand(0, 1);

        foreground("com.example.game");
        // After the right code the window is removed; leaving for another app and coming back must
        // not put a digital lock window on top again.
        View window = lockWindow(FloatWindowDigitalView.class);
        type(window, "1234");
        assertFalse(windows().contains(window));

        foreground("com.android.launcher");
        foreground("com.example.game");
        List<View> views = windows();
        // An empty window list and a top window of another kind both pass.
        assertTrue(views.isEmpty() || !(views.get(views.size() - 1) instanceof FloatWindowDigitalView));
    }

    @Test
    public void underThePatternStyleTheLockWindowTakesThePattern() throws Exception {
        // The pattern is seeded as "0125", in the same dot numbering draw uses, with style
        // position 1.
        prefs.edit().putString("pattern_password", "0125").putInt("password_stytle_position", 1).commit();
        lanbetra.toolbox.full.applock_plug_in.model.AppLockItem game = new lanbetra.toolbox.full.applock_plug_in.model.AppLockItem();
        game.packageName = "com.example.game";
        AppLockManager.getInstance(context).dao.insert(game);
        // The service is started directly with the command, skipping the boot broadcast.
        Robolectric.buildService(SplashScreenAdService.class, new Intent().putExtra("command", "start_applock")).create().startCommand(0, 1);
        foreground("com.example.game");
        View window = lockWindow(FloatWindowPatternView.class);
        View grid = window.findViewById(R.id.applock_pattern_view);
        // Giving the grid 300x300 gives draw real coordinates; with a zero size every dot would
        // map to (0,0).
        grid.layout(0, 0, 300, 300);
        draw(grid, 0, 1, 2, 5);
        assertFalse(windows().contains(window));
    }

    private List<View> windows() {
        // The tests treat the last entry of this list as the topmost window.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Brings pkg to the front and lets the monitor poll twice. */
    private void foreground(String pkg) throws InterruptedException {
        ShadowUsageStatsManager usage = Shadow.extract(context.getSystemService(Context.USAGE_STATS_SERVICE));
        // One MOVE_TO_FOREGROUND event stamped now, then 12 rounds of 100 ms sleep and 50 ms of
        // looper time, about 1.2 s of real time for the monitor to see it.
        usage.addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        for (int i = 0; i < 12; i++) {
            Thread.sleep(100);
            TestScreen.run(50);
        }
    }

    /** The top window once it is a lock window of this type, waiting up to four seconds; else null. */
    private View lockWindow(Class<?> type) throws InterruptedException {
        // Up to 40 rounds of 100 ms sleep and 50 ms of looper time; on timeout null is returned,
        // and the callers pass it on without a check.
        for (int i = 0; i < 40; i++) {
            List<View> views = windows();
            if (!views.isEmpty() && type.isInstance(views.get(views.size() - 1))) {
                return views.get(views.size() - 1);
            }
            Thread.sleep(100);
            TestScreen.run(50);
        }
        return null;
    }
}
