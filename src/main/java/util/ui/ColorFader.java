package util.ui;

import java.util.Timer;

/**
 * Utility class that lets calculate and adjust transition between different color presets.
 */
public class ColorFader {
    private int[] colorStage3;
    private int[] colorStage2;
    private int[] colorStage1;

    int[] current;      // current color
    int[] target = null; // target color when in animation

    private Timer timer = null;

    /**
     * The preset currently shown or animated to; animateTo returns early when asked for it.
     */
    private int mode = 1;
    int step = 0; // step animation sequence
    private ColorCallback listener = null;

    // deltas for one transition step
    int deltaR = 0;
    int deltaG = 0;
    int deltaB = 0;

    boolean reapply = false;

    /**
     * Constructor. Creates instance of <code>ColorFader</code> given 3 color presets.
     *
     * @param color3 Color of preset 3.
     * @param color2 Color of preset 2.
     * @param color1 Color of preset 1, which is also the starting color.
     */
    public ColorFader(int color3, int color2, int color1) {
        colorStage1 = toChannels(color1);
        colorStage2 = toChannels(color2);
        colorStage3 = toChannels(color3);
        current = colorStage1.clone();
    }

    /**
     * Stops animation.
     */
    final void stopTimer() {
        // A cancelled Timer cannot schedule again, so the field is cleared and animateTo makes a
        // new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Selects the preset and performs switch to it's color.
     *
     * @param preset Preset to be selected. Must be from 1 to 3 range.
     */
    private void selectPreset(int preset) {
        switch (preset) {
            case 1:
                target = colorStage1;
                break;
            case 2:
                target = colorStage2;
                break;
            case 3:
                target = colorStage3;
                break;
        }

        if (target != null) {
            current[0] = target[0];
            current[1] = target[1];
            current[2] = target[2];
            mode = preset;
        }
    }

    /**
     * Notifies current registered listener of current colour change.
     */
    public void notifyColor() {
        if (current != null) {
            if (reapply) {
                // With reapply set, the mode preset's color replaces current before it is
                // reported.
                selectPreset(mode);
            }
            // Packs the channels as opaque ARGB; {51, 102, 153} gives 0xFF336699.
            int col = 0xff000000 + (current[0] << 16) + (current[1] << 8) + (current[2]);
            if (listener != null) {
                listener.onColorChanged(col);
            }
        }
    }

    /**
     * Starts the timer that controls transition from one preset to other. Can be cancelled immediately by
     * invoking stopTimer().
     *
     * @param preset Target preset.
     * @param time   Period in ms between two color change steps.
     */
    public void animateTo(int preset, int time) {
        // Preset 4 passes this check but matches no case below, so target stays null and no timer
        // starts.
        if (preset == mode || preset > 4 || preset < 1) {
            // nothing to change;
            return;
        }
        target = null;
        switch (preset) {
            case 1:
                target = colorStage1;
                break;
            case 2:
                target = colorStage2;
                break;
            case 3:
                target = colorStage3;
                break;
        }
        if (target != null) {
            step = 0;
            mode = preset;
            // Integer division truncates: 0 to 255 steps by 51, and 0 to 7 steps by 1; the task's
            // final step snaps to the exact target.
            deltaR = (target[0] - current[0]) / 5;
            deltaG = (target[1] - current[1]) / 5;
            deltaB = (target[2] - current[2]) / 5;
            stopTimer();
            timer = new Timer();
            // The first run is immediate, then one every time ms on the Timer thread, so the
            // listener is called off the UI thread.
            timer.schedule(new ColorFadeTask(this), 0, time);
        }
    }

    /**
     * Registers the listener of colour transition. The listener should display the colour passed
     * as its argument.
     */
    public void setListener(ColorCallback listener) {
        this.listener = listener;
    }

    public void setReapply(boolean value) {
        reapply = value;
    }

    public int[] toChannels(int color) {
        // Drops alpha; 0xFF336699 gives {51, 102, 153}.
        return new int[]{(color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff};
    }

    /**
     * Sets the current displayed colour to one specified by <code>preset</code>
     *
     * @param preset Preset to be selected.
     */
    public void setPreset(int preset) {
        selectPreset(preset);
        notifyColor();
    }

    /**
     * Starts color transition animation to the target preset with a step period of 100 ms.
     *
     * @param p Target preset.
     */
    public void animateQuick(int p) {
        animateTo(p, 100);
    }
}
