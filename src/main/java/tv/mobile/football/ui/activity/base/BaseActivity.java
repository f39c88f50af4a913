/*
 * Common base for the app's activities. onCreate fills the Navigator, the preferences helper and
 * an ActivityHelper from a Dagger subcomponent built with a BaseActivityModule for this activity,
 * then hands the activity to the Navigator. Because that Navigator is shared, onResume hands the
 * activity over again. The class also binds ButterKnife views in setContentView and offers action
 * bar switches that do nothing without an action bar.
 */
package tv.mobile.football.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import javax.inject.Inject;

import tv.mobile.football.App;
import tv.mobile.football.nav.Navigator;
import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.ui.activity.base.module.BaseActivityModule;
import tv.mobile.football.ui.helper.ActivityHelper;

public class BaseActivity extends AppCompatActivity {

    @Inject
    public Navigator mNavigator;

    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;

    @Inject
    ActivityHelper mActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any injected field is used. Each onCreate builds a
        // new subcomponent, so the ActivityHelper belongs to this activity instance.
        App.get(this).getAppComponent().plus(new BaseActivityModule(this)).inject(this);
        // Without this, a screen started from here before onResume would use the context of
        // whichever screen set it last.
        mNavigator.setContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Navigator is shared, so the screen in front hands itself over again.
        mNavigator.setContext(this);
    }

    /**
     * Binds this activity's ButterKnife views as soon as the layout is set, so subclasses can use
     * them right after this call.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void showNavigationIcon() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar and none was set from a
        // toolbar; the switch is then skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideNavigationIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void hideTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
