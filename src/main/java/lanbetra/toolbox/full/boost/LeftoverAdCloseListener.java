/*
 * Closes the owning LeftoverAdListener's window on click; that listener attaches it to the
 * window's close view in onClose.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class LeftoverAdCloseListener implements View.OnClickListener {
    final LeftoverAdListener owner;

    LeftoverAdCloseListener(LeftoverAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.window.close();
    }
}
