/*
 * Robolectric tests of the title-bar screens' shared behaviour, using AAbout2: applying the stored
 * language and orientation, logging the screen, and closing on an ActivityMarker event.
 */
package base.util.ui.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

import base.util.ui.activity.ActivityMarker;
import base.util.ui.track.EventTracker;

import com.topcleaner.booster.R;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import lanbetra.toolbox.full.AAbout2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitlebarScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void screensTakeTheStoredLanguageAndOrientationAndAreLogged() {
        // The keys come from string resources, and commit writes at once, so both values are
        // stored before the screen starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.op), "zh").putString(context.getString(R.string.oy), "0").commit();
        AAbout2 about = Robolectric.buildActivity(AAbout2.class).setup().get();
        // The stored "zh" must turn into the simplified Chinese locale on the shared
        // configuration.
        assertEquals(Locale.SIMPLIFIED_CHINESE, context.getResources().getConfiguration().locale);
        // The stored "0" must give a landscape request.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, about.getRequestedOrientation());
        // Opening the screen logs an event that names it.
        assertTrue(EventTracker.getInstance(context).getEventLog().contains("screen AAbout2"));
    }

    @Test
    public void anActivityMarkerClosesEveryTitlebarScreen() {
        AAbout2 first = Robolectric.buildActivity(AAbout2.class).setup().get();
        AAbout2 second = Robolectric.buildActivity(AAbout2.class).setup().get();
        // One marker on the default bus finishes every open screen of this kind, not only the
        // newest.
        EventBus.getDefault().post(new ActivityMarker());
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
