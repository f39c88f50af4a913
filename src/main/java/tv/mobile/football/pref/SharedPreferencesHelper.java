package tv.mobile.football.pref;

/**
 * Key-value storage. Unset keys read as null, 0 or the given default.
 */
public interface SharedPreferencesHelper {

    String getString(String key);

    void setString(String key, String value);

    int getInt(String key);

    void setInt(String key, int value);

    long getLong(String key);

    void setLong(String key, long value);

    boolean getBoolean(String key, boolean defaultValue);

    void setBoolean(String key, boolean value);
}
