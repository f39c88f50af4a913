/*
 * Tracks scrolling with a boolean and a delayed Runnable. The first scroll change reports
 * scrolling, each further change restarts the timer, and the timer firing reports idle. One burst
 * of scrolling therefore gives the listener one scrolling call and, unless the view is detached
 * first, one idle call.
 */
package tv.mobile.football.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports its scroll state: 1 while it scrolls, 0 once no scroll change
 * came for a short while.
 */
public class NestedScrollingView extends NestedScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    /**
     * Changes at 0, 40 and 90 ms report idle at 190 ms, 100 ms after the last change.
     */
    private static final long STOP_DELAY_MS = 100;

    private NestedScrollViewScrollStateListener mScrollListener;
    private boolean mScrolling;

    private final Runnable mStopRunnable = () -> {
        mScrolling = false;
        notifyState(SCROLL_STATE_IDLE);
    };

    public NestedScrollingView(Context context) {
        super(context);
    }

    public NestedScrollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(NestedScrollViewScrollStateListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The flag keeps the many scroll changes of a fling from repeating the scrolling report.
        if (!mScrolling) {
            mScrolling = true;
            notifyState(SCROLL_STATE_SCROLLING);
        }
        // Each scroll change pushes the stop report back.
        removeCallbacks(mStopRunnable);
        postDelayed(mStopRunnable, STOP_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending Runnable and the flag means no idle report comes after detach. A
        // later scroll starts with a fresh scrolling report.
        removeCallbacks(mStopRunnable);
        mScrolling = false;
        super.onDetachedFromWindow();
    }

    private void notifyState(int scrollState) {
        // The listener is optional; without one the state is still tracked.
        if (mScrollListener != null) {
            mScrollListener.onNestedScrollViewStateChanged(scrollState);
        }
    }

    public interface NestedScrollViewScrollStateListener {
        void onNestedScrollViewStateChanged(int scrollState);
    }
}
