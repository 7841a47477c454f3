/*
 * Parcelable.Creator for ControlGroup: createFromParcel builds one through the
 * ControlGroup(Parcel) constructor, and newArray allocates an empty array of the requested size.
 */
package lanbetra.toolbox.full.command;

import android.os.Parcel;
import android.os.Parcelable;

 final class ControlGroupCreator implements Parcelable.Creator {
  public ControlGroup createControlGroup(Parcel parcel) {
    return new ControlGroup(parcel);
  }

  public ControlGroup[] newControlGroupArray(int i) {
    return new ControlGroup[i];
  }

@Override
public Object[] newArray(int size) {
	return newControlGroupArray(size);
}

@Override
public Object createFromParcel(Parcel source) {
	return createControlGroup(source);
}
}
