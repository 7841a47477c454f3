/*
 * Hands the pending positions back to the adapter's dismissPositions once the slide-out animator
 * set ends, so the dismiss callback runs after the rows have left the screen.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;

import java.util.List;

class DismissEndListener extends AnimatorListenerAdapter {
	final CoolerAnimateDismissAdapter adapter;
	final List pendingPositions;

	DismissEndListener(CoolerAnimateDismissAdapter adapter, List pendingDismisses) {
		this.adapter = adapter;
		pendingPositions = pendingDismisses;
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(final Animator animation) {
		adapter.dismissPositions(pendingPositions);
	}
}
