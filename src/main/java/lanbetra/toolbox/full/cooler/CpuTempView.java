/*
 * Formats a Celsius reading as a rounded whole number in °C or °F.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the CPU temperature in the chosen unit: 0 is °C, 1 is °F.
 */
public class CpuTempView extends TextView {

    private int unit;

    public CpuTempView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTempUnit(int unit) {
        this.unit = unit;
    }

    public void setTemp(float celsius) {
        // Any unit other than 0 gives °F, and the unit is 0 until set. 36.6 gives "37°C"; in °F,
        // 36.6*9/5+32 = 97.88, which rounds to "98°F".
        setText(unit == 0 ? Math.round(celsius) + "°C" : Math.round(celsius * 9 / 5 + 32) + "°F");
    }
}
