/*
 * Runs when a row's collapse animation ends. It sorts all pending dismisses by descending
 * position, reports their positions in one call, restores each view's alpha, offset and
 * wrap-content height, then empties the list.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.ViewGroup;

import java.util.Collections;

class SortPendingDismissListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final DismissTouchListener owner;

    SortPendingDismissListener(DismissTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Sort by descending position
        Collections.sort(owner.pendingDismisses);

        // Filled in sorted order, so the array is descending: pending rows 2, 7 and 4 give [7, 4,
        // 2].
        int[] dismissPositions = new int[owner.pendingDismisses.size()];
        for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {
            dismissPositions[i] = owner.pendingDismisses.get(i).position;
        }
        // Highest positions come first, so removing them in array order never shifts an index
        // still to be removed.
        owner.callbacks.onItemsDismissed(owner.listView, dismissPositions);

        for (PendingDismissItem pendingDismiss : owner.pendingDismisses) {
            // Reset view presentation
            if (pendingDismiss.view != null) {
                com.nineoldandroids.view.ViewHelper.setAlpha(pendingDismiss.view, 1.0f);
                com.nineoldandroids.view.ViewHelper.setTranslationX(pendingDismiss.view, 0.0f);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                pendingDismiss.view.setLayoutParams(lp);
            }
        }
        // Cleared after reporting, so each queued entry is reported once.
        owner.pendingDismisses.clear();
    }
}
