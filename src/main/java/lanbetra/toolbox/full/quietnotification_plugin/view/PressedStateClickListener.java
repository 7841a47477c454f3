/*
 * On click, posts the owner's onClickAction after the system's pressed-state duration, so the
 * action runs only once the pressed highlight has had time to show.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.view.ViewConfiguration;

class PressedStateClickListener implements android.view.View.OnClickListener {
    final FloatingGroupExpandableListView owner;

    PressedStateClickListener(FloatingGroupExpandableListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.postDelayed(owner.onClickAction, ViewConfiguration.getPressedStateDuration());
    }
}
