/*
 * Helpers that work on a header layout with id tz. They set its title and subtitle text, and they
 * wire its u0 and u2 entries to a click listener and to a PageIndicatorListener on a ViewPager.
 * The activity variants find tz in the activity and pass it to the view variants, which look tz up
 * again. That second lookup still works because findViewById also matches the view it is called
 * on.
 */
package lanbetra.toolbox.full.applock_plug_in.util;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.view.PageIndicatorListener;

/**
 * 名称: ViewHelper
 */
public class ViewHelper {

    public static void bindNavigation(Activity activity, View.OnClickListener listener, ViewPager viewPager) {
        // The activity must contain a view with id tz, because the result is used without a null
        // check.
        bindNavigationToView(activity.findViewById(R.id.tz), listener, viewPager);
    }

    public static void setTitle(Activity activity, String title) {
        setTitleText(activity.findViewById(R.id.tz), title);
    }

    public static void bindNavigationToView(View view, View.OnClickListener listener, ViewPager viewPager) {
        LinearLayout navigation = (LinearLayout) view.findViewById(R.id.tz);
        // Without a tz layout or a pager nothing is wired; a missing u0 or u2 is simply skipped.
        if (navigation != null && viewPager != null) {
            PageIndicatorListener indicatorListener = new PageIndicatorListener();

            LinearLayout applock = (LinearLayout) navigation.findViewById(R.id.u0);
            if (applock != null) {
                applock.setOnClickListener(listener);
                indicatorListener.addView(applock);
            }

            LinearLayout settings = (LinearLayout) navigation.findViewById(R.id.u2);
            if (settings != null) {
                settings.setOnClickListener(listener);
                indicatorListener.addView(settings);
            }

            // This setter replaces any page change listener already set on the pager.
            viewPager.setOnPageChangeListener(indicatorListener);
        }

    }

    public static void setTitleText(View view, String text) {
        LinearLayout header = (LinearLayout) view.findViewById(R.id.tz);
        if (header != null) {
            TextView title = (TextView) header.findViewById(R.id.u1);
            if (title != null) {
                title.setText(text);
            }
        }
    }


    public static void setSubtitle(Activity activity, String title) {
        setSubtitleText(activity.findViewById(R.id.tz), title);
    }

    public static void setSubtitleText(View view, String text) {
        LinearLayout header = (LinearLayout) view.findViewById(R.id.tz);
        if (header != null) {
            TextView title = (TextView) header.findViewById(R.id.u3);
            if (title != null) {
                title.setText(text);
            }
        }
    }

}
