/*
 * Shows messages in one shared Toast with a custom layout, held by a lazily created singleton. The
 * first call inflates the layout, sets the text and duration, and centers the toast horizontally.
 * Later calls only replace the text in that same toast. Exceptions are swallowed both while
 * creating and while showing.
 */
package base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lanbetra.res.IdRes;
import lanbetra.res.LayoutRes;

/**
 * 替代原始的Toast
 */

public class ToastHelper {
	private static ToastHelper sInstance = null;

	// static gets
	public static Toast makeText(Context context, String msg, int time) {
		// Returns the shared toast without showing it.
		return getInstance().createToast(context, msg, time);
	}

	public static ToastHelper getInstance() {
		if (sInstance == null) {
			sInstance = new ToastHelper();
		}
		return sInstance;
	}

	public static void showResource(Context context, int resId, int duration) {
		String msg = context.getString(resId);
		show(context, msg, duration);
	}

	public static void show(Context context, String msg, int duration) {
		ToastHelper h = ToastHelper.getInstance();
		h.display(context, msg, duration);
	}

	private Toast createToast(Context context, String msg, int duration) {
		try {
			if (mToast != null) {
				// change text of toast view
				TextView tv = (TextView) mToast.getView().findViewById(IdRes.custom_toast_tv);
				// Reusing the toast keeps the duration and gravity from its first creation; only
				// the text changes.
				tv.setText(msg);
			} else {
				// The application context keeps this long-lived toast from holding on to an
				// activity.
				mToast = new Toast(context.getApplicationContext());
				int gravity = mToast.getGravity();
				// CENTER_HORIZONTAL is added to the default gravity, and the existing offsets are
				// kept.
				mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, mToast.getXOffset(), mToast.getYOffset());

				LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(LayoutRes.toast_custom, null);

				TextView tv = (TextView) layout.findViewById(IdRes.custom_toast_tv);
				tv.setText(msg);

				mToast.setView(layout);
				mToast.setDuration(duration);
			}

		} catch (Exception e) {
		}
		// May be null if creation threw on the first call; display's catch then absorbs the
		// failure at show.
		return mToast;
	}

	private Toast mToast;

	public void display(Context context, String msg, int duration) {
		try {
			mToast = createToast(context, msg, duration);

			mToast.show();
		} catch (Exception e) {
		}
	}
}
