/*
 * Shows the day's leagues and matches in a swipe-to-refresh RecyclerView and acts as the view half
 * of MatchesTablePresenter. onCreateView binds the layout and creates the presenter. It then
 * either starts a fresh load or rebuilds the list from rows saved in the Bundle. The presenter
 * pushes results back through showLeagues, showLoader and the try-again methods. Scroll events
 * toggle the host activity's floating button, and a granted storage permission hands control back
 * to the presenter to resume the APK download.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tv.mobile.football.App;
import tv.mobile.football.R;
import tv.mobile.football.download.ApkDownLoader;
import tv.mobile.football.helper.UIHelper;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.leagues.League;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.BaseFragment;
import tv.mobile.football.ui.activity.main.MainActivity;
import tv.mobile.football.ui.fragment.FabVisibility;

public class MatchesTableFragment extends BaseFragment implements MatchesTableContract.View {
    private static final String TAG = MatchesTableFragment.class.getSimpleName();
    private static final String KEY_DATA_LIST = "dataList";
    private static final String KEY_RV_STATE = "rvState";
    private LinearLayoutManager mLayoutManager;
    private RVAdapter mRVAdapter;
    private MatchesTableContract.ActionsListener actionsListener;
    /**
     * The scroll position, read in onCreateView from the saved Bundle and applied in onResume once
     * the layout manager and adapter exist.
     */
    private Parcelable mListState;

    @BindView(R.id.recycler_view)
    RecyclerView rvMatches;

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tryAgainLayout)
    ViewGroup tryAgainLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static MatchesTableFragment newInstance() {
        return new MatchesTableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host's application is App; the tracker is used in onResume to record the
        // screen name.
        mFirebaseAnalytics = ((App) getActivity().getApplication()).getDefaultFBTracker();
    }

    /**
     * Assumes the host is MainActivity; the cast fails for any other activity.
     */
    public void registerDownloadReceiver() {
        ((MainActivity)getActivity()).registerDownloadCompleteReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection step
        View view = getLayout(R.layout.swipe_recycler_view, inflater, container);

        // The presenter must exist before initRV, because the adapter receives it to handle row
        // clicks, and before the refresh listener can fire.
        actionsListener = new MatchesTablePresenter((BaseActivity) getActivity(), this);
        // swipe to refresh step
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);
        mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refresh());
        // set up recycler view
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            actionsListener.loadLeagues();
        } else {
            // On recreation the rows come back from the Parcels-wrapped list and no load is
            // started; the scroll state waits for onResume.
            initRV(Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST)));
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }

        return view;
    }

    private void initRV(List<RvRow> data) {
        rvMatches.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRVAdapter = new RVAdapter(data, actionsListener);
        rvMatches.setLayoutManager(mLayoutManager);
        rvMatches.setAdapter(mRVAdapter);
        // The host activity must implement FabVisibility. The button hides while the list moves
        // and shows again when scrolling stops, when the last item is in view, or when the first
        // item is fully visible.
        rvMatches.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getActivity() != null) {
                        ((FabVisibility) getActivity()).showFab();
                    }
                } else {
                    if (getActivity() != null) {
                        ((FabVisibility) getActivity()).hideFab();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();

                // Example: first visible position 8 with 3 children out of 11 items gives 11 >=
                // 11, so the end is in view.
                if (mLayoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                    if (getActivity() != null) {
                        ((FabVisibility) getActivity()).showFab();
                    }
                }

                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (getActivity() != null) {
                        ((FabVisibility) getActivity()).showFab();
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // restore the saved scroll position
        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
        }
        // Sets the current screen name
        final String name = getString(R.string.matches_table);
        mFirebaseAnalytics.setCurrentScreen(getActivity(), name,
                null);
        InstabugLog.d(name);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // the list state maintains the scrolling position across configuration changes
        super.onSaveInstanceState(outState);
        // The saved scroll state and rows feed the savedInstanceState branch of onCreateView.
        mListState = mLayoutManager.onSaveInstanceState();
        outState.putParcelable(KEY_RV_STATE, mListState);
        outState.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));

    }

    @Override
    public void showLoader(boolean pullToRefresh) {
        // Show or hide from the SwipeRefreshLayout
        if (mSwipeRefreshLayout != null) {
            // Posting defers the change to the view's message queue; the inner null check covers
            // the view being unbound before the posted action runs.
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(pullToRefresh);
                }
            });
        }
    }

    @Override
    public void showLeagues(List<League> leagues, String date) {
        // A fresh settings object is built on each call, so the adapter gets the current user
        // settings for the rows it builds.
        final UserSettingsHelper userSettingsHelper = new UserSettingsHelper(mSharedPreferencesHelper);
        mRVAdapter.setData(leagues, date, userSettingsHelper);
        // scroll to the 1st item after loading all data
        mLayoutManager.scrollToPosition(0);
    }

    @Override
    public void clearLeagues() {
        mRVAdapter.clear();
    }

    @Override
    public boolean hasData() {
        return mRVAdapter.getData().size() > 0;
    }

    @Override
    public void showToast(int msg) {
        if (getActivity() != null) {
            UIHelper.showToast(getActivity(), msg);
        }
    }

    @Override
    public void showTryAgainLayout(int msgID) {
        tryAgainLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(msgID);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE rather than GONE, so the hidden layout keeps its space.
        tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwards the teardown to the presenter after the views are released.
        actionsListener.onDestroyView();
    }

    @OnClick(R.id.tryAgainLayout)
    public void onClickTryAgainLayout() {
        actionsListener.loadLeagues();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // check whether storage permission granted or not.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                // Only a storage grant under the download's request code resumes the APK download.
                // Other codes and denials are ignored.
                if (requestCode == ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
                    actionsListener.downloadApk();
                }
            }
        }
    }

    public void scrollToTop() {
        // Jumps straight to the top without animation.
        rvMatches.scrollToPosition(0);
    }

    /**
     * Declares the same show and hide pair as FabVisibility; the scroll listener casts the host to
     * FabVisibility, not to this interface.
     */
    public interface MatchesView {
        void showFab();

        void hideFab();
    }

}
