// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle (minified fields): a delegate a on the
// toolbar, the drawer b, its icon c, e "indicator enabled", f/g the open/close descriptions, i
// "warned once". The toolbar's navigation icon opens and closes the drawer; a(float) turns the icon.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation icon. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show: a toolbar always has room for it. */
        public boolean b() {
            return true;
        }

        public void a(Drawable icon, int contentDescriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescriptionRes);
        }
    }

    public final Delegate a;
    public final DrawerLayout b;
    public final DrawerArrowDrawable c;
    public boolean e = true;
    public final int f, g;
    public boolean i;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        a = new Delegate(toolbar);
        b = drawer;
        c = new DrawerArrowDrawable(activity);
        f = openRes;
        g = closeRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.isDrawerOpen(Gravity.START)) {
                b.closeDrawer(Gravity.START);
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    /** Sets the icon's position, 0 closed to 1 open. */
    public void a(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(1f);
        a.toolbar.setNavigationContentDescription(g);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a(0f);
        a.toolbar.setNavigationContentDescription(f);
    }
}
