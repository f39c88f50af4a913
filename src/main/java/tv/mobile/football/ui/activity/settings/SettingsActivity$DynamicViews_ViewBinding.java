/*
 * Connects a SettingsActivity.DynamicViews instance to the views under a root view, and later
 * disconnects it. The constructor looks up each checkbox and spinner by id and writes it into the
 * matching public field of the target. It also attaches a listener to each of the seven checkboxes
 * that passes the new checked state to one handler on the target. The checkbox views are kept in
 * this object's own fields so that unbind, which may succeed only once, can clear the target's
 * fields and then detach those listeners.
 */
package tv.mobile.football.ui.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class SettingsActivity$DynamicViews_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value afterwards marks the binding as
   * released.
   */
  private SettingsActivity.DynamicViews target;

  /**
   * Each of these fields holds one checkbox view exactly as found, so unbind can still remove its
   * listener after the target's own fields have been nulled.
   */
  private View matchStartingCheckBoxView;

  private View matchEventsCheckBoxView;

  private View videoCheckBoxView;

  private View newsCheckBoxView;

  private View playBackgroundCheckBoxView;

  private View facebookCheckBoxView;

  private View alertCheckBoxView;

  /**
   * Must run on the UI thread. The quoted text passed with each lookup names the field and
   * handler, and ButterKnife uses it in its error message if the id is missing or the view has the
   * wrong class.
   */
  @UiThread
  public SettingsActivity$DynamicViews_ViewBinding(SettingsActivity.DynamicViews target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.match_starting_checkBox, "field 'matchStartingCheckBox' and method 'onClickMatchStarting'");
    target.matchStartingCheckBox = Utils.castView(view, R.id.match_starting_checkBox, "field 'matchStartingCheckBox'", CheckBox.class);
    matchStartingCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Only the new checked state p1 is passed on and the button p0 is ignored, so each handler
      // is tied to its checkbox by this wiring alone.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickMatchStarting(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_events_checkBox, "field 'matchEventsCheckBox' and method 'onClickMatchEventsCheckBox'");
    target.matchEventsCheckBox = Utils.castView(view, R.id.match_events_checkBox, "field 'matchEventsCheckBox'", CheckBox.class);
    matchEventsCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickMatchEventsCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_checkBox, "field 'videoCheckBox' and method 'onClickVideoCheckBox'");
    target.videoCheckBox = Utils.castView(view, R.id.video_checkBox, "field 'videoCheckBox'", CheckBox.class);
    videoCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickVideoCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_checkBox, "field 'newsCheckBox' and method 'onClickNewsCheckBox'");
    target.newsCheckBox = Utils.castView(view, R.id.news_checkBox, "field 'newsCheckBox'", CheckBox.class);
    newsCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickNewsCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.playBackground_checkBox, "field 'playBackgroundCheckBox' and method 'onClickPlayInBackgroundCheckBox'");
    target.playBackgroundCheckBox = Utils.castView(view, R.id.playBackground_checkBox, "field 'playBackgroundCheckBox'", CheckBox.class);
    playBackgroundCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickPlayInBackgroundCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_checkBox, "field 'facebookCheckBox' and method 'onClickFacebookCheckBox'");
    target.facebookCheckBox = Utils.castView(view, R.id.facebook_checkBox, "field 'facebookCheckBox'", CheckBox.class);
    facebookCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickFacebookCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_checkBox, "field 'alertCheckBox' and method 'onClickAlertCheckBox'");
    target.alertCheckBox = Utils.castView(view, R.id.alert_checkBox, "field 'alertCheckBox'", CheckBox.class);
    alertCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickAlertCheckBox(p1);
      }
    });
    // The spinners get no listener here, so no view reference is kept for them; their selection
    // listeners are set by DynamicViews itself.
    target.timeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timeZone_spinner, "field 'timeZoneSpinner'", Spinner.class);
    target.matchAlarmSpinner = Utils.findRequiredViewAsType(source, R.id.matchAlarm_spinner, "field 'matchAlarmSpinner'", Spinner.class);
  }

  /**
   * A second call throws, because the first call clears the target reference. The target's fields
   * are nulled before the listeners are removed, and the stored view fields are used for that
   * removal since the target no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity.DynamicViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchStartingCheckBox = null;
    target.matchEventsCheckBox = null;
    target.videoCheckBox = null;
    target.newsCheckBox = null;
    target.playBackgroundCheckBox = null;
    target.facebookCheckBox = null;
    target.alertCheckBox = null;
    target.timeZoneSpinner = null;
    target.matchAlarmSpinner = null;

    ((CompoundButton) matchStartingCheckBoxView).setOnCheckedChangeListener(null);
    // Removing each listener drops the anonymous class that captured the target, so the checkbox
    // no longer reaches it.
    matchStartingCheckBoxView = null;
    ((CompoundButton) matchEventsCheckBoxView).setOnCheckedChangeListener(null);
    matchEventsCheckBoxView = null;
    ((CompoundButton) videoCheckBoxView).setOnCheckedChangeListener(null);
    videoCheckBoxView = null;
    ((CompoundButton) newsCheckBoxView).setOnCheckedChangeListener(null);
    newsCheckBoxView = null;
    ((CompoundButton) playBackgroundCheckBoxView).setOnCheckedChangeListener(null);
    playBackgroundCheckBoxView = null;
    ((CompoundButton) facebookCheckBoxView).setOnCheckedChangeListener(null);
    facebookCheckBoxView = null;
    ((CompoundButton) alertCheckBoxView).setOnCheckedChangeListener(null);
    alertCheckBoxView = null;
  }
}
