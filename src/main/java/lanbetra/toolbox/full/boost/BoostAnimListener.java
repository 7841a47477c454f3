/*
 * Finishes a BoostPlusAnimWindow animation: on end it clears the window's animating flag,
 * reapplies the icon color filter, then notifies the optional battery-update callback.
 */
package lanbetra.toolbox.full.boost;

import com.nineoldandroids.animation.Animator;

import lanbetra.toolbox.full.battery.BatteryUpdateListener;

class BoostAnimListener implements Animator.AnimatorListener {
  final BoostPlusAnimWindow window;
  final BatteryUpdateListener callback;

  BoostAnimListener(BoostPlusAnimWindow window, BatteryUpdateListener callback) {
    this.window = window;
    this.callback = callback;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // The flag is cleared before the callback runs, so the callback already sees the window as
    // idle.
    window.animating = false;
    this.window.iconView.setColorFilter(this.window.getIconColor());

    if (callback != null) {
      callback.onNotify();
    }
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }

  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }
}
