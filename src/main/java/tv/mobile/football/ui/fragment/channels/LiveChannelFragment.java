/*
 * Shows the live channel groups in a swipe-to-refresh list and sends user actions to a
 * LiveChannelsPresenter, which calls back through the LiveChannelsContract.View methods to show
 * rows, toggle the loader and show or hide the retry layout. The presenter is made in onCreateView
 * before the list, because both the refresh listener and the adapter take it. A fresh start begins
 * with an empty list and asks the presenter to load. On recreation the saved rows rebuild the
 * adapter, and the saved layout-manager state is applied in onResume. The host activity is cast to
 * FabVisibility on scroll, so it must implement that interface or the cast throws.
 */
package tv.mobile.football.ui.fragment.channels;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import tv.mobile.football.model.GroupItem;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.liveChannels.GroupChannels;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.BaseFragment;
import tv.mobile.football.ui.fragment.FabVisibility;
import tv.mobile.football.utility.Singleton;

/**
 * Lists the live channels grouped in expandable groups. Rows and scroll position survive
 * recreation through the saved-instance bundle.
 */
public class LiveChannelFragment extends BaseFragment implements LiveChannelsContract.View {
    private static final String TAG = LiveChannelFragment.class.getSimpleName();
    /**
     * Bundle keys for the wrapped row list and the layout manager's state, written in
     * onSaveInstanceState and read back in onCreateView.
     */
    private static final String KEY_DATA_LIST = "dataList";
    private static final String KEY_RV_STATE = "rvState";
    private LinearLayoutManager mLayoutManager;
    private RVAdapter mRVAdapter;
    private LiveChannelsContract.ActionsListener actionsListener;
    /**
     * Read from the bundle in onCreateView and applied in onResume. onSaveInstanceState also
     * overwrites it with the current state, so a later onResume returns to that position.
     */
    private Parcelable mListState;

    @BindView(R.id.recycler_view)
    RecyclerView rvLiveChannels;

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tryAgainLayout)
    ViewGroup tryAgainLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static LiveChannelFragment newInstance() {
        return new LiveChannelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics tracker taken from the application object; onResume uses it to report the
        // screen.
        mFirebaseAnalytics = ((App) getActivity().getApplication()).getDefaultFBTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The swipe layout is used on the next lines, so the view fields must already be bound
        // when getLayout returns.
        View view = getLayout(R.layout.swipe_recycler_view, inflater, container);

        // the refresh listener and the adapter hold the presenter
        actionsListener = new LiveChannelsPresenter((BaseActivity) getActivity(), this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);
        mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refresh());
        // A fresh start gets an empty list, so hasData reports false until the presenter's rows
        // arrive.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            actionsListener.loadLiveChannels();
        } else {
            // the adapter rebuilds the groups' Singleton entries from the saved rows
            initRV(Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST)));
            // This is only kept here and applied in onResume.
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }

        return view;
    }

    /**
     * Makes a new layout manager and adapter over the given rows and attaches them. It runs once
     * per onCreateView, so each new view gets its own scroll listener.
     */
    private void initRV(List<RvRow> data) {
        rvLiveChannels.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRVAdapter = new RVAdapter(data, actionsListener, getActivity(), rvLiveChannels);
        rvLiveChannels.setLayoutManager(mLayoutManager);
        rvLiveChannels.setAdapter(mRVAdapter);
        // FAB hidden while scrolling, shown when idle, at the end or at the top
        rvLiveChannels.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // getActivity is null once the fragment is detached, so the cast and the call
                    // are skipped then.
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

                // This shows the button when the last row is in view. For example, with first
                // visible position 17, 3 visible children and 20 rows, 17 + 3 >= 20.
                if (mLayoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                    if (getActivity() != null) {
                        ((FabVisibility) getActivity()).showFab();
                    }
                }

                // Position 0 fully visible means the list is at its top.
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
        // Reports the screen name to analytics and to the Instabug log each time the page resumes.
        final String name = getString(R.string.live_channels);
        mFirebaseAnalytics.setCurrentScreen(getActivity(), name, null);
        InstabugLog.d(name);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites mListState, so the next onResume applies the position the list has now.
        mListState = mLayoutManager.onSaveInstanceState();
        outState.putParcelable(KEY_RV_STATE, mListState);
        // Wrapped with Parceler; onCreateView unwraps it with Parcels.unwrap under the same key.
        outState.putParcelable(KEY_DATA_LIST, Parcels.wrap(allRows()));
    }

    /**
     * The shown rows with the hidden channel rows of collapsed groups put back, so the adapter
     * built from them on restore can expand every group again.
     */
    private List<RvRow> allRows() {
        List<RvRow> rows = new ArrayList<>();
        // Only title rows are kept from the adapter's data, and any other row type there is
        // dropped. A title holding a GroupItem is followed by the rows stored in Singleton's
        // mDataExpandable under its id as a string; for example, id 12 gives key "12".
        for (RvRow row : mRVAdapter.getData()) {
            if (row.getType() == RvAdapterHelper.TYPE_TITLE) {
                rows.add(row);
                if (row.getData() instanceof GroupItem) {
                    List<RvRow> groupRows = Singleton.getInstance().mDataExpandable.get(String.valueOf(((GroupItem) row.getData()).getId()));
                    // A group with no entry in the map adds only its title.
                    if (groupRows != null) {
                        rows.addAll(groupRows);
                    }
                }
            }
        }
        return rows;
    }

    @Override
    public void showLoader(boolean pullToRefresh) {
        if (mSwipeRefreshLayout != null) {
            // posted to run after the layout pass; the view may be unbound by then
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(pullToRefresh);
                }
            });
        }
    }

    @Override
    public void showLiveChannels(List<GroupChannels> groups) {
        // The presenter calls this from onDataLoadedResponse with the groups from the combined
        // data.
        mRVAdapter.setData(groups, getActivity(), rvLiveChannels);
    }

    @Override
    public void clearLiveChannels() {
        mRVAdapter.clear();
    }

    @Override
    public boolean hasData() {
        // True when the adapter holds at least one row.
        return mRVAdapter.getData().size() > 0;
    }

    @Override
    public void showToast(int msg) {
        // Skipped when the fragment is detached and has no activity.
        if (getActivity() != null) {
            UIHelper.showToast(getActivity(), msg);
        }
    }

    @Override
    public void showTryAgainLayout(int msgID) {
        // The layout takes taps; a tap reloads through onClickTryAgainLayout.
        tryAgainLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(msgID);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE keeps the layout's space, unlike GONE.
        tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the view teardown to the presenter; the next onCreateView makes a new presenter.
        actionsListener.onDestroyView();
    }

    @OnClick(R.id.tryAgainLayout)
    public void onClickTryAgainLayout() {
        // Goes through loadLiveChannels, which ignores the tap while a load is running.
        actionsListener.loadLiveChannels();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // a storage grant for the APK download resumes it
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first permission and its result are checked. A grant for any other
            // permission or request code is only logged.
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                    && requestCode == ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
                actionsListener.downloadApk();
            }
        }
    }

    public void scrollToTop() {
        // the view is gone while the page is detached
        if (rvLiveChannels != null) {
            // Jumps to the first row without animation.
            rvLiveChannels.scrollToPosition(0);
        }
    }

    public interface OnLiveChannelsFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
