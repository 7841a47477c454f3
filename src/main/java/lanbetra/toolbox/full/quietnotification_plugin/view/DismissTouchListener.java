/*
 * Turns horizontal swipes on list rows into an animated dismiss. onTouch sends each gesture's
 * down, move and up events to handleDown, handleMove and handleUp, which share per-gesture fields:
 * the down coordinates, the touched position, the swipe view and the swiping flag. A rightward
 * drag that goes far enough with little vertical drift slides the row out; a shorter drag animates
 * it back. Dismissal has two stages: slideOut animates translation and alpha, then
 * DismissEndListener calls queueDismiss, which shrinks the row's height and records it in
 * pendingDismisses for SortPendingDismissListener to report through DismissCallbacks.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import base.util.DensityUtil;
import base.util.Logger;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch listener that lets the user swipe list items to the right to dismiss them.
 *
 * To use it, you need to supply a {@link DismissCallbacks}.
 */
public class DismissTouchListener implements View.OnTouchListener {


    /**
     * Distance in pixels, taken from the system configuration, that a horizontal drag must exceed
     * before it counts as a swipe.
     */
    private final int touchSlop;
    /**
     * Duration of every slide, reset and collapse animation, read from the platform's short
     * animation time.
     */
    private final long animationDuration;
    // Transient properties
    private int downPosition;
    /**
     * View moved during a drag. It is found by id inside the touched row, and it is null between
     * gestures and for rows that can't be dismissed.
     */
    private View swipeView;
    private float downX;
    private boolean swiping;
    private float downY;
    /**
     * Largest vertical drift that still allows a dismiss: 70 dp converted to pixels.
     */
    private float maxVerticalDistance;

    float translationX = 0;


    /**
     * Stays at 1 until the list reports a width; dismiss, slideOut and onTouch each read the width
     * again while this is below 2.
     */
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
    /**
     * Rows whose collapse animation has started. SortPendingDismissListener sorts, reports and
     * clears them.
     */
    List<PendingDismissItem> pendingDismisses = new ArrayList();

    private boolean paused;
    DismissCallbacks callbacks;
    ListView listView;

    private float previousDeltaX = 0;
    /**
     * Absolute movement on each axis, summed since the down event; a move is ignored while the
     * vertical sum is larger.
     */
    private float accumulatedDx;
    private float accumulatedDy;
    private float lastX;
    private float lastY;
    private NotificationBean touchedItem = null;

    private boolean legacyApi = false;


    private boolean enabled = true;


    /**
     * Positions whose touches are claimed but never swiped; null or empty means none.
     */
    private int[] ignoredPositions = null;

    private long lastDismissTime = 0;
    private long touchTimestamp = 0;

    public DismissTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;

        maxVerticalDistance = DensityUtil.dpToPx(listView.getContext().getApplicationContext(), 70.0F);

        legacyApi = Build.VERSION.SDK_INT < 14;
    }



    /**
     * Returns false if this event should not be dispatched to the List View.
     */
    private boolean handleDown(View listView, MotionEvent event) {
        boolean result = false;

        if (paused) {
            return false;
        }

        translationX = 0;
        previousDeltaX = 0;
        downX = event.getRawX();
        downY = event.getRawY();

        Rect rect = new Rect();
        int childCount = this.listView.getChildCount();
        int[] listViewCoordinates = new int[2];
        this.listView.getLocationOnScreen(listViewCoordinates);
        // Turns screen coordinates into the list's frame so they can be tested against each
        // child's hit rect. For example, a touch at raw (300, 500) on a list placed at (0, 200) is
        // tested at (300, 300).
        int x = (int) event.getRawX() - listViewCoordinates[0];
        int y = (int) event.getRawY() - listViewCoordinates[1];
        View child;
        View targetView = null;

        boolean hasViewBeenTouched = false;

        // Only attached children are scanned, and the first whose hit rect contains the point
        // becomes the target.
        for (int i = 0; i < childCount; i++) {
            child = this.listView.getChildAt(i);
            child.getHitRect(rect);

            if (rect.contains(x, y)) {
                targetView = child;
                hasViewBeenTouched = true;
                break;
            }
        }


        if (hasViewBeenTouched && callbacks.isSwipeEnabled() && targetView != null) {
            downX = event.getRawX();
            downY = event.getRawY();

            // The header count is subtracted so the callbacks see data-row positions; a touch on a
            // header gives a negative value.
            downPosition = this.listView.getPositionForView(targetView) - this.listView.getHeaderViewsCount();

            if (callbacks.canDismiss(downPosition)) {

                swipeView = targetView.findViewById(R.id.pl);

                // An ignored position still returns true, so the gesture is claimed, but
                // handleMove and handleUp return early for it.
                if (ignoredPositions != null && ignoredPositions.length > 0) {
                    for (int ignoredPosition : ignoredPositions) {
                        if (downPosition == ignoredPosition) {
                            return true;
                        }
                    }
                }

                // touchedItem is set only when the index is in range and the item there is a
                // NotificationBean.
                if (downPosition >= 0 && this.listView.getCount() > downPosition && this.listView.getItemAtPosition(downPosition) instanceof NotificationBean) {
                    touchedItem = (NotificationBean) this.listView.getItemAtPosition(downPosition);

                }


                previousDeltaX = 0;

                result = true;
            }
        }

        return result;
    }

    private void handleUp(View view, MotionEvent event) {
        // Gestures that began on an ignored position end here, with no animation and no state
        // reset.
        if (ignoredPositions != null && ignoredPositions.length > 0) {
            for (int ignoredPosition : ignoredPositions) {
                if (downPosition == ignoredPosition) {
                    return;
                }
            }
        }


        float deltaX = event.getRawX() - downX;
        float deltaY = event.getRawY() - downY;
        boolean dismiss = false;

        int[] listViewCoordinates = new int[2];
        listView.getLocationOnScreen(listViewCoordinates);


        // A dismiss needs a rightward drag beyond 3/8 or 1/3 of the width (integer division) with
        // vertical drift under the limit. For example, width 1080 gives 405 and 360, so any drag
        // over 360 px dismisses.
        if (
                (
                        (deltaX > 0)
                                && (Math.abs(deltaX) > (viewWidth * 3 / 8) || deltaX > viewWidth / 3)
                ) && (Math.abs(deltaY) < maxVerticalDistance)) {
            dismiss = true;
            Logger.debug("DismissListTouchListener", Math.abs(deltaY) + "," + Math.abs(deltaX));
        }


        final View downView = swipeView; // downView gets null'd before animation ends
        // Copied to a local because the field is reset to INVALID_POSITION below, before any
        // animation finishes.
        final int downPosition = this.downPosition;

        // A row that can't be dismissed has no swipe view, so it gets no animation.
        if (dismiss) {
            dismiss(downView, downPosition);
        } else if (downView != null) {
            // cancel
            ViewPropertyAnimator.animate(swipeView).translationX(0.0F).alpha(1.0F).setDuration(animationDuration).setListener(new DismissResetListener(this, downView));
        }



        // reset
        translationX = 0;
        // Clears per-gesture state, so the next drag must pass the touch slop again before it
        // counts as a swipe.
        previousDeltaX = 0;
        swipeView = null;
        touchedItem = null;
        downX = 0;
        downY = 0;
        this.downPosition = ListView.INVALID_POSITION;
        swiping = false;
    }

    /**
     * Enqueues a dismiss
     */
    void queueDismiss(View dismissView, int dismissPosition) {
        // The params object is captured once; HeightUpdateListener writes each animated height
        // into it.
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();

        // The height shrinks to 1 px, not 0. For example, a 120 px row shrinks to 1 px over
        // animationDuration.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{originalHeight, 1}).setDuration(animationDuration);

        animator.addListener(new SortPendingDismissListener(this));
        animator.addUpdateListener(new HeightUpdateListener(this, lp, dismissView));

        // Recorded before start, so the entry is already listed when the end listener runs.
        pendingDismisses.add(new PendingDismissItem(this, dismissPosition, dismissView));
        animator.start();
    }

    /**
     * Called when user swiping the list view.
     */
    private boolean handleMove(View listView, MotionEvent event) {
        if (ignoredPositions != null && ignoredPositions.length > 0) {
            for (int ignoredPosition : ignoredPositions) {
                if (downPosition == ignoredPosition) {
                    return true;
                }
            }
        }

        float deltaX = event.getRawX() - downX;

        // Passing the slop marks the gesture as a swipe, and requestDisallowInterceptTouchEvent
        // keeps parent views from taking the gesture over.
        if (Math.abs(deltaX) > touchSlop) {
            swiping = true;
            this.listView.requestDisallowInterceptTouchEvent(true);

            //Cancel ListView's touch (un-highlighting the item)
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            this.listView.onTouchEvent(cancelEvent);
            // recycle returns only the obtained copy to the pool; the original event is untouched.
            cancelEvent.recycle();
        }

        if (swiping) {
            if (deltaX < 0) {
                // Leftward drags stop here when the callbacks refuse direction -1; rightward drags
                // skip this whole block.
                if (callbacks != null && !callbacks.canSwipeTo(-1)) {
                    return true;
                }

                if (deltaX > viewWidth / 3) {
                    if (translationX == 0) {
                        translationX = viewWidth / 3;
                    }

                    translationX += (deltaX - previousDeltaX) * viewWidth / (deltaX * (float) Math.sqrt(deltaX));
                } else {
                    translationX = 0;
                }

            }
            previousDeltaX = deltaX;



            if (swipeView != null) {

                // A nonzero translationX takes precedence. Otherwise the view follows the raw
                // drag: a finger 150 px right of the down point moves it 150 px.
                com.nineoldandroids.view.ViewHelper.setTranslationX(swipeView, translationX != 0 ? translationX : deltaX);
            }
            return false;
        }

        return true;
    }


    /**
     * Dismiss a view. Can be called to dismiss a view independently of the swipe action
     *
     * @param view     The view to dismiss
     * @param position The position of the view in the list
     */
    public void dismiss(View view, int position) {
        // Null views and negative (header or invalid) positions are ignored.
        if (view == null || position < 0) {
            return;
        }

        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        lastDismissTime = System.currentTimeMillis();
        slideOut(view, position);
    }

    /**
     * Slides the view one full list width to the right while fading it out. It checks only for a
     * null view, not for the position.
     */
    public void slideOut(View view, int position) {
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }
        final View dismissView = view;
        final int dismissPosition = position;

        if (view != null) {
            // The end listener carries the view and position on to queueDismiss, which starts the
            // collapse.
            ViewPropertyAnimator.animate(view).translationX((float) viewWidth).alpha(0.0F).setDuration(animationDuration).setListener(new DismissEndListener(this, dismissView, dismissPosition));
        }
    }

    @Override

    public boolean onTouch(View view, MotionEvent event) {

        // The width is read again on each touch until it reaches 2, since the list may report 0
        // before it is laid out.
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        // When disabled, the list handles the event itself and nothing is tracked.
        if (!enabled) {
            view.onTouchEvent(event);
            return false;
        }

        switch (event.getAction()) {
            // Down resets the axis sums and lets the list handle the press first, then returns
            // handleDown's result so a dismissable row claims the gesture.
            case MotionEvent.ACTION_DOWN: {
                accumulatedDy = 0;
                accumulatedDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                view.onTouchEvent(event);
                return handleDown(view, event);
            }

            case MotionEvent.ACTION_UP: {
                handleUp(view, event);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!paused) {
                    float x = event.getX();
                    float y = event.getY();

                    // Movement adds up in view-local coordinates. For example, moves of (10,3)
                    // then (4,8) give 14 horizontal against 11 vertical, so handleMove runs.
                    accumulatedDx += Math.abs(x - lastX);
                    accumulatedDy += Math.abs(y - lastY);

                    lastX = x;
                    lastY = y;

                    if (accumulatedDx < accumulatedDy) {
                        break;
                    }

                    handleMove(view, event);
                }
                break;
            }
        }


        // Move and up events return false, so the list still handles them normally.
        return false;
    }


}
