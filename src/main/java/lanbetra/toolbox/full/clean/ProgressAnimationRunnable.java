/*
 * Advances the AClean progress bar in shrinking steps and shows the current item name. It re-posts
 * itself every 100 ms while progressHandler is set.
 */
package lanbetra.toolbox.full.clean;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

/**
 * 进度条动画
 *
 */
class ProgressAnimationRunnable implements Runnable
{
    final AClean clean;

    ProgressAnimationRunnable( final AClean _clean )
    {
        this.clean = _clean;
    }

    @Override
    public void run()
    {
        // 设置进度条动画
        if (!TextUtils.isEmpty(clean.currentItemName))
        {
            clean.statusView.setText(": " + clean.currentItemName);
        }
        if (clean.progressValue < 90000)
        {
            clean.progressTextView.setShadowTextBackgroundColor(clean.themeColor);
            // The clip drawable tinted with themeColor is applied only above API level 10.
            if (Build.VERSION.SDK_INT > 10)
            {
                ClipDrawable d = new ClipDrawable( new ColorDrawable(clean.themeColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                clean.progressBar.setProgressDrawable(d);
            }
            // Each step is 1000 minus the done share in thousandths. For example, with progressMax
            // 100000 the value goes from 0 by 1000 to 1000, then by 990 to 1990, so the bar slows
            // down and stops moving at 90000.
            clean.progressStep = 1000 - (clean.progressValue * 1000 / clean.progressMax);
            clean.progressValue += clean.progressStep;
            clean.progressBar.setProgress(clean.progressValue);
        }

        if (clean.progressHandler != null)
        {
            clean.progressHandler.postDelayed(this, 100);
        }
    }
}
