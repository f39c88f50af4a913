/*
 * Copies a Match into a Parcel field by field and rebuilds it from one. writeToParcel and CREATOR
 * each start a fresh IdentityCollection, so identity numbers only mean something within one
 * parcel. The write order and the read order must stay identical, since nothing else ties a value
 * to its field. An instance already written goes out as its identity number alone, and read hands
 * back the instance it built for that number.
 */
package tv.mobile.football.model.leagues;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Match$$Parcelable implements Parcelable, ParcelWrapper<tv.mobile.football.model.leagues.Match> {

  private tv.mobile.football.model.leagues.Match match$$0;

  public Match$$Parcelable(tv.mobile.football.model.leagues.Match match$$0) {
    this.match$$0 = match$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(match$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes id, teams, logos, matchTime, then channelsId (count, -1 for a null list, and each id
   * with a null flag), then localeTime; read takes them in the same order.
   */
  public static void write(tv.mobile.football.model.leagues.Match match$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for a match not yet written into this parcel; otherwise only its number is
    // written, and read resolves it to the same instance.
    int identity$$0 = identityMap$$0.getKey(match$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the next identity number, which is written ahead of the fields so read can
      // register the instance under it.
      parcel$$1.writeInt(identityMap$$0.put(match$$1));
      parcel$$1.writeInt(match$$1.id);
      parcel$$1.writeString(match$$1.team1);
      parcel$$1.writeString(match$$1.team2);
      parcel$$1.writeString(match$$1.team1logo);
      parcel$$1.writeString(match$$1.team2logo);
      parcel$$1.writeString(match$$1.matchTime);
      // -1 stands for a null list, which read restores as null rather than as an empty list; a
      // size of 0 gives back an empty list.
      if (match$$1.channelsId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(match$$1.channelsId.size());
        for (java.lang.Integer integer$$0 : match$$1.channelsId) {
          // Each element carries its own flag, -1 for null or 1 followed by the value, so [7,
          // null] is written as 2, 1, 7, -1.
          if (integer$$0 == null) {
            parcel$$1.writeInt(-1);
          } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(integer$$0);
          }
        }
      }
      parcel$$1.writeString(match$$1.localeTime);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Match getParcel() {
    return match$$0;
  }

  public static final Parcelable.Creator<Match$$Parcelable> CREATOR = new Creator<Match$$Parcelable>() {


    @Override
    public Match$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Match$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Match$$Parcelable[] newArray(int size) {
      return new Match$$Parcelable[size];
    }
  };

  public static tv.mobile.football.model.leagues.Match read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known number means this match was already read from the parcel. A number still reserved
    // means the match is half built, so read throws instead of returning it.
    if (identityMap$$1.containsKey(identity$$1)) {
      if(identityMap$$1.isReserved(identity$$1)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tv.mobile.football.model.leagues.Match) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    tv.mobile.football.model.leagues.Match match$$2 = new tv.mobile.football.model.leagues.Match();
    // The new match is held under a reserved key while its fields are read. At the end it is
    // stored under the number taken from the parcel.
    identityMap$$1.put(key$$0, match$$2);
    match$$2.id = parcel$$3.readInt();
    match$$2.team1 = parcel$$3.readString();
    match$$2.team2 = parcel$$3.readString();
    match$$2.team1logo = parcel$$3.readString();
    match$$2.team2logo = parcel$$3.readString();
    match$$2.matchTime = parcel$$3.readString();
    int int$$0 = parcel$$3.readInt();
    java.util.ArrayList<java.lang.Integer> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<java.lang.Integer>(int$$0);
      for (int int$$1 = 0; (int$$1 < int$$0); int$$1 ++) {
        java.lang.Integer integer$$1;
        // Reads the null flag first; only a non-negative flag is followed by a value.
        if (parcel$$3.readInt() < 0) {
          integer$$1 = null;
        } else {
          integer$$1 = parcel$$3.readInt();
        }
        list$$0.add(integer$$1);
      }
    }
    match$$2.channelsId = list$$0;
    match$$2.localeTime = parcel$$3.readString();
    // Later references to this identity number in the same parcel now return this instance.
    identityMap$$1.put(identity$$1, match$$2);
    return match$$2;
  }
}
