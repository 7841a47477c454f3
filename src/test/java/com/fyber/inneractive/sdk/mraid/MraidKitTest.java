/*
 * Tests the MRAID kit. Receiving the kit's broadcast registers parser, controller and renderer
 * factories for MRAID. MRAID commands run against a 320 by 50 MraidController change its state,
 * record errors or start activities. A helper turns a command name and key/value pairs into a
 * command and runs it.
 */
package com.fyber.inneractive.sdk.mraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.fyber.inneractive.sdk.content.MraidAdContent;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.factories.AdTypeFactories;
import com.fyber.inneractive.sdk.factories.ControllerFactories;
import com.fyber.inneractive.sdk.factories.RendererFactories;
import com.fyber.inneractive.sdk.renderer.MraidAdRenderer;
import com.fyber.inneractive.sdk.renderer.MraidAdViewController;
import com.fyber.inneractive.sdk.response.HtmlResponseParser;
import com.fyber.inneractive.sdk.response.ReturnedAdType;
import com.fyber.inneractive.sdk.web.MraidController;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MraidKitTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final MraidController controller = new MraidController(context, 320, 50);

    /**
     * The arguments alternate key and value; an odd count throws on the last key.
     */
    private void run(String command, String... keyValues) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // All commands act on this test instance's one controller, so state carries from step to
        // step within a test.
        MraidCommands.create(command, params, controller).execute();
    }

    @Test
    public void kitRegistersItsFactoriesForMraidSpotsOnly() {
        // An empty intent is enough, since receiving it is what registers the factories.
        new IAMraidKit().onReceive(context, new Intent());
        assertTrue(AdTypeFactories.Registry.INSTANCE.get(ReturnedAdType.RETURNED_ADTYPE_MRAID).createResponseParser() instanceof HtmlResponseParser);
        InneractiveAdSpot mraid = new InneractiveAdSpot(new MraidAdContent());
        assertTrue(ControllerFactories.Registry.INSTANCE.get(mraid).createController(mraid) instanceof MraidAdViewController);
        assertTrue(RendererFactories.Registry.INSTANCE.get(mraid).createRenderer() instanceof MraidAdRenderer);
        // A spot built from raw HTML has no controller factory registered.
        assertNull(ControllerFactories.Registry.INSTANCE.get(new InneractiveAdSpot("<html/>")));
    }

    @Test
    public void actionsDriveTheController() {
        // A w of -1 keeps the controller's own width of 320 while h sets 250; custom close is
        // turned on.
        run("expand", "url", "https://ads.example/big", "w", "-1", "h", "250", "shouldUseCustomClose", "true");
        assertEquals("expanded", controller.state);
        assertEquals(320, controller.currentWidth);
        assertEquals(250, controller.currentHeight);
        assertTrue(controller.customClose);
        // close from the expanded state returns to "default".
        run("close");
        assertEquals("default", controller.state);
        run("resize", "w", "300", "h", "100", "offsetX", "10", "offsetY", "20");
        assertEquals("resized", controller.state);
        // An empty video uri records an error tagged PLAY_VIDEO instead of starting playback.
        run("playVideo", "uri", "");
        assertTrue(controller.lastError.startsWith("PLAY_VIDEO"));
        // The position query also ends in a recorded error, tagged GET_CURRENT_POSITION.
        run("getCurrentPosition");
        assertTrue(controller.lastError.startsWith("GET_CURRENT_POSITION"));
        run("open", "url", "https://ads.example/landing");
        // open starts an activity with the URL as the intent's data.
        assertEquals("https://ads.example/landing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void calendarEventOpensTheCalendarWithItsRecurrence() {
        run("createCalendarEvent", "description", "Sale", "start", "2026-12-24T09:00:00-08:00", "summary", "Half price",
                "frequency", "weekly", "daysInWeek", "1,3");
        Intent insert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The description becomes the title extra.
        assertEquals("Sale", insert.getStringExtra("title"));
        // daysInWeek 1 and 3 become MO and WE, and each part of the rule ends with a semicolon.
        assertEquals("FREQ=WEEKLY;BYDAY=MO,WE;", insert.getStringExtra("rrule"));
        // beginTime must equal the millisecond value the controller's own date parser gives for
        // the start text.
        assertEquals(MraidController.parseDate("2026-12-24T09:00:00-08:00").getTime(), insert.getLongExtra("beginTime", 0));
    }

    @Test
    public void placementTypeReadsTheSameInATurkishLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals("placementType: 'interstitial'", PlacementType.create(MraidController.Placement.INTERSTITIAL).toJavascript());
        } finally {
            // Restored in finally, so a failure here does not leave later tests running in the
            // Turkish locale.
            Locale.setDefault(locale);
        }
    }
}
