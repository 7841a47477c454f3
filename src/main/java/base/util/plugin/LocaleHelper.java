/*
 * Maps the device's current locale to one of a fixed set of language codes, with English as the
 * fallback; the result names the folder of the bundled plugin list.
 */
package base.util.plugin;

import android.content.Context;

public class LocaleHelper {
	private static final String TAG = LocaleHelper.class.getSimpleName();
	
	private static final String[] LOCALES = new String[] { "ar", "CN", "en", "fr", "HK", "it", "pl", "pt", "ru", "tr", "TW", "zh" };
	
	public static String getDefaultLanguage() {
		return LOCALES[2];
	}

	public static String getLanguage(final Context context) {
		String language = getDefaultLanguage();
		String currLocale = context.getResources().getConfiguration().locale.toString();
		
		// The first code, in array order, found anywhere in the locale string wins: "zh_CN"
		// matches "CN" before "zh", "zh_TW" matches "TW", and "de_DE" keeps the default "en".
		for (int i = 0; i < LOCALES.length; ++i) {
			if (currLocale.contains(LOCALES[i])) {
				language = LOCALES[i];
				break;
			}
		}
		
		return language;
	}
}
