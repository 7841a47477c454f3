/*
 * Static helpers that find the toolbar's buttons and labels by IdRes ids and change their
 * visibility, text, click listener, enabled state, background or text color. Activity and
 * BaseFragment overloads first look up the toolbar_ll container, then delegate to the View
 * overload, which searches only inside that container. The Object overloads accept an Activity or
 * a BaseFragment and search its whole layout. A missing button or label is skipped. Methods with a
 * try block log any exception under TAG instead of throwing; the Object overloads and
 * setViewVisible have no try block.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.Logger;
import base.util.ui.fragment.BaseFragment;
import com.manager.loader.ThemeLoader;
import lanbetra.toolbox.full.res.IdRes;
import lanbetra.toolbox.full.res.ResourceDrawables;

public class ToolbarHelper {
    private static final String TAG = ToolbarHelper.class.getSimpleName();

    /**
     * Resolves a color resource id through the shared ThemeLoader, so the active theme supplies
     * the value.
     */
    private static int themeColor(int id) {
        ThemeLoader mTheme = ThemeLoader.getInstance();
        return mTheme.getColor(id);
    }

    /**
     * If the activity has no toolbar_ll, layout is null. The delegate's findViewById then throws
     * inside the delegate's own try block, which logs the exception.
     */
    public static void setButtonClickListener(Activity activity, View.OnClickListener listener) {
        try {
            View layout = activity.findViewById(IdRes.toolbar_ll);
            setButtonClickListener(layout, listener);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * A visible value of false uses GONE, not INVISIBLE, so the hidden button also gives up its
     * layout space.
     */
    public static void setButtonVisible(View view, boolean visible) {
        try {
            LinearLayout button = (LinearLayout) view.findViewById(IdRes.toolbar_button_ll);
            if (button != null) {
                button.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds toolbar_ll in the activity and hands it to setButtonText(View), which keeps the label
     * search inside the toolbar.
     */
    public static void setButtonText(Activity activity, String text) {
        try {
            View layout = activity.findViewById(IdRes.toolbar_ll);
            setButtonText(layout, text);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public static void setButton2Visible(Activity activity, boolean visible) {
        try {
            View layout = activity.findViewById(IdRes.toolbar_ll);
            setButton2Visible(layout, visible);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The same listener is set on both buttons, so a caller that wants different actions must
     * check which view was clicked.
     */
    public static void setButtonClickListener(View view, View.OnClickListener listener) {
        try {
            LinearLayout button = (LinearLayout) view.findViewById(IdRes.toolbar_button_ll);
            if (button != null) {
                button.setOnClickListener(listener);
            }
            LinearLayout button2 = (LinearLayout) view.findViewById(IdRes.toolbar_button2_ll);
            if (button2 != null) {
                button2.setOnClickListener(listener);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public static void setButtonVisible(BaseFragment holder, boolean visible) {
        try {
            View layout = holder.findView(IdRes.toolbar_ll);
            setButtonVisible(layout, visible);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public static void setButtonText(BaseFragment holder, String text) {
        try {
            View layout = holder.findView(IdRes.toolbar_ll);
            setButtonText(layout, text);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Shows or hides the second button only; the first button is handled by setButtonVisible.
     */
    public static void setButton2Visible(BaseFragment holder, boolean visible) {
        try {
            View layout = holder.findView(IdRes.toolbar_ll);
            setButton2Visible(layout, visible);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Looks up the TextView toolbar_button_tv, which is separate from the LinearLayout
     * toolbar_button_ll used by the visibility and listener calls. A view with this id of another
     * type throws ClassCastException, which is logged.
     */
    public static void setButtonText(View view, String text) {
        try {
            TextView button = (TextView) view.findViewById(IdRes.toolbar_button_tv);
            if (button != null) {
                button.setText(text);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public static void setButton2Visible(View view, boolean visible) {
        try {
            LinearLayout button = (LinearLayout) view.findViewById(IdRes.toolbar_button2_ll);
            if (button != null) {
                button.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * A null view is skipped. A visible value of true or false maps to VISIBLE or GONE.
     */
    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setButton2Text(BaseFragment holder, String text) {
        try {
            View layout = holder.findView(IdRes.toolbar_ll);
            setButton2Text(layout, text);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Second-button counterpart of setButtonText(View). A missing label is skipped.
     */
    public static void setButton2Text(View view, String text) {
        try {
            TextView button = (TextView) view.findViewById(IdRes.toolbar_button2_tv);
            if (button != null) {
                button.setText(text);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * A null holder is skipped. This shows or hides the whole toolbar_ll container rather than a
     * single button.
     */
    public static void setViewVisible(BaseFragment holder, boolean visible) {
        if (holder != null) {
            View view = holder.findView(IdRes.toolbar_ll);
            setViewVisible(view, visible);
        }
    }

    /**
     * Changes only the enabled state. Visibility is untouched, so a disabled button stays on
     * screen.
     */
    public static void setButton2Enabled(View view, boolean enabled) {
        try {
            LinearLayout button = (LinearLayout) view.findViewById(IdRes.toolbar_button2_ll);
            if (button != null) {
                button.setEnabled(enabled);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public static void setButton2Enabled(BaseFragment holder, boolean enabled) {
    }

    /**
     * holder must be an Activity or a BaseFragment. Any other object, including null, leaves
     * button null, and nothing changes.
     */
    public static void setButtonBackground(Object holder) {
        LinearLayout button = null;
        if (holder instanceof Activity) {
            button = (LinearLayout) ((Activity) holder).findViewById(IdRes.toolbar_button_ll);
        } else if (holder instanceof BaseFragment) {
            button = (LinearLayout) ((BaseFragment) holder).findView(IdRes.toolbar_button_ll);
        }
        if (button != null) {
            button.setBackgroundDrawable(ThemeLoader.getInstance().getDrawable(ResourceDrawables.v6_toolbar_btn_blue_selector));
        }
    }

    /**
     * Same lookup as setButtonBackground, but applies the white selector drawable.
     */
    public static void setButtonWhiteBackground(Object holder) {
        LinearLayout button = null;
        if (holder instanceof Activity) {
            button = (LinearLayout) ((Activity) holder).findViewById(IdRes.toolbar_button_ll);
        } else if (holder instanceof BaseFragment) {
            button = (LinearLayout) ((BaseFragment) holder).findView(IdRes.toolbar_button_ll);
        }
        if (button != null) {
            button.setBackgroundDrawable(ThemeLoader.getInstance().getDrawable(ResourceDrawables.v6_toolbar_btn_white_selector));
        }
    }

    /**
     * Targets the second button's container, toolbar_button2_ll, with the blue selector.
     */
    public static void setButton2Background(Object holder) {
        LinearLayout button = null;
        if (holder instanceof Activity) {
            button = (LinearLayout) ((Activity) holder).findViewById(IdRes.toolbar_button2_ll);
        } else if (holder instanceof BaseFragment) {
            button = (LinearLayout) ((BaseFragment) holder).findView(IdRes.toolbar_button2_ll);
        }
        if (button != null) {
            button.setBackgroundDrawable(ThemeLoader.getInstance().getDrawable(ResourceDrawables.v6_toolbar_btn_blue_selector));
        }
    }

    /**
     * Second-button counterpart of setButtonWhiteBackground.
     */
    public static void setButton2WhiteBackground(Object holder) {
        LinearLayout button = null;
        if (holder instanceof Activity) {
            button = (LinearLayout) ((Activity) holder).findViewById(IdRes.toolbar_button2_ll);
        } else if (holder instanceof BaseFragment) {
            button = (LinearLayout) ((BaseFragment) holder).findView(IdRes.toolbar_button2_ll);
        }
        if (button != null) {
            button.setBackgroundDrawable(ThemeLoader.getInstance().getDrawable(ResourceDrawables.v6_toolbar_btn_white_selector));
        }
    }

    /**
     * color is a resolved ARGB value, not a resource id; pass resource ids to
     * setButtonTextColorRes instead.
     */
    public static void setButtonTextColor(Object holder, int color) {
        TextView button = null;
        if (holder instanceof Activity) {
            button = (TextView) ((Activity) holder).findViewById(IdRes.toolbar_button_tv);
        } else if (holder instanceof BaseFragment) {
            button = (TextView) ((BaseFragment) holder).findView(IdRes.toolbar_button_tv);
        }
        if (button != null) {
            button.setTextColor(color);
        }
    }

    /**
     * Resolves resid through the theme first, so the color follows the current ThemeLoader state.
     */
    public static void setButtonTextColorRes(Object holder, int resid) {
        setButtonTextColor(holder, themeColor(resid));
    }

    /**
     * Applies the same holder rules as setButtonTextColor, but to toolbar_button2_tv.
     */
    public static void setButton2TextColor(Object holder, int color) {
        TextView button = null;
        if (holder instanceof Activity) {
            button = (TextView) ((Activity) holder).findViewById(IdRes.toolbar_button2_tv);
        } else if (holder instanceof BaseFragment) {
            button = (TextView) ((BaseFragment) holder).findView(IdRes.toolbar_button2_tv);
        }
        if (button != null) {
            button.setTextColor(color);
        }
    }

    /**
     * Theme-resolving counterpart of setButton2TextColor.
     */
    public static void setButton2TextColorRes(Object holder, int resid) {
        setButton2TextColor(holder, themeColor(resid));
    }
}
