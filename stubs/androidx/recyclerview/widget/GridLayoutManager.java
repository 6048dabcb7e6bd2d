// Stand-in for AndroidX RecyclerView's GridLayoutManager: a vertical grid of equal columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, false, spanCount);
    }
}
