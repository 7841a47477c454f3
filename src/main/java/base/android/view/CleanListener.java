/*
 * Single-method callback; clean receives the cleaned amount as a long.
 */
package base.android.view;

/**
 * Told how much a cleaning view has cleaned.
 */
public interface CleanListener {
    void clean(long amount);
}
