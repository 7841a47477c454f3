/*
 * Callback given the popup, the clicked row's index and that row's action id.
 */
package net.torvidor;

public interface ActionItemClickListener {
    public abstract void onItemClick(QuickAction source, int pos, int actionId);
}
