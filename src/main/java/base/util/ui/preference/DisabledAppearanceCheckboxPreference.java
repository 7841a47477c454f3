/*
 * Checkbox preference that ignores taps unless appearanceEnabled is true; since the flag starts
 * false, a subclass has to set it before clicks toggle the value.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

public class DisabledAppearanceCheckboxPreference extends CheckBoxPreference
{
    protected boolean appearanceEnabled = false;

    public DisabledAppearanceCheckboxPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onBindView(final View view)
    {
        super.onBindView(view);
    }

    @Override
    protected void onClick()
    {
        if (appearanceEnabled)
        {
            super.onClick();
        }
    }
}
