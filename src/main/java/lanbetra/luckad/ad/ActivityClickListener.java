/*
 * Relays a view click to the owning manager's handleClick, passing along the activity and the
 * index fixed when this listener was built, so each instance speaks for one slot.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.view.View;

class ActivityClickListener implements View.OnClickListener {
        final LuckAdManager owner;
        final Activity activity;
        final int index;

        ActivityClickListener(LuckAdManager owner, Activity activity, int index) {
            this.owner = owner;
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            owner.handleClick(view, activity, index);
        }
    }
