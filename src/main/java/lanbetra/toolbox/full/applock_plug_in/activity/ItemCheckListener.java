/*
 * Callback reporting that the item at a position became checked or unchecked.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

public interface ItemCheckListener {
    public void onItemChecked(int position, boolean checked);
}
