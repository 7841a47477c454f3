/*
 * Eases sweepPercent toward targetPercent by a fraction of the gap on each draw, and each draw
 * requests the next one until the target is reached.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class TargetableClockView extends ClockView {

	protected int targetPercent = 0;
	protected int targetSpeed = 5;
	protected int remaining = 0;

	public TargetableClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		animateSweep();
	}

	@Override
	public void setSweepPercent(int sweepPercent) {
		super.setSweepPercent(sweepPercent);
		// Setting the target to the same value makes a direct set jump without animating.
		this.targetPercent = sweepPercent;
		postInvalidate();
	}

	public void setTargetPercent(int targetSweep) {
		this.targetPercent = targetSweep;
		postInvalidate();
	}

	public void setTargetSpeed(int targetSpeed) {
		// Non-positive values are ignored, which keeps the divisor at 2 or more.
		if (targetSpeed > 0) {
			this.targetSpeed = targetSpeed;
		}
	}

	protected void animateSweep() {

		int delta = remaining / (targetSpeed + 1);

		if (targetPercent != sweepPercent) {

			// handle target increase
			if (targetPercent > sweepPercent) {
				remaining = targetPercent - sweepPercent;
				// Worked example: sweep 0, target 60 and speed 5 move by 10, then by 8 to reach
				// 18, with the step shrinking each frame.
				delta = remaining / (targetSpeed + 1);
				sweepPercent += delta;
				sweepPercent %= 360;
			}

			// handle target decrease
			else if (targetPercent < getSweepPercent()) {
				remaining = getSweepPercent() - targetPercent;
				delta = remaining / (targetSpeed + 1);
				sweepPercent -= delta;
				sweepPercent %= 360;
			}

			// last blend handling
			if (delta == 0) {
				setSweepPercent(targetPercent);
			}

			// draw a new instance if target changed
			invalidate();
		}
	}

}
