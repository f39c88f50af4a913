/*
 * Fills TitleViewHolder's title text, league image and arrow image from the row view, and clears
 * them on unbind. A second unbind throws because the target is already null.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

/**
 * Binds TitleViewHolder's views. League titles take no clicks.
 */
public class RVAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.TitleViewHolder target;

  @UiThread
  public RVAdapter$TitleViewHolder_ViewBinding(RVAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The arrow is bound even though the holder hides it right after binding, so the title layout
    // must still contain arrow_imageView.
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow_imageView, "field 'arrowImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageView = null;
    target.arrowImageView = null;
  }
}
