/*
 * Adds the banner container to the AppBarActivity binding. The super constructor first binds the
 * toolbar, stub, FAB and click listeners, and then adMobView is looked up in the same source.
 * unbind clears adMobView and its own target, then hands over to the parent unbind.
 */
package tv.mobile.football.ui.activity.channel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import tv.mobile.football.R;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity_ViewBinding;

public class ChannelActivity_ViewBinding extends AppBarActivity_ViewBinding {
    private ChannelActivity target;

    @UiThread
    public ChannelActivity_ViewBinding(ChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        super(target, source);

        this.target = target;

        target.adMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'adMobView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChannelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The parent keeps its own target reference, so super.unbind still works after this class
        // nulls its copy.
        target.adMobView = null;

        super.unbind();
    }
}
