/*
 * Callback interface with a single onThemeChanged method; ThemeLoader.addListener registers its
 * implementations.
 */
package com.manager.theme;

/**
 * Told when the app's theme changes.
 */
public interface ThemeListener {
    void onThemeChanged();
}
