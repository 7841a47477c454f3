package base.util.ui.loader;

import android.widget.ImageView;

import base.util.ui.loader.image.ImageLoader;

/**
 * Root of the app's fragments; it loads list icons such as "package://pkg".
 */
public abstract class BaseFragment2 extends android.support.v4.app.Fragment {

    public void loadIcon(ImageView view, String uri, Integer size) {
        view.setMaxWidth(size);
        view.setMaxHeight(size);
        ImageLoader.with(getActivity()).load(uri).into(view);
    }
}
