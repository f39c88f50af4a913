/*
 * Connects one channel row's views to a DefaultViewHolder through Butter Knife. The constructor
 * looks up the title, logo, stream count and card by id, and Utils fails when any of them is
 * missing. It also hangs a debouncing click listener on the card that calls onItemClick. unbind
 * undoes all of this once, nulling the holder's fields and detaching the listener.
 */
package tv.mobile.football.ui.fragment.channels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class RVAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.DefaultViewHolder target;

  private View liveChannelItemView;

  @UiThread
  public RVAdapter$DefaultViewHolder_ViewBinding(final RVAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.streamsCount = Utils.findRequiredViewAsType(source, R.id.streamsCount, "field 'streamsCount'", TextView.class);
    // The same card view is both the cardView field and the click target. It is also kept in
    // liveChannelItemView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.live_channel_item, "field 'cardView' and method 'onItemClick'");
    target.cardView = Utils.castView(view, R.id.live_channel_item, "field 'cardView'", CardView.class);
    liveChannelItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.DefaultViewHolder target = this.target;
    // A nulled target marks a binding that has already been released, so a second unbind throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.channelLogo = null;
    target.streamsCount = null;
    target.cardView = null;

    liveChannelItemView.setOnClickListener(null);
    liveChannelItemView = null;
  }
}
