/*
 * Implements SharedPreferencesHelper on top of one Android SharedPreferences instance. Each setter
 * opens its own editor and saves with apply. apply updates memory at once and writes to disk in
 * the background, so a get right after a set already sees the new value.
 */
package tv.mobile.football.pref;

import android.content.SharedPreferences;

public class SharedPreferencesHelperImpl implements SharedPreferencesHelper {

    private final SharedPreferences mSharedPreferences;

    public SharedPreferencesHelperImpl(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public String getString(String key) {
        // Unset keys read as null here, 0 from getInt and 0L from getLong; getBoolean leaves the
        // default to the caller.
        return mSharedPreferences.getString(key, null);
    }

    @Override
    public void setString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    @Override
    public void setInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0L);
    }

    @Override
    public void setLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }
}
