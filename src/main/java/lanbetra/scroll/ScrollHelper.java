/*
 * Shows or hides one header view, switching on the index of the list's first visible row. Pages
 * are passed to addScrollable, and the list's scroll position is fed to onScroll. Flings are
 * declined, so the list handles them.
 */
package lanbetra.scroll;

import android.view.MotionEvent;
import android.view.View;

import lanbetra.base.BaseActivity;

/**
 * Hides a screen's header while a page's list is scrolled past its first row and shows it again
 * at the top, so the list gets the room. The header follows whichever registered page scrolls.
 */
public class ScrollHelper {

    /**
     * The view whose visibility this class switches.
     */
    private final View header;

    public ScrollHelper(View header) {
        this.header = header;
    }

    public void addScrollable(Scrollable page) {
    }

    public void onScroll(int firstVisibleItem, BaseActivity activity) {
        // firstVisibleItem 3 hides the header; 0 shows it, so calling this on every scroll update
        // keeps the header in step.
        if (firstVisibleItem > 0) {
            scrollUp(100L);
        } else {
            scrollDown(100L);
        }
    }

    /**
     * A fling is left to the list.
     */
    public boolean onFling(MotionEvent event, boolean toLeft, float velocityX, float velocityY, View target) {
        return false;
    }

    public void scrollUp(long duration) {
        // GONE rather than INVISIBLE, so the header gives up its layout space to the list.
        header.setVisibility(View.GONE);
    }

    public void scrollDown(long duration) {
        header.setVisibility(View.VISIBLE);
    }
}
