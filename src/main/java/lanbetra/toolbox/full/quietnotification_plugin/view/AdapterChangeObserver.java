/*
 * Data-set observer that drops the owning list's cached floatingGroupView whenever the adapter
 * reports a change or an invalidation.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
    final FloatingGroupExpandableListView owner;

    AdapterChangeObserver(FloatingGroupExpandableListView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.floatingGroupView = null;
    }

    @Override
    public void onInvalidated() {
        owner.floatingGroupView = null;
    }
}
