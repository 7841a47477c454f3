/*
 * Tints the progress arc by blending in HSV, from endColor at 0 percent toward startColor as the
 * sweep grows, after each draw. Setting one overlay color through setColorOnlay gives start and
 * end the same value, which stops the blending.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * A custom clock view that contains blended color
 */
public class ColorfulClockView extends TargetableClockView {

	private int startColor = 0xff33b5e5;
	private int endColor = 0xffff5900;

	public ColorfulClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float lerp(float a, float b, float t) {
		return a + t * (b - a);
	}

	protected void updateColorBlend() {
		if (getStartColor() != getEndColor()) {
			// The angle is divided by 359: 50 percent gives 180/359, about 0.5.
			float interp = percentToAngle(sweepPercent) / (float) 359;
			// Calling super skips this class's override, which would otherwise set start and end
			// to one color.
			super.setColorOnlay(blendColors(getEndColor(), getStartColor(), interp));
			// While the two colors differ, every draw requests another.
			invalidate();
		}
	}

	private int blendColors(int color1, int color2, float ratio) {

		float hsv1[] = new float[3];
		Color.colorToHSV(color1, hsv1);

		float hsv2[] = new float[3];
		Color.colorToHSV(color2, hsv2);

		hsv2[0] = lerp(hsv1[0], hsv2[0], ratio);
		hsv2[1] = lerp(hsv1[1], hsv2[1], ratio);
		hsv2[2] = lerp(hsv1[2], hsv2[2], ratio);

		// In the layout editor, color1 is returned unblended.
		return isInEditMode() ? color1 : Color.HSVToColor(hsv2);
	}

	public int getStartColor() {
		return startColor;
	}

	public int getEndColor() {
		return endColor;
	}

	@Override
	public void setColorOnlay(int colorOnlay) {
		super.setColorOnlay(colorOnlay);
		setStartColor(colorOnlay);
		setEndColor(colorOnlay);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		updateColorBlend();
	}

	public void setEndColor(int endColor) {
		this.endColor = endColor;
	}

	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}
}
