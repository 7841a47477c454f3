/*
 * Turns touch gestures on the whitelist screen into calls on the activity's scroll helper: flings
 * are handed over together with the activity's scroll target, and vertical moves scroll up or
 * down.
 */
package lanbetra.toolbox.full.whitelist;

import android.view.MotionEvent;

import base.android.view.TouchCallback;

class WhitelistTouchListener
  implements TouchCallback
{
  final AWhitelist2 activity;
  
  WhitelistTouchListener(AWhitelist2 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouchFling(MotionEvent event, boolean toLeft, float xv, float yv)
  {
    return this.activity.scrollHelper.onFling(event, toLeft, xv, yv, this.activity.scrollTarget);
  }
  
  @Override
  public void onTouchMove(MotionEvent event, float deltaX, float deltaY)
  {
    // The sign of the vertical movement decides the scroll direction
    if (deltaY < 0.0F)
    {
      this.activity.scrollHelper.scrollUp(100L);
      return;
    }
    // A move with zero vertical change scrolls neither way, and both directions pass the same
    // value of 100.
    if (deltaY > 0.0F)
    {
      this.activity.scrollHelper.scrollDown(100L);
      return;
    }
  }
  
  @Override
  public void onTouchStart(MotionEvent event) {}
  
  @Override
  public void onTouchEnd(MotionEvent event) {}
}
