/*
 * Binds ChannelActivity.DynamicViews to an inflated content layout. The constructor finds the
 * recycler view, message text, try-again container and swipe-refresh layout under source and
 * stores them in the holder's fields. It throws if any id is missing or the view has the wrong
 * type. unbind nulls the same four fields.
 */
package tv.mobile.football.ui.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class ChannelActivity$DynamicViews_ViewBinding implements Unbinder {
    private ChannelActivity.DynamicViews target;

    @UiThread
    public ChannelActivity$DynamicViews_ViewBinding(ChannelActivity.DynamicViews target, View source) {
        this.target = target;

        target.rvLiveChannels = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvLiveChannels'", RecyclerView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tryAgainLayout = Utils.findRequiredViewAsType(source, R.id.tryAgainLayout, "field 'tryAgainLayout'", ViewGroup.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelActivity.DynamicViews target = this.target;
        // target is cleared before the fields, so a second unbind fails this check and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLiveChannels = null;
        target.tvMessage = null;
        target.tryAgainLayout = null;
        target.mSwipeRefreshLayout = null;
    }
}
