package com.manager.theme;

/**
 * Marks screens and fragments that follow the app's theme.
 */
public interface ThemeAware {
}
