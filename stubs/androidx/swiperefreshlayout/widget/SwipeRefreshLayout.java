// Stand-in for AndroidX SwipeRefreshLayout: a frame on which a downward pull, begun while its
// content is scrolled to the top, shows a spinner and calls the refresh listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private ProgressBar spinner;
    private int spinnerColor;
    private float startY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first colour is used, as the spinner's tint; the library cycles the spinner through
     * all the given colours.
     */
    public void setColorSchemeResources(int... colorResIds) {
        spinnerColor = colorResIds.length > 0 ? getContext().getColor(colorResIds[0]) : 0;
    }

    public boolean isRefreshing() {
        return spinner != null;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && spinner == null) {
            spinner = new ProgressBar(getContext());
            if (spinnerColor != 0) {
                spinner.setIndeterminateTintList(ColorStateList.valueOf(spinnerColor));
            }
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        } else if (!refreshing && spinner != null) {
            removeView(spinner);
            spinner = null;
        }
    }

    /**
     * Watches every touch; once a pull from the top passes the threshold the children get a
     * cancel and the rest of the gesture is the pull's.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = false;
        } else if (action == MotionEvent.ACTION_MOVE && !pulling
                && ev.getY() - startY > 64 * getResources().getDisplayMetrics().density && !canScrollUp(this)) {
            // The pull starts as soon as the finger passes a fixed 64 dp below its touch-down
            // point. The library instead drags a spinner along with the finger as the pull goes.
            pulling = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (!pulling) {
            super.dispatchTouchEvent(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            if (action == MotionEvent.ACTION_UP && listener != null) {
                setRefreshing(true);
                listener.onRefresh();
            }
        }
        return true;
    }

    private static boolean canScrollUp(View view) {
        // This checks this view and every descendant, so any view in the tree that can scroll up
        // blocks the pull; the library asks only its one target child.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                if (canScrollUp(((ViewGroup) view).getChildAt(k))) {
                    return true;
                }
            }
        }
        return false;
    }
}
