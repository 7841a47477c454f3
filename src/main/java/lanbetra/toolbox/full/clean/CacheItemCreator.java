/*
 * Rebuilds CacheItem objects from a Parcel through CacheItem's Parcel constructor; the two Creator
 * methods just delegate to createItem and createArray.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

final  class CacheItemCreator  implements Parcelable.Creator<CacheItem> {
	@Override
	public CacheItem createFromParcel(Parcel source) {
		return this.createItem(source);
	}

	@Override
	public CacheItem[] newArray(int size) {
		return this.createArray(size);
	}

	public CacheItem createItem(Parcel source) {
		return new CacheItem(source);
	}

	public CacheItem[] createArray(int size) {
		return new CacheItem[size];
	}
}
