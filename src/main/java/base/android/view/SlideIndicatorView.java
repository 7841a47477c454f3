/*
 * Draws a colored underline beneath one child view and slides it toward the next child as a scroll
 * position is reported. A caller passes the current child index and a fractional offset through
 * setScrollPosition. onDraw then moves the bar's left and right edges, and blends its color,
 * between that child and the next. Colors come from a caller-set ColorProvider or, when none is
 * set, from a built-in cycling array seeded with a themed color. A full-width bottom bar, tinted
 * with a faint copy of the theme foreground, is drawn under everything.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.manager.loader.ThemeLoader;

import lanbetra.toolbox.full.res.ColorRes;

class SlideIndicatorView extends LinearLayout {
    private int mCurrentPosition;
    private float mPositionOffset;

    private ColorProvider mColorProvider;
    private final ColorArrayProvider mDefaultColors;

    private final Paint mIndicatorPaint;
    private final int mIndicatorHeight;

    private final Paint mBottomBarPaint;
    private final int mBottomBarHeight;

    private final int mSelectedColor;

    SlideIndicatorView(Context context) {
        this(context, null);
    }

    SlideIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag lets the indicator paint itself.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // With resolveRefs true, attribute references are followed, so data holds the final value,
        // which is read here as a color.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;
        // Keeps the foreground's red, green and blue but sets alpha 0x26 (38 of 255, about 15%
        // opacity) for the bottom bar.
        mSelectedColor = withAlpha(themeForegroundColor, (byte) 0x26);

        mDefaultColors = new ColorArrayProvider();
        // Until setDefaultColors or setColorProvider is called, every position gets this single
        // themed color.
        mDefaultColors.setColors(new int[] { ThemeLoader.getInstance().getColor(ColorRes.slide_indicator_color) });

        // Heights are in dp and are scaled by screen density to pixels. With 0 dp the bottom bar
        // has zero height, so its drawRect covers no pixels.
        mBottomBarHeight = (int) (0f * density);
        mBottomBarPaint = new Paint();
        mBottomBarPaint.setColor(mSelectedColor);

        mIndicatorHeight = (int) (3 * density);
        mIndicatorPaint = new Paint();
    }

    /**
     * Replaces only the alpha channel; the red, green and blue channels are copied unchanged.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Weights color1 by ratio and color2 by the rest, channel by channel, and returns an opaque
     * color. Example: with ratio 0.25 and reds of 200 and 100, red is 50 + 75 = 125.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * 设置滚动位置
     * @param position The position index of the selected child.
     * @param positionOffset Value from [0, 1) indicating the offset from
     *            {@code position}.
     */
    void setScrollPosition(int position, float positionOffset) {
        mCurrentPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * Sets the {@link ColorProvider} which will supply the indicator colors.
     */
    void setColorProvider(ColorProvider colorSource) {
        // A provider set here takes priority over the default colors until setDefaultColors clears
        // it.
        mColorProvider = colorSource;
        invalidate();
    }

    /**
     * 设置默认颜色
     */
    void setDefaultColors(int... colors) {
        // Clearing the provider is what makes onDraw fall back to mDefaultColors, so these colors
        // take effect.
        mColorProvider = null;
        mDefaultColors.setColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final ColorProvider colorProvider = mColorProvider != null ? mColorProvider
                : mDefaultColors;
        if (childCount > 0) {
            // mCurrentPosition must index an existing child here, because the returned view is
            // dereferenced without a check.
            View selectedTitle = getChildAt(mCurrentPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = colorProvider.getColor(mCurrentPosition);

            // The bar is interpolated only while the offset is positive and a next child exists.
            // At offset 0, or at the last child, the bar sits exactly under the current child.
            if (mPositionOffset > 0f && mCurrentPosition < getChildCount() - 1) {
                int nextColor = colorProvider.getColor(mCurrentPosition + 1);
                if (color != nextColor) {
                    // nextColor is weighted by the offset, so at offset 0.3 the color is 30% next
                    // and 70% current.
                    color = blendColors(nextColor, color, mPositionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(mCurrentPosition + 1);
                // Linear interpolation of the edges: with offset 0.5, a current left of 0 and a
                // next left of 100, left becomes 50.
                left = (int) (mPositionOffset * nextTitle.getLeft() +
                        (1.0f - mPositionOffset) * left);
                right = (int) (mPositionOffset * nextTitle.getRight() +
                        (1.0f - mPositionOffset) * right);
            }

            mIndicatorPaint.setColor(color);

            // The indicator fills the bottom mIndicatorHeight pixels of the view, between the
            // computed edges.
            canvas.drawRect(left, height - mIndicatorHeight, right,
                    height, mIndicatorPaint);
        }

        // Draw the bottom bar
        canvas.drawRect(0, height - mBottomBarHeight, getWidth(), height, mBottomBarPaint);
    }

}
