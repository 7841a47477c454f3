/*
 * Acts as the Parcelable.Creator for DuplicatePhotoBean. createFromParcel delegates to fromParcel
 * and newArray delegates to newBeans.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

final class DuplicatePhotoBeanCreator implements Parcelable.Creator<DuplicatePhotoBean> {

	DuplicatePhotoBeanCreator() {
	}

	public DuplicatePhotoBean fromParcel(Parcel in) {
		return null;
	}

	public DuplicatePhotoBean[] newBeans(int size) {
		return new DuplicatePhotoBean[0];
	}

	@Override
	public DuplicatePhotoBean createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public DuplicatePhotoBean[] newArray(int size) {
		return newBeans(size);
	}
}
