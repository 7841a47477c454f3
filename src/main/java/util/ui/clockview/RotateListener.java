/*
 * Callback that resetRotate calls, when one is set, after a reset.
 */
package util.ui.clockview;

public interface RotateListener {

	public void onRotateEnd();

}
