/*
 * Tests the result screen that ResultHelper.showResult opens for each task type. show captures the
 * started intent, builds ResultActivity from it and lets its ads load, and list lays the result
 * ListView out so its card and ad rows exist as views. The tests check titles and freed size per
 * type, the card buttons, and which ad fills the ad row, moving from AdMob to Facebook to MoPub as
 * the static failWith switches make each network fail. Ad manager singletons are reset before each
 * test so one test's cached ads never appear in another.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import base.util.AppPrefs;

import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdRequest;
import com.topcleaner.booster.R;

import lanbetra.luckad.ResourceIds;
import lanbetra.luckad.ad.FbNativeAdManager;
import lanbetra.luckad.ad.admob.NotificationAdManager;
import lanbetra.luckad.ad.admob.ResultAdManager;
import lanbetra.luckad.ad.mopub.MoPubAdManager;
import lanbetra.toolbox.full.applock_plug_in.Splash;
import lanbetra.toolbox.full.result.ResultHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshAdCache() {
        TestScreen.resetSingletons(ResultAdManager.class, NotificationAdManager.class, FbNativeAdManager.class, MoPubAdManager.class);
    }

    private ResultActivity show(int type, long size) {
        ResultHelper.showResult(context, type, size);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        TestScreen.run(200);
        return screen;
    }

    private static ListView list(ResultActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.result_lv);
        // 480 wide and up to 4000 high so every row is created; it is called again after a click
        // changes the rows, since the views come from the most recent layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void eachTypeShowsItsTitleSizeAndClosingCard() {
        // Parallel arrays: type i shows titles[i] and has a card reading closing[i].
        int[] types = {0, 1, 3, 4};
        String[] titles = {"Junk cleaned", "Memory boosted", "Battery saved", "CPU cooled"};
        String[] closing = {"All clean", "Phone boosted", "Battery saved", "CPU cooled"};
        for (int i = 0; i < types.length; i++) {
            // 12 << 20 bytes is 12 MiB; the size line is the platform-formatted size followed by
            // freed.
            ResultActivity screen = show(types[i], 12L << 20);
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.result_title_tv)).getText().toString());
            assertEquals(android.text.format.Formatter.formatFileSize(context, 12L << 20) + " freed", ((TextView) screen.findViewById(R.id.result_size_tv)).getText().toString());
            assertTrue(TestScreen.texts(list(screen)).contains(closing[i]));
        }
        // A size of -1 hides the size line.
        ResultActivity noSize = show(1, -1);
        assertEquals(View.GONE, noSize.findViewById(R.id.result_size_tv).getVisibility());
    }

    @Test
    public void cardButtonsRunTheirActionsAndShowDone() {
        // Starting from -1, the reminder button's click must set the level to 80 and turn the
        // button into a disabled Done.
        AppPrefs.setRamNotifLevel(context, -1);
        ResultActivity screen = show(1, -1);
        ListView list = list(screen);
        TextView ram = TestScreen.find(list, "Low memory reminder");
        // The found title sits two levels inside its row, which also holds the action button.
        View row = (View) ram.getParent().getParent();
        TextView button = (TextView) row.findViewById(R.id.result_item_action_tv);
        button.performClick();
        assertEquals(80, AppPrefs.getRamNotifLevel(context));
        list = list(screen);
        row = (View) TestScreen.find(list, "Low memory reminder").getParent().getParent();
        assertEquals("Done", ((TextView) row.findViewById(R.id.result_item_action_tv)).getText().toString());
        assertFalse(row.findViewById(R.id.result_item_action_tv).isEnabled());

        row = (View) TestScreen.find(list, "App Lock").getParent().getParent();
        row.findViewById(R.id.result_item_action_tv).performClick();
        assertEquals(Splash.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adRowShowsTheAdAndItsCloseRemovesTheRow() {
        ResultActivity screen = show(0, -1);
        ListView list = list(screen);
        TestScreen.run(200);
        list = list(screen);
        TextView headline = TestScreen.find(list, "AdMob ad");
        assertTrue(headline != null);
        int rows = list.getAdapter().getCount();
        // Clicking the AdMob ad records key_clean_result_ad_close_time.
        list.findViewById(R.id.ad_layout_admob).performClick();
        assertTrue(AppPrefs.getLong(context, "key_clean_result_ad_close_time", 0) > 0);
        list.findViewById(R.id.result_ad_close_iv).performClick();
        // The close icon removes exactly one row from the adapter.
        assertEquals(rows - 1, list.getAdapter().getCount());
    }

    @Test
    public void withoutAnAdmobAdTheRowShowsAFacebookAdWhoseClickIsLoggedElseAMoPubAd() {
        AdRequest.failWith(AdRequest.ERROR_CODE_NO_FILL);
        try {
            // The first result screen is discarded; only the second one's list is checked.
            show(0, -1);
            ListView list = list(show(0, -1));
            // The Facebook ad's text carries its placement id.
            assertTrue(TestScreen.texts(list).contains("YOUR_FB_NATIVE_PLACEMENT_ID"));
            list.findViewById(ResourceIds.adunit_button_tv).performClick();
            assertTrue(TestScreen.logged("EventTracker", "V1_Clean_Result_FBclick"));

            NativeAdBase.failWith(1001);
            TestScreen.resetSingletons(FbNativeAdManager.class);
            // With Facebook also failing and its singleton reset, the row falls back to a MoPub
            // ad.
            assertTrue(TestScreen.texts(list(show(1, -1))).contains("MoPub ad YOUR_MOPUB_AD_UNIT_ID"));
        } finally {
            // failWith switches are static and the @Before method resets only singletons, so they
            // are restored here even when an assertion fails.
            AdRequest.failWith(-1);
            NativeAdBase.failWith(-1);
        }
    }

    @Test
    public void theNotificationCleanResultShowsANotificationCacheAd() {
        ResultActivity screen = show(5, -1);
        assertEquals("Notifications cleaned", ((TextView) screen.findViewById(R.id.result_title_tv)).getText().toString());
        ListView list = list(screen);
        // Type 5 takes its ad from the notification ad cache, whose unit id shows in the row.
        assertTrue(TestScreen.texts(list).contains("YOUR_NOTIFICATION_AD_UNIT_ID"));
        list.findViewById(R.id.ad_layout_admob).performClick();
        assertTrue(TestScreen.logged("EventTracker", "V1_NC_Result_adclick"));
    }
}
