/*
 * Applies the language and screen orientation stored in AppPrefs to the context's Resources
 * configuration.
 */
package base.multlang;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import base.util.AppPrefs;

import java.util.Locale;

/**
 * Locale多语言帮助类
 */
public class LocaleHelper {
	private static final String TAG = LocaleHelper.class.getSimpleName();

	public static void applyLocale(Context context) {
		String lang = AppPrefs.getLanguage(context);
		Resources res = context.getResources();
		// Change locale settings in the app.
		Configuration conf = res.getConfiguration();
		// The value "default" follows the system locale. The values zh and tw map to simplified
		// and traditional Chinese, and any other value is used directly as a language code.
		if (!"default".equals(lang)) {
			if ("zh".equals(lang)) {
				conf.locale = Locale.SIMPLIFIED_CHINESE; // 简体
			} else if("tw".equals(lang)) {
                conf.locale = Locale.TRADITIONAL_CHINESE;
            } else {
				conf.locale = new Locale(lang);
			}
		} else {
			conf.locale = Locale.getDefault();
		}

		// for screen rotate
		boolean isLandscape = AppPrefs.getScreenOrientation(context) == 0;
		// An orientation preference of 0 selects landscape; every other value selects portrait.
		if (isLandscape) {
			conf.orientation = Configuration.ORIENTATION_LANDSCAPE;
		} else {
			conf.orientation = Configuration.ORIENTATION_PORTRAIT;
		}

		// Writes the modified locale and orientation back into this Resources object, together
		// with its current display metrics.
		res.updateConfiguration(conf, res.getDisplayMetrics());
	}
}
