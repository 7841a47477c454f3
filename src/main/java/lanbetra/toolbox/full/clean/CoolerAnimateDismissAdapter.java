/*
 * Wraps a BaseAdapter so that dismissing list positions first slides the matching on-screen rows
 * off to the left and then reports the positions to an OnDismissCallback. animateDismiss finds the
 * visible child views for the positions and gives each a staggered slide-out, whose
 * ViewHideListener hides and resets the row. A DismissEndListener on the whole set calls
 * dismissPositions once every slide has ended. A list view must be attached first, or
 * animateDismiss throws.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.util.AdapterViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CoolerAnimateDismissAdapter extends BaseAdapterDecorator {

	private final OnDismissCallback dismissCallback;

	public CoolerAnimateDismissAdapter(final BaseAdapter baseAdapter, final OnDismissCallback dismissCallback) {
		super(baseAdapter);
		this.dismissCallback = dismissCallback;
	}

	/**
	 * Slides the view to the left by its full current width over 300 ms.
	 */
	private Animator createSlideOutAnimator(final View view) {
		final int width = view.getWidth();
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", 0, -width);
		anim.setDuration(300L);
		anim.addListener(new ViewHideListener(this, view));
		set.play(anim);
		return set;
	}

	/**
	 * Only rows now on screen are returned, so requested positions scrolled out of view get no
	 * view and are not animated.
	 */
	private List<View> findChildViews(final Collection<Integer> positions) {
		List<View> result = new ArrayList<View>();
		for (int i = 0; i < getAbsListView().getChildCount(); i++) {
			View child = getAbsListView().getChildAt(i);
			if (positions.contains(AdapterViewUtil.getPositionForView(getAbsListView(), child))) {
				result.add(child);
			}
		}
		return result;
	}

	@SuppressLint("NewApi")
	final void dismissPositions(final Collection<Integer> positions) {
		List<Integer> sortedPositions = new ArrayList<Integer>(positions);
		Collections.sort(sortedPositions);

		// the callback receives the positions from highest to lowest
		int[] reverseSortedPositions = new int[sortedPositions.size()];
		// Descending order means that removing each position in turn leaves the ones still to come
		// unchanged. For example, {2, 7, 4} becomes [7, 4, 2], and duplicates are kept.
		for (int i = 0; i < sortedPositions.size(); i++) {
			reverseSortedPositions[i] = sortedPositions.get(sortedPositions.size() - 1 - i);
		}

		dismissCallback.onDismiss(getAbsListView(), reverseSortedPositions);
	}

	@SuppressLint("NewApi")
	public AnimatorSet animateDismiss(final Collection<Integer> positions) {
		List<Integer> PositionNotify = new ArrayList<Integer>(positions);

		if (getAbsListView() == null) {
			throw new IllegalStateException("Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
		}
		final List<View> views = findChildViews(positions);
		//动画
		AnimatorSet rtn = null;
		if (!views.isEmpty()) {
			List<Animator> animators = new ArrayList<Animator>();

			// Start delays begin at 60 ms and grow by 100 ms per view. Three rows start at 60, 160
			// and 260 ms, and at 300 ms each the set ends at 560 ms.
			int delay = 6 * 10;
			for (View v : views) {
				Animator animator = createSlideOutAnimator(v);
				animator.setStartDelay(delay);
				animators.add(animator);
				delay += 10 * 10;
			}

			rtn = new AnimatorSet();
			Animator[] anims = new Animator[animators.size()];
			for (int i = 0; i < anims.length; i++) {
				anims[i] = animators.get(i);
			}
			rtn.playTogether(anims);
			// The callback fires only after the combined set ends, so rows leave the screen before
			// the data changes.
			rtn.addListener(new DismissEndListener(this, PositionNotify));
			rtn.start();

		} else {
			// With no visible rows there is nothing to animate, so the callback runs at once and
			// the method returns null.
			dismissPositions(PositionNotify);
		}

		return rtn;
	}
}
