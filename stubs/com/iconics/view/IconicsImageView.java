package com.iconics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import lanbetra.toolbox.full.iconicdroid.Toolbox;

/**
 * Stand-in for Android-Iconics' IconicsImageView: draws the icon's glyph centred in the view.
 */
public class IconicsImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Toolbox.Icon icon;

    /**
     * This stub reads no icon or colour from attrs, unlike Android-Iconics; the colour is fixed at
     * dark grey.
     */
    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIcon(Toolbox.Icon icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) {
            paint.setTextSize(getHeight() * 0.6f);
            canvas.drawText(String.valueOf(icon.getCharacter()), getWidth() / 2f, getHeight() * 0.7f, paint);
        }
    }
}
