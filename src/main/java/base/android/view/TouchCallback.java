/*
 * Callback contract for a touch gesture: start, move with its x and y deltas, end, and fling with
 * its direction and x and y velocities.
 */
package base.android.view;

import android.view.MotionEvent;

public interface TouchCallback {

    public void onTouchStart(MotionEvent event);

    public void onTouchMove(MotionEvent event, float deltaX, float deltaY);

    public void onTouchEnd(MotionEvent event);

    public boolean onTouchFling(MotionEvent event, boolean toLeft, float xv, float yv);

}
