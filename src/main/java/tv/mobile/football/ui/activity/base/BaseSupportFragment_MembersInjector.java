/*
 * Dagger members injector for BaseSupportFragment. It stores the navigator and preferences
 * providers. On each injectMembers call, it assigns one value from each provider to the fragment's
 * public fields. Building it with create or with the constructor gives the same result.
 */
package tv.mobile.football.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.mobile.football.nav.Navigator;
import tv.mobile.football.pref.SharedPreferencesHelper;

public final class BaseSupportFragment_MembersInjector implements MembersInjector<BaseSupportFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public BaseSupportFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<BaseSupportFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new BaseSupportFragment_MembersInjector(
        mNavigatorProvider, mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseSupportFragment instance) {
    // Rejecting null first means neither provider's get runs for an invalid target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
