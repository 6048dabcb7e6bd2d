// Stand-in for AndroidX RecyclerView: a scrolling list that, on setAdapter and on every notify,
// makes (or keeps) one holder per item through its adapter and binds it, laid out as a vertical
// or horizontal list or a grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    /**
     * Defaults to a vertical list; AndroidX lays out nothing until a layout manager is set.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
    private Adapter<?> adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private FrameLayout scroller;
    private LinearLayout content;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        refresh();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.observable.view = null;
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.observable.view = this;
        }
        refresh();
    }

    /** Rebinds every item, reusing the holder at a position when its view type still fits. */
    void refresh() {
        boolean horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        if (content == null || (scroller instanceof HorizontalScrollView) != horizontal) {
            removeAllViews();
            scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
            content = new LinearLayout(getContext());
            content.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            scroller.addView(content);
            addView(scroller);
        }
        for (ViewHolder holder : holders) {
            if (holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
        }
        content.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        // Creates and binds a holder for every item at once; AndroidX binds only the items near
        // the visible area and recycles the rest.
        for (int p = 0; p < count; p++) {
            int type = adapter.getItemViewType(p);
            ViewHolder holder = p < holders.size() ? holders.get(p) : null;
            // Holders are reused by position only, with no shared pool across positions as
            // AndroidX's RecycledViewPool gives.
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (p < holders.size()) {
                    holders.set(p, holder);
                } else {
                    holders.add(holder);
                }
            }
            holder.position = p;
            adapter.bind(holder, p);
        }
        int spans = layoutManager.spans;
        LinearLayout row = null;
        for (int k = 0; k < count; k++) {
            View item = holders.get(layoutManager.reverse ? count - 1 - k : k).itemView;
            if (spans == 1) {
                content.addView(item);
                continue;
            }
            if (k % spans == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams old = item.getLayoutParams();
            LinearLayout.LayoutParams cell = old instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) old)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            cell.width = 0;
            cell.weight = 1;
            row.addView(item, cell);
        }
    }

    /** An adapter's change notifier. */
    public static class AdapterDataObservable {
        RecyclerView view;

        public void notifyChanged() {
            if (view != null) {
                // Rebuilds synchronously on every notify; AndroidX defers the work to the next
                // layout pass.
                view.refresh();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        @SuppressWarnings("unchecked")
        final void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            // Rebinds every item whatever the range, where AndroidX rebinds only the given
            // positions.
            observable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }
    }

    public static class ViewHolder {
        public final View itemView;
        private int position = -1;
        private int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The item this holder was last bound to, -1 before that. */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
