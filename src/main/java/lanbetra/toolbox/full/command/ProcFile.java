/*
 * A File under /proc that also carries the text read from it. It is sent across a Parcel as the
 * path, then the content.
 */
package lanbetra.toolbox.full.command;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A file under /proc and the text it held when read.
 */
public class ProcFile extends File implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ProcFileCreator();

    public final String content;

    ProcFile(Parcel in) {
        // The path is read first because the File constructor needs it before content can be set.
        // writeToParcel writes in the same order.
        super(in.readString());
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAbsolutePath());
        dest.writeString(content);
    }
}
