// Stand-in for the support library's SwipeRefreshLayout: a FrameLayout around the page that calls its refresh
// listener when a downward pull, started while the page is at its top, goes past a set distance.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface j {
        void a();
    }

    private static final float PULL_DP = 64;

    private j listener;
    private boolean refreshing;
    private float startY = Float.NaN;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(j listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = getChildAt(0).canScrollVertically(-1) ? Float.NaN : event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Fires during the move past 64 dp; SwipeRefreshLayout waits for release.
                if (event.getY() - startY > PULL_DP * getResources().getDisplayMetrics().density) {
                    startY = Float.NaN;
                    if (!refreshing && listener != null) {
                        refreshing = true;
                        listener.a();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
