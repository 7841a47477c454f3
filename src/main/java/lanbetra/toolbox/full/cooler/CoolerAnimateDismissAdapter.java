/*
 * Wraps a list adapter so that rows are dismissed with a staggered slide-left animation before an
 * OnDismissCallback is told about them. animateDismiss picks the visible child views whose adapter
 * positions are being removed and animates each one off-screen. When the whole set ends,
 * DismissEndListener calls performDismiss, which hands the positions to the callback in descending
 * order. The list view must be attached through setAbsListView before animateDismiss is called.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.util.AdapterViewUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CoolerAnimateDismissAdapter extends BaseAdapterDecorator {

    private final OnDismissCallback dismissCallback;

    public CoolerAnimateDismissAdapter(final BaseAdapter baseAdapter,
                                       final OnDismissCallback dismissCallback) {
        super(baseAdapter);
        this.dismissCallback = dismissCallback;
    }

    /**
     * Slides the row left by its own width over 300 ms, after which ItemFadeOutListener hides it
     * and resets its translation. The animator is wrapped in a set so that the caller's start
     * delay applies to the whole animation.
     */
    private Animator createDismissAnimation(final View itemView) {
        final int width = itemView.getWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(itemView, "translationX", 0, -width);
        translationAnimator.setDuration(300);
        translationAnimator.addListener(new ItemFadeOutListener(this,itemView));
        animatorSet.play(translationAnimator);

        return animatorSet;
    }

    /**
     * Only on-screen children are checked, so a position scrolled out of view yields no view here
     * but still reaches the callback through performDismiss.
     */
    private List<View> findViewsToDismiss(final Collection<Integer> positionsToRemove) {
        final List<View> viewsToDismiss = new ArrayList<View>();

        for (int i = 0; i < getAbsListView().getChildCount(); i++) {
            final View childView = getAbsListView().getChildAt(i);
            final int position = AdapterViewUtil.getPositionForView(getAbsListView(), childView);

            if (positionsToRemove.contains(position)) {
                viewsToDismiss.add(childView);
            }
        }

        return viewsToDismiss;
    }

    /**
     * Example: positions {2, 5, 3} sort to [2, 3, 5] and are copied backwards into [5, 3, 2]. A
     * callback that removes rows one by one from the highest index therefore keeps the lower
     * indexes valid.
     */
    final void performDismiss(final Collection<Integer> positionsToRemove) {
        List<Integer> positions = new ArrayList<Integer>(positionsToRemove);
        Collections.sort(positions);
        int[] reverseSortedPositions = new int[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            reverseSortedPositions[i] = positions.get(positions.size() - 1 - i);
        }
        dismissCallback.onDismiss(getAbsListView(), reverseSortedPositions);
    }

    public void animateDismiss(final Collection<Integer> positions) {
        final List<Integer> positionsToRemove = new ArrayList<Integer>(positions);
        if (getAbsListView() == null) {
            throw new IllegalStateException("Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
        }

        final List<View> viewsToDismiss = findViewsToDismiss(positionsToRemove);
        if (!viewsToDismiss.isEmpty()) {

            // Delays start at 60 ms and grow by 100 ms per row, so three rows start sliding at 60,
            // 160 and 260 ms.
            int delay = 60;
            final List<Animator> animations = new ArrayList<Animator>();
            for (final View view : viewsToDismiss) {
                final Animator animator = createDismissAnimation(view);
                animator.setStartDelay(delay);
                animations.add(animator);
                delay+=100;
            }

            final AnimatorSet animatorSet = new AnimatorSet();
            Animator[] arr = new Animator[animations.size()];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = animations.get(i);
            }
            animatorSet.playTogether(arr);
            animatorSet.addListener(new DismissEndListener(this,positionsToRemove));
            animatorSet.start();

        } else {
            // With no visible row to animate, the callback runs at once.
            performDismiss(positionsToRemove);
        }
    }
}
