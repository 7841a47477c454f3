/*
 * A LinearLayout that calls drawListener after each pass that draws its children. With no listener
 * set, it behaves like a plain LinearLayout.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CleanViewContainer extends LinearLayout {
    OnDispatchDrawListener drawListener;

    public CleanViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanViewContainer(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(drawListener !=null){
            drawListener.onDispatchDraw();
        }
    }
}
