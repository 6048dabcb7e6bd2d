// Stand-in for AndroidX RecyclerView's LinearLayoutManager: how RecyclerView lays out its rows
// (0 horizontal, 1 vertical; reversed or not).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    final int orientation;
    final boolean reverse;
    /** Columns per row; 1 for a plain list. */
    final int spans;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout, 1);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout, 1);
    }

    LinearLayoutManager(int orientation, boolean reverseLayout, int spans) {
        // Any orientation is accepted; AndroidX throws IllegalArgumentException unless it is
        // HORIZONTAL or VERTICAL.
        this.orientation = orientation;
        this.reverse = reverseLayout;
        this.spans = spans;
    }
}
