package base.android.view;

/**
 * Told each time a CleanViewContainer has drawn its children.
 */
public interface OnDispatchDrawListener {
    void onDispatchDraw();
}
