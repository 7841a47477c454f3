package base.util.ui.loader;

import android.widget.ImageView;

import base.util.ui.loader.image.ImageLoader;

/**
 * Root of the app's Activity screens; it loads list icons such as "package://pkg".
 */
public abstract class LoaderActivity extends android.app.Activity {

    public void loadIcon(ImageView view, String uri, Integer size) {
        view.setMaxWidth(size);
        view.setMaxHeight(size);
        ImageLoader.with(this).load(uri).into(view);
    }
}
