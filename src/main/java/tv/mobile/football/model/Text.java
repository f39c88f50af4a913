/*
 * Holds either a literal string or a string resource id; whichever constructor is not used leaves
 * its field null or 0.
 */
package tv.mobile.football.model;

import org.parceler.Parcel;

@Parcel
public class Text extends Data {
    /**
     * Package-private so Text$$Parcelable can read and set them directly.
     */
    String string;
    int stringResId;

    public Text() {

    }

    public Text(String string) {
        this.string = string;
    }

    public Text(int stringResId) {
        this.stringResId = stringResId;
    }

    public String getDate() {
        return string;
    }

    public int getStringResId() {
        return stringResId;
    }
}
