/*
 * Shows one live channel's rows in a RecyclerView and ties the screen to a ChannelPresenter, which
 * drives it through the ChannelContract.View methods implemented here. onCreate builds the layout
 * and creates the presenter with the channel id from the intent. It then either asks the presenter
 * to load or restores the rows saved in onSaveInstanceState. When showInterstitialAd runs, a
 * loaded interstitial is shown and the last selected stream opens after it closes; otherwise the
 * stream opens at once. A counter in shared preferences stops a new interstitial from being
 * requested on the resume right after one was shown.
 */
package tv.mobile.football.ui.activity.channel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tv.mobile.football.App;
import tv.mobile.football.R;
import tv.mobile.football.download.ApkDownLoader;
import tv.mobile.football.helper.UIHelper;
import tv.mobile.football.model.AdUnitIDs;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity;
import tv.mobile.football.ui.fragment.FabVisibility;

/**
 * Shows the streams of a single live channel in a swipe-to-refresh list and
 * may show an interstitial ad before a stream is opened.
 */
public class ChannelActivity extends AppBarActivity implements ChannelContract.View, FabVisibility {

    private static final String KEY_DATA_LIST = "dataList";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_RV_STATE = "rvState";
    private static final String TAG = ChannelActivity.class.getSimpleName();
    /**
     * This key holds the interstitial counter. showInterstitialAd increments it, and onResume
     * loads a new ad only at 0 and resets a 1 back to 0.
     */
    private static final String KEY_FULL_SCREEN_AD = "fullScreenAd";


    /**
     * initDynamicViews sets this during initActivity, so it is non-null by the time onCreate first
     * reads it.
     */
    private DynamicViews mDynamicViews;
    private LinearLayoutManager mLayoutManager;
    /**
     * initRV creates both the adapter and the layout manager. hasData, showChannel and
     * onSaveInstanceState rely on them being set.
     */
    private RVAdapter mRVAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;

    private ChannelContract.ActionsListener actionsListener;

    private Parcelable mListState;
    /**
     * This stays null until loadInterstitialAd runs with a non-empty ad unit id, and
     * showInterstitialAd checks for that.
     */
    private InterstitialAd mInterstitialAd;

    @SuppressWarnings("all")
    @BindView(R.id.adMobView)
    public RelativeLayout adMobView;

    /**
     * The id is read back in onCreate, with -1 when the extra is absent.
     */
    public static Intent buildIntent(Context callingContext, int channelId) {
        Intent intent = new Intent(callingContext, ChannelActivity.class);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup the UI.
        initActivity(R.layout.swipe_recycler_view, savedInstanceState);

        // Analytics tracker.
        mFirebaseAnalytics = ((App) getApplication()).getDefaultFBTracker();
        int channelId = getIntent().getIntExtra(KEY_CHANNEL_ID, -1);

        // Setup the Actions Listener.
        actionsListener = new ChannelPresenter(this, this,
                mFirebaseAnalytics, channelId);

        // Setting the color scheme of the SwipeRefreshLayout.
        mDynamicViews.mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1,
                R.color.swipeRefreshColorScheme2);
        // Set an OnRefreshListener to start refreshing the data when the user swipe down.
        mDynamicViews.mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refreshChannel());

        // On a fresh start the list begins empty and the presenter loads the channel. After
        // recreation the saved rows are shown and no load is requested.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());

            actionsListener.loadChannel();
        } else {
            // This unwraps the list that onSaveInstanceState stored with Parcels.wrap under
            // KEY_DATA_LIST.
            List<RvRow> rowList = Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST));
            // setup uI of the Activity.
            initRV(rowList);
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and result are checked. The download starts only for a granted
        // WRITE_EXTERNAL_STORAGE with the download's request code, which must match the code used
        // when asking.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0]
                    + "was " + grantResults[0]);
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                    && requestCode == ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
                actionsListener.downloadApk();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load the InterstitialAd unless one was just shown; in that case reset the counter.
        switch (mSharedPreferencesHelper.getInt(KEY_FULL_SCREEN_AD)) {
            // A stored value other than 0 or 1 matches neither case, so no ad is loaded and the
            // counter is left unchanged.
            case 0:
                loadInterstitialAd();
                break;
            case 1:
                mSharedPreferencesHelper.setInt(KEY_FULL_SCREEN_AD, 0);
                break;
        }
    }

    /**
     * Each call builds a new layout manager and adapter and adds another scroll listener. onCreate
     * calls it once.
     */
    private void initRV(List<RvRow> rowList) {
        // this is to improve the performance, and all the content of all cells
        // in your RecyclerView is of a fixed size.
        mDynamicViews.rvLiveChannels.setHasFixedSize(true);
        // The first step is to create a layout manager for our RecyclerView.
        // Vertical LayoutManager.
        mLayoutManager = new LinearLayoutManager(this);
        // Second step: specify our adapter into our RecyclerView.
        // Vertical RecyclerViewAdapter.
        mRVAdapter = new RVAdapter(rowList, actionsListener);
        mDynamicViews.rvLiveChannels.setLayoutManager(mLayoutManager);
        mDynamicViews.rvLiveChannels.setAdapter(mRVAdapter);
        mDynamicViews.rvLiveChannels.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The FAB returns whenever scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fab.show();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // && binds tighter than ||, so any positive dy hides the FAB. A negative dy hides
                // it only while it is shown.
                if (dy > 0 || dy < 0 && fab.isShown()) {
                    fab.hide();
                }
                // For example, with the first visible row at 7, 5 rows on screen and 12 in total,
                // 7 + 5 = 12 is at least 12, so the end is reached and the FAB shows.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                // Show the FAB at the end of the list.
                if (mLayoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                    showFab();
                }
                // Show the FAB at the top of the list.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    showFab();
                }
            }
        });
    }

    @Override
    public void initDynamicViews(View fragmentView) {
        mDynamicViews = new DynamicViews(fragmentView);
    }

    @Override
    public void showLoader(boolean shown) {
        if (mDynamicViews.mSwipeRefreshLayout != null) {
            // View.post runs the change on the UI thread, and the field is checked again when the
            // runnable runs.
            mDynamicViews.mSwipeRefreshLayout.post(() -> {
                if (mDynamicViews.mSwipeRefreshLayout != null)
                    mDynamicViews.mSwipeRefreshLayout.setRefreshing(shown);
            });
        }
    }

    @Override
    public void showChannel(LiveChannel liveChannel) {
        // The adapter takes the whole LiveChannel. The channel name becomes the analytics screen
        // name and is also logged to Instabug.
        mRVAdapter.setData(liveChannel);
        // Analytics
        String channelName = liveChannel.getName();
        mFirebaseAnalytics.setCurrentScreen(this,
                channelName,
                null);
        InstabugLog.i(channelName);
    }

    @Override
    public boolean hasData() {
        // This is false until the adapter holds at least one row, including after a restore with
        // an empty saved list.
        return !mRVAdapter.getData().isEmpty();
    }

    @Override
    public void showToast(int stringsRes) {
        UIHelper.showToast(this, stringsRes);
    }

    @SuppressWarnings("all")
    @Override
    public void showTryAgainLayout(int stringsRes) {
        mDynamicViews.tryAgainLayout.setVisibility(View.VISIBLE);
        mDynamicViews.tvMessage.setText(stringsRes);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE keeps the layout's space, unlike GONE.
        mDynamicViews.tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The scroll state and the row list go under the keys that onCreate reads back when
        // savedInstanceState is not null.
        mListState = mLayoutManager.onSaveInstanceState();
        outState.putParcelable(KEY_RV_STATE, mListState);
        outState.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told after super.onDestroy, which also clears the pending banner
        // re-shows.
        actionsListener.onDestroyView();
    }

    /**
     * Holds the views inside the inflated content layout, which the activity's own binding does
     * not cover. They are bound as soon as the holder is constructed.
     */
    public class DynamicViews {
        @BindView(R.id.recycler_view)
        RecyclerView rvLiveChannels;

        @BindView(R.id.tvMessage)
        TextView tvMessage;

        @BindView(R.id.tryAgainLayout)
        ViewGroup tryAgainLayout;

        @BindView(R.id.swipeRefreshLayout)
        SwipeRefreshLayout mSwipeRefreshLayout;

        public DynamicViews(View fragmentView) {
            // bind views with ButterKnife.
            ButterKnife.bind(this, fragmentView);
        }
    }

    @Override
    public void showFab() {
        fab.show();
    }

    @Override
    public void hideFab() {
        fab.hide();
    }

    /**
     * With no stored ad unit id this returns early, leaving any earlier mInterstitialAd in place.
     * Otherwise each call creates a new ad.
     */
    private void loadInterstitialAd() {
        String interstitialAdUnitId = mSharedPreferencesHelper.getString(AdUnitIDs.INTERSTITIAL_AD);
        if (TextUtils.isEmpty(interstitialAdUnitId))
            return;
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "onAdClosed");
                // Closing the ad continues to the stream the user picked, which completes the
                // ad-then-stream flow.
                actionsListener.openStreamLastSelectedStream();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3401871D79E3236B8DDFA61CFA7CDE50")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void showInterstitialAd() {
        // For example, with a loaded ad and a counter of 0, the ad shows and the counter becomes
        // 1. The next onResume resets it to 0 without loading, and the resume after that loads
        // again. Without a loaded ad the stream opens at once and the counter stays unchanged.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            int fullScreenCount = mSharedPreferencesHelper.getInt(KEY_FULL_SCREEN_AD);
            mSharedPreferencesHelper.setInt(KEY_FULL_SCREEN_AD, ++fullScreenCount);
        } else
            actionsListener.openStreamLastSelectedStream();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
