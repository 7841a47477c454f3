/*
 * Robolectric tests of two custom views, each set as the content of a bare Activity, laid out at a
 * fixed size by hand, driven with synthetic MotionEvents, and then checked by reading their fields
 * directly.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit creates a new test instance per method, so each test gets its own activity, and
     * setContentView attaches the view to its window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both now and meta state is 0, giving a single-pointer event
        // at x, y.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view asks for, so the reel and mask
        // rectangles get known coordinates.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void pictureScrollReelFollowsTheFingerAndReturnsToTheEdge() {
        PictureScrollView view = new PictureScrollView(activity);
        activity.setContentView(view);
        layout(view, 400, 300);
        final List<Float> reported = new ArrayList<Float>();
        view.setObserver(new PictureScrollCallback() {
            @Override
            public void onProgressChanged(float progress) {
                reported.add(progress);
            }
        });
        float reelX = view.rightReelRect.centerX();
        float reelY = view.rightReelRect.centerY();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, reelX, reelY));
        // Dragging from the reel to x=300 is expected to set progress to 300 and move the left
        // mask's left edge with it, so progress is measured in pixels, not as a fraction.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, reelY));
        assertEquals(300f, view.progress, 0.01f);
        assertEquals(300f, view.leftMask.left, 0.01f);

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, reelY));
        assertTrue(view.touchLocked);
        // While touch is locked after the lift, a new DOWN is still reported as handled by
        // dispatchTouchEvent.
        assertTrue(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, reelX, reelY)));
        // 6000 ms of looper time lets the return run out; progress must then rest at the width 400
        // minus the reel width, with the right reel's left edge and the last reported value at the
        // same spot.
        TestScreen.run(6000);
        assertFalse(view.touchLocked);
        assertFalse(view.rightReelTouched);
        assertEquals(400f - view.reelWidth, view.progress, 0.01f);
        assertEquals(view.progress, view.rightReelRect.left, 0.01f);
        assertEquals(view.progress, reported.get(reported.size() - 1), 0.01f);
    }

    @Test
    public void clearEditTextShowsItsClearIconWhileFilledAndClearsOnTap() {
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        layout(edit, 300, 60);
        // Focus comes first; index 2 of getCompoundDrawables is the right-hand drawable, where the
        // clear icon appears once there is text.
        edit.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("junk");
        assertNotNull(edit.getCompoundDrawables()[2]);
        // The tap lands 2 px inside the right padding edge of the 300-wide field, over the right
        // drawable; only an ACTION_UP is sent, so the view must act on UP alone.
        edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 300 - edit.getPaddingRight() - 2, 30));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
