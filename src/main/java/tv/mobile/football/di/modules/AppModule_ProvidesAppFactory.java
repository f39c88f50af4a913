/*
 * Dagger factory that gets the App from an AppModule. get calls providesApp and throws
 * NullPointerException with the message below when the result is null. create and the constructor
 * only hold the module, and the static proxy calls providesApp directly without the null check.
 */
package tv.mobile.football.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.mobile.football.App;

public final class AppModule_ProvidesAppFactory implements Factory<App> {
    private final AppModule module;

    public AppModule_ProvidesAppFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public App get() {
        return Preconditions.checkNotNull(
                module.providesApp(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<App> create(AppModule module) {
        return new AppModule_ProvidesAppFactory(module);
    }

    /** Proxies {@link AppModule#providesApp()}. */
    public static App proxyProvidesApp(AppModule instance) {
        return instance.providesApp();
    }
}
