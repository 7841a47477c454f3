/*
 * Draws a circular progress ring: a thin full-sweep underlay arc and, on top, a thicker arc whose
 * sweep is progress over max times the sweep angle. The view is forced square, and each size
 * change derives stroke width, arc bounds and text size from the width before rebuilding the
 * paints. Progress changes are animated by an ObjectAnimator that drives the "progress" property
 * through setProgress(int), with optional per-frame and completion callbacks.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

public class PercentView extends View {
    private Context context = null;
    /**
     * The rectangle enclosing the arc.
     */
    private RectF arcBounds = new RectF();
    private TextPaint textPaint;
    private Paint arcPaint; // underlay, on lay
    private int viewWidth, viewHeight;
    private int max;
    /**
     * Holds the latest progress animation so a new request can cancel it first.
     */
    private ObjectAnimator animator;
    private int progress = 0;
    private int onlayColor;
    private int underlayColor;
    private int textColor;
    /**
     * The angle in degrees at which the arc starts.
     */
    private float startAngle;
    /**
     * The arc's sweep angle, in degrees.
     */
    private float arcAngle;
    /**
     * The width of the arc's stroke rendering.
     */
    private float strokeWidth;
    /**
     * The ratio of stroke width against view width
     */
    private float strokeWidthRatio = 0.06f;
    /**
     * The size of the progress text.
     */
    private float textSize;

    public PercentView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The other constructors chain here; colours are read before the paints are built because the
     * paints copy them.
     */
    public PercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initColors();
        initPaints();
    }

    private void drawArcs(Canvas canvas, float progressAngle) {
        // Draw the arcs
        arcPaint.setColor(underlayColor);
        // The underlay uses half the stroke and is drawn first, so the full-width progress arc
        // covers it.
        arcPaint.setStrokeWidth(strokeWidth / 2);
        canvas.drawArc(arcBounds, startAngle, arcAngle, false, arcPaint);

        arcPaint.setColor(onlayColor);
        arcPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, startAngle, progressAngle, false, arcPaint);
    }

    protected void initColors() {
        // Canvas angles run clockwise from three o'clock, so 90 starts the ring at the bottom.
        startAngle = 90f;
        onlayColor = ThemeLoader.getInstance().getColor(R.color.hd);
        underlayColor = ThemeLoader.getInstance().getColor(R.color.hi);
        textColor = ThemeLoader.getInstance().getColor(R.color.he);
        arcAngle = 360f;
        this.setMax(100);
        // Starts an animator from the current progress to 0 with no callbacks.
        this.setProgress(0, null, null);
    }

    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setColor(underlayColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMax() {
        return max;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The float cast avoids integer division; progress 25 with max 100 and a 360 degree sweep
        // draws a 90 degree arc.
        float progressAngle = (progress / (float) getMax()) * arcAngle;
        drawArcs(canvas, progressAngle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 400 by 300 request is measured as 300 by 300.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        this.setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        strokeWidth = viewWidth * strokeWidthRatio;
        // Insetting by half the stroke keeps it inside the view: width 300 gives an 18 px stroke,
        // bounds 9 to 291 and text size 108.
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, viewWidth
                        - strokeWidth / 2, h - strokeWidth / 2);
        textSize = viewWidth * (36f / 100f);
        // Rebuilt so the paints pick up the new stroke width and text size.
        initPaints();
    }

    /**
     * Sets the sweep angle of the arc.
     */
    public void setArcAngle(float angle) {
        arcAngle = angle;
        invalidate();
    }

    /**
     * Sets the view's maximum progress value.
     */
    public void setMax(int max) {
        // Non-positive values are ignored, which keeps the division in onDraw and the modulo in
        // the setters away from zero.
        if (max > 0) {

            this.max = max;
            invalidate();
        }
    }

    /**
     * Sets the progress bar color.
     */
    public void setOnlayColor(int color) {
        onlayColor = color;
        invalidate();
    }

    /**
     * Sets the view's current progress value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Sets the view's current progress value in animation.
     */
    public void setProgress(int newProgress, final ProgressListener listener, final CompletionCallback completionCallback) {
        // Cancelling first stops an older animation from writing progress alongside the new one.
        if(animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Values above max wrap: with max 100, 150 becomes 50 while 100 stays 100.
        if (newProgress > getMax()) {
            newProgress %= getMax();
        }
        int start = progress;
        // ObjectAnimator sets the value by calling setProgress(int) through its name, so renaming
        // that setter breaks the animation.
        animator = ObjectAnimator.ofInt(this, "progress", new int[]{start, newProgress});
        // Duration grows with distance: 0 to 75 takes 500 + 600 = 1100 ms.
        animator.setDuration(500 + Math.abs(newProgress - start) * 8);
        animator.addUpdateListener(new ProgressUpdateListener(this, listener));
        animator.addListener(new ProgressAnimatorListener(this, completionCallback, newProgress));
        animator.start();
    }
    public void setProgressAnimFinish(int newProgress, final ProgressListener listener) {
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        if (newProgress > getMax()) {
            newProgress %= getMax();
        }
        final int end = newProgress;
        int excessLength = 5;
        int start = progress;

        // Three keyframes spread evenly over the duration: 0 to 80 runs 0, 75, 80, so the last
        // five units take half the time; the middle value is clamped at 0.
        animator = ObjectAnimator.ofInt(this, "progress", new int[]{start,
                newProgress - excessLength > 0 ? newProgress - excessLength : 0,
                end});
        animator.setDuration(500 + Math.abs(newProgress - start) * 8);
        // Only values at or above end reach the listener, and no completion callback is attached
        // here.
        animator.addUpdateListener(new ProgressFinishListener(this, listener, end));
        animator.start();
    }

    /**
     * Sets the width of the view's arc.
     */
    public void setStrokeWidth(float width) {
        // drawArcs reads this on every draw, but the next onSizeChanged recomputes it from the
        // ratio.
        strokeWidth = width;
        invalidate();
    }

    /**
     * Sets the ratio of stroke width to view width.
     */
    public void setStrokeWidthRatio(float ratio) {
        // Read only in onSizeChanged, so it applies from the next size change.
        strokeWidthRatio = ratio;
    }

    /**
     * Sets the text color.
     */
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Sets the arc's background color.
     */
    public void setUnderlayColor(int color) {
        underlayColor = color;
        invalidate();
    }

}
