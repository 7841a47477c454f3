/*
 * Base activity that loads icons through ImageLoader.
 */
package base.util.ui.loader;

import android.widget.ImageView;

import base.util.ui.loader.image.ImageLoader;

/**
 * Root of the app's Activity screens; it loads list icons such as "package://pkg".
 */
public abstract class LoaderActivity extends android.app.Activity {

    /**
     * The layouts size the icon's view, so size is not needed to decode it.
     */
    public void loadIcon(ImageView view, String uri, Integer size) {
        // The icon is decoded right away on the calling thread.
        ImageLoader.with(this).load(uri).into(view);
    }
}
