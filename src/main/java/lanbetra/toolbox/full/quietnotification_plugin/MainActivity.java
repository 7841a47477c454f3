/*
 * Lists the captured quiet notifications held by the plugin's NotificationManager and keeps the
 * rows, the listener registration and the summary notification in step. The adapter is built on
 * the List that getNotifications returns. The manager's onAdded and onRemoved callbacks only call
 * notifyDataSetChanged, so the rows follow the manager's changes through that List. Taps and
 * swipes both end in remove, which updates the manager and then recomputes the summary through
 * WidgetUpdater. The clear button empties everything in one call before opening the result screen.
 */
package lanbetra.toolbox.full.quietnotification_plugin;

import android.app.PendingIntent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.util.AppUtil;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;
import lanbetra.toolbox.full.quietnotification_plugin.bitmaploader.BitmapLoader;
import lanbetra.toolbox.full.quietnotification_plugin.extractor.WidgetUpdater;
import lanbetra.toolbox.full.quietnotification_plugin.manager.NotificationListener;
import lanbetra.toolbox.full.quietnotification_plugin.manager.NotificationManager;
import lanbetra.toolbox.full.quietnotification_plugin.view.DismissCallbacks;
import lanbetra.toolbox.full.quietnotification_plugin.view.DismissTouchListener;
import lanbetra.toolbox.full.result.ResultHelper;

/**
 * The quiet notifications: the muted apps' captured notifications, newest first. A tap opens one,
 * a swipe to the right dismisses it, the clear button empties the list and opens the notification
 * clean result; the title-bar action chooses the muted apps.
 */
public class MainActivity extends BaseTitlebarActivity implements DismissCallbacks, NotificationListener, AdapterView.OnItemClickListener {

    /**
     * Built in onCreate. The listener callbacks, the click handler and the dismiss handler all
     * reach the rows through it.
     */
    private ArrayAdapter<NotificationBean> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiet_list);
        setTitleText(getString(R.string.quiet_title));
        // Shows the title-bar action, whose tap comes back in onTitlebarActionClick.
        findViewById(R.id.titlebar_action_ll).setVisibility(View.VISIBLE);
        ListView list = (ListView) findViewById(R.id.quiet_lv);
        final NotificationManager notifications = NotificationManager.getInstance(this);
        adapter = new ArrayAdapter<NotificationBean>(this, R.layout.quiet_row, notifications.getNotifications()) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reuses a recycled row. Every field is set again below, so nothing from the
                // previous item shows through.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.quiet_row, parent, false);
                }
                NotificationBean bean = getItem(position);
                // The icon may arrive later from a background load. BitmapLoader remembers which
                // package this view asked for last, so a recycled row does not end up with an
                // older icon.
                BitmapLoader.getInstance(getContext()).displayAppIcon(bean.getPkg(), (ImageView) view.findViewById(R.id.quiet_icon_iv));
                ((TextView) view.findViewById(R.id.quiet_app_tv)).setText(AppUtil.getAppLabelByPackage(getContext(), bean.getPkg()));
                ((TextView) view.findViewById(R.id.quiet_title_tv)).setText(bean.getTitle());
                ((TextView) view.findViewById(R.id.quiet_content_tv)).setText(bean.getContent());
                return view;
            }
        };
        list.setAdapter(adapter);
        // The empty text shows whenever the adapter has no rows, including right after the clear
        // button.
        list.setEmptyView(findViewById(R.id.quiet_empty_tv));
        // DismissTouchListener drives the swipes and calls back canDismiss, isSwipeEnabled,
        // canSwipeTo and onItemsDismissed on this activity.
        list.setOnTouchListener(new DismissTouchListener(list, this));
        list.setOnItemClickListener(this);
        findViewById(R.id.toolbar_button_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifications.clearAll();
                ResultHelper.showResult(MainActivity.this, 5, 0);
            }
        });
        ((TextView) findViewById(R.id.toolbar_button_tv)).setText(R.string.quiet_clear);
        // Registered last, once the adapter exists, because onAdded and onRemoved use it.
        // onDestroy removes the listener again, so the manager does not keep calling into a
        // finished activity.
        notifications.addListener(this);
    }

    @Override
    protected void onDestroy() {
        NotificationManager.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onTitlebarActionClick(View actionView) {
        startActivity(new android.content.Intent(this, MutedAppsActivity.class));
    }

    /**
     * Sends the notification's own intent, as its tap in the status bar would have.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationBean bean = adapter.getItem(position);
        try {
            // A captured notification may have no content intent; the row is still removed below.
            if (bean.getContentIntent() != null) {
                bean.getContentIntent().send();
            }
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent is only logged, and the removal still follows.
            e.printStackTrace();
        }
        remove(bean);
    }

    /**
     * removeByKey leaves the recent packages and the summary notification as they were: refreshes
     * both, as the other removals do.
     */
    private void remove(NotificationBean bean) {
        NotificationManager notifications = NotificationManager.getInstance(this);
        // Removes both by key and by object. The summary then gets the size left over, so a tap on
        // the last remaining row passes 0 and WidgetUpdater cancels the summary.
        notifications.removeByKey(bean.getKey());
        notifications.removeNotification(bean);
        WidgetUpdater.update(getApplicationContext(), NotificationManager.recentPackages, notifications.getNotifications().size());
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onItemsDismissed(ListView listView, int[] positions) {
        // Walks the positions from the last one back, because each removal can shift the rows
        // after it. With positions {2, 5}, removing 2 first would move the old row 5 to position
        // 4.
        for (int i = positions.length - 1; i >= 0; i--) {
            remove(adapter.getItem(positions[i]));
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Only a swipe to the right dismisses.
     */
    @Override
    public boolean canSwipeTo(int direction) {
        return direction > 0;
    }

    @Override
    public void onAdded(NotificationBean notificationBean) {
        // onAdded may be called off the UI thread, and the adapter must be told about changes on
        // the UI thread, so the redraw is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRemoved(NotificationBean notificationBean) {
        adapter.notifyDataSetChanged();
    }
}
