/*
 * Binds LiveChannelFragment's list, message, try-again and swipe-refresh views from its inflated
 * layout, and routes taps on the try-again layout to onClickTryAgainLayout. The constructor finds
 * each view by id and fails on a missing or wrongly typed one; unbind later clears the fields and
 * the listener, and may run only once.
 */
package tv.mobile.football.ui.fragment.channels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class LiveChannelFragment_ViewBinding implements Unbinder {
  private LiveChannelFragment target;

  private View tryAgainLayoutView;

  @UiThread
  public LiveChannelFragment_ViewBinding(final LiveChannelFragment target, View source) {
    this.target = target;

    View view;
    target.rvLiveChannels = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvLiveChannels'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // One view serves as both field and click target, so it is found once and kept in
    // tryAgainLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.tryAgainLayout, "field 'tryAgainLayout' and method 'onClickTryAgainLayout'");
    target.tryAgainLayout = Utils.castView(view, R.id.tryAgainLayout, "field 'tryAgainLayout'", ViewGroup.class);
    tryAgainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTryAgainLayout();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChannelFragment target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveChannels = null;
    target.tvMessage = null;
    target.tryAgainLayout = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops its hold on the fragment, so a late tap cannot reach it.
    tryAgainLayoutView.setOnClickListener(null);
    tryAgainLayoutView = null;
  }
}
