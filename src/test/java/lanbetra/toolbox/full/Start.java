/*
 * Boots one activity under Robolectric with native graphics, then lets the main looper settle and,
 * while the current screen has started another activity with an explicit component, builds that
 * one from the same intent, so the run ends on the last screen reached. It then prints the visible
 * texts of that window and renders its decor view at 480 by 800 into a PNG. The AdServer is
 * created before any activity is built and stopped only after the image is written.
 */
package lanbetra.toolbox.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import lanbetra.luckad.ad.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device does (the launcher activity, or -Dstart.activity=class), follows the
 * screens it opens, prints the texts on screen and writes target/screen.png. The ad host is served
 * from stubs/adserver. Run only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AdServer ads = new AdServer();
        // The property must name a fully qualified class; asSubclass throws ClassCastException if
        // it is not an Activity.
        Class<?> first = Class.forName(System.getProperty("start.activity", ASplash.class.getName()));
        Activity activity = Robolectric.buildActivity(first.asSubclass(Activity.class)).setup().get();
        // At most five hops are followed, so two screens that keep starting each other cannot loop
        // forever.
        for (int screens = 0; screens < 5; screens++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent has no component and cannot be built here, so following stops at
            // the current screen.
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        settle();
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Measuring and laying out by hand gives the decor view a fixed 480x800 size before it
        // draws into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        ads.stop();
    }

    /** Lets handlers, animations and background tasks run for a few seconds of app time. */
    private static void settle() throws InterruptedException {
        // Each of the 40 rounds sleeps 25 ms of real time so other threads can post their results,
        // then advances the looper clock by 100 ms, giving about four seconds of app time per
        // call.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here instead
        // of printing hidden texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and edit fields are TextView subclasses, so their texts
        // print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
