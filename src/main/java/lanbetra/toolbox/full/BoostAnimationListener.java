/*
 * Animation listener for the shortcut boost screen: when the animation starts it shows the status
 * view, and when it ends it swaps the boost icon image and starts the cleaning step.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.view.animation.Animation;

import com.topcleaner.booster.R;

class BoostAnimationListener implements Animation.AnimationListener {
	
	BoostAnimationListener(AShortcutBoost boost) {
		boostActivity = boost;
	}

    public void onAnimationEnd(Animation animation) {
    	boostActivity.boostIcon.setImageResource(R.drawable.m9);
    	boostActivity.startCleaning();
    }

    /**
     * Repeats need no handling here.
     */
    public void onAnimationRepeat(Animation animation) {
    	
    }

    public void onAnimationStart(Animation animation) {
    	boostActivity.statusView.setVisibility(View.VISIBLE);
    }
    
    final AShortcutBoost boostActivity;
}
