package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.widget.BaseAdapter;

import com.a.a.d;
import com.a.a.t;
import com.nhaarman.listviewanimations.b_2;
import com.nhaarman.listviewanimations.itemmanipulation.f;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Removes list rows after staggered per-row animations, then reports the removed positions to the
 * dismiss callback in descending order.
 */
public class CoolerAnimateDismissAdapter extends b_2 {

    private final f dismissCallback;

    public CoolerAnimateDismissAdapter(final BaseAdapter baseAdapter,
                                       final f dismissCallback) {
        super(baseAdapter);
        this.dismissCallback = dismissCallback;
    }

    private com.a.a.a_2 createDismissAnimation(final View itemView) {
        final int width = itemView.getWidth();
        d animatorSet = new d();
        final t translationAnimator = t.a(itemView, "translationX", 0, -width);
        translationAnimator.c(300);
        translationAnimator.a(new ItemFadeOutListener(this,itemView));
        animatorSet.a(translationAnimator);

        return animatorSet;
    }

    /**
     * Only rows currently present as children are animated; positions off screen are still passed
     * to the callback.
     */
    private List<View> findViewsToDismiss(final Collection<Integer> positionsToRemove) {
        final List<View> viewsToDismiss = new ArrayList<View>();

        for (int i = 0; i < a().getChildCount(); i++) {
            final View childView = a().getChildAt(i);
            final int position = com.nhaarman.listviewanimations.a.a_2.a(a(), childView);

            if (positionsToRemove.contains(position)) {
                viewsToDismiss.add(childView);
            }
        }

        return viewsToDismiss;
    }

    /**
     * Positions are sorted descending, so {2, 7, 4} becomes [7, 4, 2]. Removing one index then
     * does not shift the ones still to remove.
     */
    final void performDismiss(final Collection<Integer> positionsToRemove) {
        List<Integer> positions = new ArrayList<Integer>(positionsToRemove);
        Collections.sort(positions);
        int[] reverseSortedPositions = new int[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            reverseSortedPositions[i] = positions.get(positions.size() - 1 - i);
        }
        dismissCallback.a(a(), reverseSortedPositions);
    }

    public void animateDismiss(final Collection<Integer> positions) {
        final List<Integer> positionsToRemove = new ArrayList<Integer>(positions);
        if (a() == null) {
            throw new IllegalStateException("Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
        }

        final List<View> viewsToDismiss = findViewsToDismiss(positionsToRemove);
        if (!viewsToDismiss.isEmpty()) {

            // Successive rows get delays of 60, 160, 260 and so on.
            int delay = 60;
            final List<com.a.a.a_2> animations = new ArrayList<com.a.a.a_2>();
            for (final View view : viewsToDismiss) {
                final com.a.a.a_2 animator = createDismissAnimation(view);
                animator.a(delay);
                animations.add(animator);
                delay+=100;
            }

            final d animatorSet = new d();
            com.a.a.a_2[] arr = new com.a.a.a_2[animations.size()];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = animations.get(i);
            }
            animatorSet.a(arr);
            animatorSet.a(new DismissEndListener(this,positionsToRemove));
            animatorSet.a();

        } else {
            // With no visible row to animate, the positions are reported at once.
            performDismiss(positionsToRemove);
        }
    }
}
