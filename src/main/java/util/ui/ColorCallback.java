/*
 * Receives each new opaque ARGB colour that ColorFader reports.
 */
package util.ui;

public interface ColorCallback {
    void onColorChanged(int color);
}
