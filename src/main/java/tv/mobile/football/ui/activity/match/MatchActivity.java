/*
 * Screen for one match: it shows the match's rows in a pull-to-refresh list and delegates loading,
 * refreshing, alarms and channel opening to a MatchPresenter. On first creation the presenter
 * loads the match; after recreation the list is rebuilt from rows saved in the bundle instead.
 * Picking a live channel goes through an interstitial: the presenter stores the channel and calls
 * showInterstitialAd, and the channel opens at once or when the ad closes. A counter in shared
 * preferences decides on each resume whether a new ad is loaded.
 */
package tv.mobile.football.ui.activity.match;

import android.content.Context;
import android.content.Intent;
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
import tv.mobile.football.helper.UIHelper;
import tv.mobile.football.model.AdUnitIDs;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity;

public class MatchActivity extends AppBarActivity implements MatchContract.View {

    private static final String TAG = MatchActivity.class.getSimpleName();

    private static final String KEY_MATCH_ID = "match_id";
    private static final String KEY_DATA_LIST = "dataList";
    private static final String KEY_RV_STATE = "rvState";
    private static final String KEY_FULL_SCREEN_AD = "fullScreenAd";

    private MatchContract.ActionsListener actionsListener;
    private DynamicViews mDynamicViews;
    private RVAdapter mRVAdapter;
    private LinearLayoutManager mLayoutManager;
    private Parcelable mListState;
    private FirebaseAnalytics mFirebaseAnalytics;
    private InterstitialAd mInterstitialAd;


    public static Intent buildIntent(Context context, int matchId) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(KEY_MATCH_ID, matchId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity(R.layout.swipe_recycler_view, savedInstanceState);

        mFirebaseAnalytics = ((App) getApplication()).getDefaultFBTracker();

        // A missing extra yields -1, which the presenter then uses as the match ID.
        int matchId = getIntent().getIntExtra(KEY_MATCH_ID, -1);
        actionsListener = new MatchPresenter(this, this, mFirebaseAnalytics, matchId);

        // mDynamicViews must already be bound through initDynamicViews by this point, or these
        // calls throw NullPointerException.
        mDynamicViews.mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);
        mDynamicViews.mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refreshMatch());

        // Only a fresh start asks the presenter to load; a restored screen shows the saved rows
        // and makes no request.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            actionsListener.loadMatch();

        } else {
            List<RvRow> dataList = Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST));
            initRV(dataList);
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counter cases: 0 loads a new ad; 1, the value left after an ad was shown, is reset to 0
        // without loading; other values change nothing. Example: resume (0, load), ad shown (1),
        // return here (reset to 0), next resume (load).
        int countAdToShow = mSharedPreferencesHelper.getInt(KEY_FULL_SCREEN_AD);
        if (countAdToShow == 0) {
            loadInterstitialAd();

        } else if (countAdToShow == 1) {
            mSharedPreferencesHelper.setInt(KEY_FULL_SCREEN_AD, 0);
        }
    }

    /**
     * Builds the list with a fresh layout manager and adapter over the given rows; the adapter
     * receives the presenter so row actions reach it.
     */
    private void initRV(List<RvRow> dataList) {
        mDynamicViews.rvLiveChannels.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRVAdapter = new RVAdapter(dataList, actionsListener, mSharedPreferencesHelper);
        mDynamicViews.rvLiveChannels.setLayoutManager(mLayoutManager);
        mDynamicViews.rvLiveChannels.setAdapter(mRVAdapter);
    }

    @Override
    public void initDynamicViews(View view) {
        mDynamicViews = new DynamicViews(view);
    }

    @Override
    public void showLoader(boolean pullToRefresh) {
        // setRefreshing is posted to the layout's queue, and the field is checked again inside the
        // posted action because it runs later.
        if (mDynamicViews.mSwipeRefreshLayout != null) {
            mDynamicViews.mSwipeRefreshLayout.post(() -> {
                if (mDynamicViews.mSwipeRefreshLayout != null) {
                    mDynamicViews.mSwipeRefreshLayout.setRefreshing(pullToRefresh);
                }
            });
        }
    }

    @Override
    public void showMatch(Match match) {

        mRVAdapter.setData(match);

        // The screen name is built from the two team names, e.g. "A vs B", and sent to Firebase
        // Analytics and logged to Instabug.
        String screenName = match.getTeam1() + " vs " + match.getTeam2();
        mFirebaseAnalytics.setCurrentScreen(this, screenName, null);
        InstabugLog.v(screenName);
    }

    @Override
    public boolean hasData() {
        return !mRVAdapter.getData().isEmpty();
    }

    @Override
    public void showToast(int resId) {
        UIHelper.showToast(this, resId);
    }

    @Override
    public void showTryAgainLayout(int resId) {
        mDynamicViews.tryAgainLayout.setVisibility(View.VISIBLE);
        mDynamicViews.tvMessage.setText(resId);
    }

    @Override
    public void hideTryAgainLayout() {
        mDynamicViews.tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both entries are read back in onCreate under the same keys; the rows are wrapped with
        // Parceler so the list can go into the bundle.
        mListState = mLayoutManager.onSaveInstanceState();
        outState.putParcelable(KEY_RV_STATE, mListState);

        outState.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        actionsListener.onDestroyView();
    }

    /**
     * Holds the views inside the layout passed to initDynamicViews; ButterKnife fills these fields
     * from that view in the constructor.
     */
    public class DynamicViews {
        @BindView(R.id.recycler_view) RecyclerView rvLiveChannels;
        @BindView(R.id.tvMessage) TextView tvMessage;
        @BindView(R.id.tryAgainLayout) ViewGroup tryAgainLayout;
        @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;

        public DynamicViews(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @BindView(R.id.adMobView) public RelativeLayout adMobView;

    private void loadInterstitialAd() {

        String interstitialAdUnitId = mSharedPreferencesHelper.getString(AdUnitIDs.INTERSTITIAL_AD);
        // With no stored ID no new ad is created and mInterstitialAd keeps whatever it held
        // before.
        if (TextUtils.isEmpty(interstitialAdUnitId)) {
            return;
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);

        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "onAdClosed");
                // Closing the ad is what opens the channel the presenter stored before asking for
                // the ad.
                actionsListener.openLastSelectedLiveChannel();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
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

        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Requests from these two device IDs are marked as test devices by the ads library and
        // receive test ads.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3401871D79E3236B8DDFA61CFA7CDE50");

        AdRequest adRequest = adRequestBuilder.build();

        // Load the interstitial ad.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void showInterstitialAd() {

        // The ad is shown only if it has finished loading; otherwise, also when no ad was
        // requested, the stored channel opens at once.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            int countAdToShow = mSharedPreferencesHelper.getInt(KEY_FULL_SCREEN_AD);
            // Raising the counter to 1 after a show makes the next onResume reset it instead of
            // loading another ad.
            mSharedPreferencesHelper.setInt(KEY_FULL_SCREEN_AD, ++countAdToShow);
        }else {
            actionsListener.openLastSelectedLiveChannel();
        }
    }
}
