/*
 * A Parcelable record of one app's cache, so that lists of them can be put into Intents and
 * Bundles. writeToParcel and the Parcel constructor must keep the same field order: key, label,
 * size, iconUri, path.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cache of one installed app: its package, label, cache size and icon.
 */
public class CacheItem implements Parcelable {

    public static final Parcelable.Creator<CacheItem> CREATOR = new CacheItemCreator();

    public String key;
    public String label;
    public long size;
    public String iconUri;
    public String path;

    public CacheItem(String pkgName, String label, long size) {
        this.key = pkgName;
        this.label = label;
        this.size = size;
        this.iconUri = "package://" + pkgName;
    }

    CacheItem(Parcel source) {
        key = source.readString();
        label = source.readString();
        size = source.readLong();
        iconUri = source.readString();
        path = source.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(label);
        dest.writeLong(size);
        dest.writeString(iconUri);
        dest.writeString(path);
    }
}
