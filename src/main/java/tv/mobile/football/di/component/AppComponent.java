/*
 * Declares the application-wide singleton injection graph built from AppModule and StorageModule.
 * It fills the fields of base fragments and the messaging service, and opens a per-activity
 * subcomponent through plus.
 */
package tv.mobile.football.di.component;

import dagger.Component;

import javax.inject.Singleton;

import tv.mobile.football.di.modules.AppModule;
import tv.mobile.football.di.modules.StorageModule;
import tv.mobile.football.fcm.MyFirebaseMessagingService;
import tv.mobile.football.ui.activity.base.BaseFragment;
import tv.mobile.football.ui.activity.base.BaseSupportFragment;
import tv.mobile.football.ui.activity.base.component.BaseActivityComponent;
import tv.mobile.football.ui.activity.base.module.BaseActivityModule;

@Singleton
@Component(modules = {AppModule.class, StorageModule.class})
public interface AppComponent {
    // Each call yields a new child component that reuses this graph's singletons.
    BaseActivityComponent plus(BaseActivityModule activityModule);

    void inject(BaseFragment baseActivity);

    void inject(MyFirebaseMessagingService messagingService);

    void inject(BaseSupportFragment baseActivity);
}
