/*
 * Timer task that moves ColorFader's current RGB channels toward its target by one delta per run,
 * on the Timer's background thread. After five stepped runs the sixth copies the target exactly
 * and stops, removing integer-division rounding: red 0 to 254 steps by 50, reaches 250, then snaps
 * to 254.
 */
package util.ui;

import java.util.TimerTask;

class ColorFadeTask extends TimerTask {
    final ColorFader owner;

    ColorFadeTask(ColorFader colorfader) {
        owner = colorfader;
    }

    public void run() {
        if (null == owner.current || null == owner.target) {
            owner.stopTimer();
            return;
        }

        // With reapply set, one notification re-applies the current preset and the animation ends.
        if (owner.reapply) {
            owner.notifyColor();
            owner.stopTimer();
            return;
        }

        owner.step = 1 + owner.step;
        if (owner.step > 5) {
            if (null != owner.target) {
                owner.current[0] = owner.target[0];
                owner.current[1] = owner.target[1];
                owner.current[2] = owner.target[2];
                owner.notifyColor();
            }
            owner.stopTimer();
            return;
        }

        if (!owner.reapply) {
            owner.current[0] += owner.deltaR;
            owner.current[1] += owner.deltaG;
            owner.current[2] += owner.deltaB;
        }
        owner.notifyColor();
    }
}
