/*
 * Describes one entry of a toolbox widget or notification row and turns target strings into icon
 * drawables. Each entry holds a key, title, package name and target, and its icon is built from
 * the target when it is constructed. The two list builders create the entries in a fixed order.
 * getWidgetItems also asks NotifierManager which optional actions to include. The icon builders
 * look up the target in a switch and return null for any target they do not list. The layout and
 * text-color lookups pick resources by the skin name that SkinManager reports.
 */
package lanbetra.toolbox.full.widget.box;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.manager.loader.ThemeLoader;
import com.manager.skin.SkinManager;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.ASplash;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.iconicdroid.Toolbox.Icon;
import lanbetra.toolbox.full.notifier.NotifierManager;

import java.util.ArrayList;
import java.util.List;

public class WidgetItem {
	private static final String TAG = WidgetItem.class.getSimpleName();
	public String iconUrl;
	public String key;
	public String title;
	public String packageName;
	/**
	 * Either a fully qualified activity class name or an action key such as "action_camera". The
	 * icon switch matches it exactly.
	 */
	public String target;
	/**
	 * Built once in the constructor. It stays null when the target has no case in
	 * createActionIcon.
	 */
	public Drawable icon;

	/**
	 * Private, so instances come only from the list builders. The icon uses the application
	 * context from App.getContext(), not the caller's context, and the default color R.color.lh.
	 */
	private WidgetItem(String key, String iconUrl, String title, String packageName, String target) {
		this.iconUrl = iconUrl;
		this.key = key;
		this.title = title;
		this.packageName = packageName;
		this.target = target;
		this.icon = createActionIcon(App.getContext(), target);
	}

	/**
	 * Picks a battery icon in buckets of 20. For example, level 45 fails the first two tests,
	 * passes 40 to under 60 and gets BATTERY_40. Levels of 100 or more, and any negative level,
	 * fail every test and fall through to BATTERY_100. The color is passed as given, without
	 * ThemeLoader.
	 */
	public static Drawable createBatteryIcon(Context context, int level, int color) {
		Icon icon = level >= 0 && level < 20 ? Icon.AIO_ICON_BATTERY_0
				: level >= 20 && level < 40 ? Icon.AIO_ICON_BATTERY_20
				: level >= 40 && level < 60 ? Icon.AIO_ICON_BATTERY_40
				: level >= 60 && level < 80 ? Icon.AIO_ICON_BATTERY_60
				: level >= 80 && level < 100 ? Icon.AIO_ICON_BATTERY_80 : Icon.AIO_ICON_BATTERY_100;
		return new com.iconics.a_2(context).a(icon).b(color).b(0.8333333f).i(60);
	}

	public static Drawable createActionIcon(Context context, String target) {
		return createActionIcon(context, target, R.color.lh);
	}

	/**
	 * The color argument is a resource id that ThemeLoader resolves only after an icon is found. A
	 * null target makes the String switch throw NullPointerException. Some targets share an icon:
	 * "action_setting" and the shortcuts plug-in both get QUICK_SETTINGS, and "action_alarm" and
	 * the timer plug-in both get AUTO_TASK.
	 */
	public static Drawable createActionIcon(Context context, String target, int color) {
		Icon icon = null;
		// Every case keeps this default ratio except clean, boost and toolbox, which set their
		// own.
		float sizeRatio = 0.625f;

		switch (target) {
			case "lanbetra.toolbox.full.ASplash":
				icon = Icon.AIO_ICON_HOME;
				break;
			case "lanbetra.toolbox.full.clean.AClean":
				icon = Icon.AIO_ICON_CLEAN;
				sizeRatio = 0.6993007f;
				break;
			case "lanbetra.toolbox.full.boost.ABoost2":
				icon = Icon.AIO_ICON_BOOST;
				sizeRatio = 0.6802721f;
				break;
			case "lanbetra.toolbox.full.toolbox.AToolbox2":
				icon = Icon.AIO_ICON_TOOLBOX;
				sizeRatio = 0.5813953f;
				break;
			case "lanbetra.toolbox.full.uninstall.AUninstall":
				icon = Icon.AIO_ICON_BATCH_UNINSTALL;
				break;
			case "lanbetra.toolbox.full.scan.AInstall":
				icon = Icon.AIO_ICON_BATCH_INSTALL;
				break;
			case "lanbetra.toolbox.full.app2sd.AApp2sd2":
				icon = Icon.AIO_ICON_APP_TO_SD;
				break;
			case "com.filemanager.FileManagerActivity":
				icon = Icon.AIO_ICON_FILE_MANAGER;
				break;
			case "lanbetra.toolbox.full.backup.ABakRst":
				icon = Icon.AIO_ICON_BATTERY;
				break;
			case "lanbetra.startupmanager.StartupManager":
				icon = Icon.AIO_ICON_BOOT_SPEEDUP;
				break;
			case "lanbetra.startupmanager.StartupAddActivity":
				icon = Icon.AIO_ICON_STARTUP_CUSTOMIZE;
				break;
			case "lanbetra.toolbox.full.uninstall.ASlimUninstall":
				icon = Icon.AIO_ICON_SYSTEM_APP_UNINSTALL;
				break;
			case "lanbetra.toolbox.full.cooler.CpuCoolerActivity":
				icon = Icon.AIO_ICON_CPU_COOLER;
				break;
			// This is the target of the "battery_level" entry, so that entry always shows the
			// full-battery icon, whatever the real level.
			case "com.android.settings.BatteryInfo":
				icon = Icon.AIO_ICON_BATTERY_100;
				break;
			case "action_gallery":
				icon = Icon.AIO_ICON_GALLERY;
				break;
			case "action_camera":
				icon = Icon.AIO_ICON_CAMERA;
				break;
			case "action_setting":
				icon = Icon.AIO_ICON_QUICK_SETTINGS;
				break;
			case "action_music":
				icon = Icon.AIO_ICON_MUSIC;
				break;
			case "action_calcuator":
				icon = Icon.AIO_ICON_CALCULATE;
				break;
			case "action_recent":
				icon = Icon.AIO_ICON_RECENT;
				break;
			case "action_alarm":
				icon = Icon.AIO_ICON_AUTO_TASK;
				break;
			case "lanbetra.toolbox.full.prokey.MainActivity":
				icon = Icon.AIO_ICON_PRO_KEY;
				break;
			case "lanbetra.toolbox.full.applock_plug_in.Splash":
				icon = Icon.AIO_ICON_APP_LOCK;
				break;
			case "com.lanbetra.shortcuts_plug_in.MainActivity":
				icon = Icon.AIO_ICON_QUICK_SETTINGS;
				break;
			case "lanbetra.toolbox.full.plugin.timer.MainActivity":
				icon = Icon.AIO_ICON_AUTO_TASK;
				break;
			case "com.lanbetra.voicesetting_plug_in.MainActivity":
				icon = Icon.AIO_ICON_VOLUME_SETTINGS;
				break;
			case "com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity":
				icon = Icon.AIO_ICON_SENSOR_BOX;
				break;
			case "com.lanbetra.permissioncheck_plugn_in.MainActivity":
				icon = Icon.AIO_ICON_PERMISSIONS;
				break;
			case "com.lanbetra.checkadd_plug_in.MainActivity":
				icon = Icon.AIO_ICON_AD_DETECT;
				break;
			case "com.lanbetra.light_plug_in.MainActivity":
				icon = Icon.AIO_ICON_FLASH_LIGHT;
				break;
			case "com.lanbetra.compass_plug_in.CompassActivity":
				icon = Icon.AIO_ICON_COMPASS;
				break;
			case "com.lanbetra.gamebooster_plug_in.MainActivity":
				icon = Icon.AIO_ICON_GAME_BOOSTER;
				break;
			case "com.lanbetra.barcodescan_plug_in.CaptureActivity":
				icon = Icon.AIO_ICON_QR;
				break;
			case "lanbetra.toolbox.full.notifier.AConfig4Notifier":
				icon = Icon.AIO_ICON_MORE;
				break;
			case "lanbetra.toolbox.full.plugin.APluginMore":
				icon = Icon.AIO_ICON_WIDGET_MORE;
				break;
			case "com.lanbetra.quietnotification_plugin.MainActivity":
				icon = Icon.AIO_ICON_QUIET_NOTIFICATION;
				break;
			case "lanbetra.toolbox.full.swipe.SwipeGuideActivity":
				icon = Icon.AIO_ICON_SWIPE;
				break;
			// An unlisted target leaves icon null, which makes the method return null.
			default:
				break;
		}

		// Returning null instead of a drawable lets callers tell that the target has no icon.
		return icon != null ? new com.iconics.a_2(context)
				.a(icon).a(ThemeLoader.getInstance().getColor(color)).b(sizeRatio).i(60) : null;
	}

	/**
	 * Delegates with R.color.l8 as the color.
	 */
	public static Drawable createSolidActionIcon(Context context, String target) {
		return createTintedSolidActionIcon(context, target, R.color.l8);
	}

	/**
	 * Unlike createActionIcon, paletteColor is passed on without going through ThemeLoader. This
	 * set has fewer targets: ASplash, the toolbox, BatteryInfo, every "action_" key, the notifier
	 * config and the plugin-more entry all return null. No case overrides sizeRatio, so every
	 * solid icon uses the same ratio.
	 */
	public static Drawable createTintedSolidActionIcon(Context context, String target, int paletteColor) {
		Icon icon = null;
		float sizeRatio = 0.5555556f;

		switch (target) {
			case "lanbetra.toolbox.full.clean.AClean":
				icon = Icon.AIO_ICON_SOLID_CLEAN;
				break;
			case "lanbetra.toolbox.full.boost.ABoost2":
				icon = Icon.AIO_ICON_SOLID_BOOST;
				break;
			case "lanbetra.toolbox.full.uninstall.AUninstall":
				icon = Icon.AIO_ICON_SOLID_BATCH_UNINSTALL;
				break;
			case "lanbetra.toolbox.full.scan.AInstall":
				icon = Icon.AIO_ICON_SOLID_BATCH_INSTALL;
				break;
			case "lanbetra.toolbox.full.app2sd.AApp2sd2":
				icon = Icon.AIO_ICON_SOLID_APP_TO_SD;
				break;
			case "com.filemanager.FileManagerActivity":
				icon = Icon.AIO_ICON_SOLID_FILE_MANAGER;
				break;
			case "lanbetra.toolbox.full.backup.ABakRst":
				icon = Icon.AIO_ICON_BATTERY_LOW;
				break;
			case "lanbetra.startupmanager.StartupManager":
				icon = Icon.AIO_ICON_SOLID_BOOT_SPEEDUP;
				break;
			case "lanbetra.startupmanager.StartupAddActivity":
				icon = Icon.AIO_ICON_SOLID_STARTUP_CUSTOMIZE;
				break;
			case "lanbetra.toolbox.full.uninstall.ASlimUninstall":
				icon = Icon.AIO_ICON_SOLID_SYSTEM_APP_UNINSTALL;
				break;
			case "lanbetra.toolbox.full.cooler.CpuCoolerActivity":
				icon = Icon.AIO_ICON_SOLID_CPU_COOLER;
				break;
			case "lanbetra.toolbox.full.prokey.MainActivity":
				icon = Icon.AIO_ICON_SOLID_PRO_KEY;
				break;
			case "lanbetra.toolbox.full.applock_plug_in.Splash":
				icon = Icon.AIO_ICON_SOLID_APP_LOCK;
				break;
			case "com.lanbetra.shortcuts_plug_in.MainActivity":
				icon = Icon.AIO_ICON_SOLID_QUICK_SETTINGS;
				break;
			case "lanbetra.toolbox.full.plugin.timer.MainActivity":
				icon = Icon.AIO_ICON_SOLID_AUTO_TASK;
				break;
			case "com.lanbetra.voicesetting_plug_in.MainActivity":
				icon = Icon.AIO_ICON_SOLID_VOLUME_SETTINGS;
				break;
			case "com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity":
				icon = Icon.AIO_ICON_SOLID_SENSOR_BOX;
				break;
			case "com.lanbetra.permissioncheck_plugn_in.MainActivity":
				icon = Icon.AIO_ICON_SOLID_PERMISSIONS;
				break;
			case "com.lanbetra.checkadd_plug_in.MainActivity":
				icon = Icon.AIO_ICON_SOLID_AD_DETECT;
				break;
			case "com.lanbetra.light_plug_in.MainActivity":
				icon = Icon.AIO_ICON_SOLID_FLASH_LIGHT;
				break;
			case "com.lanbetra.compass_plug_in.CompassActivity":
				icon = Icon.AIO_ICON_SOLID_COMPASS;
				break;
			case "com.lanbetra.gamebooster_plug_in.MainActivity":
				icon = Icon.AIO_ICON_SOLID_GAME_BOOSTER;
				break;
			case "com.lanbetra.barcodescan_plug_in.CaptureActivity":
				icon = Icon.AIO_ICON_SOLID_QR;
				break;
			case "com.lanbetra.quietnotification_plugin.MainActivity":
				icon = Icon.AIO_ICON_SOLID_QUIET_NOTIFICATION;
				break;
			case "lanbetra.toolbox.full.swipe.SwipeGuideActivity":
				icon = Icon.AIO_ICON_SOLID_SWIPE;
				break;
			default:
				break;
		}

		// Uses the fixed values R.color.av, 8 and 96 for every solid icon, so only the icon,
		// paletteColor and sizeRatio change between targets.
		return (icon == null) ? null : new
				com.iconics.a_2(context)
				.a(icon)
				.o(R.color.av)
				.r(8)
				.b(paletteColor)
				.b(sizeRatio)
				.i(96);
	}

	/**
	 * Returns home, clean and boost, in that order. Each title comes from a string resource, and
	 * the package name is this app's own.
	 */
	public static List<WidgetItem> getMainItems(Context context) {
		String packageName = context.getPackageName();
		List<WidgetItem> items = new ArrayList<>();
		items.add(new WidgetItem("notifier_aio", null, context.getString(R.string.kv), packageName, ASplash.class.getName()));
		items.add(new WidgetItem("tools_cache", null, context.getString(R.string.cg), packageName, AClean.class.getName()));
		items.add(new WidgetItem("tools_boost", null, context.getString(R.string.bt), packageName, ABoost2.class.getName()));
		return items;
	}

	/**
	 * The first four entries and the last one are always added. The seven action entries in
	 * between are added only when NotifierManager reports that action as enabled, in the order
	 * shown. The list therefore holds 5 entries when no action is enabled and 12 when all are.
	 */
	public static List<WidgetItem> getWidgetItems(Context context) {
		List<WidgetItem> items = new ArrayList<>();
		items.add(new WidgetItem("notifier_aio", null, context.getString(R.string.kv), context.getPackageName(), ASplash.class.getName()));
		items.add(new WidgetItem("tools_cache", null, context.getString(R.string.cg), context.getPackageName(), AClean.class.getName()));
		items.add(new WidgetItem("tools_boost", null, context.getString(R.string.bt), context.getPackageName(), ABoost2.class.getName()));
		// The title is the fixed text "100%" and the package is the settings app rather than this
		// one.
		items.add(new WidgetItem("battery_level", null, "100%", "com.android.settings", "com.android.settings.BatteryInfo"));
		// NotifierManager.getInstance is called again for each check. The action key passed to
		// isEnabled is the same string used as the entry's target.
		if (NotifierManager.getInstance(context).isEnabled("action_gallery"))
			items.add(new WidgetItem("icon_notification_gallery", null, context.getString(R.string.e2), context.getPackageName(), "action_gallery"));
		if (NotifierManager.getInstance(context).isEnabled("action_camera"))
			items.add(new WidgetItem("icon_notification_camera", null, context.getString(R.string.e1), context.getPackageName(), "action_camera"));
		if (NotifierManager.getInstance(context).isEnabled("action_alarm"))
			items.add(new WidgetItem("icon_notification_alarm", null, context.getString(R.string.dz), context.getPackageName(), "action_alarm"));
		if (NotifierManager.getInstance(context).isEnabled("action_setting"))
			items.add(new WidgetItem("icon_notification_setting", null, context.getString(R.string.e6), context.getPackageName(), "action_setting"));
		if (NotifierManager.getInstance(context).isEnabled("action_music"))
			items.add(new WidgetItem("icon_notification_music", null, context.getString(R.string.e3), context.getPackageName(), "action_music"));
		// The target must equal the switch label in createActionIcon character for character, or
		// the entry is built with a null icon.
		if (NotifierManager.getInstance(context).isEnabled("action_calcuator"))
			items.add(new WidgetItem("icon_notification_calculator", null, context.getString(R.string.e0), context.getPackageName(), "action_calcuator"));
		if (NotifierManager.getInstance(context).isEnabled("action_recent"))
			items.add(new WidgetItem("icon_notification_recent_apps", null, context.getString(R.string.e5), context.getPackageName(), "action_recent"));
		// "action_ram_boost" has no case in createActionIcon, so this entry's icon is null. Its
		// image is given instead through iconUrl.
		items.add(new WidgetItem("icon_widget_ram", "drawable://" + R.drawable.widget_btn_clean, context.getString(R.string.e4), context.getPackageName(), "action_ram_boost"));
		return items;
	}

	/**
	 * The default skin returns R.layout.appwidget_toolbox. Any other skin looks up a layout named
	 * "appwidget_toolbox_" plus the skin name; for example, "skin_dark" gives
	 * "appwidget_toolbox_skin_dark". getIdentifier returns 0 when no such layout exists, and then
	 * the default is kept.
	 */
	public static int getLayoutId(Context context) {
		int layout = R.layout.appwidget_toolbox;
		String skinName = SkinManager.getSkinName(context);
		if (!"skin_default".equals(skinName)) {
			try {
				int skinLayout = context.getResources().getIdentifier(
						"appwidget_toolbox" + "_" + skinName, "layout",
						context.getPackageName());
				if (skinLayout != 0) {
					layout = skinLayout;
				}
			} catch (Resources.NotFoundException e) {
				// keep the default layout
			}
		}
		return layout;
	}

	/**
	 * Only "skin_dark" switches the color to R.color.ew. The default skin and every other skin
	 * name keep R.color.av.
	 */
	public static int getTextColorId(Context context) {
		int textColor = R.color.av;
		String skinName = SkinManager.getSkinName(context);
		if (!"skin_default".equals(skinName)) {
			try {
				if(skinName.equals("skin_dark")) {
					textColor = R.color.ew;
				}
			} catch (Resources.NotFoundException e) {
				// keep the default color
			}
		}
		return textColor;
	}
}
