// Stand-in for AndroidX DrawerLayout: a frame whose start drawer child (layout_gravity start, else
// the second child) stays hidden until opened; a touch beside the open drawer closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) {
            // The drawer is only hidden, with no slide animation or scrim, unlike AndroidX.
            drawer.setVisibility(GONE);
            drawer.setElevation(10 * getResources().getDisplayMetrics().density);
        }
    }

    private View drawer() {
        for (int k = 0; k < getChildCount(); k++) {
            int gravity = ((LayoutParams) getChildAt(k).getLayoutParams()).gravity;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return getChildAt(k);
            }
        }
        // Falls back to the second child; AndroidX treats only children with a horizontal
        // layout_gravity as drawers.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** There is one drawer, so any gravity names it. */
    public boolean isDrawerOpen(int gravity) {
        View drawer = drawer();
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        setDrawer(true);
    }

    public void closeDrawer(int gravity) {
        setDrawer(false);
    }

    private void setDrawer(boolean open) {
        View drawer = drawer();
        // Returns quietly when there is no drawer, where AndroidX throws IllegalArgumentException.
        if (drawer == null || isDrawerOpen(0) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isDrawerOpen(0) && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > drawer().getRight()) {
            closeDrawer(0);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
