/*
 * Wraps a PopupWindow with setup shared by popups. The constructor creates the window, installs a
 * touch interceptor that closes it on outside touches and gets the window manager that subclasses
 * use for screen size. setContentView must be called before show, which runs the onPreShow hook
 * and applies background, wrap-content size, touch and focus settings but does not display the
 * window; the subclass places it afterwards.
 */
package net.torvidor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
    protected Context context;
    protected PopupWindow window;
    protected View contentView;
    protected Drawable background = null;
    protected WindowManager windowManager;

    /**
     * Creates the popup window for the given context.
     * @param context  Context
     */
    public BasePopup(Context context) {
        this.context = context;
        window = new PopupWindow(context);
        window.setTouchInterceptor(new TouchDismissListener(this));
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * On pre show
     */
    protected void onPreShow() {}

    /**
     * Set content view.
     *
     * @param root Root view
     */
    public void setContentView(View root) {
        this.contentView = root;
        window.setContentView(contentView);
    }



    /**
     * Prepares the popup window for showing.
     */
    protected void show () {
        if (contentView == null) {
            // Without a content view the window has nothing to display, so show fails immediately.
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        onPreShow();

        // With no custom background an empty BitmapDrawable is set, because a PopupWindow without
        // a background may not receive outside touches or the back key.
        if (background == null) {
            window.setBackgroundDrawable(new BitmapDrawable());
        } else {
            window.setBackgroundDrawable(background);
        }

        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(contentView);
    }


    /**
     * Dismisses the popup.
     */
    public void dismiss() {
        window.dismiss();
    }

    protected void onDismiss() {}

}
