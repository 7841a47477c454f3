/*
 * Wraps the title, icon and container views of one widget slot, found by id in an activity. Each
 * setter does nothing when the layout lacks that view.
 */
package lanbetra.toolbox.full.widget.box;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WidgetItemView {
	public int position;
	/**
	 * Holds the container's view id, while position holds the idx argument.
	 */
	public int index;
	public TextView titleView;
	public ImageView iconView;
	public LinearLayout container;

	public WidgetItemView(Activity activity, int idx, int titleId, int iconId, int containerId) {
		position = idx;
		index = containerId;
		titleView = (TextView) activity.findViewById(titleId);
		iconView = (ImageView) activity.findViewById(iconId);
		container = (LinearLayout) activity.findViewById(containerId);
	}

	public void setIconBitmap(Bitmap icon) {
		if (iconView != null) {
			iconView.setImageBitmap(icon);
		}
	}

	public void setIconDrawable(Drawable icon) {
		if (iconView != null) {
			iconView.setImageDrawable(icon);
		}
	}

	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
