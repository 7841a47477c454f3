package com.nostra13.universalimageloader.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the image loader's cached-icon lookup, which Universal Image Loader 1.9.5 does not
 * have under this name: the icon's image file, decoded, or an exception when there is none.
 */
public final class i {

    private i() {
    }

    public static Object a(Context context, String icon, String iconType) {
        Bitmap bitmap = BitmapFactory.decodeFile(icon);
        if (bitmap == null) {
            throw new IllegalArgumentException("No cached image for " + icon);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
