package base.util.ui.loader;

/**
 * Root of the app's Activity screens.
 */
public abstract class LoaderActivity extends android.app.Activity {
}
