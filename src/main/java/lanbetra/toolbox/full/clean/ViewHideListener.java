/*
 * Runs when one row's slide-out animation ends. It hides the row and puts its horizontal
 * translation back to zero, while start, repeat and cancel are left unhandled.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

class ViewHideListener implements Animator.AnimatorListener {
	final CoolerAnimateDismissAdapter adapter;
	final View view;

	ViewHideListener(CoolerAnimateDismissAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(final Animator animation) {
		// Resetting the translation after hiding puts the view back in place if it is shown again,
		// since list rows are reused.
		view.setVisibility(View.INVISIBLE);
		com.nineoldandroids.view.ViewHelper.setTranslationX(view, 0);
	}

	@Override
	public void onAnimationCancel(final Animator animation) {
		// do nothing
	}

	@Override
	public void onAnimationRepeat(final Animator animation) {
		// do nothing
	}

	@Override
	public void onAnimationStart(final Animator animation) {
		// do nothing
	}
}
