/*
 * Holds one tip's title, styled message and action text, as built by CpuTempCheckTask and added to
 * the activity's tip adapter.
 */
package lanbetra.toolbox.full.cooler;

import android.text.Spanned;

class TipItem {
    public String title;
    public Spanned message;
    public String actionText;

    final CpuCoolerActivity activity;

    public TipItem(CpuCoolerActivity activity, String title, Spanned message, String actionText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.actionText = actionText;
    }
}
