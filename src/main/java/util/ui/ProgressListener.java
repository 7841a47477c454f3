/*
 * Receives each progress value reported during a PercentView animation.
 */
package util.ui;

public interface ProgressListener {
    void onProgressChanged(int progress);
}
