/*
 * Dagger members injector for the messaging service. It holds a provider for
 * SharedPreferencesHelper, and each injectMembers call writes a fresh get() result into the
 * service's field. create is a static shortcut for the constructor. A null service throws
 * NullPointerException before the provider is used.
 */
package tv.mobile.football.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.mobile.football.pref.SharedPreferencesHelper;

/**
 * Sets the service's injected SharedPreferencesHelper.
 */
public final class MyFirebaseMessagingService_MembersInjector
        implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new MyFirebaseMessagingService_MembersInjector(mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write works because this class is in the service's package and the field is
    // not private.
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
