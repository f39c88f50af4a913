/*
 * Connects the About screen's view holder to its layout. The constructor looks up two required
 * text views and two clickable views in the source view. It sends clicks on either clickable view
 * to the same target.onClickWebLink handler, through debouncing listeners. unbind may run only
 * once after construction: it clears the target's fields and detaches both listeners so the holder
 * and the views can be released.
 */
package tv.mobile.football.ui.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class AboutActivity$DynamicViews_ViewBinding implements Unbinder {
  private AboutActivity.DynamicViews target;

  /**
   * Kept so unbind can detach the listener from the webLinkTitle view; view2131297021 plays the
   * same role for webLink.
   */
  private View view2131297022;

  private View view2131297021;

  @UiThread
  public AboutActivity$DynamicViews_ViewBinding(final AboutActivity.DynamicViews target,
      View source) {
    this.target = target;

    View view;
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webLinkTitle, "method 'onClickWebLink'");
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWebLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.webLink, "method 'onClickWebLink'");
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWebLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity.DynamicViews target = this.target;
    // A second unbind call finds target already nulled and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.versionCode = null;

    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
  }
}
