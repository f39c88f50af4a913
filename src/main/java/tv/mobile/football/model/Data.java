/*
 * Empty @Parcel base type, serialised through Data$$Parcelable; Text extends it.
 */
package tv.mobile.football.model;

import org.parceler.Parcel;

@Parcel
public class Data {
}
