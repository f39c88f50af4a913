package tv.mobile.football.ui.activity.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.eventbus.CombinedDataEventBus;
import tv.mobile.football.helper.UIHelper;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.ui.activity.base.BaseActivity;

/**
 * Plays a stream with ExoPlayer on a SurfaceView. The type extra says how the URL is made from the
 * source: 0 plays it as is, 5, 6 and 7 sign it (7 also follows its redirects first).
 */
public class PlayerActivity extends BaseActivity {
    private static final String KEY_VIDEO_TITLE = "videoTitle";
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_OTHER_SOURCES = "otherSources";
    private static final String KEY_VIDEO_URL = "videoUrl";
    private static final String KEY_LINK_TO_OPEN = "linkToOpen";
    private static final String KEY_TYPE = "type";

    /** The player on screen, for refreshPlayer; set in onStart, cleared in onDestroy. */
    private static PlayerActivity sCurrent;

    private ExoPlayer mPlayer;
    private String mPlayingUrl;
    private String mSource;
    private int mType;
    private Subscription mUrlSubscription;
    private Subscription mDataSubscription;

    public static Intent buildIntent(Context context, String videoTitle, int videoId, String source,
                                     String otherSources, String videoUrl, String linkToOpen, int type) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(KEY_VIDEO_TITLE, videoTitle);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_OTHER_SOURCES, otherSources);
        intent.putExtra(KEY_VIDEO_URL, videoUrl);
        intent.putExtra(KEY_LINK_TO_OPEN, linkToOpen);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    /**
     * Makes the player on screen prepare its stream again: with force even while it plays,
     * otherwise only when it is not playing.
     */
    public static void refreshPlayer(BaseActivity activity, boolean force) {
        PlayerActivity current = sCurrent;
        if (current == null || current.mPlayer == null) return;
        if (force || !current.mPlayer.isPlaying()) {
            current.loadStream(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        mSource = getIntent().getStringExtra(KEY_SOURCE);
        mType = getIntent().getIntExtra(KEY_TYPE, 0);

        mPlayer = new ExoPlayer.Builder(this).build();
        mPlayer.setVideoSurfaceView(findViewById(R.id.player_surface_view));
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                if (error instanceof ExoPlaybackException && Utility.isBehindLiveWindow((ExoPlaybackException) error)) {
                    // fell behind the live window: start again at the live edge
                    mPlayer.seekToDefaultPosition();
                    mPlayer.prepare();
                } else {
                    UIHelper.showToast(PlayerActivity.this, R.string.player_error);
                }
            }
        });
        loadStream(false);
    }

    /**
     * Works out the URL for the stream type and plays it. A null URL while the device IP is not
     * known yet (the generator has started a data refresh) tries once more when the data comes;
     * with the IP known, the source can't be signed and the error shows at once.
     */
    private void loadStream(boolean isRetry) {
        unsubscribe();
        String key = getString(R.string.stream_key_prefix);
        String secret = getString(R.string.stream_secret);
        int[] secretChars = new int[secret.length()];
        for (int i = 0; i < secretChars.length; i++) {
            secretChars[i] = secret.charAt(i);
        }

        String url;
        switch (mType) {
            case 5:
                url = mSource != null && mSource.startsWith("rtmp")
                        ? Utility.generateRtmpPrivateUrl(mSource, this, key, secretChars)
                        : Utility.generatePrivateUrl(mSource, this, key, secretChars);
                break;
            case 6:
                url = Utility.generateRedirectPrivateUrl(mSource, this, key, secretChars);
                break;
            case 7:
                // the generator does not read its link prefix argument
                url = Utility.generateNewPrivateUrl(mSource, this, key, key, secretChars);
                break;
            default:
                url = mSource;
                break;
        }

        if (url == null) {
            if (isRetry || PublicDataStore.deviceIP != null) {
                UIHelper.showToast(this, R.string.player_error);
            } else {
                mDataSubscription = CombinedDataEventBus.getInstance().subscribe(combinedData -> loadStream(true));
            }
            return;
        }

        if (mType == 7) {
            // follow the redirects off the main thread, then play where they end
            final String signedUrl = url;
            mUrlSubscription = Observable.fromCallable(() -> Utility.getFinalURL(signedUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::play, e -> UIHelper.showToast(this, R.string.player_error));
        } else {
            play(url);
        }
    }

    private void play(String url) {
        if (mPlayer == null) return;
        mPlayingUrl = url;
        mPlayer.setMediaItem(MediaItem.fromUri(url));
        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);
    }

    private void unsubscribe() {
        if (mUrlSubscription != null) {
            mUrlSubscription.unsubscribe();
            mUrlSubscription = null;
        }
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
            mDataSubscription = null;
        }
    }

    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    @Override
    protected void onStart() {
        super.onStart();
        sCurrent = this;
        // resume what onStop paused
        if (mPlayer != null && mPlayingUrl != null) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null && !new UserSettingsHelper(mSharedPreferencesHelper).isPlayInBackgroundEnable()) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sCurrent == this) {
            sCurrent = null;
        }
        unsubscribe();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
