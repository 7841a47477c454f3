/*
 * Relays each color change to the owner's handler as message 5, with the color in arg1, so the
 * header is updated on the handler's thread.
 */
package lanbetra.toolbox.full.clean;

import util.ui.ColorCallback;

class ProgressForwarder implements ColorCallback {
    final AClean owner;

    ProgressForwarder(AClean clean) {
        this.owner = clean;
    }

    @Override
    public void onColorChanged(int color) {
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(5, color, 0));
    }
}
