/*
 * Lazily created singleton that resolves colour and drawable resource ids through the application
 * context that BaseApplication supplies. It also keeps a registry of ThemeListener objects without
 * duplicates. Nothing here ever calls those listeners; the list is only added to and removed from.
 */
package com.manager.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import base.android.app.BaseApplication;

import com.manager.theme.ThemeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the current theme's colours and drawables by resource id, and keeps the screens that follow
 * the theme. The app ships one theme, its own resources.
 */
public final class ThemeLoader {

    private static ThemeLoader instance;

    private final List<ThemeListener> listeners = new ArrayList<ThemeListener>();

    private ThemeLoader() {
    }

    public static synchronized ThemeLoader getInstance() {
        if (instance == null) {
            instance = new ThemeLoader();
        }
        return instance;
    }

    private Context getContext() {
        return BaseApplication.getAppContext();
    }

    @SuppressWarnings("deprecation")
    public int getColor(int colorRes) {
        // The deprecated theme-less Resources.getColor is used, and an unknown id throws
        // Resources.NotFoundException.
        return getContext().getResources().getColor(colorRes);
    }

    @SuppressWarnings("deprecation")
    public Drawable getDrawable(int drawableRes) {
        return getContext().getResources().getDrawable(drawableRes);
    }

    public void addListener(ThemeListener listener) {
        // contains compares with equals, so registering the same listener twice keeps only one
        // entry; the list itself is not synchronized.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ThemeListener listener) {
        listeners.remove(listener);
    }
}
