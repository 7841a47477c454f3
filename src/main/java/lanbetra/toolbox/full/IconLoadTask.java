/*
 * Runs on the UI thread: it has the ad manager show an icon in the activity's icon container, then
 * makes the R.id.oz image view visible. Any exception is printed and swallowed.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.widget.ImageView;

import com.topcleaner.booster.R;

import lanbetra.luckad.ad.LuckAdManager;

class IconLoadTask implements Runnable {

    final IconAdListener owner;

    IconLoadTask(IconAdListener iconAdListener) {
        owner = iconAdListener;
    }

    @Override
    public void run() {
        try {
            LuckAdManager.getInstance(owner.activity.getAppContext()).showIcon(owner.activity, owner.activity.adIconContainer, R.drawable.app_icon);
            // The view is looked up after showIcon returns, and a null result is simply skipped.
            owner.activity.adIconView = (ImageView) owner.activity.findViewById(R.id.oz);
            if (owner.activity.adIconView != null) {
                owner.activity.adIconView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
