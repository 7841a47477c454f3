/*
 * Closes the window held by its AdCloseHolder owner on any click of the view it is set on.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
  final AdCloseHolder owner;

  CloseButtonListener(AdCloseHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    this.owner.window.close();
  }
}
