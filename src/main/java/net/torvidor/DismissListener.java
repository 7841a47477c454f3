package net.torvidor;

/**
 * Called only when the popup closes other than through an item click.
 */
public interface DismissListener {
    /**
     * Called when the popup has been dismissed.
     */
    public abstract void onDismiss();
}
