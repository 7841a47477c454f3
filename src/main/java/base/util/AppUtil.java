/*
 * Wraps PackageManager and activity launching to answer questions about installed apps and APK
 * files on disk. Most methods catch any exception, log it through Logger, and return a fallback
 * value such as null, -1, false or an empty label instead of throwing. Path-based helpers go
 * through getPackageArchiveInfo and getApplicationInfoByPath, which points the info's source paths
 * at the file. Icon helpers turn drawables into bitmaps with drawableToBitmap.
 */
package base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

public class AppUtil {
	public final static String TAG = AppUtil.class.getSimpleName();

	/**
	 * Returns null, after logging, when the package is unknown or the lookup throws;
	 * getAppIconBitmap and getAppLabelByPackage depend on that null.
	 */
	public static ApplicationInfo getApplicationInfo(Context context, String packageName) {
		ApplicationInfo info = null;
		try {
			PackageManager pm = context.getPackageManager();
			info = pm.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

		return info;
	}

	/**
	 * 转换Drawable为Bitmap
	 */
	public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
		Bitmap bitmap = null;

		// A null drawable yields a null bitmap.
		if (drawable != null) {
			// Intrinsic size is already in pixels for the screen's density; a drawable without
			// intrinsic size gives a width createBitmap rejects.
			final int width = drawable.getIntrinsicWidth();
			final int height = drawable.getIntrinsicHeight();
			// Drawables that are not fully opaque get an alpha channel (ARGB_8888). Opaque ones
			// use RGB_565, which has no alpha and takes 2 bytes per pixel.
			bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
					: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			// Bounds must be set before drawing, or the drawable paints into its previous or empty
			// bounds.
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
		}

		return bitmap;
	}

	public static Bitmap getCachedBitmap(Context context, String icon, String iconType) {
		Bitmap bitmap = null;

		try {
			// Any exception here, including a failed cast or a null drawable reaching getBitmap,
			// falls back to the installed app's icon, with icon passed as the package name.
			BitmapDrawable drawable = (BitmapDrawable) com.nostra13.universalimageloader.b.i.a(context, icon, iconType);
			bitmap = drawable.getBitmap();
		} catch (Exception e) {
			bitmap = getAppIconBitmap(context, icon);
		}

		return bitmap;
	}

	public static String getVersionName(Context context) {
		return getVersionName(context, context.getPackageName());
	}

	public static String getAppLabel(Context context, ApplicationInfo info) {
		String label = "";

		try {
			// A null info or a failing label load leaves the empty string as the result.
			label = info.loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return label;
	}

	private static void startActivitySafely(Context context, Intent intent) {
		try {
			// setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK, which
			// lets a non-activity context start the activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
	}

	private static boolean isEmpty(String string) {
		return string == null || "".equals(string);
	}

	/**
	 * Returns this app's own versionCode, or -1 after logging a lookup failure.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = -1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

		return versionCode;
	}

	/**
	 * 获取程序包信息
	 * 
	 * @param path
	 *            程序路径
	 */
	public static PackageInfo getPackageArchiveInfo(Context context, String path) {
		PackageInfo info = null;

		try {
			// The result stays null if the file cannot be parsed as a package or the call throws.
			info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

		return info;
	}

	/**
	 * 根据程序路径判断是否已经安装应用程序
	 * 
	 * @param filePath
	 *            程序路径
	 */
	public static boolean isAppInstalledFromPath(Context context, String filePath) {
		boolean isInstalled = false;

		try {
			ApplicationInfo info = getApplicationInfoByPath(context, filePath);
			// A null info from an unreadable archive throws here; the exception is caught and the
			// result is false.
			isInstalled = isPackageInstalled(context, info.packageName);
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

		return isInstalled;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		try {
			if (!isEmpty(packageName)) {
				// getPackageInfo throws for a package that is not installed, so reaching the next
				// line means it is installed. Null or empty names skip the lookup and give false.
				context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
				isInstalled = true;
			}
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

		return isInstalled;
	}

	public static void openAppSettings(Context context, String packageName) {
		try {
			// Create a new intent.
			Intent launchIntent = new Intent();

			// Set the action and data.
			final int apiLevel = Build.VERSION.SDK_INT;
			if (apiLevel >= 9) { // above 2.3
				launchIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				// The detail screen identifies the app by a package: URI.
				launchIntent.setData(Uri.fromParts("package", packageName, null));
			} else {
				// below 2.3
				final String appPkgName = (apiLevel == 8 ? "pkg" : "com.android.settings.ApplicationPkgName");
				launchIntent.setAction("android.intent.action.VIEW");
				launchIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
				launchIntent.putExtra(appPkgName, packageName);
			}
			startActivitySafely(context, launchIntent);
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
	}

	public static void uninstallApp(Context context, String packageName) {
		try {
			Uri packageUri = Uri.parse("package:" + packageName);
			// ACTION_DELETE with a package: URI asks the system to show its uninstall prompt for
			// that package.
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
			uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(uninstallIntent);
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
	}

	public static boolean launchApp(Context context, String packageName) {
		try {
			// Launching this app's own package is refused and returns false.
			if (!context.getPackageName().equals(packageName)) {
				Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
				// A package without a launchable activity gives a null intent and also returns
				// false.
				if (i != null) {
					context.startActivity(i);
					return true;
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

		return false;
	}

	/**
	 * 获取程序的图标BITMAP
	 */
	public static Bitmap getAppIconBitmap(Context context, String packageName) {
		Bitmap bitmap = null;
		ApplicationInfo info = getApplicationInfo(context, packageName);

		// When the package lookup fails, the platform help icon is drawn instead.
		if (info != null) {
			bitmap = AppUtil.drawableToBitmap(context, info.loadIcon(context.getPackageManager()));
		} else {
			bitmap = AppUtil.drawableToBitmap(context, context.getResources().getDrawable(android.R.drawable.ic_menu_help));
		}

		return bitmap;
	}

	/**
	 * 根据程序路径获取应用信息
	 */
	public static ApplicationInfo getApplicationInfoByPath(Context context, String filePath) {
		ApplicationInfo applicationInfo = null;
		PackageInfo packageInfo = getPackageArchiveInfo(context, filePath);
		if (packageInfo != null) {
			applicationInfo = packageInfo.applicationInfo;
			// From API 8 up, the archive info's source paths are set to the file itself, so
			// loadIcon and loadLabel read resources from that APK.
			if (Build.VERSION.SDK_INT >= 8) {
				applicationInfo.sourceDir = filePath;
				applicationInfo.publicSourceDir = filePath;
			}
		}
		return applicationInfo;
	}

	/**
	 * 根据包名获取程序名
	 */
	public static String getAppLabelByPackage(Context context, String packageName) {
		String label = null;

		// An unknown package gives null info, which getAppLabel turns into an empty string.
		ApplicationInfo applicationInfo = getApplicationInfo(context, packageName);
		label = getAppLabel(context, applicationInfo);

		return label;
	}

	/**
	 * 获取程序文件的应用程序名
	 * 
	 * @param filePath
	 *            程序文件路径
	 */
	public static String getAppLabelFromPath(Context context, String filePath) {
		String label = null;

		try {
			ApplicationInfo applicationInfo = getApplicationInfoByPath(context, filePath);
			// Any exception here is caught and leaves null as the result.
			label = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

		return label;
	}

	/**
	 * Returns null, after logging, when the package is unknown.
	 */
	public static String getVersionName(Context context, String packageName) {
		String versionName = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
		return versionName;
	}

	/**
	 * Same as the one-argument form, but for any package; -1 signals failure.
	 */
	public static int getVersionCode(Context context, String packageName) {
		int versionCode = -1;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
		return versionCode;
	}

	/**
	 * 判断是否为系统程序，出错时按系统程序处理
	 */
	public static boolean isSystemApp(Context context, String packageName) {
		boolean isSystemApp = true;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
			// Tests the FLAG_SYSTEM bit of the flags mask.
			isSystemApp = ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM);
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
		return isSystemApp;
	}
}
