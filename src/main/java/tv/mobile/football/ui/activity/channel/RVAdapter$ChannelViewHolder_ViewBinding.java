/*
 * Attaches a RVAdapter.ChannelViewHolder to its item views. The constructor finds title,
 * channelLogo and streamsCount by id and stores them in the holder. ButterKnife's
 * findRequiredViewAsType throws, using the quoted field name, when a view is missing or has the
 * wrong class. unbind clears the same fields.
 */
package tv.mobile.football.ui.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class RVAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind.
     */
    private RVAdapter.ChannelViewHolder target;

    @UiThread
    public RVAdapter$ChannelViewHolder_ViewBinding(RVAdapter.ChannelViewHolder target, View source) {
        this.target = target;

        // These ids must exist in channel_details_header, the layout RVAdapter inflates for header
        // rows.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
        target.streamsCount = Utils.findRequiredViewAsType(source, R.id.streamsCount, "field 'streamsCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RVAdapter.ChannelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind fail on the check above.
        this.target = null;

        target.title = null;
        target.channelLogo = null;
        target.streamsCount = null;
    }
}
