/*
 * Shows and removes the full-screen lock overlays, a digital view and a pattern view, as windows
 * added directly to the WindowManager. It loads one banner ad into whichever overlay was shown
 * last. All state is static: the two views, the single adSpot that AdRequestListener checks
 * against, one LayoutParams built once and reused by both show methods, and a cached
 * WindowManager. Each show call removes any earlier view of the same kind, builds a new one,
 * requests an ad for it and adds it. Each remove call takes its view down and destroys the ad
 * spot; every step catches and prints exceptions.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import base.util.ui.track.EventTracker;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;

public class FloatWindowHelper {

    private static FloatWindowPatternView patternWindow;
    private static FloatWindowDigitalView digitalWindow;

    /**
     * Package-private so AdRequestListener can compare incoming results against it; only one spot
     * exists at a time, shared by both window kinds.
     */
    static InneractiveAdSpot adSpot;
    private static WindowManager windowManager;
    /**
     * Built on the first show call and kept; later calls rewrite only screenOrientation.
     */
    private static WindowManager.LayoutParams windowParams;
    private static Context appContext;

    /**
     * Sets adSpot to null after destroying it, so a repeated call does nothing and requestAd
     * starts fresh.
     */
    private static void destroyAdSpot() {
        try {
            if (adSpot != null) {
                adSpot.destroy();
                adSpot = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeDigitalWindow(Context context) {
        try {
            if (digitalWindow != null) {
                getWindowManager(context).removeViewImmediate(digitalWindow);
                digitalWindow = null;
            }
            // Destroys the shared spot even when no digital view was showing, which also drops an
            // ad still loading for the pattern window.
            destroyAdSpot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDigitalWindow(Context context, Intent intent) {

        try {
            // Tracking runs in its own try block, so a tracking failure does not stop the window
            // from showing.
            EventTracker.getInstance(context).track("number lock");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            WindowManager manager = getWindowManager(context);
            if (digitalWindow != null) {
                // removeViewImmediate takes the old view off at once, so a repeated show replaces
                // the overlay instead of stacking a second one.
                manager.removeViewImmediate(digitalWindow);
                digitalWindow = null;
            }
            // Always true after the block above, so a new view is built on every call.
            if (digitalWindow == null) {
                digitalWindow = new FloatWindowDigitalView(context, intent);
                // Requested before addView; the result arrives later through AdRequestListener,
                // which looks up the ad container inside this view.
                requestAd(digitalWindow);
                if (windowParams == null) {
                    windowParams = new WindowManager.LayoutParams();
                    // TYPE_PHONE draws over other apps and needs the overlay permission;
                    // FLAG_NOT_FOCUSABLE keeps key input going to the window below.
                    windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    windowParams.gravity = Gravity.LEFT | Gravity.TOP;
                    windowParams.x = 0;
                    windowParams.y = 0;
                    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.format = 1;
                }
                // Fixes the overlay to the orientation the device has at this moment; for example,
                // a device held in landscape keeps the lock in landscape.
                if (context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                manager.addView(digitalWindow, windowParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier spot with a new one that holds a single view unit controller, then
     * requests an ad for the id. The listener gets the anchor view, so the ad lands in the window
     * that made this request.
     */
    private static void requestAd(View anchorView) {
        try {
            String id = "YOUR_SPOT_ID";
            Log.d("AppLockAd", "Request Rectangle with spotId = " + id);
            destroyAdSpot();
            if (adSpot != null) {
                adSpot.destroy();
            }
            adSpot = InneractiveAdSpotManager.get().createSpot();
            InneractiveAdViewUnitController adViewUnitController = new InneractiveAdViewUnitController();
            adSpot.addUnitController(adViewUnitController);
            InneractiveAdRequest request = new InneractiveAdRequest(id);
            // The listener is attached before requestAd, so the result has a receiver when it
            // arrives.
            adSpot.setRequestListener(new AdRequestListener(anchorView));
            adSpot.requestAd(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removePatternWindow(Context context) {
        try {
            if (patternWindow != null) {
                getWindowManager(context).removeViewImmediate(patternWindow);
                patternWindow = null;
            }
            // Like removeDigitalWindow, destroys the shared spot whether or not a pattern view was
            // showing.
            destroyAdSpot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPatternWindow(Context context, Intent intent) {

        try {
            EventTracker.getInstance(context).track("pattern lock");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            WindowManager manager = getWindowManager(context);
            if (patternWindow != null) {
                manager.removeViewImmediate(patternWindow);
                patternWindow = null;
            }
            if (patternWindow == null) {
                // Mirrors showDigitalWindow. Both methods share windowParams, so the orientation
                // set here stays in the params until the next show call sets its own.
                patternWindow = new FloatWindowPatternView(context, intent);
                requestAd(patternWindow);
                if (windowParams == null) {
                    windowParams = new WindowManager.LayoutParams();
                    windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    windowParams.gravity = Gravity.LEFT | Gravity.TOP;
                    windowParams.x = 0;
                    windowParams.y = 0;
                    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.format = 1;
                }
                if (context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                manager.addView(patternWindow, windowParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches the WindowManager from the application context on first use; appContext is updated on
     * every call even though the cached manager is reused.
     */
    private static WindowManager getWindowManager(Context context) {
        appContext = context.getApplicationContext();
        if (windowManager == null) {
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
