/*
 * Base fragment that loads icons through ImageLoader.
 */
package base.util.ui.loader;

import android.widget.ImageView;

import base.util.ui.loader.image.ImageLoader;

/**
 * Root of the app's fragments; it loads list icons such as "package://pkg".
 */
public abstract class BaseFragment2 extends android.support.v4.app.Fragment {

    /**
     * The layouts size the icon's view, so size is not needed to decode it.
     */
    public void loadIcon(ImageView view, String uri, Integer size) {
        // The icon is decoded right away on the calling thread.
        ImageLoader.with(getActivity()).load(uri).into(view);
    }
}
