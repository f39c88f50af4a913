/*
 * Dagger members injector for BaseFragment. It fills the fragment's mNavigator and
 * mSharedPreferencesHelper from the two providers given to the constructor or to create. Every
 * injectMembers call asks both providers again, so the providers' bindings decide whether
 * instances are shared.
 */
package tv.mobile.football.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.mobile.football.nav.Navigator;
import tv.mobile.football.pref.SharedPreferencesHelper;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public BaseFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new BaseFragment_MembersInjector(mNavigatorProvider, mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Null targets are rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
