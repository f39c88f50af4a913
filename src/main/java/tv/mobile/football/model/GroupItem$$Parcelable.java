/*
 * Parceler wrapper that lets a GroupItem travel in a Parcel. writeToParcel and createFromParcel
 * each start a new IdentityCollection, while the static write and read also accept a shared one.
 * write emits an identity int first, and a GroupItem already written to the same collection is
 * sent as that int alone. read mirrors this: a known identity returns the earlier instance.
 * Otherwise it reserves a slot, builds the object and reads the fields in the order write used, so
 * changing one method's order breaks the other.
 */
package tv.mobile.football.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupItem$$Parcelable implements Parcelable, ParcelWrapper<tv.mobile.football.model.GroupItem> {

  private tv.mobile.football.model.GroupItem groupItem$$0;

  public GroupItem$$Parcelable(tv.mobile.football.model.GroupItem groupItem$$0) {
    this.groupItem$$0 = groupItem$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(groupItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes title, image and id; read takes them in the same order.
   */
  public static void write(tv.mobile.football.model.GroupItem groupItem$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(groupItem$$1);
    // getKey returns -1 when the object has not been written to this collection yet.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(groupItem$$1));
      parcel$$1.writeString(groupItem$$1.title);
      parcel$$1.writeString(groupItem$$1.image);
      parcel$$1.writeInt(groupItem$$1.id);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GroupItem getParcel() {
    return groupItem$$0;
  }

  public static final Parcelable.Creator<GroupItem$$Parcelable> CREATOR = new Creator<GroupItem$$Parcelable>() {


    @Override
    public GroupItem$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new GroupItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public GroupItem$$Parcelable[] newArray(int size) {
      return new GroupItem$$Parcelable[size];
    }
  };

  public static tv.mobile.football.model.GroupItem read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity that is found again means the object refers back to itself before it
      // has finished building, which read cannot resolve.
      if(identityMap$$1.isReserved(identity$$1)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tv.mobile.football.model.GroupItem) identityMap$$1.get(identity$$1);
    }
    // The new object is registered under a reserved key before its fields are read. At the end it
    // is also stored under its written identity, so later references to that identity return it.
    int key$$0 = identityMap$$1.reserve();
    tv.mobile.football.model.GroupItem groupItem$$2 = new tv.mobile.football.model.GroupItem();
    identityMap$$1.put(key$$0, groupItem$$2);
    groupItem$$2.title = parcel$$3.readString();
    groupItem$$2.image = parcel$$3.readString();
    groupItem$$2.id = parcel$$3.readInt();
    identityMap$$1.put(identity$$1, groupItem$$2);
    return groupItem$$2;
  }
}
