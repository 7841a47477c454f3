/*
 * The value passed is an x coordinate inside the view, the same number the view uses as its mask
 * edge.
 */
package lanbetra.toolbox.full;

/**
 * Told where the reveal line of a PictureScrollView is as it moves.
 */
public interface PictureScrollCallback {
    void onProgressChanged(float progress);
}
