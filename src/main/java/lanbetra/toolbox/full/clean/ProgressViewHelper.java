/*
 * Static helpers that show or hide progress and status-bar views and set text or progress values,
 * finding views by IdRes ids in an Activity, a BaseFragment or a given view. Most helpers log
 * exceptions from their view calls instead of letting them propagate, and skip views that are not
 * found.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.Logger;
import base.util.ui.fragment.BaseFragment;
import lanbetra.toolbox.full.res.IdRes;

public class ProgressViewHelper {
    private static final String tag = ProgressViewHelper.class.getSimpleName();

    /**
     * Toggles the whole progress frame, whereas the BaseFragment overload toggles only the
     * circular bar found inside that frame.
     */
    public static void setProgressVisible(Activity activity, boolean visibility) {
        View progressBar = activity.findViewById(IdRes.progressbar_fl);
        setViewVisible(progressBar, visibility);
    }

    /**
     * Makes the left status text visible every time it writes to it, and a missing view is
     * skipped.
     */
    public static void setStatusText(View contentView, String status) {

        try {
            TextView tv = (TextView) contentView.findViewById(IdRes.statusbar_left_tv);
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(status);
            }
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    /**
     * Hiding uses GONE, so the view also gives up its layout space.
     */
    public static void setViewVisible(View view, boolean visibility) {
        if (view != null) {
            try {
                if (visibility) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.error(tag, e);
            }
        }
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. Raising
     * max from 100 to 200 and showing 150 would otherwise show 100.
     */
    public static void setProgress(ProgressBar pb, int current, int max) {
        if (pb != null) {
            try {
                pb.setMax(max);
                pb.setProgress(current);
            } catch (Exception e) {
                Logger.error(tag, e);
            }
        }
    }

    public static void setTextSafely(TextView textView, String msg) {
        if (textView != null) {
            try {
                textView.setText(msg);
            } catch (Exception e) {
                Logger.error(tag, e);
            }
        }
    }

    public static void setProgressVisible(BaseFragment fragment, boolean visibility) {
        View progressBar = fragment.findView(IdRes.progressbar_fl);
        setCircleProgressVisible(progressBar, visibility);
    }


    /**
     * Accepts an Activity or a BaseFragment. Any other object, or a missing view, leaves
     * everything unchanged.
     */
    public static void setStatusRightVisible(Object activity, boolean visibility) {
        try {
            View view = null;
            if (activity instanceof Activity) {
                view = ((Activity) activity).findViewById(IdRes.statusbar_right_ll);
            } else if (activity instanceof BaseFragment) {
                view = ((BaseFragment) activity).findView(IdRes.statusbar_right_ll);
            }

            if (view != null)
                view.setVisibility(visibility ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    /**
     * A null contentView or a missing bar raises an exception that is caught and logged, so the
     * call has no effect.
     */
    public static void setCircleProgressVisible(View contentView, boolean visibility) {
        try {
            ProgressBar progress = (ProgressBar) contentView.findViewById(IdRes.progressbar_circle_pb);
            if (visibility)
                progress.setVisibility(View.VISIBLE);
            else
                progress.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }
}
