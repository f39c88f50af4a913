/*
 * Connects an AppBarActivity to its views. The constructor looks up the toolbar, the content stub
 * and the FAB and stores them in the activity's fields. It also attaches debounced click listeners
 * that call onClickFAB, onClickHomeActionIcon and closeAdBanner. unbind clears these fields and
 * listeners again.
 */
package tv.mobile.football.ui.activity.base.appBarActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobile.football.R;

public class AppBarActivity_ViewBinding implements Unbinder {
    private AppBarActivity target;

    private View view7f0b004d;
    private View view7f0b0065;
    private View view7f0b006b;

    @UiThread
    public AppBarActivity_ViewBinding(AppBarActivity target) {
        // The window's decor view is the search root, so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppBarActivity_ViewBinding(final AppBarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewStub.class);
        // The FAB view is fetched once and serves as both the field value and the click target.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFAB'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view7f0b0065 = view;
        // DebouncingOnClickListener collapses repeated clicks that arrive in the same frame into a
        // single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFAB();
            }
        });
        // app_logo has no field, but the view must still exist, because findRequiredView throws
        // otherwise.
        view = Utils.findRequiredView(source, R.id.app_logo, "method 'onClickHomeActionIcon'");
        view7f0b004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHomeActionIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeAdBtn, "method 'closeAdBanner'");
        view7f0b006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeAdBanner();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppBarActivity target = this.target;
        // unbind works only once. target is nulled first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.content = null;
        target.fab = null;

        // The listeners are removed so the views stop referencing the activity through the
        // anonymous listener classes.
        view7f0b0065.setOnClickListener(null);
        view7f0b0065 = null;
        view7f0b004d.setOnClickListener(null);
        view7f0b004d = null;
        view7f0b006b.setOnClickListener(null);
        view7f0b006b = null;
    }
}
