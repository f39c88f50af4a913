/*
 * Connects a RVAdapter.ChannelViewHolder to its channel row layout with ButterKnife. The
 * constructor looks up the title, logo and stream-count views into the holder's fields and routes
 * clicks on the row's item view to onItemClick. unbind later drops those references and the click
 * listener, and it may run only once per binding.
 */
package tv.mobile.football.ui.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class RVAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.ChannelViewHolder target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View liveChannelItemView;

  @UiThread
  public RVAdapter$ChannelViewHolder_ViewBinding(final RVAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.streamsCount = Utils.findRequiredViewAsType(source, R.id.streamsCount, "field 'streamsCount'", TextView.class);
    // The click view is held here rather than in the holder. ButterKnife's debouncing listener
    // drops rapid repeat clicks before they reach onItemClick.
    view = Utils.findRequiredView(source, R.id.live_channel_item, "method 'onItemClick'");
    liveChannelItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.channelLogo = null;
    target.streamsCount = null;

    liveChannelItemView.setOnClickListener(null);
    liveChannelItemView = null;
  }
}
