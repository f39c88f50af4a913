/*
 * Attaches a RVAdapter.StreamViewHolder to its item views. It fills the title field and puts a
 * click listener on the stream_item view that calls the holder's onItemClick. unbind clears the
 * field, removes the listener and drops the view reference, and it throws if called twice.
 */
package tv.mobile.football.ui.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class RVAdapter$StreamViewHolder_ViewBinding implements Unbinder {
    private RVAdapter.StreamViewHolder target;

    /**
     * Held so that unbind can remove the click listener it set.
     */
    private View streamItemView;

    @UiThread
    public RVAdapter$StreamViewHolder_ViewBinding(final RVAdapter.StreamViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.stream_item, "method 'onItemClick'");
        streamItemView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly after an
        // accepted one, so a double tap sends one stream, not two.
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
        RVAdapter.StreamViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Removing the listener stops the view from holding on to the holder after unbind.
        streamItemView.setOnClickListener(null);
        streamItemView = null;
    }
}
