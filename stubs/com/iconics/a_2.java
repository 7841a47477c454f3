package com.iconics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import lanbetra.toolbox.full.iconicdroid.Toolbox;

/**
 * Stand-in for Android-Iconics' icon drawable (its obfuscated name): draws the icon's glyph
 * centred on an optional rounded background. a(icon), a(color) and b(color resource) set the
 * glyph and its colour, b(ratio) the glyph's share of the box, o(color resource) the background,
 * r(dp) its corners and i(dp) the size.
 */
public class a_2 extends Drawable {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Toolbox.Icon icon;
    private float ratio = 1f;
    private float corner;
    private int size;

    public a_2(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
        background.setAlpha(0);
    }

    public a_2 a(Toolbox.Icon icon) {
        this.icon = icon;
        return this;
    }

    public a_2 a(int color) {
        paint.setColor(color);
        return this;
    }

    @SuppressWarnings("deprecation")
    public a_2 b(int colorRes) {
        return a(context.getResources().getColor(colorRes));
    }

    public a_2 b(float ratio) {
        this.ratio = ratio;
        return this;
    }

    @SuppressWarnings("deprecation")
    public a_2 o(int colorRes) {
        background.setColor(context.getResources().getColor(colorRes));
        return this;
    }

    public a_2 r(int dp) {
        corner = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public a_2 i(int dp) {
        size = (int) (dp * context.getResources().getDisplayMetrics().density);
        setBounds(0, 0, size, size);
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF box = new RectF(getBounds());
        canvas.drawRoundRect(box, corner, corner, background);
        paint.setTextSize(box.height() * ratio);
        canvas.drawText(String.valueOf(icon.getCharacter()), box.centerX(), box.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
