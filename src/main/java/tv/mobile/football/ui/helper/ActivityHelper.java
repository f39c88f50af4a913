package tv.mobile.football.ui.helper;

import tv.mobile.football.ui.activity.base.BaseActivity;

/**
 * Per-activity helper injected into BaseActivity; it only holds its activity.
 */
public class ActivityHelper {

    private final BaseActivity mActivity;

    public ActivityHelper(BaseActivity activity) {
        mActivity = activity;
    }
}
