/*
 * Drives the quiet-notification feature end to end under Robolectric by posting notifications
 * straight into the real listener service. The tests then check what it captures into
 * NotificationManager, what it cancels from the status bar, and the summary notification it keeps.
 * They also cover the capture list screen, reached through the home-screen widget, and the
 * muted-apps chooser. Every test starts from reset singletons and the same two launcher apps, both
 * muted at first: the chat app is captured until it is removed from the muted set.
 */
package lanbetra.toolbox.full.quietnotification_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.TestScreen;
import lanbetra.toolbox.full.quietnotification_plugin.bitmaploader.BitmapLoader;
import lanbetra.toolbox.full.quietnotification_plugin.database.NotificationDao;
import lanbetra.toolbox.full.quietnotification_plugin.manager.LauncherAppManager;
import lanbetra.toolbox.full.quietnotification_plugin.manager.NotificationManager;
import lanbetra.toolbox.full.quietnotification_plugin.settings.NotificationPrefs;
import lanbetra.toolbox.full.widget.Widget;
import lanbetra.toolbox.full.widget.box.ui.ToolBoxActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuietTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Built and connected anew before every test; post hands notifications to it directly rather
     * than through the system.
     */
    private QuietNotificationService service;

    /** Launcher apps for the run, a fresh store, and the listener service connected. */
    @Before
    public void launcherAppsAndService() {
        // Resetting these singletons keeps stored captures, muted apps and prefs from an earlier
        // test out of this one.
        TestScreen.resetSingletons(NotificationDao.class, NotificationManager.class, LauncherAppManager.class, NotificationPrefs.class, BitmapLoader.class);
        TestScreen.installLauncherApps("com.example.game", "com.example.chat");
        // create only runs onCreate; onListenerConnected is called by hand because nothing binds
        // the listener in the test.
        service = Robolectric.buildService(QuietNotificationService.class).create().get();
        service.onListenerConnected();
    }

    private StatusBarNotification post(String pkg, int id, String title) {
        Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title).setContentText("text of " + title).build();
        // The post time adds id to now, so a higher id is always the newer notification. The list
        // puts the newest first, which is why id 2 is read back at index 0.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis() + id);
        // Registering it as active lets a test see through getActiveNotifications whether the
        // service cancelled it.
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        // Gives the service's background work time to store the capture and update the summary.
        TestScreen.run(200);
        return sbn;
    }

    /** Opens the list as the tool chooser's quiet-notification tool on the widget does. */
    private MainActivity openList() {
        // A real widget instance is needed because the chooser is opened for a widget id and the
        // tool it adds is read back from that widget's views.
        int widget = shadowOf(AppWidgetManager.getInstance(context)).createWidget(Widget.class, R.layout.appwidget_toolbox);
        ToolBoxActivity2 chooser = Robolectric.buildActivity(ToolBoxActivity2.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)).setup().get();
        TestScreen.run(300);
        ListView tools = (ListView) chooser.findViewById(android.R.id.list);
        // Position 4 is taken to be the quiet-notification tool in the chooser's list.
        tools.performItemClick(null, 4, 4);
        // The tool label's parent is the clickable cell. Clicking it is expected to start the
        // quiet list's MainActivity, whose intent then builds the activity under test.
        View item = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widget);
        ((View) TestScreen.find(item, context.getString(R.string.quiet_title)).getParent()).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lanbetra.quietnotification_plugin.MainActivity", open.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, open).setup().get();
    }

    /** Lays the list out on a phone-sized screen and waits for the app icon of its row. */
    private static View rowWithIcon(ListView rows, int row, int iconId) {
        // A ListView made in a test has no child rows until it is measured and laid out, so
        // getChildAt would return null without these two calls.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        final ImageView icon = (ImageView) rows.getChildAt(row).findViewById(iconId);
        // The icon is loaded off the main thread, so the row is returned only once its drawable
        // has arrived.
        TestScreen.waitFor(() -> icon.getDrawable() != null);
        assertNotNull(icon.getDrawable());
        return rows.getChildAt(row);
    }

    private String summaryTitle() {
        // Notification id 1000 is where the service keeps its summary; its title holds the count
        // of captured notifications, singular for one.
        Notification summary = shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
        return summary.extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * Both game notifications are captured, newest first, and cancelled from the status bar, and
     * the summary appears. Once chat is unmuted, its notification is neither stored nor cancelled.
     */
    @Test
    public void aMutedAppsNotificationIsCapturedAndAnUnmutedOneIsLeftAlone() {
        post("com.example.game", 1, "Lives are full");
        post("com.example.game", 2, "Daily bonus");
        assertEquals("Daily bonus", NotificationManager.getInstance(context).getNotifications().get(0).getTitle());
        assertEquals(2, NotificationManager.getInstance(context).getNotifications().size());
        assertEquals(0, service.getActiveNotifications().length);
        assertNotNull(shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000));

        NotificationDao.getInstance().deleteMutedApp("com.example.chat");
        post("com.example.chat", 3, "New message");
        assertEquals(2, NotificationManager.getInstance(context).getNotifications().size());
        assertEquals(1, service.getActiveNotifications().length);
    }

    @Test
    public void listShowsTheCapturedOnesWithTheirAppIconsASwipeDismissesOneAndClearEmptiesItAndOpensTheResult() {
        post("com.example.game", 1, "Lives are full");
        post("com.example.game", 2, "Daily bonus");
        assertEquals("2 quiet notifications", summaryTitle());
        MainActivity list = openList();
        assertEquals(context.getString(R.string.quiet_title), ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        ListView rows = (ListView) list.findViewById(R.id.quiet_lv);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(TestScreen.texts(rowWithIcon(rows, 0, R.id.quiet_icon_iv)).contains("Daily bonus"));

        // Swipes along the middle of the first row from x 20 to 420 in 60-pixel steps, 400 of the
        // 480 pixels of width, with each move dated x milliseconds after the down.
        float y = rows.getChildAt(0).getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 60; x <= 420; x += 60) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 420, y, 0));
        // Lets the dismiss animation and the removal from the store finish before the counts are
        // read.
        TestScreen.run(2000);
        // The swiped row was the newest, "Daily bonus", so only "Lives are full" is left and the
        // summary drops to the singular.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Lives are full", NotificationManager.getInstance(context).getNotifications().get(0).getTitle());
        assertEquals("1 quiet notification", summaryTitle());

        // The toolbar button clears every capture at once and opens ResultActivity with result
        // type 5.
        list.findViewById(R.id.toolbar_button_ll).performClick();
        assertEquals(0, rows.getAdapter().getCount());
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(lanbetra.toolbox.full.ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5, result.getIntExtra("key_result_type", 0));
    }

    @Test
    public void chooserListsTheLauncherAppsWithTheirIconsAsMutedGroupsAndATapChangesWhatIsCaptured() {
        MutedAppsActivity chooser = Robolectric.buildActivity(MutedAppsActivity.class).setup().get();
        ExpandableListView apps = (ExpandableListView) chooser.findViewById(R.id.muted_lv);
        // Group 0 holds the muted apps and group 1 the others. Laying out the list and waiting for
        // row 1's icon also proves the icons load.
        rowWithIcon(apps, 1, R.id.muted_icon_iv);
        assertEquals(2, apps.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, apps.getExpandableListAdapter().getChildrenCount(1));

        // Tapping the first muted app moves it to the unmuted group, so of the two posts that
        // follow only the app still muted is captured.
        apps.performItemClick(null, apps.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertEquals(1, apps.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, apps.getExpandableListAdapter().getChildrenCount(1));
        post("com.example.chat", 1, "New message");
        post("com.example.game", 2, "Daily bonus");
        assertEquals(1, NotificationManager.getInstance(context).getNotifications().size());
    }
}
