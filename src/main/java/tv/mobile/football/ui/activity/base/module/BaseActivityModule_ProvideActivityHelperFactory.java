/*
 * Supplies ActivityHelper to Dagger by calling provideActivityHelper on the stored module each
 * time get runs. A null result makes get throw a NullPointerException with the message shown. The
 * static proxy calls the provider directly without that check, and create only wraps a module in a
 * new factory.
 */
package tv.mobile.football.ui.activity.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.mobile.football.ui.helper.ActivityHelper;

public final class BaseActivityModule_ProvideActivityHelperFactory implements Factory<ActivityHelper> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideActivityHelperFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public ActivityHelper get() {  
    return Preconditions.checkNotNull(
        module.provideActivityHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityHelper> create(BaseActivityModule module) {
    return new BaseActivityModule_ProvideActivityHelperFactory(module);
  }

  /** Proxies {@link BaseActivityModule#provideActivityHelper()}. */
  public static ActivityHelper proxyProvideActivityHelper(BaseActivityModule instance) {
    return instance.provideActivityHelper();
  }
}
