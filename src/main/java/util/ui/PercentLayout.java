/*
 * Frame that stacks a PercentView under three TextViews: the number at top centre, the caption and
 * sub-caption at bottom centre. setPercent animates the ring and hands it a ProgressTextListener
 * that updates the number, while setPercentText and setCaption set the texts directly. A global
 * layout listener on the ring, registered once in the constructor, is where the texts get their
 * sizes.
 */
package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A PercentView ring with its percent number in the upper half and its captions in the lower half.
 * The texts are sized from the ring's size once it is laid out, and the number follows the ring's
 * animation.
 */
public class PercentLayout extends FrameLayout {

    int containerWidth;
    int containerHeight;
    PercentView contentView;
    TextView numberView;
    TextView captionView;
    TextView subCaptionView;

    public PercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new PercentView(context);
        // Added first, so it is drawn underneath the texts.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        numberView = new TextView(context);
        captionView = new TextView(context);
        subCaptionView = new TextView(context);
        addView(numberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(captionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(subCaptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new PercentLayoutListener(this));
    }

    /**
     * The sub-caption sits under the caption, an eighth of the height from the ring's bottom.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ((LayoutParams) subCaptionView.getLayoutParams()).bottomMargin = h / 8;
    }

    public void setPercentText(String text) {
        // Only the sign is appended: "42" shows as "42%".
        numberView.setText(text + "%");
    }

    public void setCaption(String caption, String subCaption) {
        captionView.setText(caption);
        subCaptionView.setText(subCaption);
    }

    /**
     * Animates the ring to percent, with the number following it.
     */
    public void setPercent(int percent) {
        contentView.setProgress(percent, new ProgressTextListener(this), null);
    }
}
