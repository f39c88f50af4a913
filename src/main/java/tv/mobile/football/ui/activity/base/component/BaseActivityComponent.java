/*
 * Declares an activity-scoped Dagger subcomponent built from BaseActivityModule. Its inject method
 * fills a BaseActivity's injected members and returns that same activity.
 */
package tv.mobile.football.ui.activity.base.component;

import dagger.Subcomponent;

import tv.mobile.football.ui.activity.base.ActivityScope;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.module.BaseActivityModule;

/**
 * Activity-scoped subcomponent that injects a BaseActivity.
 */
@ActivityScope
@Subcomponent(modules = BaseActivityModule.class)
public interface BaseActivityComponent {

    BaseActivity inject(BaseActivity activity);
}
