/*
 * TextView that rewrites every text set on it, turning each brace-wrapped token of letters, digits
 * and underscores into a black square, so "{gmd_home} Home" shows as "■ Home".
 */
package com.iconics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose "{ICON_NAME}" parts are icons. The icon font is not shipped, so each icon shows
 * as a plain square placeholder.
 */
public class IconicsTextView extends TextView {

    public IconicsTextView(Context context) {
        super(context);
    }

    public IconicsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // toString drops any spans, and null passes through unchanged; braces around other
        // characters, as in "{a-b}", are left as typed.
        super.setText(text == null ? null : text.toString().replaceAll("\\{[A-Za-z0-9_]+\\}", "\u25A0"), type);
    }
}
