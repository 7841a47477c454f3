/*
 * Custom view that draws a centred number and unit text on one baseline. The number paint's size
 * follows the view height up to a cap, and the unit is drawn at a third of that size. Both paints
 * share a shadow whose colour is set through setShadowTextBackgroundColor. Subclasses can reach
 * textPaint and textDescent to tune the drawing.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a large number followed by a smaller unit, both with a soft shadow in the background colour.
 */
public class ShadowText extends View {

    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Subtracted from the baseline in onDraw, so a larger value raises the text; it stays 0 unless
     * a subclass sets it.
     */
    protected float textDescent;

    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String number = "0";

    private String unit = "KB";

    private int maxTextSize;

    public ShadowText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default cap is 60 dp in pixels, so at density 2 it is 120 px.
        maxTextSize = (int) (60 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        unitPaint.setColor(Color.WHITE);
        setShadowTextBackgroundColor(Color.DKGRAY);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setShadowTextBackgroundColor(int color) {
        // The shadow has blur radius 4 and is offset 2 px right and down; both paints get the same
        // shadow so the number and unit match.
        textPaint.setShadowLayer(4, 2, 2, color);
        unitPaint.setShadowLayer(4, 2, 2, color);
        invalidate();
    }

    public void setMaxTextSize(int size) {
        maxTextSize = size;
        invalidate();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, such as before it is added to a parent, this call
        // does nothing.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a 100 px tall view and a 120 px cap, size is 80 and the unit is drawn at about
        // 26.7.
        float size = Math.min(maxTextSize, getHeight() * 0.8f);
        textPaint.setTextSize(size);
        unitPaint.setTextSize(size / 3);
        float numberWidth = textPaint.measureText(number);
        // The number and unit widths are summed so the pair is centred as one piece, with the unit
        // starting right where the number ends.
        float x = (getWidth() - numberWidth - unitPaint.measureText(unit)) / 2;
        // With height 100 and size 80 the baseline sits at 90 before textDescent is subtracted.
        float y = (getHeight() + size) / 2 - textDescent;
        canvas.drawText(number, x, y, textPaint);
        canvas.drawText(unit, x + numberWidth, y, unitPaint);
    }
}
