/*
 * A TextView that sets its initial text from a custom text attribute. The attribute may hold
 * either a string resource reference or a literal string.
 */
package base.multlang;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import lanbetra.toolbox.full.res.StyleableRes;

public class MultLangTextView extends TextView {
    private final static String TAG = MultLangTextView.class.getSimpleName();

    public MultLangTextView(Context context) {
        super(context);
    }

    public MultLangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that receive attributes read the custom text attribute; the
        // one-argument constructor leaves the text empty.
        loadTextFromAttributes(context, attrs);
    }

    public MultLangTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTextFromAttributes(context, attrs);
    }

    private void loadTextFromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.multlang);
        // A result of -1 means the attribute is not a resource reference, so it may hold literal
        // text instead.
        int textRes = typedArray.getResourceId(StyleableRes.multlang_text, -1);
        if(textRes == -1){
            String text = typedArray.getString(StyleableRes.multlang_text);
            // An absent or empty literal leaves whatever text the superclass already applied.
            if(!TextUtils.isEmpty(text))
                super.setText(text);
        }
        else {
            super.setText(textRes);
        }
        // The TypedArray must be recycled once its values have been read.
        typedArray.recycle();
    }
}
