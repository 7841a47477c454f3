/*
 * Shows the apps of one kind with a tick for each whitelisted one. onCreateView builds the list
 * and its adapter, then sends message 0 to the page's handler. WhitelistTask hands its results to
 * the handler as messages through send(), so list changes arrive on the handler's thread. A tap
 * flips the adapter entry and writes the new state to WhitelistDbHelper at once.
 */
package lanbetra.toolbox.full.whitelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.ui.fragment.BaseFragment;

import com.topcleaner.booster.R;

import lanbetra.scroll.ScrollHelper;
import lanbetra.scroll.Scrollable;

/**
 * The whitelist page of the user apps: a checked app is kept alive by boost, battery saver and
 * cooler; a tap checks or unchecks it.
 */
public class WhitelistUserFragment extends BaseFragment implements Scrollable, AdapterView.OnItemClickListener {

    WhitelistAdapter adapter;
    WhitelistTask task;
    TextView progressText;
    ProgressBar progressBar;
    View progressLayout;
    ScrollHelper scrollHelper;

    private final WhitelistHandler handler = new WhitelistHandler(this);

    public String getWhitelistKey() {
        return "v6_boost_whitelist_user";
    }

    /**
     * WhitelistTask compares this with each app's FLAG_SYSTEM bit, so false lists only apps
     * without it.
     */
    public boolean isSystem() {
        return false;
    }

    protected int getListType() {
        return 0;
    }

    @Override
    protected BaseFragment getPresenter() {
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AWhitelist2; any other activity makes this cast throw.
        scrollHelper = ((AWhitelist2) activity).scrollHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.whitelist_page);
        progressLayout = findView(R.id.whitelist_progress_ll);
        progressText = (TextView) findView(R.id.whitelist_progress_tv);
        progressBar = (ProgressBar) findView(R.id.whitelist_pb);
        ListView list = (ListView) findView(R.id.whitelist_lv);
        adapter = new WhitelistAdapter(this, getContext());
        list.setAdapter(adapter);
        list.setOnScrollListener(new WhitelistScrollListener(this));
        list.setOnItemClickListener(this);
        // Sent last, once the adapter, list and progress views above exist.
        handler.sendEmptyMessage(0);
        return getContentView();
    }

    /**
     * Writes the toggle to the whitelist the boost, battery and cooler scans read.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggled first, so the entry read next already carries the new checked state that decides
        // add or remove.
        adapter.toggleItem(position);
        WhitelistItem item = adapter.getEntry(position);
        if (item.checked) {
            // The label is stored with the package name; removal needs only the package name.
            WhitelistDbHelper.getInstance(getContext()).addPackage(item.label, item.packageName);
        } else {
            WhitelistDbHelper.getInstance(getContext()).removePackage(item.packageName);
        }
    }

    void send(int what, Object obj, int arg1, int arg2) {
        // obtainMessage takes what, arg1, arg2 and obj in that order, so send's obj argument goes
        // last here; a call from any thread lands on the handler's queue.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }
}
