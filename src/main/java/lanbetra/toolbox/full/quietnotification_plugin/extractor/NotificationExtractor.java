package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import base.util.Logger;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Turns a StatusBarNotification into a NotificationBean from its extras, falling back to the
 * inflated content view when both title and content are empty.
 */
public final class NotificationExtractor
{

    /**
     * Reads the extras bundle of a notification.
     */
    @SuppressLint("NewApi")
    private Bundle getExtras(Notification notification) {
        Bundle extras = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            extras = notification.extras;
        } else {
            // Since there's no support for Notification.extras on Jelly Bean, we have
            // to reflect it from the private API.
            try {
                // Reflection is used here; any failure leaves extras null, and extract then
                // returns null.
                Field extrasField = notification.getClass().getDeclaredField("extras");
                extrasField.setAccessible(true);
                extras = (Bundle) extrasField.get(notification);
            } catch (Exception e) {
                Log.w("Extractor", "Failed to access extras on Jelly Bean.");
            }
        }
        return extras;
    }

    /**
     * Build a {@link NotificationBean} from a {@link StatusBarNotification} and its extras.
     * Returns null for ongoing or non-clearable notifications.
     */
    @SuppressLint("InlinedApi")
    private NotificationBean buildBean(StatusBarNotification sbn,
                                       Bundle data) {
        Notification notification = sbn.getNotification();
        Logger.debug("Extractor", notification.flags + "," + sbn.isOngoing());


        // Any one of these three ongoing markers drops the notification, so extract returns null
        // without looking at its views.
        if ((notification.flags & Notification.FLAG_NO_CLEAR) != 0 ||
                (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0 ||
				sbn.isOngoing()) {
            return null;
        }

        NotificationBean notificationBean = new NotificationBean();
        // Bundle.getString returns null when the value is not a String, such as styled text, which
        // sends extract on to the content view.
        notificationBean.setTitle(data.getString(Notification.EXTRA_TITLE));
        notificationBean.setContent(data.getString(Notification.EXTRA_TEXT));

        // Set the ID for this notification.
        notificationBean.setId(sbn.getId());

        // Set the arbitrary Tag that can be specified on the notification.
        notificationBean.setTag(sbn.getTag());

        // Set the package of the app that posted this notification.
        notificationBean.setPkg(sbn.getPackageName());

        // Set the time the notification was posted.
        notificationBean.setPostTime(sbn.getPostTime());

        notificationBean.setContentIntent(notification.contentIntent);

        // Example of the built key: id 7 and package "a.b" give "7a.b", and a null tag adds "null"
        // to the end.
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            notificationBean.setKey(sbn.getKey());
        } else {
            if( data.getInt(Notification.EXTRA_PROGRESS_MAX) > 0) {
                // Notifications with progress are keyed by ID and package only.
                notificationBean.setKey(notificationBean.getId() + notificationBean.getPkg());
            } else {
                // Otherwise the tag is part of the key as well.
                notificationBean.setKey(notificationBean.getId() + notificationBean.getPkg() +
                        notificationBean.getTag());
            }
        }

        return notificationBean;
    }

    // Trims surrounding whitespace and collapses repeated newlines.
    private static String cleanText(final CharSequence text) {
        if( text == null ) {
            return null;
        }

        // Trims only the ends: "  hi \n" gives "hi". The second replace collapses "a\n\n\nb" to
        // "a\nb".
        String tailMatcher = "(\\s+$|^\\s+)";
        final String toClean;
        if( text instanceof String ) {
            toClean = (String) text;
        } else {
            toClean = text.toString();
        }

        return toClean.replaceAll(tailMatcher, "").replaceAll("\n+", "\n");
    }

    // Joins the cleaned texts with spaces, skipping empty and time-like ones.
    private String joinText(final CharSequence[] texts) {
        if( texts == null ) {
            return null;
        }

        ArrayList<String> bannedMatches = new ArrayList<String>();

        StringBuffer contentText = new StringBuffer();

        for( CharSequence text : texts ) {

            CharSequence cleaned = cleanText(text);
            if(  !TextUtils.isEmpty(cleaned) && !isTimeLike(cleaned.toString())) {
                // Every kept piece gets a trailing space: {"Hi", "12:30", "there"} gives "Hi there
                // ". If every piece is skipped, the result is "".
                contentText.append(cleaned).append(" ");
            }

        }

        return contentText.toString();
    }

    private void fillFromRemoteViews(Context context, StatusBarNotification sbn, NotificationBean bean) {
        // Inflating with the posting app's context lets its layout id and resources resolve.
        Context otherContext = WidgetUpdater.getPackageContext(context, sbn.getPackageName());
        if( otherContext == null ) {
            // This is a try-our-best scenario in any case.
            return;
        }

        Notification notification = sbn.getNotification();
        // A null contentView throws inside the try below, and that failure is swallowed.
        RemoteViews remoteViews = notification.contentView;

        LayoutInflater inflater = (LayoutInflater) otherContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup rootView;

        try {
            rootView = (ViewGroup) inflater.inflate(remoteViews.getLayoutId(), null);
            remoteViews.reapply(otherContext, rootView);
        } catch( Exception e ) {
            // We failed to inflate and reapply the remote views.
            return;
        }

        ViewCollector<TextView> collector = new ViewCollector<TextView>(TextView.class);
        ArrayList<TextView> textViews = collector.collect(rootView);

        // Clickable, hidden, sized, blank, time and action-label texts are removed first, so none
        // of them can be picked as the title.
        removeUnclickable(textViews);
        filterByFont(context, textViews);
        removeActionTexts(NotificationAction.extract(notification), textViews);

        if( textViews.size() == 0 ) {
            // We have nothing to do here!
            return;
        }

        // The list cannot be empty here; the largest text becomes the title and the rest become
        // the content.
        TextView title = findLargestText(textViews);
        textViews.remove(title);
        final String titleText = title.getText().toString();
        // An empty text leaves any title already in the bean untouched.
        if( !TextUtils.isEmpty(titleText) ) {
            bean.setTitle(titleText);
        }

        if( textViews.size() == 0 ) {
            // One and done.
            return;
        }

        CharSequence[] contentBuffers = new CharSequence[textViews.size()];
        final int textLen = contentBuffers.length;
        for( int i = 0; i < textLen; ++i ) {
            contentBuffers[i] = textViews.get(i).getText();
        }

        bean.setContent(joinText(contentBuffers));

        // Same key rule as buildBean on KITKAT and below (19), but keyed on a progress bar being
        // present; this overwrites the key buildBean set.
        if( Build.VERSION.SDK_INT <= 19) {
            // We have no idea if the notification is unique based on the data provided,
            // so take an educated guess based on if the views have a progress bar.
            ViewCollector<ProgressBar> progressCollector = new ViewCollector<ProgressBar>(ProgressBar.class);
            ArrayList<ProgressBar> progressBars = progressCollector.collect(rootView);
            if (progressBars != null && progressBars.size() > 0 ) {
                bean.setKey(bean.getId() + bean.getPkg());
            } else {
                bean.setKey(bean.getId() + bean.getPkg() + bean.getTag());
            }
        }

    }

    private void filterByFont(Context context, ArrayList<TextView> textViews) {
        // Text views with exactly this size are dropped.
        final float contentTextSize = context.getResources().getDimension(R.dimen.iu);

        // The scan runs backwards so a removal never shifts indices that are still to be visited;
        // blank and whitespace-only texts are dropped too.
        for( int i = textViews.size() - 1; i >= 0; --i ) {
            TextView textView = textViews.get(i);
            final String text = textView.getText().toString();

            if ( textView.getTextSize() == contentTextSize
                  || text.matches("^(\\s*|)$")
                   // removes times such as 12:30 or 9:05 pm
                  || text.matches("^\\d{1,2}:\\d{1,2}(\\s?\\w{2}|)$")) {
                textViews.remove(i);
                continue;
            }
        }

    }

    private void removeUnclickable(ArrayList<TextView> textViews) {
        for( int i = textViews.size() - 1; i >= 0; --i ) {
            TextView textView = textViews.get(i);

            // Removes the last clickable or hidden text view.
            if( textView.isClickable() || (textView.getVisibility() != View.VISIBLE) ) {
                textViews.remove(i);
                // Only the one view nearest the end is removed; other clickable or hidden views
                // stay.
                break;
            }
        }
    }

    private void removeActionTexts(NotificationAction[] actions, ArrayList<TextView> textViews) {
        if( actions == null ) {
            return;
        }

        for( NotificationAction action : actions ) {
            // Each action removes at most one view whose text equals its title, searching from the
            // end.
            for( int i = textViews.size() - 1; i >= 0; --i ) {
                final CharSequence textContent = textViews.get(i).getText();
                if ((textContent != null) && (textContent.equals(action.title)))  {
                    textViews.remove(i);
                    break;
                }
            }
        }
    }

    private boolean isTimeLike(String title) {
        // Short text with a single colon between two digits is treated as a time.
        String[] split = title.split(":");
        // "at 9:05pm" splits into "at 9" and "05pm" and counts as a time if it is 20 characters or
        // shorter; "12:" splits into a single part and does not.
        return split != null && split.length == 2 && split[0].length() > 0 && TextUtils.isDigitsOnly("" + split[0].charAt(split[0].length() - 1)) &&
                TextUtils.isDigitsOnly("" + split[1].charAt(0)) && title.length() <= 20;
    }

    // Returns the first text view with the largest text size.
    private TextView findLargestText(ArrayList<TextView> list) {
        // Callers must pass a non-empty list; an empty one returns null unless assertions are
        // enabled. Strict > keeps the first of equal sizes.
        TextView last = null;

        for( TextView potential : list ) {
            if( (last == null) || (potential.getTextSize() > last.getTextSize()) ) {
                last = potential;
            }
        }

        assert last != null;
        return last;
    }

    /**
     * Returns null if the extras are unreadable or the notification is ongoing; views are read
     * only when both title and content are empty.
     */
    public NotificationBean extract(Context context, StatusBarNotification statusBarNotification) {
        Bundle extras = getExtras(statusBarNotification.getNotification());
        NotificationBean bean = null;

        if (extras != null) {
            bean = buildBean(statusBarNotification, extras);
        }

        if( bean != null && TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getContent())) {
            fillFromRemoteViews(context, statusBarNotification, bean);
        }

        return bean;
    }
}
