/*
 * Single-method callback that receives each displayed size as a long.
 */
package base.android.view;

/**
 * Told each time a JunkShadowText shows a new size.
 */
public interface JunkSizeCallback {
    void onJunkSizeChanged(long size);
}
