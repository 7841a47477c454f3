/*
 * Four callbacks, each given the ad View to show, hide, refresh or release.
 */
package lanbetra.luckad.ad;

import android.view.View;

public interface AdViewCallback {

	 void showView(View adView);
	 void hideView(View adView);
	 void refreshView(View adView);
	 void releaseView(View adView);
}
