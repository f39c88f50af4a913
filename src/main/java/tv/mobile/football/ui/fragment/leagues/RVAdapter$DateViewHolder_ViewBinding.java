/*
 * Fills DateViewHolder's date field from the row view and clears it again on unbind. A second
 * unbind finds the target null and throws.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

/**
 * Binds DateViewHolder's date text.
 */
public class RVAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.DateViewHolder target;

  @UiThread
  public RVAdapter$DateViewHolder_ViewBinding(RVAdapter.DateViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated layout has no view with the date id, or if that view is not a
    // TextView.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
