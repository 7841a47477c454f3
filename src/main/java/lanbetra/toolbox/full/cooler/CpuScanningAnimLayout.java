/*
 * Layout that spins its icon while a CPU scan runs. When inflation finishes, initViews looks up
 * the icon and calls beginRotation, and stopRotation clears whichever animation was started.
 * Honeycomb and later use a property animator, while older releases use a view animation loaded
 * from resources.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.topcleaner.booster.R;

public class CpuScanningAnimLayout extends RelativeLayout {

    /**
     * Assigned in initViews; ScanAnimListener reads it to show the icon on each repeat.
     */
    ImageView iconView ;

    private ObjectAnimator rotateAnimator;
    private Animation fadeAnimation;

    private boolean running = false;

    public CpuScanningAnimLayout(Context context) {
        super(context);
    }

    public CpuScanningAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpuScanningAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CpuScanningAnimLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private void initViews(){
        iconView = (ImageView) findViewById(R.id.k_);
        beginRotation();
    }

    public void beginRotation() {

        running = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            // Rotating from 0 to 3600 degrees gives ten full turns per 7.5 s cycle, after a 500 ms
            // initial delay. The cycle repeats without end: -1 means infinite, and repeat mode 1
            // restarts from 0.
            PropertyValuesHolder propertyRotation = PropertyValuesHolder.ofFloat("rotation", 0f, 3600f);
            rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, propertyRotation);
            rotateAnimator.setStartDelay(500L);
            rotateAnimator.setDuration(7500L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addListener(new ScanAnimListener(this));
            rotateAnimator.setRepeatCount(-1);
            rotateAnimator.setRepeatMode(1);
            rotateAnimator.start();

        } else {
            fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.r);
            fadeAnimation.setInterpolator(new LinearInterpolator());
            // setFillAfter keeps the final frame applied after the animation ends.
            fadeAnimation.setFillAfter(true);
            fadeAnimation.setAnimationListener(new LegacyScanAnimListener(this));
            iconView.startAnimation(fadeAnimation);
        }
    }

    public void stopRotation() {

        // Clearing the view animation stops it on older releases. Both animator fields are
        // null-checked because only one kind is created on any platform.
        iconView.clearAnimation();

        running = false;

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup happens only here, after inflation has added the children; calling
        // beginRotation earlier would run with iconView still null.
        initViews();;

    }
}
