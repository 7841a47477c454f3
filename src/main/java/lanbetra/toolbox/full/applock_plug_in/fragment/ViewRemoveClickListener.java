/*
 * Click handler that removes the fragment's overlayView from the given WindowManager and then
 * clears the field.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.view.View;
import android.view.WindowManager;

/**
 * 名称: ViewRemoveClickListener
 */
class ViewRemoveClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final WindowManager windowManager;

    ViewRemoveClickListener(BaseListFragment baseListFragment, WindowManager windowManager) {
        fragment = baseListFragment;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View view) {
        // If removal throws, the error is only printed and overlayView keeps its old value.
        try {
            windowManager.removeView(fragment.overlayView);
            fragment.overlayView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
