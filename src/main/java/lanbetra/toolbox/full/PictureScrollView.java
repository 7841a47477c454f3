/*
 * FrameLayout that draws its children into an offscreen layer and then erases two mask rectangles
 * with CLEAR paint. Only the band from rightProgress to progress stays visible, and a reel bitmap
 * is drawn at each edge. Both edges start at the centre. Dragging the right reel moves progress
 * and dragging the left reel moves rightProgress. Releasing a touch that began inside the span
 * runs an animation that pushes both edges outward to reveal the whole picture. The update
 * listeners receive the animated values, and an optional observer hears about progress changes.
 */
package lanbetra.toolbox.full;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.topcleaner.booster.R;

public class PictureScrollView extends FrameLayout
{
  /**
   * Right edge of rightMask and of the left reel; rightMask covers x from 0 to this value.
   */
  float rightProgress;
  /**
   * Left edge of leftMask and of the right reel; leftMask covers x from this value to the full
   * width.
   */
  float progress;
  PictureScrollCallback observer;
  float leftReelWidth;
  private float leftReelHeight;
  private Bitmap rightReelBitmap;
  private Bitmap leftReelBitmap;
  private float reelHeight;
  float reelWidth;
  private Rect rightReelSrc;
  private Rect leftReelSrc;
  RectF rightReelRect = new RectF();
  RectF leftReelRect = new RectF();
  private RectF clipRect = new RectF();
  RectF leftMask = new RectF();
  RectF rightMask = new RectF();
  private Paint leftPaint;
  int width;
  private int height;
  private boolean touchedCenter = false;
  boolean rightReelTouched = false;
  boolean leftReelTouched = false;
  private ValueAnimator progressAnimator;
  private ValueAnimator reelAnimator;
  private AnimatorSet animatorSet;
  private long animDuration = 5000L;
  private boolean showReel = true;
  private Paint rightPaint;
  /**
   * When true, every touch is consumed at once and never reaches the children.
   */
  boolean touchLocked = false;

  private ValueAnimator.AnimatorUpdateListener progressUpdateListener = new ScrollLeftUpdateListener(this);
  private ValueAnimator.AnimatorUpdateListener reelUpdateListener = new ScrollRightUpdateListener(this);

  public PictureScrollView(Context context)
  {
    super(context);
    initResources();
  }

  public PictureScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initResources();
  }

  public PictureScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initResources();
  }

  private void initResources()
  {
    // Flag 1 is anti-aliasing. The colour has no effect, because CLEAR mode erases the pixels
    // whatever the colour is.
    this.leftPaint = new Paint(1);
    this.leftPaint.setColor(-16776961);
    this.leftPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    this.rightPaint = new Paint(1);
    this.rightPaint.setColor(-16776961);
    this.rightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    this.rightReelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iz);
    this.leftReelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iy);
    // Source rectangles cover each whole bitmap, so a reel is scaled into its destination rect
    // when drawn.
    this.rightReelSrc = new Rect(0, 0, this.rightReelBitmap.getWidth(), this.rightReelBitmap.getHeight());
    this.leftReelSrc = new Rect(0, 0, this.leftReelBitmap.getWidth(), this.leftReelBitmap.getHeight());
    Log.d("px", "srcReelRight-->" + this.rightReelSrc.toString());
  }

  /**
   * True inside the span from the left reel's left edge to the right reel's right edge, within the
   * right reel's vertical range; it is always false while reels are hidden.
   */
  private boolean isTouchOnSpan(MotionEvent event)
  {
    if (!this.showReel)
      return false;
    if (event.getX() < this.leftReelRect.left)
      return false;
    if (event.getX() > this.rightReelRect.right)
      return false;
    if (event.getY() < this.rightReelRect.top)
      return false;
    if (event.getY() > this.rightReelRect.bottom)
      return false;
    return true;
  }

  private void runReturnAnimation()
  {
    float durationScale;
    // Cancelling any running set stops its updates from fighting the new animation.
    if (this.animatorSet != null)
      this.animatorSet.cancel();
    // progress runs to the width minus the right reel's width, so that reel ends flush with the
    // right border.
    this.progressAnimator = ValueAnimator.ofFloat(new float[] { this.progress, this.width - this.reelWidth });
    // rightProgress runs to the left reel's width, so that reel ends flush with the left border.
    this.reelAnimator = ValueAnimator.ofFloat(new float[] { this.rightProgress, this.leftReelWidth });
    this.progressAnimator.addUpdateListener(this.progressUpdateListener);
    this.reelAnimator.addUpdateListener(this.reelUpdateListener);
    this.animatorSet = new AnimatorSet();
    this.animatorSet.addListener(new PictureScrollAnimListener(this));
    this.animatorSet.playTogether(new Animator[] { this.progressAnimator, this.reelAnimator });
    // The duration scales with the distance still to travel: width 1000 and progress 700 give 2 ×
    // 0.3 × 5000 = 3000 ms.
    if (this.rightReelTouched)
    {
      durationScale = 2.0F * ((this.width - this.progress) / this.width);
      this.animatorSet.setDuration((long)(durationScale * this.animDuration));
    }
    else if (this.leftReelTouched)
    {
      // For example, width 1000 and rightProgress 300 give 2 × 0.3 × 5000 = 3000 ms.
      durationScale = 2.0F * (this.rightProgress / this.width);
      this.animatorSet.setDuration((long)(durationScale * this.animDuration));
    }
    else if (this.touchedCenter)
    {
      // A touch on the span that hit neither reel uses the full 5000 ms. This method runs only
      // when touchedCenter is set, so one branch always sets the duration.
      this.animatorSet.setDuration(this.animDuration);
    }
    // A linear interpolator keeps both edges moving at a constant speed.
    this.animatorSet.setInterpolator(new LinearInterpolator());
    this.animatorSet.start();
  }

  /**
   * Hit test against the right reel's rectangle, inclusive at every edge.
   */
  private boolean isTouchOnRightReel(MotionEvent event)
  {
    if (!this.showReel)
      return false;
    if (event.getX() < this.rightReelRect.left)
      return false;
    if (event.getX() > this.rightReelRect.right)
      return false;
    if (event.getY() < this.rightReelRect.top)
      return false;
    if (event.getY() > this.rightReelRect.bottom)
      return false;
    return true;
  }

  /**
   * Hit test against the left reel's rectangle, inclusive at every edge.
   */
  private boolean isTouchOnLeftReel(MotionEvent event)
  {
    if (!this.showReel)
      return false;
    if (event.getX() < this.leftReelRect.left)
      return false;
    if (event.getX() > this.leftReelRect.right)
      return false;
    if (event.getY() < this.leftReelRect.top)
      return false;
    if (event.getY() > this.leftReelRect.bottom)
      return false;
    return true;
  }

  protected void dispatchDraw(Canvas canvas)
  {
    this.clipRect.set(canvas.getClipBounds());
    // Children and masks go into a separate layer, so CLEAR erases only the children's pixels and
    // not what lies behind the view.
    int saveCount = canvas.saveLayer(this.clipRect, null, Canvas.ALL_SAVE_FLAG);
    super.dispatchDraw(canvas);
    canvas.drawRect(this.leftMask, this.leftPaint);
    canvas.drawRect(this.rightMask, this.rightPaint);
    // Restoring composites the masked layer onto the canvas.
    canvas.restoreToCount(saveCount);
    // Reels are drawn after the restore, so the masks never erase them.
    if (this.showReel)
    {
      canvas.drawBitmap(this.rightReelBitmap, this.rightReelSrc, this.rightReelRect, null);
      canvas.drawBitmap(this.leftReelBitmap, this.leftReelSrc, this.leftReelRect, null);
    }
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Returning true claims the event, so the parent keeps sending the rest of the gesture here.
    if (touchLocked)
      return true;
    else
      switch (MotionEvent.ACTION_MASK & event.getAction())
      {
      // Both positions return to the centre, but masks and reel rects stay put until
      // the next move.
      case MotionEvent.ACTION_DOWN:
      	this.progress = (this.width / 2);
        this.rightProgress = (this.width / 2);
        // All three flags are recomputed on every down, so a new gesture never inherits the
        // previous one's targets.
        this.touchedCenter = isTouchOnSpan(event);
        this.rightReelTouched = isTouchOnRightReel(event);
        this.leftReelTouched = isTouchOnLeftReel(event);
        // A down outside the span is consumed here without being passed to the children.
        if (!this.touchedCenter)
          return true;
        break;
      case MotionEvent.ACTION_MOVE:
        if (this.rightReelTouched)
        {
          // The finger's x becomes the edge directly, so leftMask and the right reel follow the
          // drag.
          this.progress = event.getX();
          this.leftMask.set(this.progress, 0.0F, this.width, this.height);
          this.rightReelRect.left = this.progress;
          this.rightReelRect.right = (this.progress + this.reelWidth);
          if (this.observer != null)
            this.observer.onProgressChanged(this.progress);
          invalidate();
        }
        if (leftReelTouched)
        {
        	// The same drag handling, applied to rightProgress, rightMask and the left reel.
        	this.rightProgress = event.getX();
        	this.rightMask.set(0.0F, 0.0F, this.rightProgress, this.height);
          this.leftReelRect.left = (this.rightProgress - this.reelWidth);
          this.leftReelRect.right = this.rightProgress;
          if (this.observer != null)
            this.observer.onProgressChanged(this.progress);
          invalidate();
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Only gestures that began inside the span animate on release.
        if (this.touchedCenter)
          runReturnAnimation();
        break;
      }
    // Events that got this far are also passed to the children, and the result is always true.
    super.dispatchTouchEvent(event);
    return true;
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Every measure pass resets both edges to the centre and each mask to one half.
    this.width = getMeasuredWidth();
    this.height = getMeasuredHeight();
    this.progress = (this.width / 2);
    this.rightProgress = (this.width / 2);
    this.leftMask.set(this.progress, 0.0F, this.width, getMeasuredHeight());
    this.rightMask.set(0.0F, 0.0F, this.rightProgress, getMeasuredHeight());
    // Reel sizes are computed only while reelWidth is zero, which in this class means the first
    // measure pass.
    if (this.reelWidth == 0.0F)
    {
      this.reelHeight = (this.height / 10);
      // Each reel is one tenth of the view height, with the width scaled to keep the bitmap's
      // aspect ratio. For example, height 800 and a 60×120 bitmap give an 80-tall, 40-wide reel.
      this.reelWidth = (this.rightReelBitmap.getWidth() * this.reelHeight / this.rightReelBitmap.getHeight());
      this.leftReelHeight = (this.height / 10);
      this.leftReelWidth = (this.leftReelBitmap.getWidth() * this.leftReelHeight / this.leftReelBitmap.getHeight());
    }
    // Both reels are centred vertically; the right reel starts at progress and the left reel ends
    // at rightProgress.
    this.rightReelRect.set(this.progress, this.height / 2 - this.reelHeight / 2.0F, this.reelWidth + this.progress, this.height / 2 + this.reelHeight / 2.0F);
    this.leftReelRect.set(this.rightProgress - this.leftReelWidth, this.height / 2 - this.leftReelHeight / 2.0F, this.rightProgress, this.height / 2 + this.reelHeight / 2.0F);
  }

  public void setObserver(PictureScrollCallback paramobserver)
  {
    this.observer = paramobserver;
  }

  public void setOnClickListener(View.OnClickListener listener)
  {
    super.setOnClickListener(listener);
  }

  /**
   * Moves leftMask to the new progress and reapplies rightMask, but leaves the reel rectangles
   * where they are.
   */
  public void setProgress(float progress)
  {
    this.progress = progress;
    this.leftMask.set(this.progress, 0.0F, this.width, this.height);
    this.rightMask.set(0.0F, 0.0F, this.rightProgress, this.height);
    invalidate();
  }

  public void setReelLeftDrawable(int resId)
  {
    try
    {
      // A new bitmap reuses the reel size already computed, and a failed decode is printed and
      // leaves the old bitmap in place.
      this.leftReelBitmap = BitmapFactory.decodeResource(getResources(), resId);
      this.leftReelSrc = new Rect(0, 0, this.leftReelBitmap.getWidth(), this.leftReelBitmap.getHeight());
      invalidate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setReelRightDrawable(int resId)
  {
    try
    {
      // The same as the left reel: it keeps the existing size and prints any failure.
      this.rightReelBitmap = BitmapFactory.decodeResource(getResources(), resId);
      this.rightReelSrc = new Rect(0, 0, this.rightReelBitmap.getWidth(), this.rightReelBitmap.getHeight());
      invalidate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setShowReel(boolean showReel)
  {
    // Hiding reels also makes every reel and span hit test false, and the redraw waits for the
    // next invalidate.
    this.showReel = showReel;
  }
}
