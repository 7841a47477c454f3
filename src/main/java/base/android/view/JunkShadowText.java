/*
 * Shows a byte count as a number plus a two-letter unit on top of ShadowText, and animates the
 * count toward a target. setTargetSize or setSizeSmoothly records the target, and animateToTarget
 * runs a ValueAnimator from currentSize to the value nextStep picks. When that animation ends,
 * onAnimationEnd starts the next step, so the count approaches the target in shrinking jumps.
 * stopScanFlag halts the chain, while setJunkSize and setJunkSizeForWhiteList jump straight to a
 * value. Each shown change goes to the optional JunkSizeCallback.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class JunkShadowText extends ShadowText implements ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {
    private ValueAnimator animator = null;
    /**
     * Length of each step animation in milliseconds: 10 from setTargetSize, 200 for a decrease and
     * 400 for an increase from setSizeSmoothly.
     */
    private long animationDuration = 200;
    private boolean animating = false;
    private long lastUpdateTime = 0;
    private JunkSizeCallback sizeCallback = null;
    public boolean stopScanFlag = false;
    /**
     * The last target that nextStep saw; when it differs from targetSize, the target is new and
     * the next step jumps halfway.
     */
    private long displayedTarget = 0l;
    private long targetSize = 0l;
    private long currentSize = 0l;

    TypeEvaluator<Long> sizeEvaluator = new JunkSizeEvaluator(this);

    public void resumeScan(){
        stopScanFlag = false;
    }

    public void setStopScanFlag(boolean stopFlag){
        stopScanFlag = stopFlag;
    }

    /**
     * Sets the stop flag first, so setJunkSize accepts newSize only if it is larger than the
     * current value.
     */
    public void showFinalSize(long newSize){
        stopScanFlag = true;
        setJunkSize(newSize);
    }

    public JunkShadowText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The running animator is not cancelled here. Its next update sees stopScanFlag and cancels
     * itself, and onAnimationEnd then starts no further step.
     */
    public void stopScanning(){
        stopScanFlag = true;
        animator = null;
    }

    public void setTargetSize(long size) {
        if (targetSize > size) {
            animationDuration = 10;
        } else if (targetSize < size) {
            animationDuration = 10;
        } else {
            return;
        }
        targetSize = size;
        animateToTarget();
    }

    private void animateToTarget() {
        // Returns while a step is running; the new target is picked up when that step ends.
        if (currentSize == targetSize || animator != null)
            return;
        long nextSize = nextStep();
        // Integer division makes the step zero once the gap is small. For example, current 1000
        // and target 1009 give 1000 + 9/10 = 1000, so no animation starts.
        if(nextSize == currentSize)
            return;
        animator = new ValueAnimator();
        animator.setDuration(animationDuration);

        animator.addListener((Animator.AnimatorListener) this);
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
        animator.setObjectValues(new Object[]{Long.valueOf(currentSize), Long.valueOf(nextSize)});
        animator.setEvaluator(sizeEvaluator);
        animator.start();
    }

    // moves half way to a new target, then in tenths while the target stays the same
    private long nextStep() {
        // Starting from 0 toward a new target of 1000, the first step goes to 500, then to 550,
        // 595 and 635, each adding a tenth of the remaining gap.
        long nextSize;
        if (displayedTarget != targetSize) {
            displayedTarget = targetSize;
            nextSize = currentSize + (targetSize - currentSize) / 2;
        } else {
            nextSize = currentSize + (targetSize - currentSize) / 10;
        }
        return nextSize;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // animating is cleared in onAnimationStart, and onAnimationEnd chains the next step only while it is false.
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animator != null) {
            animator.removeUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
            animator.removeListener((Animator.AnimatorListener) this);
        }
        // Clearing animator before chaining lets the next step pass the animator != null guard in
        // animateToTarget.
        animator = null;
        if(!stopScanFlag&&!animating) {
            animateToTarget();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textDescent = textPaint.descent();
        super.onDraw(canvas);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animating = false;
        lastUpdateTime = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if(stopScanFlag){
            valueAnimator.cancel();
            return;
        }
        Long curSize = (Long) valueAnimator.getAnimatedValue();
        if (curSize == currentSize) {
            return;
        }
        // Skipped updates leave currentSize at the last shown value, so the next step starts from
        // there. lastUpdateTime is zeroed at each start, so the first changed value of every step
        // is shown.
        if (System.currentTimeMillis() - lastUpdateTime < 100) {
            // do not update UI too often
            return;
        }
        String tmpstr = formatSize(curSize);
        if (tmpstr != null && tmpstr.length() >= 2) {
            lastUpdateTime = System.currentTimeMillis();
            currentSize = curSize;
            // Splits formatted text such as "1.43MB" into the number "1.43" and the unit "MB".
            setNumber(tmpstr.substring(0, tmpstr.length() - 2));
            setUnit(tmpstr.substring(tmpstr.length() - 2));
            if (sizeCallback != null)
                sizeCallback.onJunkSizeChanged(curSize);
            invalidate();
        }
    }

    public void setJunkCustomColor(int color) {
        setShadowTextBackgroundColor(color);
    }

    public void setJunkSize(long size) {
        // A negative size displays as "0.00KB" and resets all three size fields to 0, without
        // calling the callback.
        String tmpstr = formatSize(Math.max(0, size));
        if (tmpstr != null && tmpstr.length() >= 2) {
            if (animator != null) {
                animator.cancel();
            }
            if (size < 0) {
                currentSize = 0;
                targetSize = 0;
                displayedTarget = 0;
            } else {
                // While the flag is stopped, only a larger size replaces the stored values, but
                // the text below shows the given size either way.
                if(stopScanFlag){
                    if(size>currentSize) {
                        currentSize = size;
                        targetSize = size;
                        displayedTarget = size;
                    }
                }else {
                    currentSize = size;
                    targetSize = size;
                    displayedTarget = size;
                }
                if (sizeCallback != null)
                    sizeCallback.onJunkSizeChanged(size);
            }
            setNumber(tmpstr.substring(0, tmpstr.length() - 2));
            setUnit(tmpstr.substring(tmpstr.length() - 2));
            invalidate();
        }
    }

    public void setJunkSizeCallback(JunkSizeCallback callback) {
        sizeCallback = callback;
    }

    /**
     * Sets the values and text directly, without cancelling a running animator, clamping negatives
     * or notifying the callback.
     */
    public void setJunkSizeForWhiteList(long size) {
        String tmpstr = formatSize(size);
        currentSize = size;
        targetSize = size;
        displayedTarget = size;
        setNumber(tmpstr.substring(0, tmpstr.length() - 2));
        setUnit(tmpstr.substring(tmpstr.length() - 2));
        invalidate();
    }

    // formats a byte count; the unit is always the last two characters
    public String formatSize(long size) {
        // Sizes are divided by 1024, but the unit switches at 1000. For example, 1,500,000 bytes
        // gives 1464.84, which is at least 1000, so it becomes 1.43 and prints as "1.43MB". 512
        // bytes gives "0.50KB".
        String unit = "KB";
        float result = 0;
        if (size >= 1000) {
            result = (float) (size / 1024.00);
            unit = "KB";
            if (result >= 1000) {
                unit = "MB";
                result /= 1024;
            }
            if (result >= 1000) {
                unit = "GB";
                result /= 1024;
            }
        } else {
            result = (float) (size / 1024.00);
            unit = "KB";
        }
        String pattern;
        // Values above 100 get no decimals, values above 10 get one, and the rest get two; for
        // example, 150.7 prints "151".
        if(result > 100) {
            pattern = "#0";
        } else if(result > 10) {
            pattern = "#0.0";
        } else {
            pattern = "#0.00";
        }
        DecimalFormat df = new DecimalFormat(pattern);
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        // The decimal separator is forced to '.', so the output does not depend on the locale.
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        StringBuilder sb = new StringBuilder();
        sb.append(df.format(result));
        sb.append(unit);
        String ss = sb.toString().replaceAll("-", ".");
        return ss;
    }

    @Override
    public void setMaxTextSize(int maxsize) {
        super.setMaxTextSize(maxsize);
    }

    /**
     * Decreases animate in 200 ms steps and increases in 400 ms steps; an unchanged size returns
     * without starting anything.
     */
    public void setSizeSmoothly(long size){
        if (targetSize > size) {
            animationDuration = 200;
        } else if (targetSize < size) {
            animationDuration = 400;
        } else {
            return;
        }
        targetSize = size;
        animateToTarget();
    }
}
