package lanbetra.toolbox.full;

import static org.junit.Assert.assertFalse;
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
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            TestScreen.run(100);
        }
        assertNotNull(screen.subtitleView.getAnimation());
        assertTrue(screen.isFinishing());
    }
}
