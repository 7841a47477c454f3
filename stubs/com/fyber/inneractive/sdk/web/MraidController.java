package com.fyber.inneractive.sdk.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fyber.inneractive.sdk.mraid.MraidCommands;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: the controller of a shown MRAID ad. It keeps the ad's state (size, offset, shown or closed,
 * custom close, orientation) as the actions change it, opens links and videos, and keeps the last
 * error it reports back to the ad.
 */
public class MraidController {

    public enum Placement {
        INLINE,
        INTERSTITIAL
    }

    private final Context context;

    public int currentWidth;
    public int currentHeight;
    public int offsetX;
    public int offsetY;
    public String state = "default";
    public String expandedUrl;
    public boolean customClose;
    public boolean allowOrientationChange = true;
    public String forceOrientation = "none";
    public String lastError;

    public MraidController(Context context, int width, int height) {
        this.context = context;
        this.currentWidth = width;
        this.currentHeight = height;
    }

    public Context getCurrentContext() {
        return context;
    }

    public void fireErrorEvent(MraidCommands.Command command, String message) {
        lastError = command + ": " + message;
    }

    /**
     * An MRAID date: yyyy-MM-ddTHH:mm[:ss]+hh:mm, or milliseconds since 1970; null if neither.
     */
    public static Date parseDate(String date) {
        for (String format : new String[] {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX"}) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(date);
            } catch (ParseException ignore) {
            }
        }
        try {
            return new Date(Long.parseLong(date));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * "0,1" (Sunday is 0) as the recurrence days "SU,MO"; null if a day is out of range.
     */
    public static String parseDaysInWeek(String days) {
        String[] names = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        List<String> out = new ArrayList<String>();
        try {
            for (String day : days.split(",")) {
                out.add(names[Integer.parseInt(day.trim())]);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return join(out);
    }

    /**
     * "1,-1" as recurrence month days: 1..31 from the start, -1..-31 from the end; null otherwise.
     */
    public static String parseDaysInMonth(String days) {
        List<String> out = new ArrayList<String>();
        try {
            for (String day : days.split(",")) {
                int value = Integer.parseInt(day.trim());
                if (value == 0 || value < -31 || value > 31) {
                    return null;
                }
                out.add(String.valueOf(value));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return join(out);
    }

    private static String join(List<String> parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            out.append(out.length() > 0 ? "," : "").append(part);
        }
        return out.toString();
    }

    public void expand(String url, int width, int height, boolean useCustomClose, boolean lockOrientation) {
        expandedUrl = url;
        currentWidth = width;
        currentHeight = height;
        customClose = useCustomClose;
        allowOrientationChange = !lockOrientation;
        state = "expanded";
    }

    public void resize(int width, int height, int offsetX, int offsetY, boolean allowOffscreen) {
        currentWidth = width;
        currentHeight = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        state = "resized";
    }

    public void close() {
        state = "expanded".equals(state) || "resized".equals(state) ? "default" : "hidden";
    }

    public void refresh() {
        state = "loading";
    }

    /**
     * The stand-in keeps no JavaScript state, so there is nothing to sync.
     */
    public static void sync() {
    }

    public void unload() {
        state = "hidden";
    }

    public boolean open(String url) {
        return view(url, null);
    }

    public void playVideo(String url) {
        view(url, "video/*");
    }

    private boolean view(String url, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void setOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;
    }

    /**
     * The resize properties come with the resize command itself here, so there is nothing to keep.
     */
    public void setResizeProperties() {
    }

    public void useCustomClose(boolean useCustomClose) {
        customClose = useCustomClose;
    }
}
