/*
 * Connects one group title row's views to a TitleViewHolder through Butter Knife. The constructor
 * looks up the title, group image and arrow by id. It also attaches a debouncing click listener to
 * the view with id cardView, which calls onTitleClick. unbind can run only once: it nulls the
 * three fields and detaches the listener.
 */
package tv.mobile.football.ui.fragment.channels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class RVAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.TitleViewHolder target;

  private View titleCardView;

  @UiThread
  public RVAdapter$TitleViewHolder_ViewBinding(final RVAdapter.TitleViewHolder target, View source
  ) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow_imageView, "field 'arrowImageView'", ImageView.class);
    // The cardView id here is only a click target and fills no holder field, so it is held in
    // titleCardView just to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.cardView, "method 'onTitleClick'");
    titleCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.TitleViewHolder target = this.target;
    // Once cleared, the target stays null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageView = null;
    target.arrowImageView = null;

    titleCardView.setOnClickListener(null);
    titleCardView = null;
  }
}
