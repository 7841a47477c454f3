package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A PercentView ring with its percent number and two captions in the middle. The texts are sized
 * from the ring's size once it is laid out, and the number follows the ring's animation.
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
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        numberView = new TextView(context);
        captionView = new TextView(context);
        subCaptionView = new TextView(context);
        texts.addView(numberView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        texts.addView(captionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        texts.addView(subCaptionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new PercentLayoutListener(this));
    }

    public void setPercentText(String text) {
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
