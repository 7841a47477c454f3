/*
 * Spins the ring by moving startAngleOffset back on each draw while rotateSpeed is positive. The
 * speed grows by one per frame up to 20, and the run ends after 200 steps. A caller starts a run
 * with updateRotateSpeed. resetRotate restores the angle captured at construction, animates the
 * sweep to 0 and notifies the listener.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RotatableClockView extends ColorfulClockView {

	private RotateListener rotateListener = null;
	private String rotateText = null;
	private int rotateSpeed = 0;
	private int rotateStep = 0;
	private int initialAngle;

	public RotatableClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Captured once, after the superclass has set the default of 135, so resetRotate can
		// restore it.
		initialAngle = getStartAngleOffset();
	}

	private int accelerateSpeed() {
		return updateRotateSpeed(getRotateSpeed() + 1);
	}

	private int advanceRotateStep() {
		return updateRotateStep(getRotateStep() + 1);
	}

	public int updateRotateStep(int rotateStep) {
		return this.rotateStep = rotateStep;
	}

	@Override
	public String getText() {
		// While rotateText is set, it replaces the percentage label that drawCenterText writes,
		// even when that text is hidden.
		return getRotateText() != null ? getRotateText() : super.getText();
	}

	public int updateRotateSpeed(int rotateSpeed) {
		return this.rotateSpeed = rotateSpeed;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		updateRotation();
	}

	public void resetRotate() {
		setStartAngleOffset(initialAngle);
		setTargetPercent(0);
		updateRotateSpeed(0);
		updateRotateStep(0);
		setRotateText(null);
		postInvalidate();

		if (getRotateListener() != null) {
			getRotateListener().onRotateEnd();
		}
	}

	public RotateListener getRotateListener() {
		return rotateListener;
	}

	public void setRotateListener(RotateListener rotateListener) {
		this.rotateListener = rotateListener;
	}

	public void setRotateText(String rotateText) {
		this.rotateText = rotateText;
	}

	public int getRotateStep() {
		return rotateStep;
	}

	public String getRotateText() {
		return rotateText;
	}

	public int getRotateSpeed() {
		return rotateSpeed;
	}

	protected void updateRotation() {

		// A speed of 0, the initial and reset value, leaves the view still.
		if (getRotateSpeed() <= 0) {
			return;
		}

		// Decreasing the offset turns the ring counter-clockwise on screen.
		setStartAngleOffset(getStartAngleOffset() - getRotateSpeed());

		if (getRotateSpeed() < 20) {
			accelerateSpeed();
		} else {
			updateRotateSpeed(20);
		}

		if (getRotateStep() < 200) {
			advanceRotateStep();
		} else {
			// Reached on the frame after step 200; this stops further rotation by zeroing the
			// speed.
			resetRotate();
		}
		invalidate();
	}

}
