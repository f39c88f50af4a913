/*
 * Dagger module that gives a BaseActivity's subcomponent the activity itself and an ActivityHelper
 * built on it.
 */
package tv.mobile.football.ui.activity.base.module;

import dagger.Module;
import dagger.Provides;

import tv.mobile.football.ui.activity.base.ActivityScope;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.helper.ActivityHelper;

@Module
public class BaseActivityModule {

    private final BaseActivity mActivity;

    public BaseActivityModule(BaseActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    ActivityHelper provideActivityHelper() {
        return new ActivityHelper(mActivity);
    }

    @Provides
    @ActivityScope
    BaseActivity provideBaseActivity() {
        return mActivity;
    }
}
