/*
 * Pops up a one-entry menu for switching the temperature unit. The constructor picks the entry
 * text from the saved unit: 0 shows string de, and any other value shows dd. A click flips the
 * saved unit between 0 and 1 and copies it into the activity. It also logs an event and redraws
 * the temperature view with the current reading.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.topcleaner.booster.R;

import app.analytics.EventTracker;
import base.util.AppPrefs;

import net.torvidor.ActionItem;
import net.torvidor.ActionItemClickListener;
import net.torvidor.QuickAction;

class TempUnitMenu implements ActionItemClickListener {
    final CpuCoolerActivity activity;
    QuickAction popupMenu;

    public TempUnitMenu(CpuCoolerActivity activity) {
        this.activity = activity;
        popupMenu = new QuickAction(activity.getActivity(), 1);
        popupMenu.setOnActionItemClickListener(this);
        // The entry text is fixed at construction and is not changed by a click, so the other
        // label appears only in a newly built menu.
        if (AppPrefs.getTempUnit(activity.getContext()) == 0) {
            ActionItem actionItemF = new ActionItem(0,
                    activity.getString(R.string.de),
                    null);
            popupMenu.addActionItem(actionItemF, true);

        } else {
            ActionItem actionItemC = new ActionItem(0,
                    activity.getString(R.string.dd),
                    null);
            popupMenu.addActionItem(actionItemC, true);
        }

    }

    public TempUnitMenu show(View v) {
        if (popupMenu != null)
            popupMenu.show(v);
        return this;
    }

    public void dismiss() {
        if (popupMenu != null)
            popupMenu.dismiss();
    }

    // switches the temperature unit
    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        // The current unit is read back from preferences, and pos and actionId are not consulted,
        // so any click toggles the unit.
        if (AppPrefs.getTempUnit(activity.getContext()) == 0) {
            AppPrefs.setTempUnit(activity.getContext(), 1);
            activity.tempUnit = 1;
            EventTracker.logEvent(activity.getContext(), "V1_CPU_Menu_Tempunit_F");
        } else {
            AppPrefs.setTempUnit(activity.getContext(), 0);
            activity.tempUnit = 0;
            EventTracker.logEvent(activity.getContext(), "V1_CPU_Menu_Tempunit_C");
        }
        // The view is redrawn with the stored currentTemp in the new unit. Without a view, only
        // the preference and the activity field change.
        if (activity.tempView != null) {
            activity.tempView.setTempUnit(activity.tempUnit);
            activity.tempView.setTemp(activity.currentTemp);
        }
    }

    public boolean isShowing() {
        return popupMenu.isShowing();
    }
}
