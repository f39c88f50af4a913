/*
 * Dagger module for storage. It takes the App, which AppModule supplies, gets the default
 * SharedPreferences from it, and wraps them in a SharedPreferencesHelperImpl, so asking for the
 * helper first resolves the preferences.
 */
package tv.mobile.football.di.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import tv.mobile.football.App;
import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.pref.SharedPreferencesHelperImpl;

@Module
public class StorageModule {

    public StorageModule() {
    }

    /** The default preferences, the same file ApkDownLoader and UserSettingsHelper(Context) use. */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(App app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The helper wraps whatever provideSharedPreferences returned, so helper reads and writes go
     * to the default preferences file.
     */
    @Provides
    @Singleton
    SharedPreferencesHelper provideStorageHelper(SharedPreferences sharedPreferences) {
        return new SharedPreferencesHelperImpl(sharedPreferences);
    }
}
