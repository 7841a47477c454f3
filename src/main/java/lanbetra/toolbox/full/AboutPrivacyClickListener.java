/*
 * Click handler that opens a URL built from two string resources, using the activity returned by
 * the about screen's getActivity, and then logs the analytics event V1_About_Privacy.
 */
package lanbetra.toolbox.full;

import android.view.View;

import app.analytics.EventTracker;

import base.util.app.activity.ActivityLauncher;

import com.topcleaner.booster.R;

class  AboutPrivacyClickListener
implements View.OnClickListener
{
	final AAbout2 aboutActivity;

	AboutPrivacyClickListener(AAbout2 aboutActivity)
	{
		this.aboutActivity = aboutActivity;
	}
	
	public void onClick(View view)
	{
		ActivityLauncher.openUrl(this.aboutActivity.getActivity(), R.string.n8, R.string.privacy_policy);
		EventTracker.logEvent(this.aboutActivity.getActivity(), "V1_About_Privacy");
	}
}
