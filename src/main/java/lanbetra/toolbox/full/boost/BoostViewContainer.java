/*
 * A LinearLayout that adds no behavior of its own; both constructors only pass the context and
 * attributes up to LinearLayout.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the boost list screen; its pre-draw pass sizes the list header.
 */
public class BoostViewContainer extends LinearLayout {

    public BoostViewContainer(Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation uses when this view is declared in XML.
     */
    public BoostViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
