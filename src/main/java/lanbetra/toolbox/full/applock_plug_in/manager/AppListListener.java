package lanbetra.toolbox.full.applock_plug_in.manager;

/**
 * Callbacks arrive on the main looper through RefreshHandler. T is used by neither method.
 */
public interface AppListListener<T> {
    /**
     * Called when is loaded app list
     */
    void onLoaded();

    /**
     * Called when is changed app list
     */
    void onChanged();
}
