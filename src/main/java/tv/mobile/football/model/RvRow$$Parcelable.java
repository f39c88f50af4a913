/*
 * Parceler wrapper for RvRow. Like the GroupItem wrapper, it writes each object once per
 * IdentityCollection, and later references are written as its identity int alone. Fields go out as
 * type, data and expanded and are read back in that order. data is written as a separate
 * Parcelable, so its own wrapper runs with its own collection. For a GroupItem, whose
 * writeToParcel starts a new collection, two rows sharing one item therefore read back as two
 * copies.
 */
package tv.mobile.football.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.Parcels;

public class RvRow$$Parcelable implements Parcelable, ParcelWrapper<tv.mobile.football.model.RvRow> {

  private tv.mobile.football.model.RvRow rvRow$$0;

  public RvRow$$Parcelable(tv.mobile.football.model.RvRow rvRow$$0) {
    this.rvRow$$0 = rvRow$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(rvRow$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes type, data and expanded. data goes through Parcels.wrap so its runtime class (Text,
   * GroupItem, Match, LiveChannel, Stream) comes back on read.
   */
  public static void write(tv.mobile.football.model.RvRow rvRow$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(rvRow$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(rvRow$$1));
      parcel$$1.writeInt(rvRow$$1.type);
      parcel$$1.writeParcelable(Parcels.wrap(rvRow$$1.data), flags$$0);
      // expanded is stored as an int, 1 for true and 0 for false, and read treats only 1 as true.
      parcel$$1.writeInt(rvRow$$1.expanded ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RvRow getParcel() {
    return rvRow$$0;
  }

  public static final Parcelable.Creator<RvRow$$Parcelable> CREATOR = new Creator<RvRow$$Parcelable>() {


    @Override
    public RvRow$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new RvRow$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public RvRow$$Parcelable[] newArray(int size) {
      return new RvRow$$Parcelable[size];
    }
  };

  public static tv.mobile.football.model.RvRow read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if(identityMap$$1.isReserved(identity$$1)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tv.mobile.football.model.RvRow) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    tv.mobile.football.model.RvRow rvRow$$2 = new tv.mobile.football.model.RvRow();
    // The row is registered before its fields are read, so a reference back to it inside the same
    // collection is detected as reserved.
    identityMap$$1.put(key$$0, rvRow$$2);
    rvRow$$2.type = parcel$$3.readInt();
    // readParcelable uses this class's loader to find the nested wrapper class, and unwrap then
    // returns the model that wrapper holds.
    rvRow$$2.data = Parcels.unwrap(parcel$$3.readParcelable(RvRow$$Parcelable.class.getClassLoader()));
    rvRow$$2.expanded = (parcel$$3.readInt() == 1);
    identityMap$$1.put(identity$$1, rvRow$$2);
    return rvRow$$2;
  }
}
