/*
 * Supplies BaseActivity to Dagger by calling provideBaseActivity on the stored module on every get
 * call. A null result makes get throw a NullPointerException with the message shown. The static
 * proxy calls the module without that check, and create only wraps a module in a new factory.
 */
package tv.mobile.football.ui.activity.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.mobile.football.ui.activity.base.BaseActivity;

public final class BaseActivityModule_ProvideBaseActivityFactory implements Factory<BaseActivity> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideBaseActivityFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {  
    return Preconditions.checkNotNull(
        module.provideBaseActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivity> create(BaseActivityModule module) {
    return new BaseActivityModule_ProvideBaseActivityFactory(module);
  }

  /** Proxies {@link BaseActivityModule#provideBaseActivity()}. */
  public static BaseActivity proxyProvideBaseActivity(BaseActivityModule instance) {
    return instance.provideBaseActivity();
  }
}
