/*
 * Page adapter that reports a fixed count of six pages; only the fragment manager goes to the
 * superclass, and the context argument is not kept.
 */
package app.chat;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 6;
    }
}
