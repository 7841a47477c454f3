/*
 * Builds toasts with a custom layout through one lazily created ToastHelper that keeps a single
 * Toast; later calls only change its text and duration. The Toast is returned without being shown,
 * so callers must call show() themselves.
 */
package lanbetra.toolbox.full.applock_plug_in.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.topcleaner.booster.R;

public class ToastHelper {

    private static ToastHelper instance = null;
    private Toast toast;

    public static Toast show(Context context, String content, int toastDuration) {
        return getInstance().createToast(context, content, toastDuration);
    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }

        return instance;
    }

    private Toast createToast(Context ctx, String text, int toastDuration) {
        try {

            // When the Toast is reused, the passed context is ignored, and the view, gravity and
            // offsets set on the first call stay in place.
            if (toast != null) {
                TextView tvMsg = (TextView) toast.getView().findViewById(R.id.custom_toast_tv);
                tvMsg.setText(text);
                toast.setDuration(toastDuration);
            } else {
                toast = new Toast(ctx.getApplicationContext());
                int origGravity = toast.getGravity();
                // Keeps the default gravity bits, adds horizontal centring and keeps the default
                // offsets.
                toast.setGravity(origGravity | Gravity.CENTER_HORIZONTAL, toast.getXOffset(), toast.getYOffset());

                LayoutInflater inflate = (LayoutInflater) ctx.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflate.inflate(R.layout.toast_custom, null);
                TextView tvMsg = (TextView) v.findViewById(R.id.custom_toast_tv);
                tvMsg.setText(text);

                toast.setView(v);
                toast.setDuration(toastDuration);
            }

            return toast;
        } catch (Exception e) {
            return toast;
        }
    }


}
