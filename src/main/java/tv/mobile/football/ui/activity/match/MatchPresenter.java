/*
 * Drives one match screen keyed by a match ID: it reads the match from the PublicDataStore cache
 * and, when absent or on refresh, loads data through BasePresenter and picks the match out after
 * conversion. Opening a live channel takes two calls: the channel is stored, the view shows an
 * interstitial, and openLastSelectedLiveChannel navigates once the ad is done. Alarms are
 * scheduled through MatchAlarmManager and their on/off state is recorded per match ID.
 */
package tv.mobile.football.ui.activity.match;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.CombinedData;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.BasePresenter;
import tv.mobile.football.ui.fragment.leagues.MatchAlarmManager;
import tv.mobile.football.ui.fragment.leagues.RvAdapterHelper;

public class MatchPresenter extends BasePresenter implements MatchContract.ActionsListener {

    private static final String TAG = MatchPresenter.class.getSimpleName();
    private final UserSettingsHelper userSettingsHelper;

    /**
     * Null until found in the store; set by loadMatch, onDataLoadedResponse or the alarm methods.
     */
    private Match match;
    private int matchId;
    /**
     * The channel awaiting the interstitial; null until openLiveChannelAfterInterstitialAd runs.
     */
    private LiveChannel liveChannel;
    private FirebaseAnalytics mFirebaseAnalytics;

    public MatchPresenter(BaseActivity activity, MatchContract.View view
            , FirebaseAnalytics mFirebaseAnalytics, int matchId) {
        super(activity, view);
        this.matchId = matchId;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
        userSettingsHelper = new UserSettingsHelper(activity.mSharedPreferencesHelper);
    }

    @Override
    public void loadMatch() {

        // A cached match is shown at once with no request; only a miss goes to the network.
        match = PublicDataStore.allOfMatches.get(matchId);
        if (match != null) {
            showMatch(match);
        } else {
            loadData();
        }
    }

    @Override
    public void openLiveChannelAfterInterstitialAd(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;

        ((MatchContract.View) view).showInterstitialAd();
    }

    @Override
    public void openLastSelectedLiveChannel() {
        // Without a stored channel, e.g. an ad closed before any channel was picked, nothing
        // happens.
        if(this.liveChannel == null) {
            return;
        }

        String screenName = liveChannel.getName();
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);
        InstabugLog.i(screenName);
        activity.mNavigator.navigateToChannelActivity(liveChannel.getId());
    }

    @Override
    public void setAlarm() {

        // A restored screen ran no loadMatch, so setAlarm and cancelAlarm read the match from the
        // store. They do nothing until a match is found.
        if (match == null) match = PublicDataStore.allOfMatches.get(matchId);
        if (match == null) {
            return;
        }

        // The alarm is scheduled first and then recorded as enabled under the match ID;
        // cancelAlarm does the reverse pair.
        MatchAlarmManager.set(activity, match, userSettingsHelper);

        userSettingsHelper.setMatchAlarmEnable(match.getId(), true);
    }

    @Override
    public void cancelAlarm() {
        if (match == null) match = PublicDataStore.allOfMatches.get(matchId);
        if (match == null) {
            return;
        }

        MatchAlarmManager.cancel(activity, match);

        userSettingsHelper.setMatchAlarmEnable(match.getId(), false);

    }

    @Override
    public void refreshMatch(){

        // isLoading comes from BasePresenter; a pull to refresh during a running load is dropped.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }

        loadData();
    }

    @Override
    protected void onDataLoadedResponse(CombinedData data) {
        super.onDataLoadedResponse(data);

        // Converted before the lookup below: the channel groups first, since the match's channel
        // rows are looked up in the channel store. If the ID is still absent afterwards, the view
        // is left unchanged.
        new tv.mobile.football.ui.fragment.channels.RvAdapterHelper()
                .convertToRvLiveChannels(data.getGroupsOfLiveChannels());
        new RvAdapterHelper().convertToRvLeagues(data.getMainData().getLeagues(), data.getMainData().getDate(), userSettingsHelper);
        match = PublicDataStore.allOfMatches.get(matchId);
        if (match != null) {
            showMatch(match);
        }
    }

    private void showMatch(Match match) {
        ((MatchContract.View) view).showMatch(match);
    }
}
