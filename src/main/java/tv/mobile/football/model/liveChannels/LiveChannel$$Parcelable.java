/*
 * Flattens a LiveChannel and its streams into a Parcel and rebuilds them. Each stream goes through
 * Stream$$Parcelable with the same IdentityCollection, so one numbering covers the whole tree.
 * Every object is numbered the first time it is written. A repeat of the same instance is written
 * as its number only, and read returns the instance it already built. The field order in write
 * must match read exactly.
 */
package tv.mobile.football.model.liveChannels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LiveChannel$$Parcelable implements Parcelable, ParcelWrapper<tv.mobile.football.model.liveChannels.LiveChannel> {

  private tv.mobile.football.model.liveChannels.LiveChannel liveChannel$$0;

  public LiveChannel$$Parcelable(tv.mobile.football.model.liveChannels.LiveChannel liveChannel$$0) {
    this.liveChannel$$0 = liveChannel$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(liveChannel$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes id, name, logo, then the streams: their count (-1 for a null list) and each stream
   * through Stream$$Parcelable with the same identity map.
   */
  public static void write(tv.mobile.football.model.liveChannels.LiveChannel liveChannel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(liveChannel$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(liveChannel$$1));
      parcel$$1.writeInt(liveChannel$$1.id);
      parcel$$1.writeString(liveChannel$$1.name);
      parcel$$1.writeString(liveChannel$$1.logo);
      // -1 marks a null list and read returns null for it, while a count of 0 gives back an empty
      // list.
      if (liveChannel$$1.streams == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(liveChannel$$1.streams.size());
        for (tv.mobile.football.model.liveChannels.Stream stream$$0 : liveChannel$$1.streams) {
          // Passing identityMap on means a Stream instance that appears twice in the list is
          // written once and read back as one shared instance.
          tv.mobile.football.model.liveChannels.Stream$$Parcelable.write(stream$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public LiveChannel getParcel() {
    return liveChannel$$0;
  }

  public static final Parcelable.Creator<LiveChannel$$Parcelable> CREATOR = new Creator<LiveChannel$$Parcelable>() {


    @Override
    public LiveChannel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new LiveChannel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public LiveChannel$$Parcelable[] newArray(int size) {
      return new LiveChannel$$Parcelable[size];
    }
  };

  public static tv.mobile.football.model.liveChannels.LiveChannel read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // This branch is taken for a channel already read from this parcel. A number that is still
    // reserved means the channel is being built, so read throws rather than return a partial
    // object.
    if (identityMap$$1.containsKey(identity$$1)) {
      if(identityMap$$1.isReserved(identity$$1)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tv.mobile.football.model.liveChannels.LiveChannel) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    tv.mobile.football.model.liveChannels.LiveChannel liveChannel$$2 = new tv.mobile.football.model.liveChannels.LiveChannel();
    // The channel is put under a reserved key before its fields and streams are read; once they
    // are done it is stored under the number that came from the parcel.
    identityMap$$1.put(key$$0, liveChannel$$2);
    liveChannel$$2.id = parcel$$3.readInt();
    liveChannel$$2.name = parcel$$3.readString();
    liveChannel$$2.logo = parcel$$3.readString();
    int int$$0 = parcel$$3.readInt();
    java.util.ArrayList<tv.mobile.football.model.liveChannels.Stream> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<tv.mobile.football.model.liveChannels.Stream>(int$$0);
      for (int int$$1 = 0; (int$$1 < int$$0); int$$1 ++) {
        // Streams are read in the order they were written. The identity check inside each read can
        // return a Stream already built from this parcel.
        list$$0.add(tv.mobile.football.model.liveChannels.Stream$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    liveChannel$$2.streams = list$$0;
    identityMap$$1.put(identity$$1, liveChannel$$2);
    return liveChannel$$2;
  }
}
