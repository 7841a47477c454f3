/*
 * Carries one control-group entry across a Parcel. writeToParcel and the Parcel constructor handle
 * the same three fields.
 */
package lanbetra.toolbox.full.command;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a process's /proc/[pid]/cgroup: the hierarchy id, its subsystems and the group.
 */
public class ControlGroup implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ControlGroupCreator();

    public final int id;
    public final String subsystems;
    public final String group;

    /**
     * Fields are read in the order writeToParcel writes them: id, then subsystems, then group.
     * Changing one order without the other mixes up the fields.
     */
    ControlGroup(Parcel in) {
        id = in.readInt();
        subsystems = in.readString();
        group = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subsystems);
        dest.writeString(group);
    }
}
