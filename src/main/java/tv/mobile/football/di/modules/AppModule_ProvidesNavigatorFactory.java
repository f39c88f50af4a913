/*
 * Dagger factory for the Navigator. get calls AppModule.providesNavigator and throws
 * NullPointerException on a null result, and the proxy skips that check. providesNavigator builds
 * a new Navigator on each call, so the app shares one Navigator only if the caller keeps this
 * factory's first result.
 */
package tv.mobile.football.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.mobile.football.nav.Navigator;

public final class AppModule_ProvidesNavigatorFactory implements Factory<Navigator> {
    private final AppModule module;

    public AppModule_ProvidesNavigatorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Navigator get() {
        return Preconditions.checkNotNull(
                module.providesNavigator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Navigator> create(AppModule module) {
        return new AppModule_ProvidesNavigatorFactory(module);
    }

    /** Proxies {@link AppModule#providesNavigator()}. */
    public static Navigator proxyProvidesNavigator(AppModule instance) {
        return instance.providesNavigator();
    }
}
