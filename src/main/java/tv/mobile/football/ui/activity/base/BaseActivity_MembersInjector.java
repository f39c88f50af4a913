/*
 * Dagger members injector for BaseActivity. It holds one provider per injected field. On each
 * injectMembers call, it assigns a value from each provider to mNavigator,
 * mSharedPreferencesHelper and mActivityHelper. create and the constructor build the same object
 * from the three providers. Whether repeated get calls return a shared instance or a new one
 * depends on how each provider was bound, not on this class.
 */
package tv.mobile.football.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.mobile.football.nav.Navigator;
import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.ui.helper.ActivityHelper;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  private final Provider<ActivityHelper> mActivityHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<ActivityHelper> mActivityHelperProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
    this.mActivityHelperProvider = mActivityHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<ActivityHelper> mActivityHelperProvider) {
    return new BaseActivity_MembersInjector(
        mNavigatorProvider, mSharedPreferencesHelperProvider, mActivityHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target fails fast, before any provider is queried, so no provider work happens for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
    instance.mActivityHelper = mActivityHelperProvider.get();
  }
}
