/*
 * Presenter base that reacts to app-wide event buses. In its constructor it subscribes to the
 * combined-data, loading-indicator and snackbar buses, and keeps all three subscriptions together
 * until onDestroyView. loadData marks loading, shows the loader and asks PublicDataStore to
 * refresh. The result arrives later on the combined-data bus, which routes it to
 * onDataLoadedResponse or onDataLoadedFailure. Overrides that skip these base hooks leave
 * isLoading and the loader unchanged.
 */
package tv.mobile.football.ui.activity.base;

import rx.subscriptions.CompositeSubscription;

import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.eventbus.CombinedDataEventBus;
import tv.mobile.football.eventbus.LoadingIndicatorEventBus;
import tv.mobile.football.eventbus.SnackBarEventBus;
import tv.mobile.football.model.CombinedData;

public abstract class BasePresenter implements BaseContract.ActionsListener {

    protected final BaseContract.View view;
    protected final BaseActivity activity;
    protected boolean isLoading;
    private final CompositeSubscription compositeSubscription;

    public BasePresenter(BaseActivity activity, BaseContract.View view) {
        this.view = view;
        this.activity = activity;
        this.compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(CombinedDataEventBus.getInstance().subscribe(combinedData -> {
            // An event counts as success only if main data, live channel groups and device IP are
            // all present. A null event or any missing part goes to the failure path.
            if (combinedData != null && combinedData.getMainData() != null && combinedData.getGroupsOfLiveChannels() != null && combinedData.getDeviceIP() != null) {
                onDataLoadedResponse(combinedData);
            } else {
                onDataLoadedFailure();
            }
        }));
        // Bus payloads are cast, so a non-Boolean here, or a non-Integer on the snackbar bus,
        // throws ClassCastException inside the subscriber.
        compositeSubscription.add(LoadingIndicatorEventBus.getInstance().subscribe(shouldBeVisible -> view.showLoader((Boolean) shouldBeVisible)));
        compositeSubscription.add(SnackBarEventBus.getInstance().subscribe(snackbarMessageResId -> view.showToast((Integer) snackbarMessageResId)));
    }

    protected void loadData() {
        isLoading = true;
        view.showLoader(true);
        PublicDataStore.refreshData(activity);
    }

    protected void onDataLoadedResponse(CombinedData combinedData) {
        isLoading = false;
        view.showLoader(false);
        view.hideTryAgainLayout();
    }

    protected void onDataLoadedFailure() {
        isLoading = false;
        view.showLoader(false);
        // The retry layout appears only when the screen has nothing to show; if data already
        // exists, a failure just hides the loader.
        if (!view.hasData()) {
            view.showTryAgainLayout(R.string.error_occurred);
        }
    }

    @Override
    public void onDestroyView() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
