/*
 * Loads an icon into an ImageView, with the chained calls with, load, optional placeholder and
 * then into. into shows the placeholder, then decodes the address on the calling thread. The
 * decoding branches on the address prefix to the package manager, the resources or BitmapFactory.
 * Any exception while decoding is swallowed, leaving the placeholder or the view's old image. Each
 * with call builds a new instance, and nothing is cached between loads.
 */
package base.util.ui.loader.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads the icon an address names into an image view: "package://" an app's icon, "apk://" the
 * icon of an APK file, "drawable://" a resource, "file://" or a plain path an image file. Until it
 * is loaded, or when it cannot be, the view shows the placeholder.
 */
public final class ImageLoader {

    private final Context context;

    private String uri;

    /**
     * A value of 0 means no placeholder is set, and the view keeps its image until decoding
     * succeeds.
     */
    private int placeholder;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String uri) {
        this.uri = uri;
        return this;
    }

    public ImageLoader placeholder(int drawableRes) {
        this.placeholder = drawableRes;
        return this;
    }

    public void into(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        Drawable image = null;
        try {
            // Decode errors end here, so the view never shows a partial result.
            image = decode();
        } catch (Exception ignore) {
        }
        if (image != null) {
            view.setImageDrawable(image);
        }
    }

    @SuppressWarnings("deprecation")
    private Drawable decode() throws Exception {
        // A null address, from into without load, leaves the view unchanged.
        if (uri == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (uri.startsWith("package://")) {
            // An app that is not installed makes getApplicationIcon throw NameNotFoundException,
            // which into swallows.
            return pm.getApplicationIcon(uri.substring("package://".length()));
        }
        if (uri.startsWith("apk://")) {
            String path = uri.substring("apk://".length());
            // For a file that cannot be parsed, getPackageArchiveInfo returns null, and the next
            // line then throws inside the guarded decode.
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            ApplicationInfo app = info.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon read the icon from the APK
            // file itself rather than from an installed app.
            app.sourceDir = path;
            app.publicSourceDir = path;
            return app.loadIcon(pm);
        }
        if (uri.startsWith("drawable://")) {
            // The text after the prefix must be a decimal resource id; anything else throws
            // NumberFormatException.
            return context.getResources().getDrawable(Integer.parseInt(uri.substring("drawable://".length())));
        }
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a file it cannot read or decode, and then the placeholder
        // stays.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
