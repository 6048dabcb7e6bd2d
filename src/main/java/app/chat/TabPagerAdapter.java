package app.chat;

import android.content.Context;

import e.m.d.b0;
import e.m.d.g0;

public class TabPagerAdapter extends g0 {
    public TabPagerAdapter(Context context, b0 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int a() {
        // Fixed at 6 for every instance, whatever is passed to the constructor.
        return 6;
    }
}
