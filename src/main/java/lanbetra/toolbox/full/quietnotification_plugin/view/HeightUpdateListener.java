package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * onAnimationUpdate casts the animated value to Integer, writes it into the layout height and reapplies the same
 * params object.
 */
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DismissTouchListener owner;
    final ViewGroup.LayoutParams params;
    final View view;

    HeightUpdateListener(DismissTouchListener owner, ViewGroup.LayoutParams params, View view) {
        this.owner = owner;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        params.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
