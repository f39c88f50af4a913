/*
 * Runs the app's main screen: a ViewPager with a live-channels tab and a leagues-table tab, a
 * right-side navigation drawer, a floating button and ads. onCreate inflates the tab stub and
 * wires the pager and tab strip, then builds a MainPresenter and asks it to load ad unit IDs,
 * check for other installed versions, handle a notification URL and register a network receiver.
 * The presenter answers through the MainContract.View methods here to show ads, dialogs and
 * messages. Exit takes two back presses: the first scrolls the current tab to the top and arms a
 * two-second window, and the second shows an interstitial ad whose closing finishes the activity.
 */
package tv.mobile.football.ui.activity.main;

import android.app.DownloadManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationMode;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

import tv.mobile.football.App;
import tv.mobile.football.R;
import tv.mobile.football.download.DownloadCompleteReceiver;
import tv.mobile.football.helper.DialogsHelper;
import tv.mobile.football.helper.UIHelper;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity;
import tv.mobile.football.ui.fragment.FabVisibility;
import tv.mobile.football.ui.fragment.channels.LiveChannelFragment;
import tv.mobile.football.ui.fragment.leagues.MatchesTableFragment;
import tv.mobile.football.ui.fragment.leagues.MatchesTablePresenter;

public class MainActivity extends AppBarActivity implements LiveChannelFragment.OnLiveChannelsFragmentInteractionListener, MainContract.View, FabVisibility {


    /**
     * Extra keys written by the three-argument buildIntent.
     */
    public static final String KEY_NOTIFICATION_URL = "notification_url";
    public static final String KEY_OPEN_BY_CHROME = "by_chrome";
    /**
     * Pager positions, and also indexes into the tabs string array that getPageTitle reads, so the
     * array order must match these values and the cases in getItem.
     */
    public static final int FLAG_LIVE_CHANNELS_TAB = 0;
    public static final int FLAG_LEAGUES_TABLE_TAB = 1;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Drawer item identifiers compared in the click listener after a cast to int; each must stay
     * unique among the items added in onCreate.
     */
    private static final int IDENTIFIER_DRAWER_ITEM_FOLLOW = 0;
    private static final int IDENTIFIER_DRAWER_ITEM_FACEBOOK = 1;
    private static final int IDENTIFIER_DRAWER_ITEM_TWITTER = 2;
    private static final int IDENTIFIER_DRAWER_ITEM_YOUTUBE = 3;
    private static final int IDENTIFIER_DRAWER_ITEM_FULL_MATCHES = 4;
    private static final int IDENTIFIER_DRAWER_ITEM_SETTINGS = 5;
    private static final int IDENTIFIER_DRAWER_ITEM_ABOUT = 6;
    private static final int IDENTIFIER_DRAWER_ITEM_REPORT_BUG = 7;
    private static final int IDENTIFIER_DRAWER_ITEM_Check_FOR_UPDATE = 8;
    /**
     * Request codes passed to the uninstall calls and matched in onActivityResult to pick which
     * install to recheck.
     */
    private static final int REQUEST_UNINSTALL_OLD_VERSION = 1040;
    private static final int REQUEST_UNINSTALL_PLAY_STORE_VERSION = 1050;
    /**
     * Holds the pager and is set only by initDynamicViews, so that call must come before onCreate,
     * onBackPressed or checkThenShowVersionDialog reads mViewPager.
     */
    private DynamicViews mDynamicViews;
    @BindView(R.id.tabs)
    public ViewStub mTabsViewStub;
    @BindView(R.id.parent)
    public CoordinatorLayout parent;
    @BindView(R.id.adMobView)
    public RelativeLayout adMobView;
    @BindView(R.id.app_logo)
    public ImageView appLogo;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    /**
     * Download-complete receiver; it is non-null only while registered, which lets
     * unregisterReceiver() skip the platform call when nothing is registered.
     */
    private BroadcastReceiver receiver;
    /**
     * True from the first back press until the delayed reset 2000 ms later; a second press inside
     * that window exits through the interstitial.
     */
    private boolean backPressedToExitOnce;
    /**
     * Set by loadInterstitialAd; while it is null, or not yet loaded, the exit path finishes at
     * once.
     */
    private InterstitialAd mInterstitialAd;
    private Drawer drawer = null;
    /**
     * Set by the bug-report drawer item and cleared in onDrawerClosed, so the bug reporter opens
     * only after the drawer has finished closing.
     */
    private boolean shouldInvokInstabug;
    /**
     * Last fragments created by the pager adapter's getItem, read by checkThenShowVersionDialog.
     */
    private Fragment liveFragment;
    private Fragment matchesFragment;
    /**
     * Created in onCreate; onActivityResult and onDestroy call it without a null check.
     */
    private MainContract.ActionsListener actionsListener;


    public static Intent buildIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Adds the notification URL and the open-by-Chrome flag under the two KEY_ extras.
     */
    public static Intent buildIntent(Context context, String notificationUrl, boolean openByChrome) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_NOTIFICATION_URL, notificationUrl);
        intent.putExtra(KEY_OPEN_BY_CHROME, openByChrome);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(R.layout.content_main, savedInstanceState);
        hideNavigationIcon();
        // Create the adapter that will return a fragment for each of the dynamicViews
        // primary sections of the activity.
        mTabsViewStub.setLayoutResource(R.layout.tabs_layout);
        // ViewStub.inflate works only once and swaps the stub out of the hierarchy, so the
        // TabLayout is looked up afresh by id below rather than through mTabsViewStub.
        mTabsViewStub.inflate();
        // The adapter is the v13 FragmentPagerAdapter, so it takes the platform FragmentManager
        // rather than a support one.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mDynamicViews.mViewPager.setAdapter(mSectionsPagerAdapter);
        // Opens on the leagues-table tab, position 1, instead of the first tab.
        mDynamicViews.mViewPager.setCurrentItem(FLAG_LEAGUES_TABLE_TAB);


        TabLayout tabLayout = findViewById(R.id.tabs);
        if (tabLayout != null) {
            // setupWithViewPager creates one tab per page and takes each title from the adapter's
            // getPageTitle.
            tabLayout.setupWithViewPager(mDynamicViews.mViewPager);
        }
        // Runs after setupWithViewPager so that the tab views it restyles already exist.
        changeTabsFont(tabLayout);

        // The presenter gets the preferences helper and this activity as its view; every
        // actionsListener call after this line depends on it.
        actionsListener = new MainPresenter(mSharedPreferencesHelper, this);

        //Load ad unit Ids
        actionsListener.loadAdUnitIDs();
        // Check whether an old version of the app is installed
        actionsListener.checkIfOldVersionExist(this);
        // Check whether the play store version of the app is installed
        actionsListener.checkIfPlayStoreVersionExist(this);
        actionsListener.checkIfNotificationUrl(this);
        // Paired with unregisterNetworkReceiver in onDestroy.
        actionsListener.registerNetworkReceiver(this);

        //CREATE THE DRAWER
        drawer = new DrawerBuilder(this)
                .withToolbar(toolbar)
                .withDisplayBelowStatusBar(true)
                .withSliderBackgroundColorRes(R.color.listItemBg)
                .withActionBarDrawerToggleAnimated(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.drawer_item_full_matches)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(R.drawable.ic_whistle)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_FULL_MATCHES),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_about)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(GoogleMaterial.Icon.gmd_info)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_ABOUT),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_follow)
                                .withTextColorRes(R.color.primary_text)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_FOLLOW),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_facebook)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_facebook)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_FACEBOOK),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_twitter)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_twitter)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_TWITTER),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_youtube)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_youtube_play)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_YOUTUBE),
                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_settings)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_settings)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_SETTINGS),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_bug_report)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_bug)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_REPORT_BUG),

                        new SecondaryDrawerItem().withName(R.string.drawer_item_update)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_sync)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_Check_FOR_UPDATE)

                )
                .withOnDrawerItemClickListener((view, i, iDrawerItem) -> {
                    // The drawer reports identifiers as long, so the cast narrows them to match
                    // the int constants. Each handled item falls through to return false, which
                    // lets the drawer run its default handling after the click.
                    switch ((int) iDrawerItem.getIdentifier()) {
                        case IDENTIFIER_DRAWER_ITEM_FACEBOOK: {
                            String facebookUrl = "fb://page/" + "000000000000000";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                facebookUrl = "https://www.facebook.com/" + "000000000000000";
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                                startActivity(intent);
                            }
                            break;
                        }
                        case IDENTIFIER_DRAWER_ITEM_TWITTER:
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + "example-sports-page")));
                            } catch (ActivityNotFoundException e) {

                                //not installed
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + "example-sports-page")));
                            }
                            break;
                        case IDENTIFIER_DRAWER_ITEM_YOUTUBE:
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/")));
                            break;
                        case IDENTIFIER_DRAWER_ITEM_FOLLOW:
                            // The follow item has no action; returning true skips the shared
                            // return false below.
                            return true;
                        case IDENTIFIER_DRAWER_ITEM_FULL_MATCHES:
                            // The page address comes from a string resource and opens in a Chrome
                            // custom tab.
                            Utility.openGoogleChromeCustomTab(this, getString(R.string.full_matches_url));
                            break;
                        case IDENTIFIER_DRAWER_ITEM_SETTINGS:
                            mNavigator.navigateToSettingsActivity();
                            break;
                        case IDENTIFIER_DRAWER_ITEM_ABOUT:
                            mNavigator.navigateToAboutActivity();
                            break;
                        case IDENTIFIER_DRAWER_ITEM_REPORT_BUG:
                            // Only raises the flag; Instabug opens from onDrawerClosed, after the
                            // drawer has closed.
                            shouldInvokInstabug = true;
                            break;
                        case IDENTIFIER_DRAWER_ITEM_Check_FOR_UPDATE:
                            checkThenShowVersionDialog();
                            break;
                    }
                    return false;
                })
                .withDrawerGravity(Gravity.RIGHT)
                .withSavedInstance(savedInstanceState)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {

                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        if (shouldInvokInstabug) {
                            Instabug.invoke(InstabugInvocationMode.NEW_BUG);

                            // Cleared after invoking, so closing the drawer again later does not
                            // reopen the bug reporter.
                            shouldInvokInstabug = false;
                        }
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                })
                .build();


        // Marks the follow item without firing the click listener (false), so no drawer action
        // runs at startup.
        drawer.setSelection(IDENTIFIER_DRAWER_ITEM_FOLLOW, false);

    }

    /**
     * Listens for DownloadManager's completion broadcast. The anonymous subclass replaces
     * onReceive with a single unregister call, so the receiver handles at most one completion and
     * then detaches itself.
     */
    public void registerDownloadCompleteReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiver = new DownloadCompleteReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Calls this activity's no-argument unregisterReceiver, which also nulls the
                // receiver field.
                unregisterReceiver();
            }
        };

        registerReceiver(receiver, intentFilter);
    }

    /**
     * Walks the TabLayout's first child, the strip that holds the tab views, and then each tab's
     * children, giving every TextView the app's normal typeface. It relies on each direct child of
     * that strip being a ViewGroup.
     */
    private void changeTabsFont(TabLayout tabLayout) {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(App.getNormalTypeface(this));
                }
            }
        }
    }


    @Override
    public void initDynamicViews(View layout) {
        // Binds the pager from the given layout into a fresh holder, replacing any earlier one.
        mDynamicViews = new DynamicViews(layout);
    }

    @Override
    public void showInterstitialAd(String adUnitID) {
        // Only starts loading the ad; it is displayed later, from the private overload, on the
        // second back press.
        loadInterstitialAd(adUnitID);
    }

    @Override
    public void showMainBannerAd(String mainBannerAdUnitId) {
        loadBannerAd(mainBannerAdUnitId);
    }

    @Override
    public void showUninstallOldVersionDialog(String oldVersionPackageName) {
        DialogsHelper.showOkDialog(this,
                R.string.uninstall_old_version_dialog_title,
                R.string.uninstall_old_version_dialog_content,
                R.string.uninstall_dialog_btn,
                false).onAny((materialDialog, dialogAction) -> {
            // onAny fires for every button, so the action is checked: only POSITIVE starts the
            // uninstall, whose result returns to onActivityResult under
            // REQUEST_UNINSTALL_OLD_VERSION.
            if (dialogAction == DialogAction.POSITIVE) {
                Utility.uninstallPackageName(this, REQUEST_UNINSTALL_OLD_VERSION, oldVersionPackageName);
            }
        });
    }

    @Override
    public void showUninstallPlayStoreVersionDialog() {
        DialogsHelper.showOkDialog(this,
                R.string.uninstall_play_store_dialog_title,
                R.string.uninstall_play_store_dialog_content,
                R.string.uninstall_dialog_btn,
                false).onAny((materialDialog, dialogAction) -> {
            if (dialogAction == DialogAction.POSITIVE) {
                // The package that checkIfPlayStoreVersionExist found; the result returns under
                // REQUEST_UNINSTALL_PLAY_STORE_VERSION.
                Utility.uninstallPackageName(this, REQUEST_UNINSTALL_PLAY_STORE_VERSION, "sport.devuser.mobikora");
            }
        });
    }

    @Override
    public void showSnackBar(int msg) {
        // Shows the message as a toast through UIHelper, not as a snackbar.
        UIHelper.showToast(this, msg);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read, so the presenter rechecks whether the user confirmed or
        // cancelled the uninstall.
        if (requestCode == REQUEST_UNINSTALL_OLD_VERSION) {
            // Recheck to confirm the old version has been deleted
            actionsListener.checkIfOldVersionExist(this);
        } else if (requestCode == REQUEST_UNINSTALL_PLAY_STORE_VERSION) {
            // Recheck to confirm the play store version has been deleted
            actionsListener.checkIfPlayStoreVersionExist(this);
        }
    }

    @Override
    public void showFab() {
        // FabVisibility callbacks; show and hide animate the floating button in and out.
        fab.show();
    }

    @Override
    public void hideFab() {
        fab.hide();
    }


    /**
     * Holds views taken from the layout passed to initDynamicViews rather than from the activity's
     * own bound views.
     */
    public class DynamicViews {


        @BindView(R.id.container)
        public ViewPager mViewPager;


        public DynamicViews(View layout) {
            // Fills mViewPager from the given layout and throws if no ViewPager with id container
            // is found.
            ButterKnife.bind(this, layout);
        }


    }

    /**
     * Creates a new InterstitialAd on each call and starts loading it. Closing the ad once it is
     * shown finishes the activity; the other callbacks only log.
     */
    private void loadInterstitialAd(String interstitialAdUnitID) {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(
                interstitialAdUnitID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The exit was put off until the ad was dismissed, so the activity finishes here.
                finish();
                Log.d(TAG, "onAdClosed");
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

        // The two listed devices receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                // Check the LogCat to get your test device ID
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("8FFE062D48772D1F0A7234766741ADFC")
                .build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Exit path: shows the ad only if it has finished loading and finishes at once otherwise, so a
     * failed or pending load does not hold up exit.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Checked in order: an open drawer only closes, a press inside the armed window exits, and
        // any other press arms the window.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (backPressedToExitOnce) {
            showInterstitialAd();
        } else {
            backPressedToExitOnce = true;
            // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>;
            // on the leagues tab, for example, this looks up android:switcher:<container id>:1.
            Fragment fragment = getFragmentManager().findFragmentByTag("android:switcher:" +
                    R.id.container + ":" + mDynamicViews.mViewPager.getCurrentItem());
            if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LIVE_CHANNELS_TAB && fragment != null) {
                // The cast holds because getItem puts a LiveChannelFragment at position 0 and a
                // MatchesTableFragment at position 1.
                LiveChannelFragment liveChannelFragment = (LiveChannelFragment) fragment;
                liveChannelFragment.scrollToTop();
            } else if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LEAGUES_TABLE_TAB && fragment != null) {
                MatchesTableFragment matchesTableFragment = (MatchesTableFragment) fragment;
                matchesTableFragment.scrollToTop();
            }

            toastShort(getString(R.string.exit_msg));
            // A Handler made on the main thread posts the reset there; after 2000 ms a single
            // press only arms the window again.
            new Handler().postDelayed(() -> backPressedToExitOnce = false, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the download receiver first, then lets the presenter tear down and drop its
        // network receiver.
        unregisterReceiver();
        actionsListener.onDestroyView();
        actionsListener.unregisterNetworkReceiver(this);
    }

    /**
     * Nulling the field after unregistering makes a second call do nothing, which matters because
     * both the download receiver's onReceive and onDestroy call it.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer writes its state into outState before the superclass saves the rest; onCreate
        // passes that bundle back through withSavedInstance.
        super.onSaveInstanceState(drawer.saveInstanceState(outState));
    }


    @Override
    public Context getContext() {
        // Hands this activity to the presenter as its Context.
        return this;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/dynamicViews of this activity.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab titles from R.array.tabs; getCount follows its length, while getItem covers only
         * positions 0 and 1 and returns null for any other.
         */
        String[] tabs;


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            // Reads the outer activity's resources, so the adapter must be built after the
            // activity has been created.
            tabs = getResources().getStringArray(R.array.tabs);

        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case FLAG_LIVE_CHANNELS_TAB:
                    // Each call makes a new fragment and overwrites the field. The pager calls
                    // getItem only when no fragment with the page's tag is in the FragmentManager,
                    // so after recreation these fields can stay null while the restored fragments
                    // are shown.
                    liveFragment = LiveChannelFragment.newInstance();
                    return liveFragment;
                case FLAG_LEAGUES_TABLE_TAB:
                    matchesFragment = MatchesTableFragment.newInstance();
                    return matchesFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }


    /**
     * Does nothing unless MatchesTablePresenter.apk is set. The fragment handed to the version
     * dialog is liveFragment by default and on the live tab, and matchesFragment on the leagues
     * tab only when a fragment is tagged for that page; fragment1 serves only that presence check.
     */
    private void checkThenShowVersionDialog() {
        if (MatchesTablePresenter.apk != null) {
            Fragment fragment = liveFragment;
            Fragment fragment1 = getFragmentManager().findFragmentByTag("android:switcher:" +
                    R.id.container + ":" + mDynamicViews.mViewPager.getCurrentItem());

            if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LIVE_CHANNELS_TAB) {
                fragment = liveFragment;
            } else if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LEAGUES_TABLE_TAB && fragment1 != null) {
                fragment = matchesFragment;
            }
            DialogsHelper.checkThenShowVersionDialogSideMenu(this, fragment, MatchesTablePresenter.apk, 0);
        }
    }
}
