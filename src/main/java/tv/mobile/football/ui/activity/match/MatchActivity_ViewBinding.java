/*
 * Binds adMobView of MatchActivity by ID after the AppBarActivity binding has bound its own
 * fields, and clears it on unbind before the parent clears its fields.
 */
package tv.mobile.football.ui.activity.match;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import tv.mobile.football.R;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity_ViewBinding;

public class MatchActivity_ViewBinding extends AppBarActivity_ViewBinding {
  private MatchActivity target;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.adMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'adMobView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatchActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adMobView = null;

    super.unbind();
  }
}
