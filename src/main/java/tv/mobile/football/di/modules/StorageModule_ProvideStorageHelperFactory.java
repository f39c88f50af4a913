/*
 * Adapts StorageModule.provideStorageHelper to Dagger's Factory interface, pulling a
 * SharedPreferences from the given provider on each get call and passing it to the module.
 */
package tv.mobile.football.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.mobile.football.pref.SharedPreferencesHelper;

public final class StorageModule_ProvideStorageHelperFactory
        implements Factory<SharedPreferencesHelper> {
    private final StorageModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public StorageModule_ProvideStorageHelperFactory(
            StorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public SharedPreferencesHelper get() {
        // No caching here: each call makes a fresh helper unless the caller wraps this factory, as
        // the component does with DoubleCheck. A null from the module becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideStorageHelper(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferencesHelper> create(
            StorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new StorageModule_ProvideStorageHelperFactory(module, sharedPreferencesProvider);
    }

    /** Proxies {@link StorageModule#provideStorageHelper(SharedPreferences)}. */
    public static SharedPreferencesHelper proxyProvideStorageHelper(
            StorageModule instance, SharedPreferences sharedPreferences) {
        // Skips both the provider and the null check, calling the module directly with a supplied
        // SharedPreferences.
        return instance.provideStorageHelper(sharedPreferences);
    }
}
