/*
 * Binds the footer holder's note text view from the inflated footer layout with ButterKnife and
 * clears it again on unbind; there is no listener, so unbinding only nulls the field.
 */
package tv.mobile.football.ui.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class RVAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.FooterViewHolder target;

  @UiThread
  public RVAdapter$FooterViewHolder_ViewBinding(RVAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.matchChannelsNote = Utils.findRequiredViewAsType(source, R.id.matchChannelsNote, "field 'matchChannelsNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.FooterViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchChannelsNote = null;
  }
}
