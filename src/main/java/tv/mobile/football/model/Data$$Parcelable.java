/*
 * Parceler wrapper that lets a Data instance cross a Parcel. Writing and reading share an
 * IdentityCollection, so an object met twice is written as a back-reference to its id rather than
 * a second time. Data has no fields, so only that identity int goes into the parcel. CREATOR
 * starts a fresh identity map for each top-level read, just as writeToParcel does for each
 * top-level write.
 */
package tv.mobile.football.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Data$$Parcelable implements Parcelable, ParcelWrapper<tv.mobile.football.model.Data> {

  private tv.mobile.football.model.Data data$$0;

  public Data$$Parcelable(tv.mobile.football.model.Data data$$0) {
    this.data$$0 = data$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(data$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(tv.mobile.football.model.Data data$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 when this instance has not yet been written with this map. Otherwise only
    // its existing id is written, and nothing else.
    int identity$$0 = identityMap$$0.getKey(data$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns a new id. read expects this id as the first int of
      // the entry.
      parcel$$1.writeInt(identityMap$$0.put(data$$1));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Data getParcel() {
    return data$$0;
  }

  public static final Parcelable.Creator<Data$$Parcelable> CREATOR = new Creator<Data$$Parcelable>() {


    @Override
    public Data$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Data$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Data$$Parcelable[] newArray(int size) {
      return new Data$$Parcelable[size];
    }
  };

  public static tv.mobile.football.model.Data read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // An id already in the map is either a finished object, returned as the same instance so
    // shared references stay shared, or a reserved slot still under construction, which means the
    // object graph loops back on itself.
    if (identityMap$$1.containsKey(identity$$1)) {
      if(identityMap$$1.isReserved(identity$$1)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tv.mobile.football.model.Data) identityMap$$1.get(identity$$1);
    }
    // The slot is reserved before the instance is built so that a nested read pointing back here
    // can detect the loop. The new object is then bound to both the reserved key and the id read
    // from the parcel.
    int key$$0 = identityMap$$1.reserve();
    tv.mobile.football.model.Data data$$2 = new tv.mobile.football.model.Data();
    identityMap$$1.put(key$$0, data$$2);
    identityMap$$1.put(identity$$1, data$$2);
    return data$$2;
  }
}
