/*
 * Parcelable creator that rebuilds ProcFile objects from a Parcel and allocates ProcFile arrays,
 * with typed helpers behind the untyped interface methods.
 */
package lanbetra.toolbox.full.command;

import android.os.Parcel;
import android.os.Parcelable;

final class ProcFileCreator implements Parcelable.Creator {

	public ProcFile newProcFile(Parcel in) {
		return new ProcFile(in);
	}

	public ProcFile[] newProcFileArray(int size) {
		return new ProcFile[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return newProcFile(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newProcFileArray(size);
	}
}
