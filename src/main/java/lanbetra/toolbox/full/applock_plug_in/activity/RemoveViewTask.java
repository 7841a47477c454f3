/*
 * Removes the activity's overlay view from the window manager and clears the field. If removal
 * throws, the exception is printed and the field keeps its view.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

class RemoveViewTask implements Runnable {

    final AppListFragmentActivity activity;

    RemoveViewTask(AppListFragmentActivity ctx) {
        activity = ctx;
    }

    @Override
    public void run() {
        try {
            activity.getWindowManager().removeView(activity.overlayView);
            activity.overlayView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
