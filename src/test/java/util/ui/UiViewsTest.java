/*
 * Robolectric checks of custom views and helpers. Each test builds its view on a plain activity,
 * and views that draw or take touches are sized exactly by the layout helper. The test then drives
 * the view through setters, draws onto a bitmap canvas, synthetic touches or explicit animation
 * times, and asserts the state that results. TestScreen.run advances time where an animation has
 * to finish.
 */
package util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import base.android.view.AdRorate3dCardView;
import base.util.AppUtil;
import lanbetra.toolbox.full.TestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util.ui.clockview.RotatableClockView;
import util.ui.clockview.RotateListener;

@RunWith(RobolectricTestRunner.class)
public class UiViewsTest {

    /**
     * JUnit makes a new test instance for every test, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * EXACTLY measure specs followed by a layout at the origin give the view exactly width by
     * height without a measuring parent, for example 200 by 200 for the ring and the clock.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void percentLayoutAnimatesItsRingAndNumber() {
        PercentLayout layout = new PercentLayout(activity, null);
        activity.setContentView(layout);
        layout(layout, 200, 200);
        // The fields numberView, contentView and containerHeight are read directly because this
        // test shares their package.
        layout.setPercent(42);
        // 2000 ms of run time lets the ring and number animation reach 42 before the text and
        // heights are checked.
        TestScreen.run(2000);
        assertEquals("42%", layout.numberView.getText().toString());
        assertEquals(layout.contentView.getHeight(), layout.containerHeight);
    }

    @Test
    public void rotatableClockSpinsThenResetsAndReports() {
        RotatableClockView clock = new RotatableClockView(activity, null);
        layout(clock, 200, 200);
        final boolean[] ended = new boolean[1];
        clock.setRotateListener(new RotateListener() {
            @Override
            public void onRotateEnd() {
                ended[0] = true;
            }
        });
        // A 200 by 200 ARGB_8888 bitmap gives draw a real target. Each draw below also advances
        // the clock's state.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The overlay colour depends on the sweep: the colour taken at 100 must differ from the
        // one taken at 0.
        clock.setSweepPercent(100);
        clock.draw(canvas);
        int fullColor = clock.getColorOnlay();
        clock.setSweepPercent(0);
        clock.draw(canvas);
        assertNotEquals(fullColor, clock.getColorOnlay());
        clock.setRotateText("Cooling");
        // After speed 1 and one draw, either the start angle has already moved below 0 or the
        // speed has stepped up to 2; the assertion accepts either.
        clock.updateRotateSpeed(1);
        clock.draw(canvas);
        assertEquals("Cooling", clock.getText());
        assertTrue(clock.getStartAngleOffset() < 0 || clock.getRotateSpeed() == 2);
        // At most 210 further draws are allowed for the spin to finish. After onRotateEnd fires,
        // the speed is 0 and the start angle is back at 135.
        for (int i = 0; i < 210 && !ended[0]; i++) {
            clock.draw(canvas);
        }
        assertTrue(ended[0]);
        assertEquals(0, clock.getRotateSpeed());
        assertEquals(135, clock.getStartAngleOffset());
    }

    @Test
    public void colorFaderReturnsToItsFirstPreset() {
        // Three preset colours are passed in. After setPreset(2) and then setPreset(1), the last
        // colour reported is the third argument, 0xffff0000.
        ColorFader fader = new ColorFader(0xff0000ff, 0xff00ff00, 0xffff0000);
        final int[] shown = new int[1];
        fader.setListener(new ColorCallback() {
            @Override
            public void onColorChanged(int color) {
                shown[0] = color;
            }
        });
        fader.setPreset(2);
        fader.setPreset(1);
        assertEquals(0xffff0000, shown[0]);
    }

    @Test
    public void adCardFlipsFromFrontToBackRotation() {
        AdRorate3dCardView card = new AdRorate3dCardView(activity, null);
        // The card already carries an animation after construction. Running it from time 0 to 1000
        // ms ends it, and the card must then carry a different animation.
        Animation front = card.getAnimation();
        assertNotNull(front);
        front.getTransformation(0, new Transformation());
        front.getTransformation(1000, new Transformation());
        assertNotNull(card.getAnimation());
        assertNotEquals(front, card.getAnimation());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void appIconBitmapKeepsTheIconsPixelSize() {
        // At hdpi, the icon of an app that isn't installed must be exactly as wide as the
        // intrinsic width of ic_menu_help, which shows the bitmap is not rescaled.
        int width = activity.getResources().getDrawable(android.R.drawable.ic_menu_help).getIntrinsicWidth();
        assertEquals(width, AppUtil.getAppIconBitmap(activity, "no.such.app").getWidth());
    }

    @Test
    public void verticalPagerTurnsPagesWithVerticalSwipes() {
        VerticalViewPager pager = new VerticalViewPager(activity);
        // Three plain pages are used. instantiateItem returns the page view itself, so
        // isViewFromObject can compare by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager);
        // The pager is 300 by 600, so the 400 px drag below covers two thirds of a page height.
        layout(pager, 300, 600);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 500, moves up in 20 steps of 20 px to y 100, with event time
        // growing by 1 ms per pixel (y 480 is at t+20, y 100 at t+400), and lifts at t+420. An
        // upward swipe must settle on page 1.
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 500, 0));
        for (int y = 480; y >= 100; y -= 20) {
            pager.onTouchEvent(MotionEvent.obtain(t, t + (500 - y), MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        pager.onTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 150, 100, 0));
        TestScreen.run(1000);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void badgeShowsOnItsTargetUntilDismissed() {
        // The target sits 100 by 100 in a FrameLayout that is the activity's content, so the badge
        // has a window to show in.
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        root.addView(target, 100, 100);
        activity.setContentView(root);
        BadgeManager badges = BadgeManager.getInstance(activity);
        // The badge is keyed by "test". After dismiss, asking again with the same key shows
        // nothing, so the dismissal is remembered for that key.
        badges.showBadgeIfNeeded(target, "test", activity);
        assertTrue(badges.isBadgeShown());
        badges.dismiss("test");
        assertFalse(badges.isBadgeShown());
        badges.showBadgeIfNeeded(target, "test", activity);
        assertFalse(badges.isBadgeShown());
    }
}
