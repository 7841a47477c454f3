/*
 * Drives LuckAdManager end to end against an AdServer. Each test starts a fresh server, which sets
 * luckad.server, and resets the LuckAdManager and MobPowerAdLoader singletons so the plan and ad
 * list are downloaded anew. Opening the AMain2 home screen starts the download; waitForAds and
 * posted poll with TestScreen.run until the list is ready or a record has been posted. The tests
 * then check the parsed plan, the list titles, the icon view and the posted impression and click
 * records.
 */
package lanbetra.luckad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.luckad.ad.mobpower.MobPowerAdLoader;
import lanbetra.toolbox.full.AMain2;
import lanbetra.toolbox.full.TestScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LuckAdManagerTest {

    /**
     * Recreated before each test; stopServer clears the system property again.
     */
    private AdServer server;

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
        TestScreen.resetSingletons(LuckAdManager.class, MobPowerAdLoader.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<String> titles(List<AdItem> ads) {
        List<String> titles = new ArrayList<String>();
        for (AdItem ad : ads) {
            titles.add(ad.getTitle());
        }
        return titles;
    }

    private LuckAdManager waitForAds(AMain2 home) {
        LuckAdManager manager = LuckAdManager.getInstance(context);
        // Up to 100 rounds of 100 ms while the list is missing or still updating; it gives up
        // silently, leaving the caller's assertions to fail.
        for (int i = 0; i < 100 && (manager.getAdList() == null || manager.isUpdating()); i++) {
            TestScreen.run(100);
        }
        TestScreen.run(200);
        return manager;
    }

    private boolean posted(String path) {
        for (int i = 0; i < 50; i++) {
            // Copied first because the server thread may add to the synchronized list during
            // iteration.
            for (String post : new ArrayList<String>(server.posts)) {
                // Posts are recorded as path?query body, so one prefix matches both the path and
                // the query.
                if (post.startsWith(path)) {
                    return true;
                }
            }
            TestScreen.run(100);
        }
        return false;
    }

    @Test
    public void homeDownloadsThePlanAndListsAndShowsTheIconAd() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        LuckAdManager manager = waitForAds(home);

        assertEquals("PUV", LuckAdManager.getAdType());
        assertEquals("[U, pubnative, V, S]", manager.adOrder.toString());
        assertEquals("[Battery Doctor, Photo Editor, Music Player]", titles(manager.getAdList()).toString());
        assertEquals("[Flashlight]", titles(manager.getPreparedList()).toString());
        assertEquals("ca-app-pub-0000000000000000/0000000001", LuckAdManager.mAdmobId);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).contains("key_show_full_ad"));
        assertTrue(LuckAdManager.getLocalAdsJson().contains("recommend"));
        // gpLink is filled after the list itself, so it is polled for separately.
        for (int i = 0; i < 50 && manager.getAdList().get(0).gpLink == null; i++) {
            TestScreen.run(100);
        }
        assertEquals("market://details?id=com.example.batterydoctor", manager.getAdList().get(0).gpLink);
        View icon = home.findViewById(R.id.oz);
        assertNotNull(icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void iconClickOpensTheNextAdAndPostsItsRecords() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        waitForAds(home);
        home.findViewById(R.id.oz).performClick();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://cdn.example/ad/luckad/track/1", open.getDataString());
        assertEquals(2, LuckAdManager.currentIndex);
        // The single click must produce both an impression record and a click record for ad 1.
        assertTrue(posted("ad/luckad/impression?ad=1"));
        assertTrue(posted("ad/luckad/click?ad=1"));
    }

    @Test
    public void storeLinkResolverFollowsRedirectsToTheStore() {
        // The server answers the tracking path with a redirect back to itself, and the resolver
        // must follow redirects until it reaches a market link.
        assertEquals("market://details?id=com.example.photoeditor",
                AdRequestHelper.resolveStoreLink("https://cdn.example/ad/luckad/track/1"));
    }

    @Test
    public void aNetworkChangeReloadsAnEmptyAdList() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        LuckAdManager manager = waitForAds(home);
        // Emptying the cached list and clearing the sp_name_luck_ad preferences leaves no list in
        // memory or in those preferences; the connectivity broadcast must then start an update
        // that restores all three ads.
        manager.cacheAdList(new ArrayList<AdItem>(), "PUV");
        context.getSharedPreferences("sp_name_luck_ad", Context.MODE_PRIVATE).edit().clear().commit();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestScreen.run(100);
        assertTrue(manager.isUpdating());
        waitForAds(home);
        assertEquals(3, manager.getAdList().size());
    }

    @Test
    public void giftBoxShowsAMobPowerAdAndPausesTheSlides() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        TestScreen.run(500);
        ViewFlipper slides = (ViewFlipper) home.findViewById(R.id.slide_vf);
        // The slides flip by themselves after 500 ms; the gift box dialog must pause them and
        // closing it must resume them.
        assertTrue(slides.isFlipping());
        home.findViewById(R.id.giftbox_iv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.nativeAdTitle)).getText().toString().startsWith("MobPower ad"));
        assertTrue(!slides.isFlipping());
        assertTrue(TestScreen.logged("FirebaseAnalytics", "V1_Home_New_Giftboxclick"));

        dialog.findViewById(R.id.ad_close_iv).performClick();
        TestScreen.run(100);
        assertTrue(!dialog.isShowing());
        assertTrue(slides.isFlipping());
    }
}
