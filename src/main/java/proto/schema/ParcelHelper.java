package proto.schema;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes a nullable Parcelable as GMS binder calls do: an int 0 for null, else 1 and
 * the object.
 */
public final class ParcelHelper {
    /** Read by the proxies before they write; it holds nothing. */
    public static int initToken;

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Mirrors writeParcelable: the flag int is read first, then the object only when the flag
        // is nonzero.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 mean the object is not written as a return value.
            value.writeToParcel(parcel, 0);
        }
    }
}
