/*
 * Applies the screen orientation stored in app preferences to an activity, with one overload for
 * plain activities and one for activity groups.
 */
package base.util.ui.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.pm.ActivityInfo;

import base.util.AppPrefs;

public class OrientationHelper {
	public static void applyScreenOrientation(Activity targetActivity) {
		/**
		 * 1 - 纵屏
		 * 0 - 横屏
		 * other - 未指定
		 */
		int orientation = AppPrefs.getScreenOrientation(targetActivity);
		
		if (orientation == 1) {
			targetActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == 0) {
			targetActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {// unspecified
			targetActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
	
	/**
	 * An ActivityGroup argument binds here by overload resolution, but the mapping is the same as
	 * for a plain Activity: 1 gives portrait, 0 gives landscape and any other value gives
	 * unspecified.
	 */
	public static void applyScreenOrientation(ActivityGroup targetActivity) {
		int orientation = AppPrefs.getScreenOrientation(targetActivity);
		
		if (orientation == 1) {
			targetActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == 0) {
			targetActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {// unspecified
			targetActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
}
