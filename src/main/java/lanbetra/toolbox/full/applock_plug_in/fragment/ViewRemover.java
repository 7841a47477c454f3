/*
 * Runnable form of overlay removal: it takes overlayView off the fragment's own windowManager and
 * clears it. Any exception is printed and leaves overlayView unchanged.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

/**
 * 名称: ViewRemover
 */
class ViewRemover implements Runnable {

    final BaseListFragment fragment;

    ViewRemover(BaseListFragment baseListFragment) {
        fragment = baseListFragment;
    }

    @Override
    public void run() {
        try {
            fragment.windowManager.removeView(fragment.overlayView);
            fragment.overlayView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
