package base.util.ui.loader;

/**
 * Root of the app's fragments.
 */
public abstract class BaseFragment2 extends android.support.v4.app.Fragment {
}
