/*
 * Checks the two lists, both reached from Settings, that tell the scans what to leave alone. One
 * is the whitelist of apps, split into user and system pages; the other is the ignore list of
 * paths, grouped by category. Taps on either list change the stores behind them. The ignore test
 * follows the change through WhitelistManager's listeners into a clean screen, which then lists
 * the file it had skipped.
 */
package lanbetra.toolbox.full.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.topcleaner.booster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import base.util.storage.StoragePaths;
import base.util.ui.listview.ListChild;

import lanbetra.toolbox.full.TestScreen;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.setting.ASetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhitelistTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storesOfThisRun() {
        // Fresh store singletons, so records from one test never show in another.
        TestScreen.resetSingletons(WhitelistDbHelper.class, IgnoreDatabaseHelper.class, WhitelistManager.class);
    }

    /** Opens the screen the Settings entry with this title starts. */
    private Intent fromSettings(int title) {
        ASetting settings = Robolectric.buildActivity(ASetting.class).setup().get();
        ListView list = settings.getListView();
        // Each row is built fresh with no convertView, and every row showing the title is clicked;
        // the started intent is read from the settings activity afterwards.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (TestScreen.find(row, context.getString(title)) != null) {
                list.performItemClick(row, i, i);
            }
        }
        return shadowOf(settings).getNextStartedActivity();
    }

    private static ListView page(AWhitelist2 screen, int position) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.whitelist_vp);
        pager.setCurrentItem(position);
        TestScreen.run(500);
        // Finds the page by the tag the support library's FragmentPagerAdapter gives its
        // fragments, pager id then position. The page must already exist, which setCurrentItem and
        // the 500 ms run make sure of.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.whitelist_vp + ":" + position);
        return (ListView) page.getView().findViewById(R.id.whitelist_lv);
    }

    /** The row of label once the page's background load has listed it; -1 if it never does. */
    private static int row(ListView list, String label) {
        // Polls up to 50 times with 100 ms of scheduler time between tries, about 5 s in all,
        // because the page fills its adapter from a background load.
        for (int wait = 0; wait < 50; wait++) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (label.equals(((WhitelistItem) list.getAdapter().getItem(i)).label)) {
                    return i;
                }
            }
            TestScreen.run(100);
        }
        return -1;
    }

    @Test
    public void whitelistListsUserAndSystemAppsAndATapChangesWhatTheScansSkip() {
        TestScreen.installApps("com.example.game");
        // A package with FLAG_SYSTEM must appear only on the system page, and the plain installed
        // app only on the user page.
        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.dialer";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(system);

        Intent open = fromSettings(R.string.whitelist_title);
        AWhitelist2 screen = Robolectric.buildActivity(AWhitelist2.class, open).setup().get();
        assertEquals("Whitelist", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        ListView user = page(screen, 0);
        int game = row(user, "com.example.game");
        assertFalse(((WhitelistItem) user.getAdapter().getItem(game)).checked);
        assertEquals(-1, row(user, "com.example.dialer"));

        // Tapping the same row twice adds the package to the whitelist store and then removes it
        // again.
        user.performItemClick(null, game, game);
        assertTrue(WhitelistDbHelper.getInstance(context).getPackages().contains("com.example.game"));
        user.performItemClick(null, game, game);
        assertFalse(WhitelistDbHelper.getInstance(context).getPackages().contains("com.example.game"));

        ListView systemPage = page(screen, 1);
        assertTrue(row(systemPage, "com.example.dialer") >= 0);
        assertEquals(-1, row(systemPage, "com.example.game"));
    }

    @Test
    public void ignoreListShowsThePathsByCategoryAndATapStopsIgnoringAndTellsTheListeners() throws Exception {
        TestScreen.storageRoot();
        // A 4000-byte file under Download/tmp gives the clean scan something to find inside the
        // ignored folder.
        File folder = new File(StoragePaths.SDCARD_ROOT, "Download/tmp");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.tmp"))) {
            out.write(new byte[4000]);
        }
        // Type 1 is the category the record is filed under; the ignore screen lists it in group 1.
        IgnoreDatabaseHelper.getInstance(context).insertRecord(folder.getPath(), "Game temp files", 1);
        final String ignored = new File(folder, "a.tmp").getPath();
        AClean clean = Robolectric.buildActivity(AClean.class).setup().get();
        // The clean button shows once the scan has ended.
        TestScreen.waitFor(() -> clean.findViewById(R.id.toolbar_button2_ll).getVisibility() == View.VISIBLE);
        // The scan has skipped the file while its folder is ignored.
        assertFalse(lists(clean, ignored));
        // A second type-1 record points at a path the test never creates. The list is still
        // expected to show a single child in group 1, and this record is the one left stored after
        // the tap.
        IgnoreDatabaseHelper.getInstance(context).insertRecord(new File(context.getCacheDir(), "gone").getPath(), "Gone", 1);
        final ArrayList<IgnoreItem> told = new ArrayList<IgnoreItem>();
        // The listener records what WhitelistManager reports when the ignore list changes.
        WhitelistManager.getInstance().addListener(new WhitelistChangeListener() {
            @Override
            public void onListChanged(ArrayList<IgnoreItem> items) {
                told.addAll(items);
            }
        });

        AIgnorelist screen = Robolectric.buildActivity(AIgnorelist.class, fromSettings(R.string.ignore_title)).setup().get();
        assertEquals("Ignore list", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.ignore_lv);
        WhitelistExpandableAdapter adapter = (WhitelistExpandableAdapter) list.getExpandableListAdapter();
        // Loading is asynchronous, so the counts are read only once group 1 has filled.
        TestScreen.waitFor(() -> adapter.getChildrenCount(1) > 0);
        assertEquals(1, adapter.getChildrenCount(1));
        assertEquals(0, adapter.getChildrenCount(0));
        String shown = TestScreen.texts(adapter.getChildView(1, 0, true, null, list));
        assertTrue(shown.contains("Game temp files"));

        // Tapping the child stops ignoring the folder: it leaves the group and the default ignore
        // paths, and the listener receives it with its path and type.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        TestScreen.run(100);
        assertEquals(0, adapter.getChildrenCount(1));
        assertEquals(1, IgnoreDatabaseHelper.getInstance(context).getAllRecords().size());
        assertFalse(IgnoreDatabaseHelper.getInstance(context).getDefaultIgnorePaths().contains(folder.getPath()));
        assertEquals(folder.getPath(), told.get(0).path);
        assertEquals(1, told.get(0).type);
        // The clean screen still open from earlier is expected to take the change and now list the
        // file.
        TestScreen.waitFor(() -> lists(clean, ignored));
        assertTrue(lists(clean, ignored));
    }

    /** Whether a group of the clean screen lists path. */
    private static boolean lists(AClean clean, String path) {
        // Walks every child of every group and compares each ListChild path, so it returns false
        // while the clean list is empty.
        ExpandableListAdapter groups = ((ExpandableListView) clean.findViewById(R.id.clean_lv)).getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int i = 0; i < groups.getChildrenCount(g); i++) {
                if (path.equals(((ListChild) groups.getChild(g, i)).getPath())) {
                    return true;
                }
            }
        }
        return false;
    }
}
