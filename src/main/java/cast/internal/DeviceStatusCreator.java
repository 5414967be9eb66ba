/*
 * Parcelable creator that rebuilds a zzy from a safe-parcel encoding. createFromParcel reads a
 * header int for each field until the parcel reaches the end position and dispatches on the field
 * id. Each known id fills one local, and id 1 and unknown ids are handed to SafeParcelReader.o
 * instead. Fields that never appear keep their zero, false or null defaults.
 */
package cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.cast.zzam;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceStatusCreator
  implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int size)
  {
    // Sized for zzy, the type that createFromParcel returns.
    return new zzy[size];
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    double secondDouble = 0.0D;
    int secondInt = 0;
    ApplicationMetadata metadata = null;
    int firstInt = 0;
    boolean flag = false;
    double firstDouble = 0.0D;
    zzam details = null;
    // end bounds the loop, so reading stops at this object's data and does not run into whatever
    // follows it.
    int end = SafeParcelReader.p(parcel);
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch ((char)header)
      {
      case 1: 
      default: 
        SafeParcelReader.o(parcel, header);
        break;
      case 2: 
        firstDouble = SafeParcelReader.j(parcel, header);
        break;
      case 3: 
        flag = SafeParcelReader.i(parcel, header);
        break;
      case 4: 
        firstInt = SafeParcelReader.l(parcel, header);
        break;
      case 5: 
        metadata = SafeParcelReader.c(parcel, header, ApplicationMetadata.CREATOR);
        break;
      case 6: 
        secondInt = SafeParcelReader.l(parcel, header);
        break;
      case 7: 
        details = SafeParcelReader.c(parcel, header, zzam.CREATOR);
        break;
      case 8: 
        secondDouble = SafeParcelReader.j(parcel, header);
      }
    }
    // h receives the same end position after the loop finishes.
    SafeParcelReader.h(parcel, end);
    // Constructor arguments follow field-id order 2 through 8.
    return new zzy(firstDouble, flag, firstInt, metadata, secondInt, details, secondDouble);
  }
}
