/*
 * Parceler wrapper that moves a Text through a Parcel. The first time an instance is seen, it
 * writes a new identity id, then string, then stringResId. A repeat sighting within the same
 * IdentityCollection writes only the existing id. read follows exactly this order, so the two
 * methods must change together.
 */
package tv.mobile.football.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Text$$Parcelable implements Parcelable, ParcelWrapper<tv.mobile.football.model.Text> {

  private tv.mobile.football.model.Text text$$0;

  public Text$$Parcelable(tv.mobile.football.model.Text text$$0) {
    this.text$$0 = text$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(text$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(tv.mobile.football.model.Text text$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this Text has not yet been written with this map.
    int identity$$0 = identityMap$$0.getKey(text$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(text$$1));
      // Field order must match read: string first, then stringResId. writeString accepts null, so
      // new Text(5) writes id, null, 5, and new Text("x") writes id, "x", 0.
      parcel$$1.writeString(text$$1.string);
      parcel$$1.writeInt(text$$1.stringResId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Text getParcel() {
    return text$$0;
  }

  public static final Parcelable.Creator<Text$$Parcelable> CREATOR = new Creator<Text$$Parcelable>() {


    @Override
    public Text$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Text$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Text$$Parcelable[] newArray(int size) {
      return new Text$$Parcelable[size];
    }
  };

  public static tv.mobile.football.model.Text read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known id returns the instance already built; a reserved id means this Text is still being
    // read, which is a loop, so reading throws.
    if (identityMap$$1.containsKey(identity$$1)) {
      if(identityMap$$1.isReserved(identity$$1)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tv.mobile.football.model.Text) identityMap$$1.get(identity$$1);
    }
    // The slot is reserved before the fields are read so a loop back to this object is caught. The
    // finished object is then registered under the id read from the parcel.
    int key$$0 = identityMap$$1.reserve();
    tv.mobile.football.model.Text text$$2 = new tv.mobile.football.model.Text();
    identityMap$$1.put(key$$0, text$$2);
    text$$2.string = parcel$$3.readString();
    text$$2.stringResId = parcel$$3.readInt();
    identityMap$$1.put(identity$$1, text$$2);
    return text$$2;
  }
}
