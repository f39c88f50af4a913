/*
 * Binds the view pager of a MainActivity.DynamicViews holder and releases it. The constructor
 * looks up the required ViewPager with id container in the given source view and stores it in the
 * holder, and unbind clears that field, throwing if it has already run once.
 */
package tv.mobile.football.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class MainActivity$DynamicViews_ViewBinding implements Unbinder {
  private MainActivity.DynamicViews target;

  @UiThread
  public MainActivity$DynamicViews_ViewBinding(MainActivity.DynamicViews target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.DynamicViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
