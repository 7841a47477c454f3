/*
 * Robolectric tests for JunkShadowText: its animated step toward a new size, each shown value
 * reported through JunkSizeCallback, and its size text.
 */
package base.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.TestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JunkShadowTextTest {

    /**
     * A bare activity, set up, supplies the view's context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void smoothSizeStepsTowardTheTargetAndReportsEachShownSize() {
        JunkShadowText text = new JunkShadowText(activity, null);
        final List<Long> shown = new ArrayList<Long>();
        text.setJunkSizeCallback(new JunkSizeCallback() {
            @Override
            public void onJunkSizeChanged(long size) {
                shown.add(size);
            }
        });
        text.setSizeSmoothly(1000000);
        // The view shows at most one size per 100 ms of wall time, so the app runs in real time here.
        for (int i = 0; i < 100; i++) {
            // About 100 rounds of 40 ms sleep give roughly four seconds of wall time for the
            // animation to get close.
            TestScreen.run(50);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        long last = shown.get(shown.size() - 1);
        assertEquals(true, shown.size() > 2);
        // The last shown value must land within 20 percent below the target and never pass it.
        assertEquals(true, last > 800000 && last <= 1000000);
        // Each report must be larger than the one before, so the shown size never steps back or
        // repeats.
        for (int i = 1; i < shown.size(); i++) {
            assertEquals(true, shown.get(i) > shown.get(i - 1));
        }
    }

    @Test
    public void sizesAreShownWithATwoLetterUnit() {
        JunkShadowText text = new JunkShadowText(activity, null);
        // Sizes are divided by 1024: 500 B is 0.488 KB, shown as 0.49KB; 1,000,000 B is 976.6 KB,
        // shown as 977KB; 2,000,000 B is 1.907 MB, shown as 1.91MB.
        assertEquals("0.49KB", text.formatSize(500));
        assertEquals("977KB", text.formatSize(1000000));
        assertEquals("1.91MB", text.formatSize(2000000));
    }
}
