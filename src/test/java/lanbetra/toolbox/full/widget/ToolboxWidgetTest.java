/*
 * Drives the toolbox home-screen widget and its helper screens under Robolectric. Widget instances
 * come from the shadow AppWidgetManager, items are found by their visible label and clicked, and
 * the activity each click starts is read from the application's queue of started activities. The
 * tests also cover the chooser that adds a tool to a widget, the cleanup of BoxDatabase and
 * BoxPreferences when a widget is deleted, the battery text after a package change, and the
 * shortcut picker's result plus the manifest export flags. NotifierManager and BoxPreferences are
 * handed to TestScreen.resetSingletons before every test.
 */
package lanbetra.toolbox.full.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AShortcut;
import lanbetra.toolbox.full.AShortcutBoost;
import lanbetra.toolbox.full.AShortcutClean;
import lanbetra.toolbox.full.ASplash;
import lanbetra.toolbox.full.TestScreen;
import lanbetra.toolbox.full.battery.BatteryActivity;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;
import lanbetra.toolbox.full.notifier.NotifierManager;
import lanbetra.toolbox.full.widget.box.storage.BoxDatabase;
import lanbetra.toolbox.full.widget.box.storage.BoxPreferences;
import lanbetra.toolbox.full.widget.box.ui.ToolBoxActivity2;

import base.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ToolboxWidgetTest {

    /**
     * The application context; widgets, broadcasts and getString calls all go through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The shadow of this context's AppWidgetManager creates widget instances and returns the views
     * they were last updated with.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Runs before every test, so the two classes named here are reset per test, not once per
     * class; the first test later reads BoxPreferences.getInstance.
     */
    @Before
    public void notifierOfThisRun() {
        TestScreen.resetSingletons(NotifierManager.class, BoxPreferences.class);
    }

    /**
     * Removes and returns the oldest activity start Robolectric recorded, so each click's start is
     * read exactly once. An empty queue gives null, which fails at getComponent.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * performClick goes to the parent of the view showing label, because that container, not the
     * text itself, opens the screen.
     */
    private static void click(View widget, String label) {
        ((View) TestScreen.find(widget, label).getParent()).performClick();
        TestScreen.run(100);
    }

    /** Waits for the screen's background load, then checks the row count. */
    private static void loaded(ListView list, int rows) {
        // At most 50 rounds of TestScreen.run(100) take place, and the loop stops as soon as the
        // adapter holds rows items. The assertEquals that follows also fails when there are more
        // rows than expected.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < rows; i++) {
            TestScreen.run(100);
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    private static void choose(ListView list, int row) {
        // performItemClick needs a row view, so one is built through the adapter; row serves as
        // both the position and the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void widgetItemsOpenTheirScreensTheChosenToolJoinsThemAndGoesWithTheWidget() {
        // The new widget id ties together everything below: its views, the chooser's extra, the
        // deletion broadcast and the stored box rows.
        int id = widgets.createWidget(Widget.class, R.layout.appwidget_toolbox);
        View widget = widgets.getViewFor(id);
        String texts = TestScreen.texts(widget);
        // All four default items must be present on first draw.
        for (int label : new int[] {R.string.kv, R.string.cg, R.string.bt, R.string.e4}) {
            assertTrue(texts.contains(context.getString(label)));
        }
        // The bt item opens ABoost2.
        click(widget, context.getString(R.string.bt));
        assertEquals(ABoost2.class.getName(), next().getComponent().getClassName());

        // The chooser gets the widget id as EXTRA_APPWIDGET_ID, which is how its choice is applied
        // to this widget.
        Activity chooser = Robolectric.buildActivity(ToolBoxActivity2.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ListView tools = (ListView) chooser.findViewById(android.R.id.list);
        // Five tools are expected once loading ends. Choosing row 2 must end the chooser with
        // RESULT_OK and make it finish.
        loaded(tools, 5);
        choose(tools, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
        // The view is fetched again because the choice redrew the widget; the newly added cooler
        // item opens CpuCoolerActivity.
        click(widgets.getViewFor(id), context.getString(R.string.cooler_entry));
        assertEquals(CpuCoolerActivity.class.getName(), next().getComponent().getClassName());

        // The deletion is sent the way the framework sends it, as a broadcast aimed at the Widget
        // receiver that carries the id.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(context, Widget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        TestScreen.run(100);
        // A separate BoxDatabase is opened to check that no row is left for the deleted id; the
        // cursor and database are closed afterwards.
        BoxDatabase boxes = new BoxDatabase(context);
        android.database.Cursor box = boxes.queryByBoxId(id);
        assertEquals(0, box.getCount());
        box.close();
        boxes.close();
        assertEquals(0, BoxPreferences.getInstance(context).getState(id, 0));
    }

    @Test
    public void batteryItemOpensTheBatterySaverAndAQuickActionItsScreenAndAPackageChangeRedraws() {
        // The camera quick action is switched on before the widget is created, so the widget is
        // first drawn with the e1 item present.
        AppPrefs.putBoolean(context, "action_camera", true);
        int id = widgets.createWidget(Widget.class, R.layout.appwidget_toolbox);
        click(widgets.getViewFor(id), context.getString(R.string.e1));
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, next().getAction());
        // No battery broadcast has been sent yet, and in that state the battery item reads 100%.
        click(widgets.getViewFor(id), "100%");
        assertEquals(BatteryActivity.class.getName(), next().getComponent().getClassName());

        // The level is 40 on a scale of 100, which gives 40 / 100 = 40%. The broadcast is sticky,
        // so code that registers for ACTION_BATTERY_CHANGED later still receives it.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // A change to a package unrelated to the widget must still redraw it: the texts must now
        // show 40% and no longer 100%.
        Widget.onPackageChanged(context, "com.example.game");
        String texts = TestScreen.texts(widgets.getViewFor(id));
        assertTrue(texts.contains("40%"));
        assertFalse(texts.contains("100%"));
    }

    @Test
    public void shortcutPickerListsTheScreensWithIconsAndReturnsTheChosenShortcutWhichTheLauncherMayOpen() throws Exception {
        // ACTION_CREATE_SHORTCUT is the intent a launcher uses to open a shortcut picker.
        Activity picker = Robolectric.buildActivity(AShortcut.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        ListView list = (ListView) picker.findViewById(android.R.id.list);
        // Three screens are offered, and row 1's ImageView with id t3 must have an icon.
        loaded(list, 3);
        View row = list.getAdapter().getView(1, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.t3)).getDrawable());
        choose(list, 1);
        // The result uses the shortcut extras: a name, the intent the launcher will fire (here it
        // opens AClean), and a Bitmap icon.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(context.getString(R.string.cg), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(AClean.class.getName(), ((Intent) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        assertTrue(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON) instanceof Bitmap);
        // A launcher starts these activities from its own process, so each must be exported; the
        // class name is the failure message.
        PackageManager packages = context.getPackageManager();
        for (Class<?> target : new Class<?>[] {ASplash.class, AClean.class, ABoost2.class, AShortcutClean.class, AShortcutBoost.class}) {
            assertTrue(target.getName(), packages.getActivityInfo(new ComponentName(context, target), 0).exported);
        }
    }
}
