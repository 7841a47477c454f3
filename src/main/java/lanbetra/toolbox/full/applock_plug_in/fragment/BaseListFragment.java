/*
 * Subclasses fill apps and the adapter in loadData. It runs when the view is created and again on
 * each manager callback once the list exists. A checked item is marked locked, stamped with the
 * current time and inserted in the lock table. An unchecked item is deleted there by package, and
 * then the list redraws. showGuideOverlay adds at most one system overlay window at a time; a tap
 * or a posted ViewRemover removes it.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import base.util.ui.loader.image.ImageLoader;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.activity.ItemCheckListener;
import lanbetra.toolbox.full.applock_plug_in.manager.AppListListener;
import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;
import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the locked-apps list: it shows its apps once AppLockManager has loaded them, and a
 * tap locks or unlocks one through the lock table.
 */
public abstract class BaseListFragment extends BaseFragment implements ItemCheckListener, AppListListener<AppLockItem> {

    /**
     * Positions passed to onItemChecked index this list, so it must keep the adapter's order.
     */
    protected List<AppLockItem> apps = new ArrayList<AppLockItem>();

    protected AppListAdapter adapter;

    protected ListView listView;

    protected Dialog dialog;

    View overlayView;

    WindowManager windowManager;

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        loadData();
        return listView;
    }

    @Override
    public void onLoaded() {
        // Callbacks can arrive before onCreateView, when there is no list to fill yet;
        // onCreateView loads the data anyway.
        if (listView != null) {
            loadData();
        }
    }

    @Override
    public void onChanged() {
        onLoaded();
    }

    @Override
    public void onItemChecked(int position, boolean checked) {
        AppLockItem item = apps.get(position);
        AppLockManager manager = AppLockManager.getInstance(getActivity());
        item.setLocked(checked);
        if (checked) {
            // The lock time is set before the insert, so the stored row carries it.
            item.lockTime = System.currentTimeMillis();
            manager.dao.insert(item);
        } else {
            manager.dao.deleteByPackage(item.getPackageName());
        }
        adapter.notifyDataSetChanged();
    }

    void loadIcon(ImageView view, String uri, Object options) {
        ImageLoader.with(getActivity()).load(uri).into(view);
    }

    /**
     * Lays a hint to grant usage access over the settings screen; a tap or five seconds remove it.
     */
    void showGuideOverlay(LayoutInflater inflater) {
        if (overlayView != null) {
            return;
        }
        windowManager = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        overlayView = inflater.inflate(R.layout.applock_guide, null);
        overlayView.setOnClickListener(new ViewRemoveClickListener(this, windowManager));
        // API 26 and later use TYPE_APPLICATION_OVERLAY, the type apps must use for overlays
        // there; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Full width and content height. FLAG_NOT_FOCUSABLE means key input, including Back, still
        // goes to the window beneath. The pixels are translucent.
        windowManager.addView(overlayView, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        // Posted to the calling thread's looper, 5000 ms after the overlay is added.
        new Handler().postDelayed(new ViewRemover(this), 5000);
    }
}
