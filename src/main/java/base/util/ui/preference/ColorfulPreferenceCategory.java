/*
 * Preference category whose header row is a themed TextView. onCreateView takes the parent's
 * header view, or builds a plain TextView when that fails. It then applies theme colors for
 * background and text, a 36dp height, 16dp left padding, the default typeface and vertically
 * centered 13sp text. The created view is kept so the two color setters can recolor it later.
 */
package base.util.ui.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.util.DensityUtil;

import com.manager.loader.ThemeLoader;

import lanbetra.toolbox.full.res.ColorRes;

public class ColorfulPreferenceCategory extends PreferenceCategory
{
    /**
     * Header view from the latest onCreateView call; it is null until the first call, so the
     * setters below do nothing before the preference has been shown.
     */
    private TextView titleView;

    public ColorfulPreferenceCategory(final Context context)
    {
        super(context);
    }

    public ColorfulPreferenceCategory(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ColorfulPreferenceCategory(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setTitleBackgroundColor(final int color)
    {
        if (titleView != null)
        {
            titleView.setBackgroundColor(color);
        }
    }

    public void setTitleTextColor(final int color)
    {
        if (titleView != null)
        {
            titleView.setTextColor(color);
        }
    }

    @Override
    protected View onCreateView(final ViewGroup parent)
    {
        titleView = null;

        try
        {
            // The cast throws if the parent returns something other than a TextView; that case
            // lands in the catch below, the same as any error from the parent.
            titleView = (TextView) super.onCreateView(parent);
        }
        catch (final Exception e)
        {
            titleView = new TextView(parent.getContext());
        }

        // Styling errors are only logged, so the header is still returned, possibly half-styled.
        try
        {
            titleView.setBackgroundColor(ThemeLoader.getInstance().getColor(ColorRes.common_statusbar_bg));
            titleView.setHeight(DensityUtil.dpToPx(getContext(), 36.0f));
            titleView.setPadding(DensityUtil.dpToPx(getContext(), 16.0f), 0, 0, 0);
            titleView.setTextColor(ThemeLoader.getInstance().getColor(ColorRes.common_statusbar_text_color));
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

        return titleView;
    }
}
