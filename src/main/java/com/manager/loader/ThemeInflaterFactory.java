/*
 * LayoutInflater factory that never builds a view itself: returning null from onCreateView makes
 * the inflater create each view the normal way. applyTheme and release do nothing, so callers may
 * invoke them in any order.
 */
package com.manager.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflater factory of the themed screens. Views are inflated as usual: with the app's single theme
 * their colours come straight from the resources, so re-applying the theme changes nothing.
 */
public class ThemeInflaterFactory implements LayoutInflater.Factory {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public void applyTheme() {
    }

    public void release() {
    }
}
