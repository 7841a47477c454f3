/*
 * Ring view whose progress, 0 to 100, is moved by the CountDownTicker runnable. start() resets
 * progress to its starting end and posts the ticker, stop() removes it, and onDraw draws an arc
 * for the current value. progressType, progress, duration and listener are package fields shared
 * with the ticker.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills (COUNT) or empties (COUNT_BACK) one percent every duration / 60 ms, telling
 * its listener each value.
 */
public class CountDownProgressView extends View {

    enum ProgressType {
        COUNT,
        COUNT_BACK
    }

    ProgressType progressType = ProgressType.COUNT_BACK;
    int progress;
    ValueCallback listener;
    long duration = 3000;
    Runnable ticker = new CountDownTicker(this);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bounds = new RectF();

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke converted to pixels, e.g. 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        // COUNT starts empty at 0, COUNT_BACK starts full at 100.
        progress = progressType == ProgressType.COUNT ? 0 : 100;
        // Any pending tick is dropped first, so repeated start() calls never leave two tickers
        // running.
        removeCallbacks(ticker);
        post(ticker);
    }

    public void stop() {
        removeCallbacks(ticker);
    }

    /**
     * Keeps the ring at the end it ran past; no further tick is posted.
     */
    int onProgressOutOfRange(int progress) {
        // Any value below 0 returns 0 and any other value, such as 101, returns 100.
        return progress < 0 ? 0 : 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Inset by the stroke width so the stroke, which is centred on the oval, is not clipped at
        // the edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at 12 o'clock (-90 degrees) and sweeps clockwise: progress 25 gives 90 degrees,
        // and dividing by 100f keeps fractions.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
    }
}
