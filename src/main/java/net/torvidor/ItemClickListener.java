/*
 * Click handler for one popup row: it reports the row's position and action id to the popup's
 * listener when one is set, then closes the popup unless that item reports itself as selected.
 */
package net.torvidor;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final int actionId;
    final QuickAction quickAction;

    ItemClickListener(final QuickAction quickAction, final int pos, final int actionId) {
        this.quickAction = quickAction;

        this.position = pos;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        if (quickAction.itemClickListener != null) {
            quickAction.itemClickListener.onItemClick(quickAction, position, actionId);
        }

        if (!quickAction.getActionItem(position).isSelected()) {
            // The flag is read by QuickAction.onDismiss, which skips the dismiss listener while it
            // is true.
            quickAction.actionDismissed = true;
            quickAction.dismiss();
        }
    }
}
