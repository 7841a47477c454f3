package base.util.ui.loader;

/**
 * Root of the app's ListActivity screens.
 */
public abstract class LoaderListActivity extends android.app.ListActivity {
}
