/*
 * Base for framework fragments. On creation it takes the Navigator and preferences helper from the
 * app component and hands its activity to the Navigator. It keeps the ButterKnife Unbinder made in
 * getLayout so the view bindings are released when the fragment's view is destroyed.
 */
package tv.mobile.football.ui.activity.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import tv.mobile.football.App;
import tv.mobile.football.nav.Navigator;
import tv.mobile.football.pref.SharedPreferencesHelper;

/**
 * Framework-fragment twin of BaseSupportFragment.
 */
public class BaseFragment extends Fragment {

    @Inject
    public Navigator mNavigator;

    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: mNavigator is null until inject fills it.
        App.get(getActivity()).getAppComponent().inject(this);
        // getActivity is non-null here because the fragment is already attached when onCreate
        // runs.
        mNavigator.setContext(getActivity());
    }

    /**
     * Subclasses should inflate through this so their bindings are released in onDestroyView.
     */
    protected View getLayout(@LayoutRes int layoutId, LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(layoutId, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the subclass never called getLayout, or after an earlier unbind.
        // Setting it to null stops a second onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
