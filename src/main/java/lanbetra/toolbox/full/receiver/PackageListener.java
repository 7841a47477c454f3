/*
 * Callbacks fired by PackageEventReceiver with the bare package name.
 */
package lanbetra.toolbox.full.receiver;

public interface PackageListener {
    void onPackageRemoved(String packageName);

    void onPackageAdded(String packageName);
}
