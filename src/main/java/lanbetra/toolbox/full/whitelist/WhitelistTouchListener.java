package lanbetra.toolbox.full.whitelist;

import android.view.MotionEvent;

import base.android.view.TouchCallback;

/**
 * Forwards touch gestures from the whitelist screen to the activity's scroll helper and its
 * current scroll target.
 */
class WhitelistTouchListener
  implements TouchCallback
{
  final AWhitelist2 activity;
  
  WhitelistTouchListener(AWhitelist2 paramWhitelistActivity)
  {
    this.activity = paramWhitelistActivity;
  }
  
  @Override
  public boolean onTouchFling(MotionEvent paramMotionEvent, boolean paramBoolean, float paramFloat1, float paramFloat2)
  {
    // The helper's result is returned unchanged as whether the fling was consumed.
    return this.activity.scrollHelper.onFling(paramMotionEvent, paramBoolean, paramFloat1, paramFloat2, this.activity.scrollTarget);
  }
  
  @Override
  public void onTouchMove(MotionEvent paramMotionEvent, float paramFloat1, float paramFloat2)
  {
    // The sign of the vertical movement decides the scroll direction
    if (paramFloat2 < 0.0F)
    {
      // Both directions use the same 100 duration. A zero vertical delta matches neither branch
      // and leaves scrolling alone.
      this.activity.scrollHelper.scrollUp(100L);
      return;
    }
    if (paramFloat2 > 0.0F)
    {
      this.activity.scrollHelper.scrollDown(100L);
      return;
    }
  }
  
  @Override
  public void onTouchStart(MotionEvent paramMotionEvent) {}
  
  @Override
  public void onTouchEnd(MotionEvent paramMotionEvent) {}
}
