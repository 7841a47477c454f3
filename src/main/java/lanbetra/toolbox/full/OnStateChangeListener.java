/*
 * Callback interface with one method that receives a cleanRunning flag when a state changes.
 */
package lanbetra.toolbox.full;

public abstract interface OnStateChangeListener
{
  public abstract void onStateChanged(boolean cleanRunning);
}
