package com.manager.event;

/**
 * Posted on the event bus when the app's theme changes.
 */
public class ThemeChangedEvent {
}
