/*
 * Follows a cold start from ASplash into the splash ad screen and checks both ways that screen can
 * end, by its own countdown or by the skip button. Either way it must finish and open AMain2
 * exactly once.
 */
package lanbetra.toolbox.full.splashscreenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AMain2;
import lanbetra.toolbox.full.ASplash;
import lanbetra.toolbox.full.TestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static SplashScreenAdActivity fromLaunch() {
        ASplash splash = Robolectric.buildActivity(ASplash.class).setup().get();
        // 1100 ms of scheduler time lets the splash screen's delay pass so it starts the ad
        // screen, whose intent is then used to build it.
        TestScreen.run(1100);
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashScreenAdActivity.class.getName(), ad.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenAdActivity.class, ad).setup().get();
    }

    @Test
    public void launchAdShowsItsAdAndClosesWhenTheCountEnds() {
        SplashScreenAdActivity ad = fromLaunch();
        // After half a second the ad frame holds the ad unit's text and the screen is still open.
        TestScreen.run(500);
        assertTrue(TestScreen.texts(ad.findViewById(R.id.splash_ad_fl)).contains(ad.getString(R.string.splash_ad_unit)));
        assertFalse(ad.isFinishing());
        // 3000 more ms ends the count; a second getNextStartedActivity returning null proves
        // AMain2 was started only once.
        TestScreen.run(3000);
        assertTrue(ad.isFinishing());
        assertEquals(AMain2.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void skipClosesTheAdAtOnce() {
        SplashScreenAdActivity ad = fromLaunch();
        // Skip finishes the screen without any scheduler time passing.
        ad.findViewById(R.id.splash_skip_fl).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(AMain2.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
