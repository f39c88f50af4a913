/*
 * Implements AppComponent by wiring module factories into providers once, at construction, and
 * handing them to member injectors that fill the fields of fragments, the messaging service and
 * activities. Navigator, App, SharedPreferences and SharedPreferencesHelper are each wrapped in
 * DoubleCheck, so every injection through one component instance receives the same object, created
 * on first use. The SharedPreferences provider reads the App provider, and the helper provider
 * reads the SharedPreferences provider, so the chain resolves lazily at the first injection.
 * Activities use the inner subcomponent, which shares these providers and adds its own
 * ActivityHelper.
 */
package tv.mobile.football.di.component;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.mobile.football.App;
import tv.mobile.football.di.modules.AppModule;
import tv.mobile.football.di.modules.AppModule_ProvidesAppFactory;
import tv.mobile.football.di.modules.AppModule_ProvidesNavigatorFactory;
import tv.mobile.football.di.modules.StorageModule;
import tv.mobile.football.di.modules.StorageModule_ProvideSharedPreferencesFactory;
import tv.mobile.football.di.modules.StorageModule_ProvideStorageHelperFactory;
import tv.mobile.football.fcm.MyFirebaseMessagingService;
import tv.mobile.football.fcm.MyFirebaseMessagingService_MembersInjector;
import tv.mobile.football.nav.Navigator;
import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.BaseActivity_MembersInjector;
import tv.mobile.football.ui.activity.base.BaseFragment;
import tv.mobile.football.ui.activity.base.BaseFragment_MembersInjector;
import tv.mobile.football.ui.activity.base.BaseSupportFragment;
import tv.mobile.football.ui.activity.base.BaseSupportFragment_MembersInjector;
import tv.mobile.football.ui.activity.base.component.BaseActivityComponent;
import tv.mobile.football.ui.activity.base.module.BaseActivityModule;
import tv.mobile.football.ui.activity.base.module.BaseActivityModule_ProvideActivityHelperFactory;
import tv.mobile.football.ui.helper.ActivityHelper;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Navigator> providesNavigatorProvider;

  private Provider<App> providesAppProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SharedPreferencesHelper> provideStorageHelperProvider;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<MyFirebaseMessagingService> myFirebaseMessagingServiceMembersInjector;

  private MembersInjector<BaseSupportFragment> baseSupportFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked the modules
   * and supplied a default where allowed.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider passed as an argument must already be set, or a null
   * would be captured and fail at first use.
   */
  private void initialize(final Builder builder) {

    this.providesNavigatorProvider =
        DoubleCheck.provider(AppModule_ProvidesNavigatorFactory.create(builder.appModule));

    this.providesAppProvider =
        DoubleCheck.provider(AppModule_ProvidesAppFactory.create(builder.appModule));

    // Depends on providesAppProvider assigned above; the App instance is only requested when
    // preferences are first needed.
    this.provideSharedPreferencesProvider =
            DoubleCheck.provider(
                    StorageModule_ProvideSharedPreferencesFactory.create(
                            builder.storageModule, providesAppProvider));

    this.provideStorageHelperProvider =
            DoubleCheck.provider(
                    StorageModule_ProvideStorageHelperFactory.create(
                            builder.storageModule, provideSharedPreferencesProvider));

    // Injectors keep the providers, not the objects, so nothing is built until the first inject
    // call asks for it.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
                providesNavigatorProvider, provideStorageHelperProvider);

    this.myFirebaseMessagingServiceMembersInjector =
            MyFirebaseMessagingService_MembersInjector.create(provideStorageHelperProvider);

    this.baseSupportFragmentMembersInjector =
            BaseSupportFragment_MembersInjector.create(providesNavigatorProvider, provideStorageHelperProvider);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(MyFirebaseMessagingService messagingService) {
    myFirebaseMessagingServiceMembersInjector.injectMembers(messagingService);
  }

  @Override
  public void inject(BaseSupportFragment baseFragment) {
    baseSupportFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public BaseActivityComponent plus(BaseActivityModule activityModule) {
    // A new subcomponent per call, so each one gets its own ActivityHelper while Navigator and the
    // storage helper stay shared.
    return new BaseActivityComponentImpl(activityModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private StorageModule storageModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException if appModule was never supplied; StorageModule has a
     * no-argument constructor, so a missing one is replaced by a fresh instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null here with a NullPointerException, so build's null
     * check only catches a setter that was never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }


    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }
  }

  /**
   * Inner rather than static, so it reads the parent's singleton providers directly instead of
   * copying them.
   */
  private final class BaseActivityComponentImpl implements BaseActivityComponent {
    private final BaseActivityModule baseActivityModule;

    private Provider<ActivityHelper> provideActivityHelperProvider;

    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private BaseActivityComponentImpl(BaseActivityModule baseActivityModuleParam) {
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModuleParam);
      initialize();
    }

    private void initialize() {
      // Scoped to this subcomponent: repeated injections through one instance share a single
      // ActivityHelper built from its module.
      this.provideActivityHelperProvider =
          DoubleCheck.provider(
              BaseActivityModule_ProvideActivityHelperFactory.create(baseActivityModule));

      this.baseActivityMembersInjector =
              BaseActivity_MembersInjector.create(
                      providesNavigatorProvider, provideStorageHelperProvider, provideActivityHelperProvider);
    }

    @Override
    public BaseActivity inject(BaseActivity baseActivity) {
      baseActivityMembersInjector.injectMembers(baseActivity);
      // Returning the argument lets callers inject and assign in one expression.
      return baseActivity;
    }
  }
}
