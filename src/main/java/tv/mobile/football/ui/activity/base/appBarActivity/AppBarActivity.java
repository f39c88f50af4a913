/*
 * Frames every subclass screen. initActivity sets the app-bar layout, installs the toolbar,
 * inflates the subclass layout into the content stub, hands its root to initDynamicViews, and then
 * requests a banner ad if an ad unit id is stored. The options menu offers share and refresh, and
 * the up button finishes the screen. The banner appears once an ad loads. Closing it hides the
 * banner, and mAdHandler brings it back later.
 */
package tv.mobile.football.ui.activity.base.appBarActivity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationMode;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.eventbus.LoadingIndicatorEventBus;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.model.AdUnitIDs;
import tv.mobile.football.ui.activity.base.BaseActivity;

/**
 * Base activity with a toolbar, a feedback FAB and a closable banner ad.
 * Subclasses inflate their own content into the content stub.
 */
public abstract class AppBarActivity extends BaseActivity {

    private static final String TAG = AppBarActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.content)
    public ViewStub content;

    @BindView(R.id.fab)
    public FloatingActionButton fab;

    /** Holds the banner's delayed re-shows, which are dropped when the screen is destroyed. */
    private final Handler mAdHandler = new Handler();

    /**
     * Call this once per activity. ViewStub.inflate replaces the stub and cannot inflate it a
     * second time. The toolbar and content fields are read right after setContentView, so they
     * must already be bound at that point.
     */
    protected void initActivity(@LayoutRes int layoutResID, Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_bar);
        setSupportActionBar(toolbar);
        content.setLayoutResource(layoutResID);
        // Subclasses get the inflated root here, before the banner is requested, so their views
        // are ready when initActivity returns.
        initDynamicViews(content.inflate());
        String bannerAdUnitId = mSharedPreferencesHelper.getString(AdUnitIDs.MAIN_BANNER_AD);
        // TextUtils.isEmpty also covers null, so with no stored ad unit id no banner view is
        // created at all.
        if (!TextUtils.isEmpty(bannerAdUnitId))
            loadBannerAd(bannerAdUnitId);
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // The base action bar is set first. Then, on API 17 and later, the toolbar is mirrored and
        // its icon replaced. The title is hidden last on every version.
        showNavigationIcon();
        // Right-to-left toolbar with a forward arrow as navigation icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            toolbar.setNavigationIcon(new IconicsDrawable(this)
                    .icon(GoogleMaterial.Icon.gmd_arrow_forward)
                    .colorRes(R.color.w).sizeRes(R.dimen.toolbar_ic_size)
                    .paddingRes(R.dimen.toolbar_ic_padding));
        }

        hideTitle();
    }

    @OnClick(R.id.fab)
    public void onClickFAB() {
        Instabug.invoke(InstabugInvocationMode.PROMPT_OPTION);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The result of findItem is used directly, so the menu resource must contain both
        // action_share and action_refresh.
        menu.findItem(R.id.action_share)
                .setIcon(new IconicsDrawable(this)
                        .icon(GoogleMaterial.Icon.gmd_share)
                        .colorRes(R.color.w).actionBar());

        menu.findItem(R.id.action_refresh)
                .setIcon(new IconicsDrawable(this)
                        .icon(GoogleMaterial.Icon.gmd_refresh)
                        .colorRes(R.color.w).actionBar());
        return true;
    }

    @OnClick(R.id.app_logo)
    public void onClickHomeActionIcon() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh:
                // The loading indicator is told to show before the data refresh starts.
                LoadingIndicatorEventBus.getInstance().post(true);
                PublicDataStore.refreshData(this);
                return true;
            case R.id.action_share:
                String text = getString(R.string.share_content) + "http://football-app.example/";
                Utility.shareText(this, text);
                /////////////////// Reporting ////////////////////////
                Answers.getInstance().logShare(new ShareEvent());
                return true;
            // The up button finishes the activity and then falls through to the superclass
            // handler. Share and refresh instead return true at once.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract void initDynamicViews(View fragmentView);

    /**
     * The container is emptied first, so repeated calls leave a single banner view.
     */
    protected void loadBannerAd(String adUnitId) {
        // Requests from the listed test devices receive test ads.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("26E2922E2A11BD760E7CA955AEB38776")
                .build();
        ViewGroup adContainer = findViewById(R.id.adMobView);
        adContainer.removeAllViews();
        // Each call creates a new ad view and adds it to the emptied container before loading. The
        // listener is attached before loadAd, so the load callback reaches it.
        PublisherAdView mPublisherAdView = new PublisherAdView(this);
        mPublisherAdView.setAdSizes(AdSize.SMART_BANNER);
        mPublisherAdView.setAdUnitId(adUnitId);
        adContainer.addView(mPublisherAdView);
        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "loadBannerAd onAdLoaded");
                // The banner and its close button become visible only after an ad has actually
                // loaded.
                showAd();
            }
        });
        mPublisherAdView.loadAd(adRequest);
    }

    @OnClick(R.id.closeAdBtn)
    public void closeAdBanner() {
        hideAd();
    }

    /**
     * Each close schedules its own delayed re-show on mAdHandler. For example, closing twice
     * queues two re-shows.
     */
    private void hideAd() {
        // Only visibility changes here. The ad view stays in the container, so the re-show
        // displays it again without a new request.
        findViewById(R.id.closeAdBtn).setVisibility(View.GONE);
        findViewById(R.id.adMobView).setVisibility(View.GONE);
        // Bring the banner back after 30 seconds.
        mAdHandler.postDelayed(() -> {
            showAd();
            Log.d(TAG, "showAd from Runnable");
        }, 30000L);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler, so no queued re-show
        // touches views after the activity is gone.
        mAdHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showAd() {
        // This is called from onAdLoaded and from the delayed re-show, so a re-show also brings
        // back the close button.
        findViewById(R.id.closeAdBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.adMobView).setVisibility(View.VISIBLE);
    }
}
