/*
 * Puts a centred text placeholder beside a ListView and registers it as the list's empty view, so
 * the list itself switches which of the two is visible. The list's parent must be a ViewGroup, and
 * the placeholder copies the list's layout parameters.
 */
package util.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import base.android.view.EmptyView;

import com.topcleaner.booster.R;

public class EmptyViewHelper {
    public static void showEmptyView(Context context, ListView listView, int resid) {
        showEmptyView(context, listView, context.getString(resid));
    }

    public static void showEmptyView(Context context, ListView listView, String text) {
        ViewGroup parent = (ViewGroup) listView.getParent();
        EmptyView emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.c0, null);
        emptyView.setLayoutParams(listView.getLayoutParams());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        emptyView.setContent(text);
        // Inserting at the list's current index places the placeholder just before it in the same
        // container, shifting the list one position later.
        parent.addView(emptyView, parent.indexOfChild(listView));
        listView.setEmptyView(emptyView);
    }
}
