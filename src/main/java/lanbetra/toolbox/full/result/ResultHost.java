/*
 * Keeps a result view's context, its page count, fixed at construction, and the page last set as
 * current.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

/**
 * A paged result view: its context, its page count and the page it shows.
 */
public class ResultHost {

    final Context context;

    private final int count;

    private int currentPage;

    public ResultHost(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stores the page without checking it against count.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
    }
}
