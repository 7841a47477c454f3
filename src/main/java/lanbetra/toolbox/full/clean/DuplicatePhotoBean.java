/*
 * Carries a photo's file size, time taken and group id, and sorts by time taken so sorted lists
 * run oldest first.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class DuplicatePhotoBean
        implements Parcelable, Comparable {

    private long fileSize = 0L;
    private long dateTaken;
    /**
     * groupId starts at -1 and fileSize at 0.
     */
    private long groupId = -1L;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Unparcelling goes through DuplicatePhotoBeanCreator.
     */
    public static final Parcelable.Creator<DuplicatePhotoBean> CREATOR = new DuplicatePhotoBeanCreator();

    /**
     * Orders by dateTaken, ascending; equal dateTaken values give 0.
     */
    @Override
    public int compareTo(Object candidate) {
        // A non-bean argument fails this cast with ClassCastException.
        if (dateTaken == ((DuplicatePhotoBean) candidate).dateTaken) {
            return 0;
        }
        if (dateTaken - ((DuplicatePhotoBean) candidate).dateTaken > 0) {
            return 1;
        }
        return -1;
    }
}
