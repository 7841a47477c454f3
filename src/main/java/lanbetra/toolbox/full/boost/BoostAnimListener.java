package lanbetra.toolbox.full.boost;

import lanbetra.toolbox.full.battery.BatteryUpdateListener;

class BoostAnimListener implements com.a.a.b_2 {
  final BoostPlusAnimWindow window;
  final BatteryUpdateListener callback;

  BoostAnimListener(BoostPlusAnimWindow window, BatteryUpdateListener callback) {
    this.window = window;
    this.callback = callback;
  }

  /**
   * Clears the animating flag and restores the icon tint before the optional callback, so onNotify
   * sees an idle window.
   */
  @Override
  public void b(com.a.a.a_2 animator) {
    window.animating = false;
    this.window.iconView.setColorFilter(this.window.getIconColor());

    if (callback != null) {
      callback.onNotify();
    }
  }

  @Override
  public void a(com.a.a.a_2 animator) {
  }

  @Override
  public void c(com.a.a.a_2 animator) {
  }

  @Override
  public void d(com.a.a.a_2 animator) {
  }
}
