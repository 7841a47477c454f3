/*
 * Checkbox preference that adds no behavior of its own: its constructor and its view binding both
 * pass straight through to the platform CheckBoxPreference.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulCheckboxPreference extends CheckBoxPreference
{
    public ColorfulCheckboxPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onBindView(final View view)
    {
        super.onBindView(view);
    }
}
