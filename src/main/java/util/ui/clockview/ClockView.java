/*
 * Draws a circular progress ring on a square view: a dim full ring as an underlay, an arc for
 * sweepPercent on top of it, and the percentage as centered text. onMeasure makes the view square.
 * Each onDraw then recomputes the center, radius and ring thickness from the view size before
 * drawing. drawArc builds a closed band path from two concentric arcs plus optional round caps,
 * using pointOnCircle for the cap centers and the rect helpers for the arc bounds. Subclasses read
 * the protected geometry fields and share the paint and path, which are reused on every draw.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ClockView extends View {

	public static final String TAG = ClockView.class.getSimpleName();

	private String text;
	protected int centerX;
	protected int centerY;
	protected int radius;
	protected int sizeX;
	protected int sizeY;
	/**
	 * Display density, used to scale the default text size into pixels.
	 */
	private float density;
	/**
	 * Shared by the arcs and the text; each draw sets its color just before use.
	 */
	protected Paint paint = new Paint();
	protected Path path = new Path();

	/**
	 * Progress in percent; percentToAngle maps 100 to 360 degrees.
	 */
	protected int sweepPercent;
	private int circleThick;
	private int colorOnlay;
	private int colorText;
	private int colorUnderlay;
	private int centerTextSize;
	/**
	 * Degrees where both arcs begin, measured clockwise from east because screen y points down.
	 */
	protected int startAngleOffset;
	/**
	 * Scales every sweep: with 180, a full 360-degree sweep spans half a circle.
	 */
	protected int sweepAngleRange;
	protected int arcStart;
	private boolean clockWise;
	private boolean roundEdge;
	/**
	 * Ring thickness as a fraction of the radius; onDraw overwrites circleThick from it on every
	 * frame.
	 */
	private float circleThickRatio;

	public ClockView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// anti alias paint
		paint.setAntiAlias(true);

		// get the screen density for scaling
		density = getContext().getResources().getDisplayMetrics().density;

		// apply default values
		colorUnderlay = 0x44ffffff;
		colorOnlay = 0xffffffff;
		colorText = 0xff000000;
		text = "";
		// 16 scaled by density, for example 32 px at density 2.
		centerTextSize = (int) (16 * density);
		// 135 degrees is the lower left on screen, since angles run clockwise from east.
		startAngleOffset = 135;
		sweepAngleRange = 360;
		clockWise = false;
		roundEdge = true;
		circleThickRatio = 0.1f;
	}

	/**
	 * @param centerX
	 *            Circle Center X
	 * @param centerY
	 *            Center Circle Y
	 * @param radius
	 *            Circle's radius
	 * @param angle
	 *            Position on the circle represented by the angle Angle in
	 *            degrees Starting from 0° (right or East) and proceeding
	 *            clockwise
	 * @return Point coordinates
	 */
	private Point pointOnCircle(int centerX, int centerY, int radius,
			float angle) {
		Point p = new Point();

		// Convert from degrees to radians via multiplication by PI/180
		double radians = angle * (Math.PI / 180);
		double x = centerX + radius * Math.cos(radians);
		double y = Math.sin(radians) * radius + centerY;

		// Rounded to whole pixels, so nearby angles can yield the same point; drawArc uses that
		// equality to skip empty arcs.
		p.x = (int) Math.round(x);
		p.y = (int) Math.round(y);

		return p;
	}

	// zero-sized rect located at the view center
	protected RectF getCenterRect() {
		return new RectF(centerX, centerY, centerX, centerY);
	}

	private int maxDimension() {
		return Math.max(getWidth(), getHeight());
	}

	/**
	 * Square with half-side dimension around the center; for example, 50 at center (100,100) spans
	 * 50..150 on both axes.
	 */
	protected RectF getExpandedRect(int dimension) {
		RectF r = getCenterRect();
		r.left -= dimension;
		r.top -= dimension;
		r.right += dimension;
		r.bottom += dimension;
		return r;
	}

	/**
	 * Expands by expand, then shrinks each side by pad, so the half-side is expand minus pad.
	 */
	protected RectF getArcRect(int expand, int pad) {
		RectF r = getExpandedRect(expand);
		r.left += pad;
		r.top += pad;
		r.right -= pad;
		r.bottom -= pad;

		return r;
	}

	protected float getScale() {
		// Each ratio divides a size by itself, so for any nonzero size this is 1 and the canvas
		// scale in onDraw leaves the drawing as is.
		return Math.min(sizeX / (float) sizeX, sizeY / (float) sizeY);
	}

	protected void drawArc(Canvas canvas, int arcRadius, int arcStart,
			int arcSweep, int circleThick, int color) {

		// Worked example: arcRadius 100 and thickness 10 put the caps 88 from the center, the rect
		// passed first to arcTo at half-side 93 and the other at 83, so the caps sit mid-band.
		int radius = arcRadius - circleThick;
		// Integer math on the range: sweepAngleRange 180 turns 359 into 179.
		arcSweep = getSweepAngleRange() * arcSweep / 360;
		if (isClockWise()) {
			// A negative sweep makes arcTo trace counter-clockwise on screen.
			arcSweep = -arcSweep;
		}
		Point start = pointOnCircle(centerX, centerY, radius - 2,
				getStartAngleOffset());
		Point end = pointOnCircle(centerX, centerY, radius - 2,
				getStartAngleOffset() + arcSweep);

		// Equal end points mean a zero or tiny sweep at this radius, for example at 0 percent, so
		// nothing is drawn.
		if (!start.equals(end)) {
			path.reset();
			path.moveTo(start.x, start.y);

			RectF outter = getArcRect(radius - 1 - 1, circleThick / 2);

			radius--;
			RectF inner = getArcRect(radius - 1 + circleThick, circleThick / 2);
			// The first arc runs outward along the larger rect; the second returns along the
			// smaller one, so the path encloses the band between them.
			path.arcTo(inner, getStartAngleOffset() + arcStart, arcSweep);

			path.arcTo(outter, getStartAngleOffset() + arcSweep, -arcSweep);

			if (isRoundEdge()) {
				// Each cap is a circle of half the thickness centered on one end of the band, with
				// its direction following the sweep flag.
				path.addCircle(start.x, start.y, circleThick / 2,
						clockWise ? Path.Direction.CCW : Path.Direction.CW);
				path.addCircle(end.x, end.y, circleThick / 2, clockWise ? Path.Direction.CCW
						: Path.Direction.CW);
			}

			path.close();

			paint.setColor(color);
			// Drawn with the paint's current style, which is FILL by default and which
			// drawCenterText also sets.
			canvas.drawPath(path, paint);
		}
	}

	protected void drawCenterText(Canvas canvas) {

		// A null text hides the label, which is what setTextVisible(false) sets.
		if (getText() == null) {
			return;
		}

		// Any non-null text is replaced by the percentage, so setText only controls visibility;
		// for example, 42 draws "42%".
		setText(getSweepPercent() + "%");

		// draw the center text
		paint.setTextSize(getCenterTextSize());
		paint.setColor(getColorText());
		paint.setStyle(Paint.Style.FILL);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int textWidth = (int) paint.measureText(getText());
		// The baseline is pushed down by a third of the line height to roughly center the glyphs
		// vertically.
		int textHeight = (int) Math.ceil(fm.descent - fm.ascent);

		canvas.drawText(getText(), centerX - textWidth / 2, centerY
				+ textHeight / 3, paint);
	}

	public int getCircleThick() {
		return circleThick;
	}

	public String getText() {
		return text;
	}

	public int getCenterTextSize() {
		return centerTextSize;
	}

	public int getSweepPercent() {
		return sweepPercent;
	}

	public int getColorOnlay() {
		return colorOnlay;
	}

	public int getColorUnderlay() {
		return colorUnderlay;
	}

	public int getColorText() {
		return colorText;
	}

	public int getSweepAngleRange() {
		return sweepAngleRange;
	}

	public int getStartAngleOffset() {
		return startAngleOffset;
	}

	public boolean isClockWise() {
		return clockWise;
	}

	public boolean isRoundEdge() {
		return roundEdge;
	}

	public float getCircleThickRatio() {
		return circleThickRatio;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both sides take the larger dimension; onMeasure makes width and height equal, so this is
		// the side length.
		sizeX = maxDimension();
		sizeY = maxDimension();

		radius = maxDimension() / 2;
		centerX = sizeX / 2;
		centerY = sizeY / 2;
		// For example, a 200 px view gives radius 100 and thickness 10 at ratio 0.1.
		setCircleThick((int) (radius * getCircleThickRatio()));

		int sweepAngle = (int) percentToAngle(sweepPercent);

		float scale = getScale();

		canvas.save();
		canvas.scale(scale, scale, centerX, centerY);

		// draw underlay w/ alpha to make it dimmer
		drawArc(canvas, radius, 0, 359, getCircleThick(), getColorUnderlay());

		drawArc(canvas, radius, arcStart, sweepAngle, getCircleThick(),
				getColorOnlay());

		// Text is drawn last so it sits over both arcs.
		drawCenterText(canvas);
		canvas.restore();
	}

	protected float percentToAngle(int percent) {
		// Integer arithmetic runs before the float conversion: 33 percent gives 11880/100 = 118
		// degrees, not 118.8.
		return percent * 360 / 100;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		// The smaller parent side is used for both dimensions, making the view square.
		int maxSize = Math.min(parentWidth, parentHeight);

		setMeasuredDimension(maxSize, maxSize);
	}

	public void setCenterTextSize(int centerTextSize) {
		this.centerTextSize = centerTextSize;
	}

	public void setCircleThick(int circleThick) {
		this.circleThick = circleThick;
	}

	public void setCircleThickRatio(float circleThickRatio) {
		this.circleThickRatio = circleThickRatio;
	}

	public void setClockWise(boolean clockWise) {
		this.clockWise = clockWise;
	}

	public void setColorOnlay(int colorOnlay) {
		this.colorOnlay = colorOnlay;
	}

	public void setColorText(int colorText) {
		this.colorText = colorText;
	}

	public void setColorUnderlay(int colorUnderlay) {
		this.colorUnderlay = colorUnderlay;
	}

	public void setRoundEdge(boolean roundEdge) {
		this.roundEdge = roundEdge;
	}

	public void setStartAngleOffset(int startAngleOffset) {
		this.startAngleOffset = startAngleOffset;
	}

	public void setSweepAngleRange(int sweepAngleRange) {
		this.sweepAngleRange = sweepAngleRange;
	}

	public void setSweepPercent(int sweepPercent) {
		this.sweepPercent = sweepPercent;
		// postInvalidate may be called from any thread and schedules a redraw.
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 
	 * @param visible
	 *            Whether center text is visible or not
	 */
	public void setTextVisible(boolean visible) {
		// Visible stores an empty string, which drawCenterText replaces with the percentage;
		// hidden stores null.
		setText(visible ? "" : null);
	}

}
