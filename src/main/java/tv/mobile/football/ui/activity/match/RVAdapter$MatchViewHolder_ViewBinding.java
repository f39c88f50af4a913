/*
 * Wires a RVAdapter.MatchViewHolder to the match header layout with ButterKnife. The constructor
 * fills the holder's time, team name, logo, alarm checkbox and alarm view fields. It also forwards
 * each checked-state change of the checkbox to onClickSetAlarmCheckBox. unbind clears those
 * fields, removes the listener, and throws if the binding was already cleared.
 */
package tv.mobile.football.ui.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class RVAdapter$MatchViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.MatchViewHolder target;

  private View alarmCheckBoxView;

  @UiThread
  public RVAdapter$MatchViewHolder_ViewBinding(final RVAdapter.MatchViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.matchTime = Utils.findRequiredViewAsType(source, R.id.matchTime, "field 'matchTime'", TextView.class);
    target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field 'team1Name'", TextView.class);
    target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field 'team2Name'", TextView.class);
    target.team1Logo = Utils.findRequiredViewAsType(source, R.id.team1Logo, "field 'team1Logo'", ImageView.class);
    target.team2Logo = Utils.findRequiredViewAsType(source, R.id.team2Logo, "field 'team2Logo'", ImageView.class);
    // The checkbox is looked up once and used twice: it is cast to CheckBox for the holder's field
    // and kept as a plain view so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.alarm_checkBox, "field 'alarmCheckBox' and method 'onClickSetAlarmCheckBox'");
    target.alarmCheckBox = Utils.castView(view, R.id.alarm_checkBox, "field 'alarmCheckBox'", CheckBox.class);
    alarmCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This fires for programmatic setChecked calls too, which is why the holder ignores calls
        // made while its binding flag is set.
        target.onClickSetAlarmCheckBox(isChecked);
      }
    });
    target.alarmView = Utils.findRequiredView(source, R.id.alarm_view, "field 'alarmView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.MatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchTime = null;
    target.team1Name = null;
    target.team2Name = null;
    target.team1Logo = null;
    target.team2Logo = null;
    target.alarmCheckBox = null;
    target.alarmView = null;

    ((CompoundButton) alarmCheckBoxView).setOnCheckedChangeListener(null);
    alarmCheckBoxView = null;
  }
}
