/*
 * List preference that shows its row disabled and swallows clicks unless appearanceEnabled is
 * true; onBindView also greys the row when the preference itself is disabled.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DisabledAppearanceListPreference extends ListPreference
{
    protected boolean appearanceEnabled = false;

    public DisabledAppearanceListPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Recurses depth-first, so every nested child gets the same enabled state, not only the row
     * root.
     */
    protected void setViewTreeEnabled(final View view, final boolean enabled)
    {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup)
        {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++)
                setViewTreeEnabled(viewGroup.getChildAt(i), enabled);
        }
    }

    @Override
    protected void onBindView(final View view)
    {
        super.onBindView(view);
        setViewTreeEnabled(view, isEnabled() && appearanceEnabled);
    }

    @Override
    protected void onClick()
    {
        // Without this gate the value dialog would open even while the row looks disabled.
        if (appearanceEnabled)
        {
            super.onClick();
        }
    }
}
