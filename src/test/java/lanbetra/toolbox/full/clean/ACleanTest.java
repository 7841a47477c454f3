/*
 * Drives the junk cleaner: it scans files under the test storage root into groups, checks and
 * unchecks items, and deletes or recycles the checked ones. It also covers the shortcut, leftover
 * and rating flows around the cleaner. @Before prepares the storage root through
 * TestScreen.storageRoot and calls AClean.setCleanSystemCache(false), so each test starts from
 * only the files it writes. Scans run on the looper and are awaited through scanCompleted, and
 * cleaning through cleanDone. The freed total is read both from the ResultActivity intent and from
 * AppPrefs.
 */
package lanbetra.toolbox.full.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.view.View;

import base.util.AppPrefs;
import base.util.storage.StoragePaths;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import java.io.File;
import java.io.FileOutputStream;

import lanbetra.toolbox.full.AShortcutClean;
import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.TestScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ACleanTest {

    @Before
    public void storage() throws Exception {
        TestScreen.storageRoot();
        AClean.setCleanSystemCache(false);
    }

    /**
     * Writes size zero bytes to a path under SDCARD_ROOT, creating any missing parent folders
     * first.
     */
    private static File file(String path, int size) throws Exception {
        File file = new File(StoragePaths.SDCARD_ROOT, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Builds and resumes the activity, which starts the scan, then ticks the looper until
     * scanCompleted is set or 100 ticks of 100 ms pass.
     */
    private static AClean scan() {
        AClean clean = Robolectric.buildActivity(AClean.class).setup().get();
        for (int i = 0; i < 100 && !clean.scanCompleted; i++) {
            TestScreen.run(100);
        }
        return clean;
    }

    /**
     * Finds a group by its displayed title and returns null if the scan produced no such group, so
     * callers fail on the next dereference.
     */
    private static CleanGroup group(AClean clean, int titleRes) {
        for (int g = 0; g < clean.adapter.getGroupCount(); g++) {
            if (clean.adapter.getGroup(g).title.equals(clean.getString(titleRes))) {
                return clean.adapter.getGroup(g);
            }
        }
        return null;
    }

    @Test
    public void openingScansAndListsTheJunkGroupsWithTheirSizes() throws Exception {
        // One entry per group kind: a file in a tmp folder, an apk, a log, a folder reported as a
        // leftover, and an empty folder.
        file("Download/tmp/a.tmp", 4000);
        file("Download/old.apk", 3000);
        file("logs/app.log", 2000);
        file("OldGame/save.dat", 5000);
        new File(StoragePaths.SDCARD_ROOT, "Empty").mkdirs();
        AClean clean = scan();
        // The temp, apk and files groups sum their children's sizes, so each total equals the one
        // file written for it.
        assertEquals(4000, group(clean, R.string.clean_group_temp).totalSize);
        assertEquals(3000, group(clean, R.string.clean_group_apk).totalSize);
        assertEquals(2000, group(clean, R.string.clean_group_files).totalSize);
        assertEquals(1, group(clean, R.string.clean_group_leftover).getChildCount());
        assertEquals(1, group(clean, R.string.clean_group_empty).getChildCount());
        // The clean button is shown once the scan has found something.
        assertEquals(View.VISIBLE, clean.findViewById(R.id.toolbar_button2_ll).getVisibility());
    }

    @Test
    public void uncheckingAnItemOrAGroupChangesTheSelectedSize() throws Exception {
        file("Download/tmp/a.tmp", 4000);
        file("Download/tmp/b.tmp", 1000);
        AClean clean = scan();
        // The full selection before any change, which the loop below expects to get back.
        long all = clean.computeSelectedSize();
        int temp = clean.adapter.indexOf(group(clean, R.string.clean_group_temp));
        // A tap on child 0 of the temp group unchecks one of the two tmp files.
        clean.onChildClick(clean.listView, null, temp, 0, 0);
        assertTrue(clean.selectedSize < all);

        // The group checkbox asks for confirmation first. The first pass unchecks the whole group,
        // leaving 0 because the two tmp files are all that is selected; the second pass checks
        // them all again.
        for (long expected : new long[] {0, all}) {
            clean.adapter.getGroupView(temp, true, null, clean.listView).findViewById(R.id.clean_row_cb).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals(expected, clean.selectedSize);
        }
    }

    @Test
    public void cleanDeletesTheCheckedFilesAndShowsTheFreedSize() throws Exception {
        File temp = file("Download/tmp/a.tmp", 4000);
        File apk = file("Download/old.apk", 3000);
        File photo = file("Pictures/tmp/big.png", 200 * 1024);
        File samePhotoName = file("Download/tmp/big.png", 200 * 1024);
        File empty = new File(StoragePaths.SDCARD_ROOT, "Empty");
        empty.mkdirs();
        // Only the temp file, the two images and the empty folder are expected to go; the apk
        // stays, so its 3000 bytes are not counted. The sum is 4000 + 409600 plus the folder's
        // reported length.
        long freed = 4000 + 2 * 200 * 1024 + empty.length();
        AClean clean = scan();
        clean.findViewById(R.id.toolbar_button2_ll).performClick();
        // Cleaning is awaited through cleanDone, at most 100 ticks of 100 ms.
        for (int i = 0; i < 100 && !clean.cleanDone; i++) {
            TestScreen.run(100);
        }
        assertFalse(temp.exists());
        assertFalse(photo.exists());
        assertFalse(samePhotoName.exists());
        // The two images are moved to the recycle folder, not deleted; the second file with the
        // same name gets the 1_ prefix.
        assertTrue(new File(lanbetra.toolbox.full.recycle.RecycleManager.recycleDir, "big.png").exists());
        assertTrue(new File(lanbetra.toolbox.full.recycle.RecycleManager.recycleDir, "1_big.png").exists());
        // APK files are listed but left unchecked by default.
        assertTrue(apk.exists());
        assertFalse(empty.exists());
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (result != null && !ResultActivity.class.getName().equals(result.getComponent().getClassName())) {
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(freed, result.getLongExtra("key_result_total_size", 0));
        // The freed size is also added to the stored total.
        assertEquals(freed, AppPrefs.getTotalSize(clean));
    }

    @Test
    public void anAppsReportedCacheIsListedCheckedAndCleanedAsTheSystemCache() throws Exception {
        // Registers an installed package whose stats report 50000 bytes of cache, so the scan
        // finds it through the package manager.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(app.packageName);
        stats.cacheSize = 50000;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(app, stats);
        AClean clean = scan();
        CleanGroup cache = group(clean, R.string.clean_group_cache);
        View row = clean.adapter.getChildView(clean.adapter.indexOf(cache), 0, true, null, clean.listView);
        // The cache row shows its extra layout with the R.string.ke text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.clean_row_rl).getVisibility());
        assertTrue(TestScreen.texts(row).contains(clean.getString(R.string.ke)));
        // That cache is the only selected item, so the selection is exactly its 50000 bytes.
        assertEquals(50000, clean.computeSelectedSize());

        clean.findViewById(R.id.toolbar_button2_ll).performClick();
        for (int i = 0; i < 100 && !clean.cleanDone; i++) {
            TestScreen.run(100);
        }
        // After cleaning, AClean reports the system cache as disabled, and the 50000 bytes are
        // added to the stored total.
        assertTrue(AClean.isSystemCacheDisabled());
        assertEquals(50000, AppPrefs.getTotalSize(clean));
    }

    @Test
    public void clipboardTextIsReadOnAThreadThatHasALooper() {
        ((android.text.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setText("copied");
        // One clipboard text yields one search history item.
        assertEquals(1, SearchHistoryHelper.readClipboardItems(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void backWhileScanningAsksAndStopsTheScan() throws Exception {
        file("Download/tmp/a.tmp", 4000);
        // The scan starts at once; its end reaches the screen through the main looper, which does
        // not run until the test lets it, so the screen is still scanning here.
        AClean clean = Robolectric.buildActivity(AClean.class).create().get();
        // Hands the screen's handler its message 0 directly before back is pressed.
        clean.handler.handleMessage(clean.handler.obtainMessage(0));
        // Back during a scan asks before leaving; confirming sets exitRequested and finishes the
        // activity.
        clean.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(clean.exitRequested);
        assertTrue(clean.isFinishing());
    }

    @Test
    public void shortcutDialogCreatesTheShortcutAndItCleansInOneTap() throws Exception {
        AClean clean = scan();
        // Confirming the shortcut dialog sends the launcher install broadcast; the last one sent
        // is kept.
        clean.findViewById(R.id.titlebar_action_ll).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                install = sent;
            }
        }
        Intent open = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(AShortcutClean.class.getName(), open.getComponent().getClassName());

        // The file is written after the scan, so only the shortcut's own clean can remove it.
        File temp = file("Download/tmp/a.tmp", 4000);
        AShortcutClean quick = Robolectric.buildActivity(AShortcutClean.class, open).setup().get();
        // The shortcut activity scans, cleans and finishes itself with no further taps, within 100
        // ticks.
        for (int i = 0; i < 100 && !quick.isFinishing(); i++) {
            TestScreen.run(100);
        }
        assertTrue(quick.isFinishing());
        assertFalse(temp.exists());
    }

    @Test
    public void leftoverItemsAskBeforeTheyAreChecked() throws Exception {
        file("OldGame/save.dat", 5000);
        AClean clean = scan();
        CleanGroup leftovers = group(clean, R.string.clean_group_leftover);
        CleanItem item = (CleanItem) leftovers.getChild(0);
        // Leftover items start unchecked.
        assertFalse(item.isChecked());
        // Tapping one opens a confirmation, and only the positive button checks it.
        clean.onChildClick(clean.listView, null, clean.adapter.indexOf(leftovers), 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(item.isChecked());
    }

    @Test
    public void uninstallLeavingFilesShowsTheLeftoverWindowWhoseDeleteRemovesThem() throws Exception {
        File save = file("OldGame/save.dat", 5000);
        // Scans for files left by the given package; the results arrive on the looper.
        lanbetra.toolbox.full.clean.leftover.LeftoverScanner.getInstance(RuntimeEnvironment.getApplication())
                .startScan(RuntimeEnvironment.getApplication(), "com.example.oldgame");
        android.view.WindowManager windows = (android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        View window = null;
        // Waits for a window to be added and takes the newest one.
        for (int i = 0; i < 50 && window == null; i++) {
            TestScreen.run(100);
            java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
            window = views.isEmpty() ? null : views.get(views.size() - 1);
        }
        // The window lists the folder under the label "Saved games and downloads".
        assertTrue(TestScreen.texts(window).contains("Saved games and downloads"));
        window.findViewById(R.id.leftover_delete_btn).performClick();
        // Deletion finishes on later looper ticks, so the test waits until the folder is gone or
        // 50 ticks pass.
        for (int i = 0; i < 50 && save.getParentFile().exists(); i++) {
            TestScreen.run(100);
        }
        assertFalse(save.getParentFile().exists());
    }

    @Test
    public void ratingPromptShowsAfterThreeVisitsAndAGigabyteCleaned() {
        // 2L << 30 bytes is 2 GB, which meets the gigabyte condition before any visit.
        AppPrefs.addCleanedSize(RuntimeEnvironment.getApplication(), 2L << 30);
        scan();
        scan();
        // After two visits, any dialog shown must not be the rating prompt, which is recognised by
        // its s0 text view.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.s0) == null);
        AClean third = scan();
        // The third visit shows the prompt, whose text begins "You have cleaned".
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) prompt.findViewById(R.id.s0)).getText().toString().startsWith("You have cleaned"));
    }
}
