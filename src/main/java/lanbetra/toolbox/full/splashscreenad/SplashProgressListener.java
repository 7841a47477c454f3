/*
 * Receives progress values for the splash activity but ignores each one, because onValueChanged
 * has an empty body.
 */
package lanbetra.toolbox.full.splashscreenad;

import util.ui.ValueCallback;

class SplashProgressListener implements ValueCallback {

    final SplashScreenAdActivity activity;

    SplashProgressListener(SplashScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
    }
}
