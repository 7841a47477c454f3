/*
 * Holds a shortcut row's container, icon and label views so ShortcutAdapter can rebind a recycled
 * row without looking them up again.
 */
package lanbetra.toolbox.full;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShortcutViewHolder {
	
	ShortcutViewHolder(AShortcut shortcut) {
		shortcutActivity = shortcut;
	}
	
	public LinearLayout container;
	public ImageView icon;
	public TextView label;
	final AShortcut shortcutActivity;

}
