/*
 * Checks the LoadResActivity animation sequence: the title animates at once, back presses are
 * ignored, and within 20 seconds the subtitle has animated and the screen has closed itself.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadResActivityTest {

    @Test
    public void playsTheIntroThenTheSubtitleAndFinishes() {
        LoadResActivity screen = Robolectric.buildActivity(LoadResActivity.class).setup().get();
        assertNotNull(screen.titleView.getAnimation());
        // The intro task may already have closed a slowly set-up screen; back must change nothing.
        boolean closed = screen.isFinishing();
        screen.onBackPressed();
        assertEquals(closed, screen.isFinishing());

        // Polls up to 200 times at 100 ms each, stopping as soon as the screen finishes.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            TestScreen.run(100);
        }
        assertNotNull(screen.subtitleView.getAnimation());
        assertTrue(screen.isFinishing());
    }
}
