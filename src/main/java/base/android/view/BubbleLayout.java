/*
 * Draws translucent white circles that rise and drift sideways, and redraws continuously until
 * duration has passed since startTime. Each onDraw moves every Bubble in the list by its
 * horizontal offset and by twice its vertical speed, clamps it inside the view and paints it. It
 * then calls invalidate to schedule the next frame.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleLayout extends View {

    private List<Bubble> bubbles = new ArrayList<Bubble>();

    private Random random = new Random();

    private int speed = 25;

    private int width;

    private int height;

    private Context context;

    private long startTime;

    private long duration;

    public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BubbleLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Once the elapsed time exceeds duration, the method returns before reaching invalidate,
        // which ends the frame loop.
        if (System.currentTimeMillis() - startTime > duration) {
            return;
        }

        width = getWidth();
        height = getHeight();

        Paint paint = new Paint();
        paint.reset();
        paint.setColor(Color.WHITE);
        // An alpha of 76 out of 255 gives about 30 percent opacity.
        paint.setAlpha(76);

        for (Bubble bubble : bubbles) {
            int i = bubbles.indexOf(bubble);
            // keep the bubble horizontally inside the view
            if (bubble.getX() + bubble.getOffsetX() <= bubble.getRadius()) {
                bubble.setX(bubble.getRadius());
            } else if (bubble.getX() + bubble.getOffsetX() >= width - bubble.getRadius()) {
                bubble.setX(width - bubble.getRadius());
            } else {
                bubble.setX(bubble.getX() + bubble.getOffsetX());
            }
            // Subtracting moves the bubble up, by twice its speed each frame; for example, a speed
            // of 3 lifts it 6 pixels.
            float top = (bubble.getY() - 2 * bubble.getSpeedY());
            // A bubble that reaches 35 pixels below getTop stops there and is drawn with alpha 0,
            // so it disappears.
            if (top < getTop() + 35) {
                top = getTop() + 35;
                paint.setAlpha(0);
            } else {
                paint.setAlpha(76);
            }
            bubble.setY(top);
            bubbles.set(i, bubble);
            canvas.drawCircle(bubble.getX(), bubble.getY(), bubble.getRadius(),paint);
        }
        invalidate();
    }
}
