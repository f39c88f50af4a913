/*
 * Dagger factory for SharedPreferences. get first pulls the App from appProvider, passes it to
 * StorageModule.provideSharedPreferences, and throws NullPointerException if the result is null.
 * The constructor and create only store the module and the provider. The static proxy instead
 * takes an App from its caller and calls the module without the null check.
 */
package tv.mobile.football.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.mobile.football.App;

public final class StorageModule_ProvideSharedPreferencesFactory
        implements Factory<SharedPreferences> {
    private final StorageModule module;

    private final Provider<App> appProvider;

    public StorageModule_ProvideSharedPreferencesFactory(
            StorageModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public SharedPreferences get() {
        // appProvider.get() runs on every get call, so the App is resolved again each time unless
        // the provider caches it.
        return Preconditions.checkNotNull(
                module.provideSharedPreferences(appProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(
            StorageModule module, Provider<App> appProvider) {
        return new StorageModule_ProvideSharedPreferencesFactory(module, appProvider);
    }

    /** Proxies {@link StorageModule#provideSharedPreferences(App)}. */
    public static SharedPreferences proxyProvideSharedPreferences(StorageModule instance, App app) {
        return instance.provideSharedPreferences(app);
    }
}
