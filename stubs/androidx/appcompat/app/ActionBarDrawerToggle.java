// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle: the toolbar's navigation icon opens and
// closes the drawer, and turns with it; syncState() matches the icon to the drawer's state.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * There is no onDrawerSlide here, so the icon jumps between closed and open, unlike the library,
 * which turns it with the slide offset.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation icon. */
    private static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show: a toolbar always has room for it. */
        boolean isNavigationVisible() {
            return true;
        }

        void setActionBarUpIndicator(Drawable icon, int contentDescriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescriptionRes);
        }
    }

    private final Delegate activityImpl;
    private final DrawerLayout drawerLayout;
    private final DrawerArrowDrawable slider;
    /**
     * Always on here; the library lets setDrawerIndicatorEnabled turn it off.
     */
    private final boolean drawerIndicatorEnabled = true;
    private final int openDrawerContentDescRes, closeDrawerContentDescRes;
    private boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        activityImpl = new Delegate(toolbar);
        drawerLayout = drawer;
        slider = new DrawerArrowDrawable(activity);
        openDrawerContentDescRes = openRes;
        closeDrawerContentDescRes = closeRes;
        // Toggles on isDrawerOpen and ignores lock mode; the library toggles on isDrawerVisible
        // and does not move a drawer locked open or closed.
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Turns the icon to the drawer's state and shows it on the toolbar. */
    public void syncState() {
        setPosition(drawerLayout.isDrawerOpen(Gravity.START) ? 1.0f : 0.0f);
        if (drawerIndicatorEnabled) {
            int direction = drawerLayout.isDrawerOpen(Gravity.START) ?
                    closeDrawerContentDescRes :
                    openDrawerContentDescRes;
            if (!warnedForDisplayHomeAsUp && !activityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" +
                        " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                warnedForDisplayHomeAsUp = true;
            }
            activityImpl.setActionBarUpIndicator(slider, direction);
        }
    }

    /** Sets the icon's position, 0 closed to 1 open. */
    private void setPosition(float position) {
        slider.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        activityImpl.toolbar.setNavigationContentDescription(closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        activityImpl.toolbar.setNavigationContentDescription(openDrawerContentDescRes);
    }
}
