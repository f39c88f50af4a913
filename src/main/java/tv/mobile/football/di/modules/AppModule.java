/*
 * Dagger module that returns the App passed to its constructor and a Navigator; both methods are
 * marked @Singleton, so a component with that scope keeps one instance of each.
 */
package tv.mobile.football.di.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import tv.mobile.football.App;
import tv.mobile.football.nav.Navigator;

@Module
public class AppModule {
    private final App mApp;

    public AppModule(App app) {
        mApp = app;
    }

    @Provides
    @Singleton
    App providesApp() {
        return mApp;
    }

    @Provides
    @Singleton
    Navigator providesNavigator() {
        return new Navigator();
    }
}
