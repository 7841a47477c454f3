package base.util.ui.loader;

/**
 * Root of the app's FragmentActivity screens.
 */
public abstract class LoaderFragmentActivity extends android.support.v4.app.FragmentActivity {
}
