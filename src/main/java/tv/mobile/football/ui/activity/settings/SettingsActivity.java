/*
 * Shows a settings screen with notification and playback checkboxes, a time zone spinner and a
 * match alarm spinner, each read from and written back to UserSettingsHelper. The inner
 * DynamicViews object binds the views through ButterKnife, loads the stored values into them, and
 * then saves each checkbox change and spinner selection the user makes. Picking a time zone also
 * calls PublicDataStore.refreshData. The activity listens to the scroll state of its settings
 * scroll view to toggle the floating action button.
 */
package tv.mobile.football.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.ui.NestedScrollingView;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity;
import tv.mobile.football.utility.CollectionsUtility;
import tv.mobile.football.utility.TimeUtility;

/**
 * Settings screen with notification, time zone, match alarm and playback options.
 */

public class SettingsActivity extends AppBarActivity implements NestedScrollingView.NestedScrollViewScrollStateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity(R.layout.content_settings, savedInstanceState);
    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        NestedScrollingView view = findViewById(R.id.setting_scroll_view);
        view.setScrollListener(this);
        // Registering this activity makes onNestedScrollViewStateChanged below receive the view's
        // scroll states. The scroll then asks for a y offset equal to the view's measured height
        // at this point.
        view.scrollTo(0, view.getMeasuredHeight());
    }

    @Override
    public void initDynamicViews(View view) {
        // The binding object is not stored here; the listeners attached to its views keep it
        // reachable.
        new DynamicViews(view);
    }


    /**
     * Builds the intent that opens SettingsActivity.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onNestedScrollViewStateChanged(int scrollState) {
        // Hide FAB if user scrolls down
        // Restore FAB if user isn't scrolling and FAB is hidden
        switch (scrollState) {
            // Only the idle state shows the button. Every other value hides it.
            case NestedScrollingView.SCROLL_STATE_IDLE:
                fab.show();
                break;
            default:
                fab.hide();
                break;
        }
    }

    /**
     * This class contains all butterknife-bound views for this activity.
     */
    public class DynamicViews {

        /**
         * Built in the constructor from the activity's mSharedPreferencesHelper, and used by every
         * handler and spinner listener to read and store settings.
         */
        private UserSettingsHelper userSettingsHelper;

        @BindView(R.id.timeZone_spinner)
        public Spinner timeZoneSpinner;

        @BindView(R.id.matchAlarm_spinner)
        public Spinner matchAlarmSpinner;

        @BindView(R.id.match_starting_checkBox)
        public CheckBox matchStartingCheckBox;

        @BindView(R.id.match_events_checkBox)
        public CheckBox matchEventsCheckBox;

        @BindView(R.id.video_checkBox)
        public CheckBox videoCheckBox;

        @BindView(R.id.news_checkBox)
        public CheckBox newsCheckBox;

        @BindView(R.id.playBackground_checkBox)
        public CheckBox playBackgroundCheckBox;

        @BindView(R.id.facebook_checkBox)
        public CheckBox facebookCheckBox;

        @BindView(R.id.alert_checkBox)
        public CheckBox alertCheckBox;


        public DynamicViews(View view) {
            ButterKnife.bind(this, view);

            userSettingsHelper = new UserSettingsHelper(mSharedPreferencesHelper);

            matchStartingCheckBox.setChecked(userSettingsHelper.isNotificationMatchStartingEnable());
            matchEventsCheckBox.setChecked(userSettingsHelper.isNotificationMatchEventsEnable());
            videoCheckBox.setChecked(userSettingsHelper.isNotificationVideoEnable());
            newsCheckBox.setChecked(userSettingsHelper.isNotificationNewsEnable());
            facebookCheckBox.setChecked(userSettingsHelper.isNotificationSocialEnable());
            alertCheckBox.setChecked(userSettingsHelper.isNotificationAlertEnable());
            playBackgroundCheckBox.setChecked(userSettingsHelper.isPlayInBackgroundEnable());

            initTimeZoneSpinner();
            initMatchAlarmSpinner();
        }

        /**
         * Offers the minutes 0 through 59 and selects the stored value. Each number sits at the
         * index equal to itself, so a stored 15 gives indexOf 15 and selects position 15.
         */
        private void initMatchAlarmSpinner() {
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                integers.add(i);

            }

            ArrayAdapter<Integer> alarmAdapter = new ArrayAdapter<>(SettingsActivity.this,
                    R.layout.item_spinner, integers);
            alarmAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            matchAlarmSpinner.setAdapter(alarmAdapter);

            int spinnerPosition = integers.indexOf(userSettingsHelper.getMatchAlarmMinutes());
            matchAlarmSpinner.setSelection(spinnerPosition);

            // SRC_ATOP paints white only where the background drawable is already drawn, so the
            // drawable keeps its shape but shows white.
            matchAlarmSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            matchAlarmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter holds Integer items, so the cast unboxes the chosen number; for
                    // example, position 5 yields 5, which is saved as the alarm minutes.
                    int item = (int) parent.getItemAtPosition(position);
                    userSettingsHelper.setMatchAlarmMinutes(item);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        /**
         * Fills the spinner with the time zone labels from TimeUtility and selects the stored
         * label, choosing and storing a default when none is stored. The default branch uses a
         * sparse array index as the spinner position, so it relies on the list keeping the sparse
         * array's index order.
         */
        private void initTimeZoneSpinner() {
            SparseArray<String> sparseTimeZones = TimeUtility.getTimeZones();
            List<String> timeZones = CollectionsUtility.sparseArrayAsList(sparseTimeZones);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(SettingsActivity.this, R.layout.item_spinner, timeZones);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            timeZoneSpinner.setAdapter(adapter);


            String timeZoneText = userSettingsHelper.getTimeZone();
            Log.d("zxzx", "timeZoneText " + timeZoneText);

            int spinnerPosition;
            if (TextUtils.isEmpty(timeZoneText)) {
                // The default comes from the device zone's raw offset in milliseconds, which
                // leaves out daylight saving, and is looked up as a sparse array key; for example,
                // a UTC+2 device looks for key 7200000.
                int GMTOffset = TimeZone.getDefault().getRawOffset();
                Log.d("zxzx", "GMTOffset " + GMTOffset);
                spinnerPosition = sparseTimeZones.indexOfKey(GMTOffset);
                Log.d("zxzx", "1spinnerPosition " + spinnerPosition);

                // indexOfKey returns a negative number when no key matches, so an unknown offset
                // falls back to the first entry. That label is then saved, so later visits take
                // the else branch.
                spinnerPosition = spinnerPosition < 0 ? 0 : spinnerPosition;
                timeZoneText = sparseTimeZones.valueAt(spinnerPosition);
                userSettingsHelper.setTimeZone(timeZoneText);
            } else {


                spinnerPosition = timeZones.indexOf(timeZoneText);
                Log.d("zxzx", "timeZones.size " + sparseTimeZones.size());
                Log.d("zxzx", "timeZones.size " + timeZones.size());
                Log.d("zxzx", "2spinnerPosition " + spinnerPosition);
            }


            timeZoneSpinner.setSelection(spinnerPosition);

            timeZoneSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            timeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each selection stores the chosen label as text and then runs
                    // PublicDataStore.refreshData with this activity.
                    String item = parent.getItemAtPosition(position).toString();
                    userSettingsHelper.setTimeZone(item);
                    PublicDataStore.refreshData(SettingsActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


        @OnCheckedChanged(R.id.match_starting_checkBox)
        void onClickMatchStarting(boolean hasChecked) {
            // Reached through the binding's listener with the box's new state, which is stored at
            // once; the handlers below follow the same pattern for their own setting.
            userSettingsHelper.setNotificationMatchStartingEnable(hasChecked);
        }

        @OnCheckedChanged(R.id.match_events_checkBox)
        void onClickMatchEventsCheckBox(boolean hasChecked) {
            userSettingsHelper.setNotificationMatchEventsEnable(hasChecked);
        }

        @OnCheckedChanged(R.id.video_checkBox)
        void onClickVideoCheckBox(boolean hasChecked) {
            userSettingsHelper.setNotificationVideoEnable(hasChecked);
        }

        @OnCheckedChanged(R.id.news_checkBox)
        void onClickNewsCheckBox(boolean hasChecked) {
            userSettingsHelper.setNotificationNewsEnable(hasChecked);
        }

        @OnCheckedChanged(R.id.facebook_checkBox)
        void onClickFacebookCheckBox(boolean hasChecked) {
            // The facebook box is stored as the social notification setting, the same value the
            // constructor reads with isNotificationSocialEnable.
            userSettingsHelper.setNotificationSocialEnable(hasChecked);
        }

        @OnCheckedChanged(R.id.alert_checkBox)
        void onClickAlertCheckBox(boolean hasChecked) {

            userSettingsHelper.setNotificationAlertEnable(hasChecked);
        }

        @OnCheckedChanged(R.id.playBackground_checkBox)
        void onClickPlayInBackgroundCheckBox(boolean hasChecked) {
            // Written through setPlayInBackgroundEnable, the value the constructor reads back with
            // isPlayInBackgroundEnable to set this box.
            userSettingsHelper.setPlayInBackgroundEnable(hasChecked);
        }

    }
}
