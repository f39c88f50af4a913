/*
 * Binds the main activity's view fields and releases them. The one-argument constructor uses the
 * window's decor view as the source; the two-argument one lets the AppBarActivity binding set its
 * own fields first, then looks up the tab stub, parent layout, ad container, logo and floating
 * button by id. Each lookup throws if the view is missing or of the wrong type.
 */
package tv.mobile.football.ui.activity.main;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import tv.mobile.football.R;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity_ViewBinding;

public class MainActivity_ViewBinding extends AppBarActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabsViewStub = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabsViewStub'", ViewStub.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    target.adMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'adMobView'", RelativeLayout.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above instead of nulling
    // them again.
    this.target = null;

    target.mTabsViewStub = null;
    target.parent = null;
    target.adMobView = null;
    target.appLogo = null;
    target.fab = null;

    // Runs after this class's five fields are nulled, so the parent binding then releases the
    // fields it set in its own constructor.
    super.unbind();
  }
}
