/*
 * Fills pattern and drawn together from touch events. drawn marks the grid places already taken,
 * so each dot joins once, and pattern keeps their order for the lines and the listener. Listeners
 * always get copies, so a list they keep does not change with later touches. onDraw reads both
 * lists to draw the joining lines and the nine dots, with taken dots fully white.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 × 3 grid a pattern is drawn on: a touch adds each dot it passes once, and lifting the
 * finger hands the drawn dots to the listener.
 */
public class LockPatternView extends View {

    private final List<PatternCell> pattern = new ArrayList<PatternCell>();

    /**
     * Indexed by row * 3 + column, the same place number that ofPattern writes.
     */
    private final boolean[] drawn = new boolean[9];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private PatternListener listener;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    /**
     * Also tells the listener, so a press, which calls this, reports a clear before it reports a
     * start.
     */
    public void clearPattern() {
        pattern.clear();
        java.util.Arrays.fill(drawn, false);
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                // a press already touches its first dot
            case MotionEvent.ACTION_MOVE:
                // Maps the touch to a cell by thirds: on a view 300 wide, x = 150 gives 150 * 3 /
                // 300 = 1, the middle column. Points past the right or bottom edge give 3 or more
                // and fail the range check.
                int column = (int) (event.getX() * 3 / getWidth());
                int row = (int) (event.getY() * 3 / getHeight());
                // A dot already taken is skipped, so a line drawn back over it does not add it
                // again.
                if (row >= 0 && row < 3 && column >= 0 && column < 3 && !drawn[row * 3 + column]) {
                    drawn[row * 3 + column] = true;
                    pattern.add(new PatternCell(row, column));
                    invalidate();
                    if (listener != null) {
                        listener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A press that took no dot reports nothing when the finger lifts.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                }
                return true;
            default:
                // Other actions, such as cancel, leave the drawn dots and lines in place.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(x(pattern.get(i - 1)), y(pattern.get(i - 1)), x(pattern.get(i)), y(pattern.get(i)), paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(drawn[i] ? Color.WHITE : 0x80FFFFFF);
            // Dot centres sit at 1/6, 3/6 and 5/6 of each side, the same as x and y compute. For
            // example, place 5 (row 1, column 2) is at (5w/6, h/2), and every radius is w/14.
            canvas.drawCircle(getWidth() * (2 * (i % 3) + 1) / 6f, getHeight() * (2 * (i / 3) + 1) / 6f, getWidth() / 14f, paint);
        }
    }

    private float x(PatternCell cell) {
        return getWidth() * (2 * cell.column + 1) / 6f;
    }

    private float y(PatternCell cell) {
        return getHeight() * (2 * cell.row + 1) / 6f;
    }
}
