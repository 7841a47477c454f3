/*
 * Receives a single integer whenever a producer reports a changed value.
 */
package util.ui;

public interface ValueCallback {
    void onValueChanged(int value);
}
