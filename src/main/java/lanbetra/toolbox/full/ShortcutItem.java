/*
 * Data for one shortcut row: an icon spec string, a label, an action and a package name, plus an
 * icon drawable made from the action when the item is built. loadIcon turns the spec into a
 * bitmap, either from a drawable resource id written after a fixed prefix or from the installed
 * app's icon for packageName.
 */
package lanbetra.toolbox.full;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import base.util.AppUtil;

import lanbetra.toolbox.full.widget.box.WidgetItem;

public class ShortcutItem {

	public ShortcutItem(AShortcut shortcut, String iconSpec, String label,
			String action, String packageName) {
		shortcutActivity = shortcut;
		this.iconSpec = iconSpec;
		this.label = label;
		this.action = action;
		this.packageName = packageName;
		// When this leaves icon null, ShortcutAdapter loads the icon from iconSpec instead.
		this.icon = WidgetItem.createActionIcon(App.getContext(), action);
	}

	public Bitmap loadIcon() {
		Bitmap bitmap = null;
		try {
			if (iconSpec.startsWith("drawable")) {
				// The id is read from index 11 on, so the spec needs an 11-character prefix
				// starting with "drawable". A shorter spec or a non-numeric rest throws, and the
				// method returns null.
				int drawableId = Integer.parseInt(iconSpec.substring(11));
				bitmap = BitmapFactory.decodeResource(
						shortcutActivity.getResources(), drawableId);
			} else if (iconSpec.startsWith("package")) {
				// Specs starting with "package" ignore the rest of the string and use packageName.
				bitmap = AppUtil.getAppIconBitmap(shortcutActivity.getActivity(),
						this.packageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null when the spec matches neither prefix or loading failed.
		return bitmap;
	}

	public String getLabel() {
		return label;
	}

	public String getAction() {
		return action;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Package-private so ShortcutAdapter can read it directly while binding a row.
	 */
	Drawable icon;
	private String action;
	private String packageName;
	String iconSpec;
	private String label;
	final AShortcut shortcutActivity;

}
