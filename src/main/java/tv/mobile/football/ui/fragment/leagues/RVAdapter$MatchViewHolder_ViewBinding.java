/*
 * Fills MatchViewHolder's time, team name and logo fields from the row view, and puts a click
 * listener on the match_item view that calls onMatchClick. unbind clears the fields and the
 * listener. It may run only once per binding, because a second call finds the target null and
 * throws.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

/**
 * Binds MatchViewHolder's views and forwards taps on the row to onMatchClick.
 */
public class RVAdapter$MatchViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.MatchViewHolder target;

  /**
   * Kept so unbind can take the click listener off the same view.
   */
  private View matchItemView;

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
    // match_item is looked up only for its click; the holder does not store it.
    view = Utils.findRequiredView(source, R.id.match_item, "method 'onMatchClick'");
    matchItemView = view;
    // debounced, so a quick double tap opens the match once
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchClick();
      }
    });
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

    // Clearing the listener drops the view's reference to the holder.
    matchItemView.setOnClickListener(null);
    matchItemView = null;
  }
}
