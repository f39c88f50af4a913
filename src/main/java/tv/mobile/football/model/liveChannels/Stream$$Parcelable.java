/*
 * Writes a Stream's four strings and its encryption mode into a Parcel and reads them back in the
 * same order. The stream can be parcelled on its own through writeToParcel and CREATOR. It can
 * also be nested from LiveChannel$$Parcelable, which passes its own IdentityCollection so a shared
 * stream is written once. Each object is preceded by its identity number, and a second sight of
 * the same instance writes that number alone.
 */
package tv.mobile.football.model.liveChannels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Stream$$Parcelable implements Parcelable, ParcelWrapper<tv.mobile.football.model.liveChannels.Stream> {

  private tv.mobile.football.model.liveChannels.Stream stream$$0;

  public Stream$$Parcelable(tv.mobile.football.model.liveChannels.Stream stream$$0) {
    this.stream$$0 = stream$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(stream$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes url, quality, type, tempReturn and encryptionMode; read takes them in the same order.
   */
  public static void write(tv.mobile.football.model.liveChannels.Stream stream$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this instance has not yet been written into this parcel.
    int identity$$0 = identityMap$$0.getKey(stream$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(stream$$1));
      parcel$$1.writeString(stream$$1.url);
      parcel$$1.writeString(stream$$1.quality);
      parcel$$1.writeString(stream$$1.type);
      parcel$$1.writeString(stream$$1.tempReturn);
      // The strings may be null, because Parcel.writeString accepts null and readString returns
      // it. encryptionMode is a primitive int and has no null form.
      parcel$$1.writeInt(stream$$1.encryptionMode);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Stream getParcel() {
    return stream$$0;
  }

  public static final Parcelable.Creator<Stream$$Parcelable> CREATOR = new Creator<Stream$$Parcelable>() {


    @Override
    public Stream$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Stream$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Stream$$Parcelable[] newArray(int size) {
      return new Stream$$Parcelable[size];
    }
  };

  public static tv.mobile.football.model.liveChannels.Stream read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A number seen before returns the Stream already built from it. A number still reserved stops
    // read with a ParcelerRuntimeException.
    if (identityMap$$1.containsKey(identity$$1)) {
      if(identityMap$$1.isReserved(identity$$1)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tv.mobile.football.model.liveChannels.Stream) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    tv.mobile.football.model.liveChannels.Stream stream$$2 = new tv.mobile.football.model.liveChannels.Stream();
    identityMap$$1.put(key$$0, stream$$2);
    stream$$2.url = parcel$$3.readString();
    stream$$2.quality = parcel$$3.readString();
    stream$$2.type = parcel$$3.readString();
    stream$$2.tempReturn = parcel$$3.readString();
    stream$$2.encryptionMode = parcel$$3.readInt();
    // Stores the finished stream under the parcel's number, so a later reference to that number
    // returns this instance.
    identityMap$$1.put(identity$$1, stream$$2);
    return stream$$2;
  }
}
