/*
 * On a click, stops the countdown progress view and then finishes the splash activity, so the
 * countdown is halted before the screen closes.
 */
package lanbetra.toolbox.full.splashscreenad;

import android.view.View;

import util.ui.CountDownProgressView;

class SkipClickListener implements View.OnClickListener {

    final SplashScreenAdActivity activity;
    final CountDownProgressView progressView;

    SkipClickListener(SplashScreenAdActivity activity, CountDownProgressView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void onClick(View view) {
        this.progressView.stop();
        this.activity.finish();
    }
}
